// Stand-in for com.facebook.accountkit.AccountKit (Account Kit SDK 4.x): initialize(Context) keeps the
// application context. No server is contacted.
package com.facebook.accountkit;

import android.content.Context;

public final class AccountKit {

    private static Context applicationContext;

    private AccountKit() {
    }

    public static void initialize(Context context) {
        applicationContext = context == null ? null : context.getApplicationContext();
    }
}
