// Stand-in for the OpenCV Android SDK 3.x (org.opencv.android): the camera view on the old
// android.hardware.Camera API (Robolectric shadows it as ShadowCamera).
package org.opencv.android;

import android.content.Context;
import android.graphics.ImageFormat;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.util.Log;

import org.opencv.core.CvType;
import org.opencv.core.Mat;
import org.opencv.imgproc.Imgproc;

import java.util.List;

/**
 * connectCamera opens the camera (mCameraIndex, or the first back camera for CAMERA_ID_ANY), picks
 * the preview size, asks for NV21 previews into a callback buffer and starts the preview. Each
 * preview frame ({@link #onPreviewFrame}) becomes an NV21 Mat whose rgba()/gray() are converted
 * with OpenCV, and is delivered and drawn on the calling thread (the camera's callback thread).
 * Like the SDK, it keeps two frames and fills them in turn, so a listener may still work on the
 * previous frame's Mats while the next one is delivered.
 */
public class JavaCameraView extends CameraBridgeViewBase implements Camera.PreviewCallback {
    private static final String TAG = "JavaCameraView";
    private static final int MAGIC_TEXTURE_ID = 10;

    protected Camera mCamera;
    private byte[] mBuffer;
    private final Mat[] mFrameChain = new Mat[2];
    private final JavaCameraFrame[] mCameraFrame = new JavaCameraFrame[2];
    private int mChainIdx = 0;
    private SurfaceTexture mSurfaceTexture;

    public JavaCameraView(Context context, int cameraId) {
        super(context, cameraId);
    }

    public JavaCameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected boolean connectCamera(int width, int height) {
        synchronized (this) {
            if (mCamera != null) {
                releaseCamera();
            }
            mCamera = openCamera();
            if (mCamera == null) {
                return false;
            }
            try {
                Camera.Parameters params = mCamera.getParameters();
                List<Camera.Size> sizes = params.getSupportedPreviewSizes();
                if (sizes != null && !sizes.isEmpty()) {
                    Camera.Size size = calculateCameraFrameSize(sizes, width, height);
                    params.setPreviewSize(size.width, size.height);
                }
                params.setPreviewFormat(ImageFormat.NV21);
                mCamera.setParameters(params);
                Camera.Size preview = mCamera.getParameters().getPreviewSize();
                mFrameWidth = preview.width;
                mFrameHeight = preview.height;
                allocateFrame(mFrameWidth, mFrameHeight);
                mBuffer = new byte[mFrameWidth * mFrameHeight * ImageFormat.getBitsPerPixel(ImageFormat.NV21) / 8];
                mCamera.addCallbackBuffer(mBuffer);
                mCamera.setPreviewCallbackWithBuffer(this);
                try {
                    // The preview needs a target to run; the frames are drawn from the callback.
                    mSurfaceTexture = new SurfaceTexture(MAGIC_TEXTURE_ID);
                    mCamera.setPreviewTexture(mSurfaceTexture);
                } catch (Throwable t) {
                    Log.w(TAG, "No preview texture", t);
                }
                mCamera.startPreview();
                return true;
            } catch (RuntimeException e) {
                Log.e(TAG, "Camera setup failed", e);
                releaseCamera();
                return false;
            }
        }
    }

    @Override
    protected void disconnectCamera() {
        synchronized (this) {
            releaseCamera();
        }
    }

    /**
     * Turns NV21 bytes (frame width x height x 1.5) into a frame and delivers it. Without a
     * connected camera, the size comes from camera's preview size.
     */
    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        synchronized (this) {
            if (data == null) {
                return;
            }
            if (mCameraFrame[0] == null) {
                if (camera == null) {
                    Log.w(TAG, "Preview frame with no camera connected: dropped");
                    return;
                }
                Camera.Size size = camera.getParameters().getPreviewSize();
                mFrameWidth = size.width;
                mFrameHeight = size.height;
                allocateFrame(mFrameWidth, mFrameHeight);
            }
            int needed = mFrameWidth * mFrameHeight * 3 / 2;
            if (data.length < needed) {
                throw new IllegalArgumentException("NV21 frame of " + data.length + " bytes, "
                        + mFrameWidth + "x" + mFrameHeight + " needs " + needed);
            }
            mFrameChain[mChainIdx].put(0, 0, data.length == needed ? data : java.util.Arrays.copyOf(data, needed));
            JavaCameraFrame frame = mCameraFrame[mChainIdx];
            mChainIdx = 1 - mChainIdx;
            deliverAndDrawFrame(frame);
            if (mCamera != null && mBuffer != null) {
                mCamera.addCallbackBuffer(mBuffer);
            }
        }
    }

    private Camera openCamera() {
        try {
            if (mCameraIndex != CAMERA_ID_ANY) {
                return Camera.open(mCameraIndex);
            }
            Camera camera = Camera.open();
            if (camera == null) {
                for (int i = 0; i < Camera.getNumberOfCameras() && camera == null; i++) {
                    camera = Camera.open(i);
                }
            }
            return camera;
        } catch (RuntimeException e) {
            Log.e(TAG, "Camera " + mCameraIndex + " is not available", e);
            return null;
        }
    }

    private void allocateFrame(int width, int height) {
        releaseFrames();
        for (int i = 0; i < 2; i++) {
            mFrameChain[i] = new Mat(height + height / 2, width, CvType.CV_8UC1);
            mCameraFrame[i] = new JavaCameraFrame(mFrameChain[i], width, height);
        }
    }

    private void releaseFrames() {
        for (int i = 0; i < 2; i++) {
            if (mCameraFrame[i] != null) {
                mCameraFrame[i].release();
            }
            mCameraFrame[i] = null;
            mFrameChain[i] = null;
        }
        mChainIdx = 0;
    }

    private void releaseCamera() {
        if (mCamera != null) {
            mCamera.stopPreview();
            mCamera.setPreviewCallback(null);
            mCamera.release();
            mCamera = null;
        }
        if (mSurfaceTexture != null) {
            mSurfaceTexture.release();
            mSurfaceTexture = null;
        }
        releaseFrames();
        mBuffer = null;
    }

    /** One NV21 frame: rows 0..height-1 are the Y (grey) plane, then the interleaved VU plane. */
    private static class JavaCameraFrame implements CvCameraViewFrame {
        private final Mat mYuvFrameData;
        private final Mat mRgba = new Mat();
        private final int mWidth;
        private final int mHeight;

        JavaCameraFrame(Mat yuv, int width, int height) {
            mYuvFrameData = yuv;
            mWidth = width;
            mHeight = height;
        }

        @Override
        public Mat rgba() {
            Imgproc.cvtColor(mYuvFrameData, mRgba, Imgproc.COLOR_YUV2RGBA_NV21, 4);
            return mRgba;
        }

        @Override
        public Mat gray() {
            return mYuvFrameData.submat(0, mHeight, 0, mWidth);
        }

        void release() {
            mRgba.release();
            mYuvFrameData.release();
        }
    }
}
