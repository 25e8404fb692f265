/*
 * Extends OpenCV's JavaCameraView to track the back (index 0) or front (index 1) camera and to
 * expose colour effects and preview sizes from the open Camera's parameters. Changing camera or
 * resolution means a disconnect then a connect at the view's current size. setResolution also
 * stores the size as "WxH" under "RESOLUTION" in the "JAVA_CMODE" preferences; setPreferResolution
 * only sets the limits, which apply at the next connect. Of the parameter getters, only
 * getResolution checks mCamera for null.
 */
package zentetia.inkhunterreleasecamera.camera.widget;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.hardware.Camera;
import android.util.AttributeSet;

import java.util.List;

import org.opencv.android.JavaCameraView;

public class MyCameraView extends JavaCameraView implements Camera.PictureCallback {

    private static final String TAG = "myCameraView";
    private String mPictureFileName;
    public MyCameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (isInEditMode()) return;
        setCameraIndex(cameraIndex);
        setDefaultResolution();
    }

    public int getAngle() {

        // 90 degrees for the back camera, -90 for any other index.
        return cameraIndex == 0 ? 90 : -90;
    }
    public boolean getIsFrontCamera(){
        return cameraIndex == 1;
    }
    // 0 = back camera, 1 = front camera
    int cameraIndex = 0;

    public boolean isFrontCamera() {
        return cameraIndex == 1;
    }

    /**
     * The camera index only takes effect on connect, so the view reconnects using its current
     * width and height.
     */
    public void setIsFrontCamera(boolean front_camera){
        cameraIndex = front_camera? 1 : 0;
        disconnectCamera();
        setCameraIndex(cameraIndex);
        connectCamera(getWidth(), getHeight());

    }
    public List<String> getEffectList() {
        return mCamera.getParameters().getSupportedColorEffects();
    }
    public boolean isEffectSupported() {
        return (mCamera.getParameters().getColorEffect() != null);
    }
    public Camera.Size getResolution() {
        return mCamera == null? null:mCamera.getParameters().getPreviewSize();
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
     * mMaxWidth and mMaxHeight bound the frame size chosen at the next connect. The context must
     * be an Activity.
     */
    public void setResolution(Camera.Size resolution) {
        mMaxHeight = resolution.height;
        mMaxWidth = resolution.width;

        Activity thiz = (Activity)getContext();

        SharedPreferences sharedPref = thiz.getSharedPreferences("JAVA_CMODE", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sharedPref.edit();
        edit.putString("RESOLUTION", mMaxWidth + "x" + mMaxHeight);
        // commit writes synchronously, so the preference is stored before the camera reconnects.
        edit.commit();

        reconnectCamera();
    }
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
