// Stand-in for almeros android-gesture-detectors 1.0 (com.almeros.android.multitouch): a two-finger
// rotation detector.
package com.almeros.android.multitouch;

import android.content.Context;
import android.view.MotionEvent;

/**
 * A rotation runs while at least two pointers are down. Its angle is the direction of the line from
 * the first to the second pointer (pointer indices 0 and 1), in degrees, measured in view
 * coordinates (x right, y down: a clockwise turn on screen increases it).
 * getRotationDegreesDelta is the change of that angle since the last event whose onRotate returned
 * true, wrapped to (-180, 180]. When a pointer goes down or up the angle is re-anchored on the new
 * first two pointers, so switching fingers is not a rotation. The return value of onRotateBegin
 * is not used: every rotation that begins also ends with onRotateEnd.
 */
public class RotateGestureDetector {

    public interface OnRotateGestureListener {
        boolean onRotate(RotateGestureDetector detector);

        boolean onRotateBegin(RotateGestureDetector detector);

        void onRotateEnd(RotateGestureDetector detector);
    }

    public static class SimpleOnRotateGestureListener implements OnRotateGestureListener {
        public boolean onRotate(RotateGestureDetector detector) {
            return false;
        }

        public boolean onRotateBegin(RotateGestureDetector detector) {
            return true;
        }

        public void onRotateEnd(RotateGestureDetector detector) {
            // Do nothing, overridden implementation may be used
        }
    }

    private final Context mContext;
    private final OnRotateGestureListener mListener;
    private boolean mInProgress;
    private float mPrevAngle;
    private float mAngle;
    private float mDelta;

    public RotateGestureDetector(Context context, OnRotateGestureListener listener) {
        mContext = context;
        mListener = listener;
    }

    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        switch (action) {
            case MotionEvent.ACTION_POINTER_DOWN:
                if (event.getPointerCount() < 2) {
                    break;
                }
                if (!mInProgress) {
                    mAngle = angleOf(event, -1);
                    mPrevAngle = mAngle;
                    mDelta = 0f;
                    mInProgress = true;
                    mListener.onRotateBegin(this);
                } else {
                    reanchor(event, -1);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (!mInProgress || event.getPointerCount() < 2) {
                    break;
                }
                mAngle = angleOf(event, -1);
                mDelta = wrap(mAngle - mPrevAngle);
                if (mListener.onRotate(this)) {
                    mPrevAngle = mAngle;
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                if (!mInProgress) {
                    break;
                }
                if (event.getPointerCount() - 1 < 2) {
                    mInProgress = false;
                    mListener.onRotateEnd(this);
                } else {
                    reanchor(event, event.getActionIndex());
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mInProgress) {
                    mInProgress = false;
                    mListener.onRotateEnd(this);
                }
                break;
            default:
                break;
        }
        return true;
    }

    public boolean isInProgress() {
        return mInProgress;
    }

    /** Rotation in degrees since the last consumed rotate event. */
    public float getRotationDegreesDelta() {
        return mDelta;
    }

    /** Keeps the not yet consumed rotation while the first two pointers change. */
    private void reanchor(MotionEvent event, int skip) {
        float pending = wrap(mAngle - mPrevAngle);
        mAngle = angleOf(event, skip);
        mPrevAngle = mAngle - pending;
    }

    /** Angle in degrees of the line from the first to the second pointer, skipping index skip. */
    private static float angleOf(MotionEvent event, int skip) {
        int a = skip == 0 ? 1 : 0;
        int b = a + 1;
        if (b == skip) {
            b++;
        }
        float dx = event.getX(b) - event.getX(a);
        float dy = event.getY(b) - event.getY(a);
        return (float) Math.toDegrees(Math.atan2(dy, dx));
    }

    private static float wrap(float degrees) {
        while (degrees > 180f) {
            degrees -= 360f;
        }
        while (degrees <= -180f) {
            degrees += 360f;
        }
        return degrees;
    }
}
