// Stand-in for com.facebook.appevents.AppEventsLogger (Facebook SDK 4.x): app events are written to the
// device log (tag "AppEventsLogger") as they are logged, in place of Facebook's analytics server;
// nothing is queued, so flush has nothing to send.
package com.facebook.appevents;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public class AppEventsLogger {

    private static final String TAG = "AppEventsLogger";

    private final String packageName;

    private AppEventsLogger(Context context) {
        packageName = context.getPackageName();
    }

    public static void activateApp(Application application) {
        newLogger(application).logEvent("fb_mobile_activate_app", null);
    }

    public static AppEventsLogger newLogger(Context context) {
        return new AppEventsLogger(context);
    }

    public void logEvent(String eventName, Bundle parameters) {
        StringBuilder line = new StringBuilder(packageName).append(": ").append(eventName);
        if (parameters != null) {
            for (String key : parameters.keySet()) {
                line.append(' ').append(key).append('=').append(parameters.get(key));
            }
        }
        Log.i(TAG, line.toString());
    }

    public void flush() {
    }
}
