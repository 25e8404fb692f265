package com.zentetia.app.util;

import android.app.Activity;
import android.os.SystemClock;
import android.widget.TextView;

/**
 * Frame counter of the camera screen. proceed() is called once per frame (on the camera thread);
 * about once a second the frames per second are written to the callback TextView on the UI thread.
 */
public class FPS {
    private final Activity activity;
    private TextView callback;
    private int frames = 0;
    private long start = 0;

    public FPS(Activity activity) {
        this.activity = activity;
    }

    public void setCallback(TextView callback) {
        this.callback = callback;
    }

    /**
     * Example: 45 frames counted over 1500 ms shows "30.0 FPS".
     */
    public void proceed() {
        long now = SystemClock.elapsedRealtime();
        if (start == 0) {
            start = now;
        }
        frames++;
        long elapsed = now - start;
        if (elapsed >= 1000) {
            final String text = String.format(java.util.Locale.US, "%.1f FPS", frames * 1000.0 / elapsed);
            frames = 0;
            start = now;
            if (callback != null) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        callback.setText(text);
                    }
                });
            }
        }
    }
}
