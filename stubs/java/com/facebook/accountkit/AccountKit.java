// Stand-in for com.facebook.accountkit.AccountKit (Account Kit SDK 4.x): initialize(Context) keeps the
// application context; the access token of the signed-in account is kept on the device (the app's
// private preferences "com.facebook.accountkit") by the sign-in screen (ui.AccountKitActivity).
// No server is contacted.
package com.facebook.accountkit;

import android.content.Context;
import android.content.SharedPreferences;

public final class AccountKit {

    private static Context applicationContext;

    private AccountKit() {
    }

    public static void initialize(Context context) {
        applicationContext = context == null ? null : context.getApplicationContext();
    }

    /**
     * The token of the account signed in on this device, or null when none is (or before initialize).
     */
    public static AccessToken getCurrentAccessToken() {
        if (applicationContext == null) {
            return null;
        }
        SharedPreferences prefs = prefs(applicationContext);
        String token = prefs.getString("token", null);
        return token == null ? null : new AccessToken(token, prefs.getString("account_id", null));
    }

    /** Kept by the sign-in screen when an account signs in. */
    public static void setCurrentAccessToken(Context context, AccessToken token) {
        prefs(context).edit().putString("token", token.getToken()).putString("account_id", token.getAccountId()).commit();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences("com.facebook.accountkit", Context.MODE_PRIVATE);
    }
}
