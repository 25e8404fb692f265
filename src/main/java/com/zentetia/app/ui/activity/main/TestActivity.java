/*
 * Shows a live camera preview on a surface and processes each preview frame. Camera 0 is opened in
 * onCreate and again in surfaceCreated if it was released. On every surface change the preview is
 * stopped, initCamera sets an NV21 preview size and queues one frame buffer, and the preview
 * restarts. Each frame is compressed to JPEG and decoded, and then the same buffer is queued
 * again. surfaceDestroyed clears the callback and releases the camera, setting mCamera to null.
 */
package com.zentetia.app.ui.activity.main;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.hardware.Camera;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.ImageView;

import com.zentetia.app.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.List;

public class TestActivity extends Activity implements Camera.PreviewCallback, SurfaceHolder.Callback {

	SurfaceView videoPrev;
	ImageView mOut;
	SurfaceHolder surfaceHolder;
	protected android.hardware.Camera mCamera;
	byte[] mBuffer;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_test);

		videoPrev = (SurfaceView) findViewById(R.id.surface);
		videoPrev.getHolder().setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);


		videoPrev.getHolder().addCallback(this);
		mCamera  = Camera.open(0);


	}

	/**
	 * Runs only from surfaceChanged, after stopPreview, because preview parameters and the preview
	 * display are set here.
	 */
	public void initCamera(SurfaceHolder sh) throws IOException {



		Camera.Parameters params = mCamera.getParameters();
		List<Camera.Size> sizes = params.getSupportedPreviewSizes();
		params.setPreviewFormat(ImageFormat.NV21);
		// Takes the third entry of the supported sizes, so at least three sizes are required; with
		// fewer, get(2) throws and surfaceChanged logs it.
		params.setPreviewSize(sizes.get(2).width, sizes.get(2).height);

		if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			if (!Build.MODEL.equals("GT-I9100"))
				params.setRecordingHint(true);
		}

		mCamera.setParameters(params);

		// Parameters are read again after setParameters so that the buffer is sized from the
		// values the camera reports.
		params = mCamera.getParameters();

		int mFrameWidth = params.getPreviewSize().width;
		int mFrameHeight = params.getPreviewSize().height;


		// Example: 640x480 in NV21 (12 bits per pixel) gives 307200 * 12 / 8 = 460800 bytes.
		int size = mFrameWidth * mFrameHeight;
		size  = size * ImageFormat.getBitsPerPixel(params.getPreviewFormat()) / 8;

		mBuffer = new byte[size];

		mCamera.setPreviewDisplay(sh);
		// Only one buffer is queued. With-buffer callbacks drop frames while no buffer is queued,
		// so onPreviewFrame hands it back after each frame.
		mCamera.addCallbackBuffer(mBuffer);
		mCamera.setPreviewCallbackWithBuffer(this);

	}



	@Override
	public void onPreviewFrame(byte[] data, Camera camera) {
		Log.d("NEW FRAME",String.valueOf(data.length));

		// Locks on the activity while the frame is converted.
		synchronized (this) {



			Camera.Parameters parameters = camera.getParameters();
			int width = parameters.getPreviewSize().width;
			int height = parameters.getPreviewSize().height;

			YuvImage yuv = new YuvImage(data, parameters.getPreviewFormat(), width, height, null);

			ByteArrayOutputStream out = new ByteArrayOutputStream();
			// JPEG quality 50 over the whole frame, from (0,0) to the preview width and height.
			yuv.compressToJpeg(new Rect(0, 0, width, height), 50, out);

			byte[] bytes = out.toByteArray();
			BitmapFactory.decodeByteArray(bytes, 0, bytes.length);

		}

		// After surfaceDestroyed, mCamera is null and the buffer is not queued again.
		if (mCamera != null)
			mCamera.addCallbackBuffer(mBuffer);
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// onCreate has already opened the camera, so this reopens it only after surfaceDestroyed
		// released it.
		if (mCamera == null)
			mCamera = Camera.open(0);
	}

	@Override
	public void surfaceChanged(SurfaceHolder sh, int format, int w, int h) {
		Log.d("SURFACE","CHANGED");
		try {
			// Preview is stopped before parameters change. Any exception from stop, init or start
			// is logged, and leaves the preview stopped.
			mCamera.stopPreview();

			initCamera(sh);
			mCamera.startPreview();


		} catch (Exception e){
			Log.e("SURFACE", "Camera preview setup failed", e);
		}
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		if (mCamera != null) {
			// The preview callback is cleared before stop and release so no further frames are
			// delivered to this activity.
			mCamera.setPreviewCallback(null);
			mCamera.stopPreview();
			mCamera.release();
			mCamera = null;
		}
	}
}
