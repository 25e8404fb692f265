/*
 * Wraps OpenCV's JavaCameraView to switch between the back and front camera, read and change the
 * preview color effect, and pick a preview resolution. Camera switches and resolution changes take
 * effect by disconnecting and reconnecting at the view's current size, because the new index and
 * size limits are only read on connect. setResolution also stores the chosen size in private
 * shared preferences as "WIDTHxHEIGHT". The effect and resolution-list methods read parameters
 * from mCamera, so they need a connected camera.
 */
package zentetia.camera.camera.widget;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.hardware.Camera;
import android.util.AttributeSet;

import java.util.List;

import org.opencv.android.JavaCameraView;

public class MyCameraView extends JavaCameraView implements Camera.PictureCallback {

    private static final String TAG = "myCameraView";

    public MyCameraView(Context context, AttributeSet attrs) {
        super(context, attrs);



        // In the layout editor there is no camera, so setup is skipped. Field initializers run
        // right after super(), so cameraIndex is already 0 here.
        if(isInEditMode())return;
        setCameraIndex(cameraIndex);
        setDefaultResolution();
    }



    // 0 is the back camera, 1 the front camera
    int cameraIndex = 0;

    /**
     * Returns 90 for the back camera (index 0) and -90 for any other index.
     */
    public int getAngle() {
        int angle = 90;
        if (cameraIndex == 0) {
            angle = 90;
        } else {
            angle = -90;
        }

        return angle;
    }

    public boolean getIsFrontCamera() {
        return cameraIndex == 1;
    }

    /**
     * The camera is disconnected before the index changes, so the following connect opens the
     * newly chosen camera.
     */
    public void setIsFrontCamera(boolean frontcamera) {
        cameraIndex = frontcamera ? 1 : 0;
        disconnectCamera();
        setCameraIndex(cameraIndex);
        connectCamera(getWidth(), getHeight());
    }

    public boolean isFrontCamera() {
        return cameraIndex == 1;
    }

    public List<String> getEffectList() {
        return mCamera.getParameters().getSupportedColorEffects();
    }

    public boolean isEffectSupported() {
        return (mCamera.getParameters().getColorEffect() != null);
    }

    public Camera.Size getResolution() {

        return mCamera == null ? null : mCamera.getParameters().getPreviewSize();
    }

    public void setResolution(Camera.Size resolution) {

        // These are JavaCameraView's size limits, so they only apply on reconnect. For example,
        // 1280x720 is stored as the string "1280x720".
        mMaxHeight = resolution.height;
        mMaxWidth = resolution.width;

        SharedPreferences sharedPref = ((Activity) getContext()).getSharedPreferences("JAVA_CMODE", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sharedPref.edit();

        edit.putString("RESOLUTION", mMaxWidth + "x" + mMaxHeight);
        edit.commit();

        reconnectCamera();
    }

    public String getEffect() {
        return mCamera.getParameters().getColorEffect();
    }

    public void setEffect(String effect) {

        Camera.Parameters params = mCamera.getParameters();
        params.setColorEffect(effect);
        mCamera.setParameters(params);
    }

    public List<Camera.Size> getResolutionList() {
        return mCamera.getParameters().getSupportedPreviewSizes();
    }

    /**
     * Only sets the limits, with no saving and no reconnect, so the size applies on the next
     * connect.
     */
    public void setPreferResolution(Camera.Size resolution) {

        mMaxHeight = resolution.height;
        mMaxWidth = resolution.width;
    }

    public void reconnectCamera() {

        disconnectCamera();
        connectCamera(getWidth(), getHeight());
    }

    private void setDefaultResolution() {

    }

    @Override
    public void onPictureTaken(byte[] data, Camera camera) {

        }


}
