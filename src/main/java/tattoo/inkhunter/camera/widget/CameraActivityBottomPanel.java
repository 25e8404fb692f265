/*
 * Bottom control bar of the camera screen. initView wires three controls. A two-state switch turns
 * marker augmentation on or off. A gallery button asks for storage read permission before
 * launching an image picker. A capture button hands the captured frame to the tattoo editor. Every
 * handler reaches MainCameraActivity through the view's context, so the panel has to sit inside
 * that activity. initView must be called once after inflation; until then the switch, the buttons
 * and their listeners do not exist.
 */
package tattoo.inkhunter.camera.widget;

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
import com.zentetia.app.util.preprocessor.MarkerProcessor;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;

import java.io.Serializable;
import java.util.List;

import org.opencv.core.Mat;

import tattoo.inkhunter.R;
import tattoo.inkhunter.camera.EditTattooActivity;
import tattoo.inkhunter.camera.MainCameraActivity;
import tattoo.zentetia.camera.model.CameraModuleSketch;
import tattoo.inkhunter.ui.widget.ImageButtonEffect;
import tattoo.zentetia.ui.activity.main.widget.BaseView;
import tattoo.zentetia.ui.widget.alert.SnackBarNeedPermision;
import tattoo.zentetia.util.ImagePicker;
import tattoo.zentetia.util.loger.FBLoger;

public class CameraActivityBottomPanel extends BaseView {
    private static final String TAG = "CAMERA_BTTOM_PNL";
    /**
     * Null until initView runs.
     */
    public SekizbitSwitch mySwitch = null;

    ImageView captureButton;
    /**
     * Counts consecutive switch events skipped while the activity reports destroyingProceed; reset
     * to 0 whenever a change is actually applied.
     */
    int tryCounter = 0;
    View openPhotoBtn;


    public CameraActivityBottomPanel(Context context) {
        super(context);
    }

    public CameraActivityBottomPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.camera_bottom_panel;
    }

    @Override
    public void initialize() {
    }


    public void initView(final List<CameraModuleSketch> cameraModuleSketchList, final int selected) {
        if (isInEditMode())
            return;

        // Augmentation starts enabled here, so the setSelected call below normally selects the
        // right-hand button (index 1).
        MarkerProcessor.setEnabledAugment(true);

        mySwitch = new SekizbitSwitch(findViewById(R.id.sekizbit_switch));
        mySwitch.setOnChangeListener(new SekizbitSwitch.OnSelectedChangeListener() {

            @Override
            public void OnSelectedChange(SekizbitSwitch ss) {
                // ignore a few changes while the activity is being destroyed
                if (getContext() != null) {
                    if (getContext() instanceof MainCameraActivity)
                        if (((MainCameraActivity) getContext()).destroyingProceed && tryCounter<3 ) {
                            tryCounter++;
                            return;
                        }
                }
                tryCounter = 0;
                // Index 1 (right) enables augmentation and index 0 disables it; the right button's
                // text is darkened or greyed to match.
                MarkerProcessor.setEnabledAugment(ss.getCheckedIndex() == 1);
                Button btn = (Button) findViewById(R.id.sekizbit_switch_btn_right);
                if (ss.getCheckedIndex() == 1) {
                    btn.setTextColor(getResources().getColor(android.R.color.black));
                } else {
                    btn.setTextColor(getResources().getColor(R.color.grey));
                }
            }
        });

        // setSelected notifies the listener registered above, so this line also syncs
        // MarkerProcessor and the right button's text color with the switch.
        mySwitch.setSelected(MarkerProcessor.isEnabledAugment() == true ? 1 : 0);
        captureButton = (ImageView) findViewById(R.id.imageCapture);
        openPhotoBtn = findViewById(R.id.openPhotoBtn);
        openPhotoBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                final MainCameraActivity activity = (MainCameraActivity) getContext();
                if (activity == null)
                    return;

                // Any exception from Dexter setup or the permission check is only logged to
                // Crashlytics under TAG, leaving the tap without visible effect.
                try {
                    Dexter.initialize(activity);
                    Dexter.checkPermission(new PermissionListener() {
                        @Override
                        public void onPermissionGranted(PermissionGrantedResponse permissionGrantedResponse) {
                            // The picked image comes back to MainCameraActivity under request code
                            // 3494, and the editnext extra travels with the picker intent.
                            Intent imagePickerIntent = ImagePicker.getPickImageIntent(getContext());
                            imagePickerIntent.putExtra("editnext", true);
                            activity.startActivityForResultIntr(imagePickerIntent, 3494);
                        }

                        @Override
                        public void onPermissionDenied(PermissionDeniedResponse permissionDeniedResponse) {
                            SnackBarNeedPermision snackBarNeedPermision = new SnackBarNeedPermision(getContext(), (Activity) getContext(), "Storage");
                            snackBarNeedPermision.showAlert();
                        }

                        // Instead of a system rationale, the same storage snackbar is shown and
                        // the pending request is cancelled, so the user must tap again to be
                        // asked.
                        @Override
                        public void onPermissionRationaleShouldBeShown(PermissionRequest permissionRequest, PermissionToken permissionToken) {
                            SnackBarNeedPermision snackBarNeedPermision = new SnackBarNeedPermision(getContext(), (Activity) getContext(), "Storage");
                            snackBarNeedPermision.showAlert();
                            permissionToken.cancelPermissionRequest();
                        }
                    }, Manifest.permission.READ_EXTERNAL_STORAGE);
                } catch (Exception ex) {
                    Crashlytics.log(Log.ERROR, TAG, ex.getMessage());
                }
            }
        });

        /**
         * click listener on button
         */
        final OnClickListener listener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getContext() == null)
                    return;
                if (!(getContext() instanceof MainCameraActivity))
                    return;

                final MainCameraActivity activity = (MainCameraActivity) getContext();
                // The editor is launched only from inside the capture callback, so nothing opens
                // unless capture delivers a frame.
                activity.capture(new IOnCapture() {
                    @Override
                    public void onCapture(final Mat Image, Mat tattoo) {
                        //navigate to next page
                        final Intent intent = new Intent(getContext(), EditTattooActivity.class);
                        if (getContext() instanceof MainCameraActivity)
                            intent.putExtra("selectd_tm", ((MainCameraActivity) getContext()).getSelectedItem());
                        else
                            intent.putExtra("selectd_tm", selected);
                        // The cast requires the list implementation to be Serializable; otherwise
                        // a ClassCastException is thrown here.
                        intent.putExtra("items", (Serializable) cameraModuleSketchList);
                        FBLoger.log(getContext(), "CAMERA_CAPTURE");
                        // The frame itself reaches MarkerProcessor by its native address, not
                        // through the intent; only its width, height and frame_info[2] travel as
                        // extras.
                        MarkerProcessor.setBackgroundImage(Image.getNativeObjAddr(), -90);

                        intent.putExtra("W_BCG", Image.width());
                        intent.putExtra("H_BCG", Image.height());
                        intent.putExtra("T_BCG", activity.frame_info[2]);
                        intent.putExtra("shdow asalb abus", true);


                        activity.startActivityForResultIntr(intent, 3812);
                    }
                });
            }
        };

        // The listener runs through ImageButtonEffect as a touch listener rather than as an
        // ordinary click listener.
        captureButton.setOnTouchListener(new ImageButtonEffect(listener));

    }

    /**
     * Callback for MainCameraActivity.capture; the panel's own implementation uses Image and
     * ignores tattoo.
     */
    public interface IOnCapture {
        /**
         * @param Image  -- original image
         * @param tattoo
         */
        void onCapture(Mat Image, Mat tattoo);
    }
}
