/*
 * Crops the image passed as inputUri in a freestyle uCrop view, while a SeekBarFragment for an
 * opacity filter sits below it. Through its ISkinMaskShowable callbacks the activity applies that
 * opacity with the native PrepareSketchProcessor to a snapshot of the displayed image. Done crops
 * into outputUri as PNG, and if the crop left the image identical to the input, it overwrites the
 * output with the displayed, filtered bitmap so the opacity change is kept. Cancel first resets
 * the slider and only closes the screen once it is already reset.
 */
package com.zentetia.app.ui.activity.util;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.zentetia.app.R;
import com.zentetia.app.model.filter.Filter;
import tattoo.zentetia.ui.listeners.ISkinMaskShowable;
import com.zentetia.app.ui.fragment.SeekBarFragment;
import tattoo.inkhunter.ui.widget.ImageButtonEffect;
import com.zentetia.app.util.preprocessor.FilterProcessor;
import com.zentetia.app.util.preprocessor.PrepareSketchProcessor;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.callback.BitmapCropCallback;
import com.yalantis.ucrop.util.FastBitmapDrawable;
import com.yalantis.ucrop.view.UCropView;

import java.io.FileOutputStream;

import org.opencv.android.Utils;
import org.opencv.core.Mat;

public class CropActivity extends AppCompatActivity implements ISkinMaskShowable {

    /**
     * Result code passed to setResult after saving.
     */
    public static final int CROP = 213838;
    /**
     * Null until the first redraw; after that it holds the latest filtered bitmap, which is also
     * what the crop view displays.
     */
    Bitmap bitmapCached;
    /**
     * Holds the pixels of the first snapshot of the view; every redraw clones it, so opacity
     * levels are applied to the original and never stack.
     */
    Mat inputMat = new Mat();

