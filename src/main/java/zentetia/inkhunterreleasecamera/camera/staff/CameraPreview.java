/*
 * Activity that shows a camera's live preview on a SurfaceView and handles each preview frame. The
 * camera is opened in onCreate. Each surface change stops the preview, reconfigures it through
 * initCamera and restarts it. onPreviewFrame then receives NV21 frames and compresses each one to
 * JPEG before decoding it.
 */
package zentetia.inkhunterreleasecamera.camera.staff;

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

import zentetia.inkhunterreleasecamera.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.List;

public class CameraPreview  extends Activity implements Camera.PreviewCallback,SurfaceHolder.Callback {
    SurfaceHolder surfaceHolder;
    /**
     * Sized in initCamera to hold one preview frame; onPreviewFrame gives it back to the camera
     * after each frame.
     */
    byte[] mBuffer;
    SurfaceView videoPrev;
    ImageView mOut;
    protected Camera mCamera;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera_preview);
        videoPrev = (SurfaceView) findViewById(R.id.surfaceView2);
        // The holder callback registered next drives all camera setup and restarts.
        videoPrev.getHolder().setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        videoPrev.getHolder().addCallback(this);
        mCamera = Camera.open(Camera.CameraInfo.CAMERA_FACING_BACK);
    }

    public void initCamera(SurfaceHolder sh) throws IOException {
        int mFrameWidth;
        int mFrameHeight;
        Camera.Parameters params = mCamera.getParameters();
        List<Camera.Size> sizes = params.getSupportedPreviewSizes();
        params.setPreviewFormat(ImageFormat.NV21);
        // Takes the first size in the supported list, whatever its resolution.
        params.setPreviewSize(sizes.get(0).width, sizes.get(0).height);

        // setRecordingHint exists only from API 14, and one device model is excluded from it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            if(!android.os.Build.MODEL.equals("GT-I9100"))
                params.setRecordingHint(true);
        }
        mCamera.setParameters(params);
        // Reads the parameters back so the buffer is sized from what the camera now holds.
        params = mCamera.getParameters();
        mFrameWidth = params.getPreviewSize().width;
        mFrameHeight = params.getPreviewSize().height;
        // Bytes per frame are width times height times bits per pixel over eight: NV21 at 640x480
        // gives 640*480*12/8 = 460800.
        mBuffer = new byte[mFrameWidth * mFrameHeight * ImageFormat.getBitsPerPixel(params.getPreviewFormat()) / 8];
        mCamera.setPreviewDisplay(sh);
        mCamera.setPreviewCallback(this);
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        Log.d("NEW FRAME", String.valueOf(data.length));
        synchronized (this) {
            Camera.Parameters parameters = camera.getParameters();
            int width = parameters.getPreviewSize().width;
            int height = parameters.getPreviewSize().height;

            YuvImage yuv = new YuvImage(data, parameters.getPreviewFormat(), width, height, null);

            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // Compresses the whole frame at JPEG quality 50.
            yuv.compressToJpeg(new Rect(0, 0, width, height), 50, out);

            byte[] bytes = out.toByteArray();
            BitmapFactory.decodeByteArray(bytes, 0, bytes.length);

        }
        // Returns the shared buffer to the camera once the frame is handled; this is skipped if
        // the camera field is null.
        if (mCamera != null)
            mCamera.addCallbackBuffer(mBuffer);
    }




    public void surfaceCreated(SurfaceHolder holder) {
    }

    /**
     * The preview is stopped before its parameters change; any exception is caught and ignored, so
     * the preview stays stopped.
     */
    public void surfaceChanged(SurfaceHolder sh, int format, int w, int h) {
        Log.d("SURFACE", "CHANGED");
        try {
            mCamera.stopPreview();
            initCamera(sh);
            mCamera.startPreview();
        } catch (Exception e) {

        }
    }

    public void surfaceDestroyed(SurfaceHolder holder) {
    }
}
