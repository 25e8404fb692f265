// Stand-in for com.facebook.accountkit.ui.LoginType (Account Kit SDK 4.x): sign in by e-mail or phone.
package com.facebook.accountkit.ui;

public enum LoginType {
    EMAIL,
    PHONE
}