    Toolbar toolbar;
    UCropView uCropView;
    /**
     * Raw input string, kept so onSaveClicked can decode the input file and compare it with the
     * crop result.
     */
    private String inputUri = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_crop);

        initToolbar();

        uCropView = (UCropView) findViewById(R.id.ucrop);
        UCrop.of(null, null)
                .withMaxResultSize(1000, 1000);

        uCropView.getOverlayView().setShowCropFrame(true);
        uCropView.getOverlayView().setShowCropGrid(true);
        uCropView.getOverlayView().setFreestyleCropEnabled(true);
        // Color 0 is fully transparent, so the area outside the crop frame is not darkened.
        uCropView.getOverlayView().setDimmedColor(0);
        uCropView.getOverlayView().setCropFrameColor(getResources().getColor(R.color.Black));

        Intent intent = getIntent();
        try {
            inputUri = intent.getStringExtra(Extra.inputUri);
            // Any exception while reading the extras or loading the image is only printed, and the
            // screen stays open.
            uCropView.getCropImageView().setImageUri(Uri.parse(intent.getStringExtra(Extra.inputUri)), Uri.parse(intent.getStringExtra(Extra.outputUri)));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // *****************************************  filter **************************************
        findViewById(R.id.content_filter);
        final Filter.OpacityCropFilter filter = new Filter.OpacityCropFilter();
        final SeekBarFragment seekBarFragment = new SeekBarFragment();
        FilterProcessor.FilterEnum currentFilter =filter.getFilterEnum();
        Bundle bundle = new Bundle();
        // The fragment reads the filter and its icon from the arguments under the keys
        // "filterEnum" and "icon".
        bundle.putSerializable("filterEnum", currentFilter);
        bundle.putInt("icon", filter.getIcon_resource_id());
        seekBarFragment.setArguments(bundle);

        FragmentManager fragmentManager = getFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.content_filter, seekBarFragment,"T");
        // Clears any back-stack entries so that back does not bring up an earlier fragment state.
        fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        fragmentTransaction.commit();
        //  ********************************************************************************************

        findViewById(R.id.btn_cancel).setOnTouchListener(new ImageButtonEffect(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Two-stage cancel: a changed slider is reset first, and only a press while it is
                // already reset closes the screen.
                if (seekBarFragment.isReseted()){
                    finish();
                }
                else{
                    seekBarFragment.reset();
                }
            }
        }));

        findViewById(R.id.btn_done).setOnTouchListener(new ImageButtonEffect(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onSaveClicked();
            }
        }));
    }
    private void initToolbar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("");
            setSupportActionBar(toolbar);
            toolbar.findViewById(R.id.toolbar_back).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
    }

    private void onSaveClicked(){
        // The crop is written to the outputUri given to setImageUri in onCreate.
        uCropView.getCropImageView().cropAndSaveImage(Bitmap.CompressFormat.PNG, 100, new BitmapCropCallback() {
            @Override
            public void onBitmapCropped(@NonNull Uri resultUri, int offsetX, int offsetY) {
                try {
                    Bitmap b1 = BitmapFactory.decodeFile(inputUri.replace("file://", ""));
                    Bitmap b2 = BitmapFactory.decodeFile(resultUri.toString().replace("file://", ""));
                    // If either decode returns null, this call throws; the catch below swallows
                    // it, the overwrite is skipped and the screen still finishes with CROP.
                    if (b1.sameAs(b2)) {
                        b1.recycle();
                        b2.recycle();
                        // the crop left the image unchanged, so save the displayed (opacity-filtered) bitmap instead
                        Bitmap saveB = ((FastBitmapDrawable) uCropView.getCropImageView().getDrawable()).getBitmap();

                        // Overwrites the just-written crop file with the filtered bitmap.
                        FileOutputStream fileOutputStream = new FileOutputStream(resultUri.toString().replace("file://", ""));
                        saveB.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
                        fileOutputStream.close();
                        saveB.recycle();
                    } else {
                        b1.recycle();
                        b2.recycle();
                    }
                } catch (Exception e) {
                }
                // Set whether or not the overwrite succeeded; onCropFailure does nothing, so on a
                // failed crop the screen stays open.
                setResult(CROP);
                finish();
            }
            @Override
            public void onCropFailure(@NonNull Throwable t){}
        });
    }

    @Override
    public void showSkinMaskAndRedraw(double val_percent) {
        // Both callbacks lead to the same redraw and narrow the value to float.
        redrawOpacity((float)val_percent);
    }

    @Override
    public void redraw(double val_percent) {
        redrawOpacity((float)val_percent);
    }

    private void redrawOpacity(float val_percent) {
        // With MAX = 1 the input is read as a fraction: for example, 0.4 becomes an opacity level
        // of 40.
        final float MAX = 1;
        // The first call snapshots the view's bitmap into inputMat; if the view has no bitmap yet,
        // it returns and the next call tries again.
        if (bitmapCached == null){
            bitmapCached = uCropView.getCropImageView().getViewBitmap();
            if (bitmapCached==null) {
                return;
            }
            Utils.bitmapToMat(bitmapCached, inputMat);
        }
        PrepareSketchProcessor.setOpacityLevel(val_percent / MAX * 100);
        // The native call works on a copy so that inputMat stays untouched for later levels.
        Mat clone = inputMat.clone();
        // The result is read back from clone, so the native routine must write its output into the
        // Mat at this address.
        PrepareSketchProcessor.getPreparedImage(clone.getNativeObjAddr());


        // matToBitmap needs a bitmap with the Mat's exact size, so a new ARGB_8888 bitmap is made
        // for each redraw.
        bitmapCached = Bitmap.createBitmap(clone.width(), clone.height(), Bitmap.Config.ARGB_8888);
        Utils.matToBitmap(clone, bitmapCached);
        // Frees the clone's native memory, which the Java garbage collector does not track.
        clone.release();

        // Posting to the UI thread lets this run from any thread, because views may only be
        // touched on the main thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                uCropView.getCropImageView().setImageBitmap(bitmapCached);
            }
        });
    }

    public interface Extra {
        String inputUri = "inputUri";
        String outputUri = "outputUri";
    }
}
