/*
 * Bottom control panel of the camera screen with three controls: a two-state switch that turns
 * marker augmentation on or off, a button that opens an image picker, and a capture button.
 * initView must be called once the layout is inflated; it wires every listener and sets the switch
 * from MarkerProcessor's augmentation flag. The host is expected to be MainCameraActivity. The
 * picker path requests read storage permission and starts the picker with request code 3494.
 * Capture asks the activity for a frame, hands the background Mat to MarkerProcessor, and starts
 * EditTattooActivity with request code 3812.
 */
package zentetia.camera.camera.widget;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.crashlytics.android.Crashlytics;
import com.zentetia.app.ui.widget.ImagePicker;
import com.zentetia.app.ui.widget.alert.SnackBarNeedPermision;
import tattoo.inkhunter.ui.widget.ImageButtonEffect;
import com.zentetia.app.util.loger.FBLoger;
import com.zentetia.app.util.preprocessor.MarkerProcessor;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;

import zentetia.camera.camera.EditTattooActivity;
import zentetia.camera.camera.MainCameraActivity;
import zentetia.camera.model.CameraModuleSketch;
import zentetia.inkhunterreleasecamera.R;

import java.io.Serializable;
import java.util.List;

import org.opencv.core.Mat;

public class CameraActivityBottomPanel extends BaseView {
    /**
     * Public and null until initView builds it.
     */
    public SekizbitSwitch mySwitch = null;
    ImageView captureButton;
    View openPhotoBtn;
    private final static String TAG = "CAMERA_BTTOM_PNL";


    public CameraActivityBottomPanel(Context context) {
        super(context);
    }

    public CameraActivityBottomPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Counts switch changes that were ignored while the activity reports destroyingProceed. After
     * three ignored changes (0, 1, 2 → 3) the fourth is applied and the count resets to 0.
     */
    int tryCounter = 0;

