// Stand-in for the OpenCV Android SDK 3.x (org.opencv.android): the frame-rate meter of the camera
// views.
package org.opencv.android;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.SystemClock;

import java.text.DecimalFormat;

/** Frames per second over the last {@value #STEP} measured frames; 0 until then. */
public class FpsMeter {
    private static final int STEP = 10;
    private static final DecimalFormat FORMAT = new DecimalFormat("0.00");

    private int mFrames = 0;
    private long mStartNanos = 0;
    private double mFps = 0;
    private Paint mPaint;

    /** Counts one frame. */
    public void measure() {
        long now = SystemClock.elapsedRealtimeNanos();
        if (mFrames == 0) {
            mStartNanos = now;
        }
        mFrames++;
        if (mFrames > STEP) {
            long elapsed = now - mStartNanos;
            if (elapsed > 0) {
                mFps = STEP * 1e9 / elapsed;
            }
            mFrames = 1;
            mStartNanos = now;
        }
    }

    public double getFps() {
        return mFps;
    }

    public void draw(Canvas canvas, float offsetx, float offsety) {
        if (mPaint == null) {
            mPaint = new Paint();
            mPaint.setColor(Color.BLUE);
            mPaint.setTextSize(20);
        }
        canvas.drawText(FORMAT.format(mFps) + " FPS", 20 + offsetx, 10 + 20 + offsety, mPaint);
    }
}
