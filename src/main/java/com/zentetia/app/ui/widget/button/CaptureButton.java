/*
 * An image button that captures the current camera frame and opens the tattoo editor on it. A tap
 * first checks marker detection through the hosting context, then plays a short fade flash and
 * raises needCapture. The next frame passed to setBackgroudMat is handed to MarkerProcessor by
 * native address, and its size and type are recorded. capture then starts EditTattoo with those
 * values, the camera angle and the selected sketch. The frame pixels go only through
 * MarkerProcessor; the intent carries just the metadata.
 */
package com.zentetia.app.ui.widget.button;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.zentetia.app.model.Sketch;
import com.zentetia.app.ui.activity.main.CameraActivity;
import com.zentetia.app.ui.activity.main.EditTattoo;
import tattoo.inkhunter.camera.widget.MyCameraView;
import com.zentetia.app.util.preprocessor.MarkerProcessor;

import java.util.List;

import org.opencv.core.Mat;

public class CaptureButton extends ImageView {
    public static final String TAG = "Capture button";
    /**
     * Angle from the latest setBackgroudMat call; it is updated on every frame, not only on
     * captured ones.
     */
    private int cameraAngle;

    public boolean isCapturingInProgress() {
        return capturingInProgress;
    }

    public void setCapturingInProgress(boolean capturingInProgress) {
        this.capturingInProgress = capturingInProgress;
    }

    private MyCameraView myCameraView = null;
    private boolean needCapture = false;
    private FrameLayout flashLayout = null;
    /**
     * Only capture sets this flag here; it returns to false only through setCapturingInProgress.
     */
    private boolean capturingInProgress = false;

    public void setEditTattooActivityParams(Sketch currentSketch, List<Sketch> sketches) {
        this.currentSketch = currentSketch;
        this.sketches = sketches;
    }

    List<Sketch> sketches = null;
    Sketch currentSketch = null;


    public CaptureButton(Context context) {
        super(context);
        init();
    }


    public CaptureButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }


    public CaptureButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void setFlashLayout(FrameLayout frameLayoutFlash) {
        this.flashLayout = frameLayoutFlash;
    }

    public void setCameraView(MyCameraView myCameraView){
        this.myCameraView = myCameraView;
    }
    public boolean isNeedCapture(){
        return needCapture;
    }
    /**
     * Receives frames; while needCapture is false it only records the angle. The flag is cleared
     * before capture so that later frames cannot start a second editor for the same tap.
     */
    public void setBackgroudMat(Mat mat, int cameraAngle){
        this.cameraAngle = cameraAngle;
        if(needCapture) {
            MarkerProcessor.setBackgroundImage(mat.getNativeObjAddr(), cameraAngle);
            width = mat.cols();
            height = mat.rows();
            matrixType = mat.type();
            needCapture = false;
            capture();
        }

    }
    /**
     * Size and OpenCV type of the captured frame, sent to EditTattoo; they stay 0 until the first
     * capture.
     */
    private int width = 0;
    private int height = 0;
    private int matrixType = 0;

    private void capture() {
        setCapturingInProgress(true);
        MarkerProcessor.prepareBackgroundOnEditTattoo();

        Log.d(TAG, "capturing wait for image...");

        String sfile = "";
        Context ctx = getContext();
        // When the button is hosted by CameraActivity, that activity's selected sketch overrides
        // any sketch set through setEditTattooActivityParams.
        if(ctx != null){
            if(ctx instanceof CameraActivity){
                CameraActivity cameraActivity = (CameraActivity)ctx;
                currentSketch = cameraActivity.getSelectedSketch();
            }
        }

        Intent intent = new Intent(getContext(), EditTattoo.class);
        intent.putExtra("selected_sketch", currentSketch);
        intent.putExtra("width", width);
        intent.putExtra("height", height);
        intent.putExtra("type", matrixType);
        intent.putExtra("camera_angle", cameraAngle);

        getContext().startActivity(intent);
    }

    public void init() {
        setClickable(true);
        setOnTouchListener(new ButtonEffect(new OnClickListener() {

            @Override
            public void onClick(View view) {
                Context ctx = getContext();
                // A context that does not implement ICaptureButtonAction skips the marker check,
                // so the tap always goes on to capture.
                if(ctx instanceof ICaptureButtonAction){
                    ICaptureButtonAction captureButtonAction = (ICaptureButtonAction)ctx;
                    if(!captureButtonAction.isMarkerFinded()) {
                        captureButtonAction.showAlertNotFinded();
                        return;
                    }
                }

                // The flash layout is optional; when set, it is shown, faded out, and hidden again
                // when the animation ends.
                if(flashLayout != null) {
                    flashLayout.setVisibility(VISIBLE);
                    AlphaAnimation fade = new AlphaAnimation(1, 0); // Change alpha from fully visible to invisible
                    fade.setDuration(500); // duration - half a second
                    fade.setAnimationListener(new Animation.AnimationListener() {

                        @Override
                        public void onAnimationStart(Animation animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animation arg0) {
                            flashLayout.setVisibility(GONE);
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {
                        }
                    });
                    flashLayout.startAnimation(fade);
                }
                // No frame is taken here; the capture happens on the next setBackgroudMat call.
                needCapture = true;


            }
        }));

    }

    /**
     * Implemented by the hosting context to block capture until a marker is found; when
     * isMarkerFinded returns false, showAlertNotFinded is called and the tap is dropped.
     */
    public interface ICaptureButtonAction{
        boolean isMarkerFinded();

        void showAlertNotFinded();
    }

}
