/*
 * Full-screen screen where the user picks an opacity level for an image file named in the intent.
 * The image is loaded into original as ARGB_8888, and a preview copy is scaled so neither side
 * exceeds 1000. Releasing the slider runs the native sketch processor on a clone of the preview
 * and shows the result. Done turns fully transparent pixels white, runs the native
 * white-to-transparent pass, saves over the input path and returns RESULT_OK. Cancel returns
 * RESULT_CANCELED.
 */
package com.zentetia.app.ui.activity.util;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.zentetia.app.R;
import tattoo.zentetia.util.ImageHelper;
import com.zentetia.app.util.preprocessor.MarkerProcessor;
import com.zentetia.app.util.preprocessor.PrepareSketchProcessor;

import java.io.IOException;

import org.opencv.android.Utils;
import org.opencv.core.CvType;
import org.opencv.core.Mat;
import org.opencv.core.Size;
import org.opencv.imgproc.Imgproc;

public class OpacityLevelActivity extends AppCompatActivity {

    public static final String INTENT_DATA_IMAGE_URI = "intent_image_uri";

    public static final int REQUEST_CODE = 38847;

    private Mat preview = new Mat();
    private Mat original = new Mat();

    /**
     * Stays null until the slider has been released once. Done then returns RESULT_OK without
     * writing a file.
     */
    private Bitmap btmTotal = null;

    private void initView() {

        FrameLayout cancel = (FrameLayout)findViewById(R.id.btn_cancel);
        FrameLayout done = (FrameLayout)findViewById(R.id.btn_done);
        final ImageView imageView = (ImageView)findViewById(R.id.imageView);
        SeekBar opacityLevelSeekBar = (SeekBar)findViewById(R.id.seekBar_opacitylevel);

        // getExtras() is dereferenced directly, so the starting intent must carry extras.
        final String uri = getIntent().getExtras().getString(INTENT_DATA_IMAGE_URI);
        final Bitmap bitmap = ImageHelper.loadImage(uri);

        cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                setResult(RESULT_CANCELED);
                finish();
            }
        });

        done.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                setResult(RESULT_OK);
                if (btmTotal != null) {

                    // Walks rows (i) and columns (j). Only pixels exactly equal to 0
                    // (Color.TRANSPARENT) become white, and partly transparent pixels keep their
                    // value.
                    for (int i = 0; i < btmTotal.getHeight(); i++) {
                        for (int j = 0; j < btmTotal.getWidth(); j++) {
                            if (btmTotal.getPixel(j, i) == Color.TRANSPARENT)
                                btmTotal.setPixel(j, i, Color.WHITE);
                        }
                    }
                    try {

                        Mat mat = new Mat(btmTotal.getWidth(), btmTotal.getHeight(), CvType.CV_8UC4);

                        Utils.bitmapToMat(btmTotal, mat);

                        // The native pass modifies mat in place, and the result is copied back
                        // into btmTotal.
                        MarkerProcessor.whiteToTransparent(mat.getNativeObjAddr());

                        Utils.matToBitmap(mat, btmTotal);

                        // Writes at preview size, overwriting the input file.
                        ImageHelper.saveImageToStorage(btmTotal, Uri.parse("file://" + uri));

                    } catch (IOException e) {
                        e.printStackTrace();
                        // Replaces the RESULT_OK set above, and the activity still finishes.
                        setResult(RESULT_CANCELED);
                    }
                }
                finish();
            }
        });

        // The processor's maximum is truncated to int for the slider range.
        opacityLevelSeekBar.setMax((int)PrepareSketchProcessor.getMaxOpacityLevel());
        opacityLevelSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            // The image is processed only when the finger lifts, not on each progress change.
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                int progress = seekBar.getProgress();
                PrepareSketchProcessor.setOpacityLevel(progress);

                Mat mat = preview.clone();
                PrepareSketchProcessor.getPreparedImage(mat.getNativeObjAddr());

                btmTotal = Bitmap.createBitmap(mat.width(), mat.height(), Bitmap.Config.ARGB_8888);
                Utils.matToBitmap(mat, btmTotal);
                mat.release();

                imageView.setImageBitmap(btmTotal);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }
        });

        // The level is set to 0 before the first image is shown, since the level lives in the
        // processor rather than in this activity.
        PrepareSketchProcessor.setOpacityLevel(0);
        imageView.setImageBitmap(bitmap);
        initWithImage(bitmap);

    }

    private void initWithImage(Bitmap image) {
        // A mutable ARGB_8888 copy makes original a 4-channel Mat whatever config the loaded
        // bitmap had.
        Bitmap bmp32 = image.copy(Bitmap.Config.ARGB_8888, true);
        Utils.bitmapToMat(bmp32, original);

        double maxSize = 1000;
        // Example: 3000x2000 gives div1 0.333 and div2 0.5. The smaller factor is used, for a
        // preview of roughly 1000 by 667.
        if (original.cols() > maxSize || original.rows() > maxSize) {
            double div1 = maxSize / original.cols();
            double div2 = maxSize / original.rows();
            double div = Math.min(div1, div2);
            Imgproc.resize(original, preview, new Size(original.cols() * div, original.rows() * div));
        } else {
            preview = original.clone();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before setContentView, so this comes first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_opacity_level);

        initView();
    }

}