    /**
     * Nothing is wired in the layout editor. Augmentation is turned on before the switch is built,
     * so the switch is expected to start on index 1.
     */
    public void initView(final List<CameraModuleSketch> cameraModuleSketchList, final int selected) {
        if (!isInEditMode()) {


            MarkerProcessor.setEnabledAugment(true);
            mySwitch = new SekizbitSwitch(findViewById(R.id.sekizbit_switch));
            mySwitch.setOnChangeListener(new SekizbitSwitch.OnSelectedChangeListener() {
                @Override
                public void OnSelectedChange(SekizbitSwitch sender) {

                    // While the activity is tearing down, up to three consecutive changes are
                    // dropped without touching MarkerProcessor or the button colour.
                    if ((CameraActivityBottomPanel.this.getContext() != null) && ((CameraActivityBottomPanel.this.getContext() instanceof MainCameraActivity)) && ((MainCameraActivity) CameraActivityBottomPanel.this.getContext()).destroyingProceed && tryCounter < 3) {
                        tryCounter++;
                    } else {
                        tryCounter = 0;

                        // Index 1 enables augmentation. The right-hand button text turns black
                        // when it is selected and grey otherwise.
                        MarkerProcessor.setEnabledAugment(sender.getCheckedIndex() == 1);
                        Button b = (Button) findViewById(R.id.sekizbit_switch_btn_right);
                        if (sender.getCheckedIndex() == 1) {
                            b.setTextColor(getResources().getColor(android.R.color.black));
                        } else {
                            b.setTextColor(getResources().getColor(R.color.grey));
                        }
                    }
                }
            });
            mySwitch.setSelected(MarkerProcessor.isEnabledAugment() ? 1 : 0);


            captureButton = (ImageView) findViewById(R.id.imageCapture);
            openPhotoBtn = findViewById(R.id.openPhotoBtn);
            openPhotoBtn.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    final MainCameraActivity activity = (MainCameraActivity) CameraActivityBottomPanel.this.getContext();
                    if (activity == null)
                        return;
                    // Only READ_EXTERNAL_STORAGE is requested here; any exception thrown by Dexter
                    // is logged to Crashlytics rather than rethrown.
                    try {
                        Dexter
                                .checkPermission(new PermissionListener() {
                                    @Override
                                    public void onPermissionGranted(PermissionGrantedResponse response) {
                                        Intent intent = ImagePicker.getPickImageIntent(CameraActivityBottomPanel.this.getContext());

                                        // The editnext extra is set to true, and the result
                                        // returns to the activity under request code 3494.
                                        intent.putExtra("editnext", true);
                                        activity.startActivityForResultIntr(intent, 3494);
                                    }

                                    @Override
                                    public void onPermissionDenied(PermissionDeniedResponse response) {

                                        // Denial and the rationale case both show the same storage
                                        // snackbar; the rationale case also cancels the pending
                                        // request.
                                        SnackBarNeedPermision snackBarNeedPermision = new SnackBarNeedPermision(CameraActivityBottomPanel.this.getContext(), (Activity) CameraActivityBottomPanel.this.getContext(), "Storage");
                                        snackBarNeedPermision.showAlert();

                                    }

                                    @Override
                                    public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {

                                        SnackBarNeedPermision snackBarNeedPermision = new SnackBarNeedPermision(CameraActivityBottomPanel.this.getContext(), (Activity) CameraActivityBottomPanel.this.getContext(), "Storage");
                                        snackBarNeedPermision.showAlert();
                                        token.cancelPermissionRequest();

                                    }
                                }, Manifest.permission.READ_EXTERNAL_STORAGE);

                    } catch (Exception e) {

                        Crashlytics.log(Log.ERROR, TAG, e.getMessage());
                    }
                }
            });
            // Ignored unless the host is MainCameraActivity. Capture is asynchronous: onCapture
            // receives the background and overlaid frames, and only the background is used.
            OnClickListener onClick = new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if ((CameraActivityBottomPanel.this.getContext() == null) || !(CameraActivityBottomPanel.this.getContext() instanceof MainCameraActivity))
                        return;

                    final MainCameraActivity activity = (MainCameraActivity) CameraActivityBottomPanel.this.getContext();

                    activity.capture(new IOnCapture() {
                        @Override
                        public void onCapture(Mat bground, Mat overlayed) {

                            Intent intent = new Intent(CameraActivityBottomPanel.this.getContext(), EditTattooActivity.class);

                            // The activity's current selection is sent; the selected index given
                            // to initView is only the fallback.
                            if (CameraActivityBottomPanel.this.getContext() instanceof MainCameraActivity)
                                intent.putExtra("selectd_tm", ((MainCameraActivity) CameraActivityBottomPanel.this.getContext()).getSelectedItem());
                            else
                                intent.putExtra("selectd_tm", selected);
                            // The cast requires cameraModuleSketchList to be a Serializable List
                            // implementation such as ArrayList; otherwise it throws
                            // ClassCastException.
                            intent.putExtra("items", (Serializable) cameraModuleSketchList);
                            FBLoger.log(CameraActivityBottomPanel.this.getContext(), "CAMERA_CAPTURE");
                            // The background frame reaches the editor through MarkerProcessor, by
                            // native address with the value -90, rather than through the intent.
                            // Its width, height and frame_info[2] travel as extras.
                            MarkerProcessor.setBackgroundImage(bground.getNativeObjAddr(), -90);
                            intent.putExtra("W_BCG", bground.width());
                            intent.putExtra("H_BCG", bground.height());
                            intent.putExtra("T_BCG", activity.frame_info[2]);
                            intent.putExtra("shdow asalb abus",true);
                            activity.startActivityForResultIntr(intent, 3812);

                        }
                    });
                }
            };

            // The capture click is delivered through ImageButtonEffect's touch handling rather
            // than setOnClickListener.
            captureButton.setOnTouchListener(new ImageButtonEffect(onClick));


        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.camera_bottom_panel;
    }

    @Override
    public void initialize() {

    }

    /**
     * Callback for MainCameraActivity.capture, receiving the background frame and the overlaid
     * frame.
     */
    public interface IOnCapture {
        public void onCapture(Mat bground, Mat overlayed);
    }
}
