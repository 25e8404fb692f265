// Stand-in for com.facebook.FacebookSdk (Facebook SDK 4.x), part of the plain Facebook stand-in in
// stubs/java/com/facebook (sign-in, app events, photo sharing): sdkInitialize keeps the application
// context for the other parts. Nothing is sent to Facebook.
package com.facebook;

import android.content.Context;

public final class FacebookSdk {

    private static volatile Context applicationContext;

    private FacebookSdk() {
    }

    public static void sdkInitialize(Context context) {
        applicationContext = context.getApplicationContext();
    }

    /** The context given to sdkInitialize, or null before it. */
    public static Context getApplicationContext() {
        return applicationContext;
    }
}
