// Stand-in for the OpenCV Android SDK 3.x (org.opencv.android), in the form this app's own OpenCV
// copy had (its listener also has onCameraFrameMat and preprocessImage): the SurfaceView that runs
// a camera and shows the frames its listener returns.
package org.opencv.android;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import org.opencv.core.Mat;

import java.util.List;

/**
 * The camera runs while the view is enabled (enableView), its surface exists (surfaceChanged has
 * been called) and it is VISIBLE: then connectCamera(getWidth(), getHeight()) and
 * onCameraViewStarted(frameWidth, frameHeight); leaving that state calls disconnectCamera() and
 * onCameraViewStopped(). Each frame goes through {@link #deliverAndDrawFrame}.
 */
public abstract class CameraBridgeViewBase extends SurfaceView implements SurfaceHolder.Callback {
    private static final String TAG = "CameraBridge";

    /** Camera index: the first back camera, else the first camera there is. */
    public static final int CAMERA_ID_ANY = -1;

    protected int mFrameWidth;
    protected int mFrameHeight;
    /** Largest frame size to choose; 0 means no limit besides the view's size. */
    protected int mMaxWidth;
    protected int mMaxHeight;
    protected int mCameraIndex = CAMERA_ID_ANY;
    /** 0 = portrait (the view's height is matched against the frame width), other = landscape. */
    protected int mOrientation = 1;
    /** Scale from the last drawn frame to the surface. */
    protected float mScale = 0;
    /** The last frame drawn, as a Bitmap the size of that frame. */
    protected Bitmap mCacheBitmap;
    public FpsMeter mFpsMeter = new FpsMeter();
    protected boolean mFpsMeterEnabled = false;

    private CvCameraViewListener2 mListener;
    private boolean mEnabled = false;
    private boolean mSurfaceExist = false;
    private boolean mStarted = false;
    private final Object mSyncObject = new Object();

    public interface CvCameraViewListener2 {
        /** The camera started; frames will be width x height. */
        void onCameraViewStarted(int width, int height);

        void onCameraViewStopped();

        /** First step for each frame; returns the Mat to go on with, or null to draw nothing. */
        Mat onCameraFrame(CvCameraViewFrame inputFrame);

        /** Second step, on the Mat of onCameraFrame; a null result keeps that Mat. */
        Mat preprocessImage(Mat mat);

        /** Last step; returns the Mat to draw, or null to draw nothing for this frame. */
        Mat onCameraFrameMat(Mat mat);
    }

    public interface CvCameraViewFrame {
        /** The frame as RGBA CV_8UC4. */
        Mat rgba();

        /** The frame as grey CV_8UC1. */
        Mat gray();
    }

    public CameraBridgeViewBase(Context context, int cameraId) {
        super(context);
        mCameraIndex = cameraId;
        getHolder().addCallback(this);
    }

