// Stand-in for com.batch.android.Batch (Batch push SDK 1.x): keeps the config and push settings that the
// project sets and the activity that is started; no push service is contacted and nothing is displayed.
package com.batch.android;

import android.app.Activity;
import android.content.Intent;

public final class Batch {

    private static Config config;
    private static Activity startedActivity;
    private static Intent lastIntent;

    private Batch() {
    }

    public static void setConfig(Config newConfig) {
        config = newConfig;
    }

    public static void onStart(Activity activity) {
        startedActivity = activity;
    }

    public static void onStop(Activity activity) {
        if (startedActivity == activity) {
            startedActivity = null;
        }
    }

    public static void onDestroy(Activity activity) {
        if (startedActivity == activity) {
            startedActivity = null;
        }
    }

    public static void onNewIntent(Activity activity, Intent intent) {
        lastIntent = intent;
    }

    public static final class Push {

        private static String gcmSenderId;
        private static boolean manualDisplay;
        private static int smallIconResourceId;

        private Push() {
        }

        public static void setGCMSenderId(String senderId) {
            gcmSenderId = senderId;
        }

        public static void setManualDisplay(boolean manual) {
            manualDisplay = manual;
        }

        public static void setSmallIconResourceId(int resourceId) {
            smallIconResourceId = resourceId;
        }
    }
}
