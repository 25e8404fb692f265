/*
 * Reports network availability as whether ConnectivityManager has any active network info,
 * returning false when it has none.
 */
package com.zentetia.app.util.helper;

import android.content.Context;
import android.net.ConnectivityManager;

public class InternetHelper {

    public static boolean isNetworkConnected(Context ctx) {
        ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo() != null;
    }
}
