// Stand-in for com.crashlytics.android.Crashlytics (Crashlytics SDK 2.9.x): a Fabric kit whose static
// log(priority, tag, msg) writes to android.util.Log. No crash reports are collected or sent.
package com.crashlytics.android;

import android.util.Log;

import io.fabric.sdk.android.Kit;

public class Crashlytics extends Kit<Void> {

    public Crashlytics() {
    }

    /**
     * A null message (callers pass e.getMessage()) is logged as "null".
     */
    public static void log(int priority, String tag, String msg) {
        Log.println(priority, tag == null ? "Crashlytics" : tag, String.valueOf(msg));
    }
}
