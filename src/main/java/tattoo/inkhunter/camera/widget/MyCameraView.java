/*
 * OpenCV camera preview that adds camera switching, preview resolution limits and color-effect
 * access to JavaCameraView. cameraIndex selects the device and drives the reported rotation angle.
 * setIsFrontCamera and setResolution apply their change by disconnecting and reconnecting the
 * camera at the view's current size. setPreferResolution only sets the limits for the next
 * connection.
 */
package tattoo.inkhunter.camera.widget;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.hardware.Camera;
import android.util.AttributeSet;

import java.util.List;

import org.opencv.android.JavaCameraView;

public class MyCameraView extends JavaCameraView implements Camera.PictureCallback {

    private static final String TAG = "myCameraView";

    /**
     * Either 0 or 1; index 1 is what the front-camera getters report as front.
     */
    int cameraIndex = 0;

    public MyCameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (isInEditMode())
            return;

        setCameraIndex(cameraIndex);

        setDefaultResolution();

    }

    public int getAngle() {
        // Index 0 gives 90 degrees and any other index -90.
        return cameraIndex == 0 ? 90 : -90;
    }

    public boolean getIsFrontCamera() {
        return cameraIndex == 1;
    }

    public void setIsFrontCamera(boolean sw) {
        cameraIndex = sw ? 1 : 0;
        disconnectCamera();
        setCameraIndex(cameraIndex);
        connectCamera(getWidth(), getHeight());
    }

    public boolean isFrontCamera() {
        return cameraIndex == 1;
    }


    /**
     * - - - - - - - - - - - - - - effect - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -
     */
    public List<String> getEffectList() {
        // These effect and resolution accessors read mCamera directly and need a connected camera;
        // only getResolution checks for null.
        return mCamera.getParameters().getSupportedColorEffects();
    }

    public boolean isEffectSupported() {
        return (mCamera.getParameters().getColorEffect() != null);
    }

    public Camera.Size getResolution() {

        if (mCamera == null)
            return null;

        return mCamera.getParameters().getPreviewSize();
    }

    public void setResolution(Camera.Size resolution) {
        mMaxHeight = resolution.height;
        mMaxWidth = resolution.width;
        // The limits are persisted as WIDTHxHEIGHT, for example 1280x720, under RESOLUTION in
        // private preferences JAVA_CMODE. commit writes synchronously before the camera is
        // reconnected with the new limits. The context must be an Activity.
        final SharedPreferences prefs = ((Activity) getContext()).getSharedPreferences(
                "JAVA_CMODE", Context.MODE_PRIVATE);

        SharedPreferences.Editor edit = prefs.edit();

        edit.putString("RESOLUTION", mMaxWidth + "x" + mMaxHeight);

        edit.commit();

        reconnectCamera();
    }

    public String getEffect() {
        return mCamera.getParameters().getColorEffect();
    }

    public void setEffect(String effect) {
        // Read-modify-write of the camera parameters in which only the color effect changes.
        Camera.Parameters params = mCamera.getParameters();
        params.setColorEffect(effect);
        mCamera.setParameters(params);
    }

    public List<Camera.Size> getResolutionList() {
        return mCamera.getParameters().getSupportedPreviewSizes();
    }

    /**
     * - - - - - - - - - - - - - - settings - - - - - - - - - - - - - - - - - - - - - - - - - -
     */

    public void setPreferResolution(Camera.Size resolution) {
        // Sets the same limits as setResolution but neither saves them nor reconnects, so they
        // apply on the next connection.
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
