// Stand-in for com.facebook.accountkit.AccountKitLoginResult (Account Kit SDK 4.x): what the sign-in
// screen (ui.AccountKitActivity) returns under RESULT_KEY: the new account's token, or a cancel.
package com.facebook.accountkit;

import java.io.Serializable;

public final class AccountKitLoginResult implements Serializable {

    public static final String RESULT_KEY = "account_kit_log_in_result";

    private final AccessToken accessToken;

    /** Made by the sign-in screen: a token, or null for a cancel. */
    public AccountKitLoginResult(AccessToken accessToken) {
        this.accessToken = accessToken;
    }

    /** The token of the account signed in, or null when the user cancelled. */
    public AccessToken getAccessToken() {
        return accessToken;
    }

    public boolean wasCancelled() {
        return accessToken == null;
    }
}