    public CameraBridgeViewBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        getHolder().addCallback(this);
    }

    /** Takes effect on the next connectCamera. */
    public void setCameraIndex(int cameraIndex) {
        mCameraIndex = cameraIndex;
    }

    public void setCvCameraViewListener(CvCameraViewListener2 listener) {
        mListener = listener;
    }

    public void enableView() {
        synchronized (mSyncObject) {
            mEnabled = true;
            checkCurrentState();
        }
    }

    public void disableView() {
        synchronized (mSyncObject) {
            mEnabled = false;
            checkCurrentState();
        }
    }

    /** Draws the frame rate over each frame. */
    public void enableFpsMeter() {
        mFpsMeterEnabled = true;
    }

    /** 0 = portrait, other = landscape; used to pick the frame size at the next connectCamera. */
    public void setOrientation(int orientation) {
        mOrientation = orientation;
    }

    /** The touch listener of the view (the gestures over the camera picture). */
    public void setGestures(View.OnTouchListener listener) {
        setOnTouchListener(listener);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // The camera starts from surfaceChanged, once the size is known.
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        synchronized (mSyncObject) {
            if (mSurfaceExist) {
                // A new size: restart the camera for it.
                mSurfaceExist = false;
                checkCurrentState();
            }
            mSurfaceExist = true;
            checkCurrentState();
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        synchronized (mSyncObject) {
            mSurfaceExist = false;
            checkCurrentState();
        }
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (mSyncObject != null) {
            synchronized (mSyncObject) {
                checkCurrentState();
            }
        }
    }

    private void checkCurrentState() {
        boolean start = mEnabled && mSurfaceExist && getVisibility() == VISIBLE;
        if (start == mStarted) {
            return;
        }
        if (start) {
            if (!connectCamera(getWidth(), getHeight())) {
                Log.e(TAG, "The camera could not be connected");
                return;
            }
            mStarted = true;
            if (mListener != null) {
                mListener.onCameraViewStarted(mFrameWidth, mFrameHeight);
            }
        } else {
            mStarted = false;
            disconnectCamera();
            if (mListener != null) {
                mListener.onCameraViewStopped();
            }
        }
    }

    /**
     * Runs one frame through the listener (onCameraFrame, preprocessImage, onCameraFrameMat; with
     * no listener the frame's rgba), then draws the result into {@link #mCacheBitmap} and, when
     * the surface gives a canvas, onto the surface, scaled to fit and centred.
     */
    protected void deliverAndDrawFrame(CvCameraViewFrame frame) {
        mFpsMeter.measure();
        Mat modified;
        if (mListener != null) {
            modified = mListener.onCameraFrame(frame);
            if (modified != null) {
                Mat pre = mListener.preprocessImage(modified);
                if (pre != null) {
                    modified = pre;
                }
                modified = mListener.onCameraFrameMat(modified);
            }
        } else {
            modified = frame.rgba();
        }
        if (modified == null || modified.empty()) {
            return;
        }
        synchronized (mSyncObject) {
            int w = modified.cols();
            int h = modified.rows();
            if (mCacheBitmap == null || mCacheBitmap.getWidth() != w || mCacheBitmap.getHeight() != h) {
                mCacheBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            }
            try {
                Utils.matToBitmap(modified, mCacheBitmap);
            } catch (Exception e) {
                Log.e(TAG, "Cannot draw a Mat of type " + modified.type(), e);
                return;
            }
        }
        SurfaceHolder holder = getHolder();
        Canvas canvas = holder.lockCanvas();
        if (canvas == null) {
            return;
        }
        try {
            canvas.drawColor(Color.BLACK, PorterDuff.Mode.SRC);
            Bitmap bmp = mCacheBitmap;
            mScale = Math.min((float) canvas.getWidth() / bmp.getWidth(), (float) canvas.getHeight() / bmp.getHeight());
            int dw = Math.round(bmp.getWidth() * mScale);
            int dh = Math.round(bmp.getHeight() * mScale);
            int left = (canvas.getWidth() - dw) / 2;
            int top = (canvas.getHeight() - dh) / 2;
            canvas.drawBitmap(bmp, new Rect(0, 0, bmp.getWidth(), bmp.getHeight()),
                    new Rect(left, top, left + dw, top + dh), null);
            if (mFpsMeterEnabled) {
                mFpsMeter.draw(canvas, 0, 0);
            }
        } finally {
            holder.unlockCanvasAndPost(canvas);
        }
    }

    /**
     * The largest preview size within the view (width/height swapped in portrait) and within
     * mMaxWidth/mMaxHeight when set; the smallest size when none fits. A view size of 0 is no
     * limit.
     */
    protected Camera.Size calculateCameraFrameSize(List<Camera.Size> sizes, int surfaceWidth, int surfaceHeight) {
        int maxW = mOrientation == 0 ? surfaceHeight : surfaceWidth;
        int maxH = mOrientation == 0 ? surfaceWidth : surfaceHeight;
        if (maxW <= 0) {
            maxW = Integer.MAX_VALUE;
        }
        if (maxH <= 0) {
            maxH = Integer.MAX_VALUE;
        }
        if (mMaxWidth > 0) {
            maxW = Math.min(maxW, mMaxWidth);
        }
        if (mMaxHeight > 0) {
            maxH = Math.min(maxH, mMaxHeight);
        }
        Camera.Size best = null;
        Camera.Size smallest = null;
        for (Camera.Size s : sizes) {
            if (smallest == null || s.width * s.height < smallest.width * smallest.height) {
                smallest = s;
            }
            if (s.width <= maxW && s.height <= maxH
                    && (best == null || s.width * s.height > best.width * best.height)) {
                best = s;
            }
        }
        return best != null ? best : smallest;
    }

    /** Opens the camera for frames near width x height and sets mFrameWidth/mFrameHeight. */
    protected abstract boolean connectCamera(int width, int height);

    protected abstract void disconnectCamera();
}
