/*
 * Bottom panel of the camera screen, holding an augment switch, an image-picker button and a
 * capture button. initView stores the item list and selected index and wires every listener; in
 * edit mode nothing is wired. The switch drives MarkerProcessor's augment flag. Capture asks
 * MainCameraActivity for background and overlaid frames, gives the background to MarkerProcessor,
 * and starts EditTattooActivity with the item list, selected index and frame size. Both buttons
 * expect the hosting context to be MainCameraActivity.
 */
package zentetia.inkhunterreleasecamera.camera.widget;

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

import zentetia.inkhunterreleasecamera.R;
import zentetia.inkhunterreleasecamera.camera.EditTattooActivity;
import zentetia.inkhunterreleasecamera.camera.MainCameraActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.opencv.core.Mat;

public class CameraActivityBottomPanel extends BaseView {
    private static final String TAG = "CAMERA_BTTOM_PNL";
    View openPhotoBtn;
    ImageView captureButton;
    private boolean checker;
    /**
     * Item list forwarded to EditTattooActivity as the "items" extra.
     */
    private List<String[]> uris = new ArrayList<>();
    /**
     * Fallback index used only when the context is not MainCameraActivity at capture time.
     */
    private int selected = 0;
    public SekizbitSwitch mySwitch = null;
    /**
     * Counts switch changes skipped while the activity is destroying; it resets to 0 on every
     * handled change.
     */
    int tryCounter = 0;


    public CameraActivityBottomPanel(Context context) {
        super(context);
    }

    public CameraActivityBottomPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Callback that MainCameraActivity.capture invokes with the background and overlaid frames as
     * OpenCV Mats.
     */
    public interface IOnCapture {
        void onCapture(Mat bground, Mat overlayed);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.camera_bottom_panel;
    }

    public void initView(List<String[]> uris, int selected) {
        this.uris = uris;
        this.selected = selected;
        if (!isInEditMode()) {
            // Augment is switched on before the switch is built, and the setSelected call below
            // reads this flag back to pick the starting index.
            MarkerProcessor.setEnabledAugment(true);
            this.mySwitch = new SekizbitSwitch(findViewById(R.id.sekizbit_switch));
            mySwitch.setOnChangeListener(new SekizbitSwitch.OnSelectedChangeListener() {
                @Override
                public void OnSelectedChange(SekizbitSwitch sender) {
                    // while the activity is being destroyed, up to three switch changes are skipped
                    if (getContext() != null && getContext() instanceof MainCameraActivity && ((MainCameraActivity) getContext()).destroyingProceed && tryCounter < 3) {
                        tryCounter++;
                    } else {
                        tryCounter = 0;
                        // Index 1 enables augmentation; any other index disables it.
                        MarkerProcessor.setEnabledAugment(sender.getCheckedIndex() == 1);
                        Button btn = (Button) findViewById(R.id.sekizbit_switch_btn_right);
                        if (sender.getCheckedIndex() == 1) {
                            btn.setTextColor(getResources().getColor(android.R.color.black));
                        } else {
                            btn.setTextColor(getResources().getColor(R.color.grey));
                        }
                    }
                }
            });
            // Syncs the switch to the processor's current flag.
            mySwitch.setSelected(MarkerProcessor.isEnabledAugment() ? 1 : 0);

            captureButton = (ImageView) findViewById(R.id.imageCapture);

            openPhotoBtn = findViewById(R.id.openPhotoBtn);
            openPhotoBtn.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The context must be a MainCameraActivity; the null check does not guard the
                    // cast.
                    final MainCameraActivity activity = (MainCameraActivity) getContext();
                    if (activity != null) {
                        try {
                            PermissionListener dialogSinglePermissionListener = new PermissionListener() {
                                @Override
                                public void onPermissionGranted(PermissionGrantedResponse response) {
                                    Intent intent = ImagePicker.getPickImageIntent(getContext());
                                    intent.putExtra("editnext", true);
                                    // Request code 3494 identifies this picker result when it
                                    // returns to the activity.
                                    activity.startActivityForResultIntr(intent, 3494);
                                }

                                @Override
                                public void onPermissionDenied(PermissionDeniedResponse response) {
                                    SnackBarNeedPermision snackBarNeedPermision = new SnackBarNeedPermision(getContext(), (Activity) getContext(), "Storage");
                                    snackBarNeedPermision.showAlert();
                                }

                                @Override
                                public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
                                    SnackBarNeedPermision snackBarNeedPermision = new SnackBarNeedPermision(getContext(), (Activity) getContext(), "Storage");
                                    snackBarNeedPermision.showAlert();
                                    token.cancelPermissionRequest();
                                }
                            };

                            // Only read permission is requested here, unlike ShareUtil, which asks
                            // for read and write.
                            Dexter.checkPermission(dialogSinglePermissionListener, Manifest.permission.READ_EXTERNAL_STORAGE);

                        } catch (Exception ex) {
                            // Failures are only logged to Crashlytics; the user gets no feedback.
                            Crashlytics.log(Log.ERROR, TAG, ex.getMessage());
                        }

                    }
                }

            });

            final OnClickListener listener = new OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Capture runs only when the panel is hosted in MainCameraActivity.
                    if (getContext() != null && getContext() instanceof MainCameraActivity) {
                        final MainCameraActivity activity = (MainCameraActivity) getContext();
                        activity.capture(new IOnCapture() {


                            @Override
                            public void onCapture(Mat bground, Mat overlayed) {
                                Intent intent = new Intent(getContext(), EditTattooActivity.class);

                                if (getContext() instanceof MainCameraActivity) {
                                    // Prefers the activity's current selection over the index
                                    // given to initView.
                                    intent.putExtra("selectd_tm", ((MainCameraActivity) getContext()).getSelectedItem());
                                } else {
                                    intent.putExtra("selectd_tm", selected);
                                }
                                // The cast is needed for putExtra; at runtime the list must really
                                // be Serializable.
                                intent.putExtra("items", (Serializable) uris);

                                FBLoger.log(getContext(), "CAMERA_CAPTURE");

                                // The background goes to the processor by native address rather
                                // than through the intent; only its width, height and
                                // frame_info[2] travel as extras.
                                MarkerProcessor.setBackgroundImage(bground.getNativeObjAddr(), -90L);

                                intent.putExtra("W_BCG", bground.width());
                                intent.putExtra("H_BCG", bground.height());
                                intent.putExtra("T_BCG", activity.frame_info[2]);
                                intent.putExtra("shdow asalb abus", true);
                                activity.startActivityForResultIntr(intent, 3812);
                            }
                        });
                    }
                }
            };
            // ImageButtonEffect is installed as a touch listener and wraps the click listener, so
            // taps reach capture through it.
            captureButton.setOnTouchListener(new ImageButtonEffect(listener));
        }

    }

    @Override
    public void initialize() {

    }

}
