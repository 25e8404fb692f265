// Stand-in for almeros android-gesture-detectors 1.0 (com.almeros.android.multitouch): a move
// (drag) detector reporting the focus point of all pointers and how far it moved.
package com.almeros.android.multitouch;

import android.content.Context;
import android.graphics.PointF;
import android.view.MotionEvent;

/**
 * A gesture runs from ACTION_DOWN to ACTION_UP/ACTION_CANCEL. onMoveBegin comes with the down,
 * onMove with every ACTION_MOVE, onMoveEnd with the up. The focus is the mean position of all
 * pointers still down; getFocusDelta is the focus change since the last event whose onMove
 * returned true (a listener returning false lets the delta accumulate). A pointer going down or up
 * moves the reference focus with it, so it does not count as movement. The return value of
 * onMoveBegin is not used: every gesture that begins also ends with onMoveEnd.
 */
public class MoveGestureDetector {

    public interface OnMoveGestureListener {
        boolean onMove(MoveGestureDetector detector);

        boolean onMoveBegin(MoveGestureDetector detector);

        void onMoveEnd(MoveGestureDetector detector);
    }

    public static class SimpleOnMoveGestureListener implements OnMoveGestureListener {
        public boolean onMove(MoveGestureDetector detector) {
            return false;
        }

        public boolean onMoveBegin(MoveGestureDetector detector) {
            return true;
        }

        public void onMoveEnd(MoveGestureDetector detector) {
            // Do nothing, overridden implementation may be used
        }
    }

    private final Context mContext;
    private final OnMoveGestureListener mListener;
    private boolean mInProgress;
    private final PointF mFocus = new PointF();
    private final PointF mPrevFocus = new PointF();
    private final PointF mFocusDelta = new PointF();

    public MoveGestureDetector(Context context, OnMoveGestureListener listener) {
        mContext = context;
        mListener = listener;
    }

    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                focusOf(event, -1, mFocus);
                mPrevFocus.set(mFocus);
                mFocusDelta.set(0f, 0f);
                mInProgress = true;
                mListener.onMoveBegin(this);
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_POINTER_UP:
                if (!mInProgress) {
                    break;
                }
                // Re-anchor on the new set of pointers, keeping any delta not consumed yet.
                float pendingX = mFocus.x - mPrevFocus.x;
                float pendingY = mFocus.y - mPrevFocus.y;
                focusOf(event, action == MotionEvent.ACTION_POINTER_UP ? event.getActionIndex() : -1, mFocus);
                mPrevFocus.set(mFocus.x - pendingX, mFocus.y - pendingY);
                break;
            case MotionEvent.ACTION_MOVE:
                if (!mInProgress) {
                    break;
                }
                focusOf(event, -1, mFocus);
                mFocusDelta.set(mFocus.x - mPrevFocus.x, mFocus.y - mPrevFocus.y);
                if (mListener.onMove(this)) {
                    mPrevFocus.set(mFocus);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!mInProgress) {
                    break;
                }
                focusOf(event, -1, mFocus);
                mFocusDelta.set(mFocus.x - mPrevFocus.x, mFocus.y - mPrevFocus.y);
                mInProgress = false;
                mListener.onMoveEnd(this);
                break;
            default:
                break;
        }
        return true;
    }

    public boolean isInProgress() {
        return mInProgress;
    }

    public float getFocusX() {
        return mFocus.x;
    }

    public float getFocusY() {
        return mFocus.y;
    }

    /** Focus movement since the last consumed move; a new PointF each call. */
    public PointF getFocusDelta() {
        return new PointF(mFocusDelta.x, mFocusDelta.y);
    }

    /** Mean position of the pointers of event, leaving out pointer index skip (or none if -1). */
    private static void focusOf(MotionEvent event, int skip, PointF out) {
        float sx = 0f;
        float sy = 0f;
        int n = 0;
        for (int i = 0; i < event.getPointerCount(); i++) {
            if (i == skip) {
                continue;
            }
            sx += event.getX(i);
            sy += event.getY(i);
            n++;
        }
        if (n > 0) {
            out.set(sx / n, sy / n);
        }
    }
}
