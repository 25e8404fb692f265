/*
 * Crop screen built on a uCrop crop view, with an opacity slider hosted in a fragment. The input
 * and output URI strings come from intent extras. The SeekBarFragment is given the opacity
 * filter's enum and icon, and slider changes come back through the ISkinMaskShowable methods.
 * Those methods run the native sketch processor on a cached copy of the image and show the result.
 * Done crops to a PNG. If the saved crop decodes equal to the input file, the displayed bitmap is
 * written over the result file, and then the activity sets CROP as its result and finishes.
 */
package com.zentetia.app.ui.activity.util;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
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

public class MyCropActivity extends AppCompatActivity implements ISkinMaskShowable {

	/**
	 * Result code passed to setResult after the Done flow, in place of RESULT_OK.
	 */
	public static final int CROP = 213838;

	UCropView uCropView;
	Toolbar toolbar;
	/**
	 * Keys for the two URI string extras a caller supplies. Both strings are parsed as URIs.
	 */
	public interface Extra {
		String inputUri = "inputUri";
		String outputUri = "outputUri";
	}
	private String inputUri = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_crop);

		//set toolbar
		initToolbar();

		// init ucropview
		uCropView = (UCropView) findViewById(R.id.ucrop);
		UCrop.of(null, null).withMaxResultSize(1000, 1000);

		// crop overlay settings
		uCropView.getOverlayView().setShowCropFrame(true);
		uCropView.getOverlayView().setShowCropGrid(true);
		uCropView.getOverlayView().setFreestyleCropEnabled(true);
		uCropView.getOverlayView().setDimmedColor(Color.TRANSPARENT);
		uCropView.getOverlayView().setCropFrameColor(getResources().getColor(R.color.Black));

		// set input uri and output uri
		Intent intent = getIntent();
		// Any exception from reading the extras or setting the URIs is printed, and the view is
		// left without an image.
		try{
			inputUri = intent.getStringExtra(Extra.inputUri);
			// set image uri for ucrop view
			uCropView.getCropImageView().setImageUri(
					Uri.parse(intent.getStringExtra(Extra.inputUri)), Uri.parse(intent.getStringExtra(Extra.outputUri)));
		}catch (Exception e){
			e.printStackTrace();
		}
		findViewById(R.id.content_filter);
		Filter.OpacityCropFilter filter = new Filter.OpacityCropFilter();
		final SeekBarFragment seekBarFragment = new SeekBarFragment();
		final FilterProcessor.FilterEnum filterEnum = filter.getFilterEnum();
		Bundle bundle = new Bundle();
		bundle.putSerializable("filterEnum",filterEnum);
		bundle.putInt("icon",filter.getIcon_resource_id());
		seekBarFragment.setArguments(bundle);
		FragmentManager FM = getFragmentManager();
		FragmentTransaction FT = FM.beginTransaction();
		FT.replace(R.id.content_filter, seekBarFragment, "T" );
		// Clears every back stack entry. The replace is not added to the back stack, so Back does
		// not undo it.
		FM.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
		FT.commit();

		findViewById(R.id.btn_cancel)
					.setOnTouchListener(new ImageButtonEffect(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// A first tap on cancel resets a moved slider, and a tap while it is already
					// reset closes the screen.
					if(seekBarFragment.isReseted())
						finish();
					else
						seekBarFragment.reset();
				}
			}));
		findViewById(R.id.btn_done)
					.setOnTouchListener(new ImageButtonEffect(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					onSaveClicked();
				}
			}));
	}
	private void initToolbar(){
		toolbar = (Toolbar) findViewById(R.id.toolbar);
		// set empty title
		toolbar.setTitle("");
		setSupportActionBar(toolbar);
		toolbar.findViewById(R.id.toolbar_back)
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						finish();
					}
				});
	}
	private void onSaveClicked() {
		uCropView.getCropImageView().cropAndSaveImage(Bitmap.CompressFormat.PNG, 100, new BitmapCropCallback() {
			@Override
			public void onBitmapCropped(@NonNull Uri resultUri, int imageWidth, int imageHeight) {
				try {
					Bitmap b1 = BitmapFactory.decodeFile(inputUri.replace("file://", ""));
					Bitmap b2 = BitmapFactory.decodeFile(resultUri.toString().replace("file://", ""));
					// sameAs compares size, config and pixels. When the crop output equals the
					// input, the bitmap currently shown in the crop view, which redrawOpacity may
					// have set, is written to the result file instead.
					if(b1.sameAs(b2)){
						b1.recycle();
						b2.recycle();
						Bitmap saveB = ((FastBitmapDrawable) uCropView.getCropImageView().getDrawable()).getBitmap();
						FileOutputStream fileOutputStream = new FileOutputStream(resultUri.toString().replace("file://", ""));
						saveB
									.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
						fileOutputStream.close();
						saveB.recycle();
					}
					else {
						b1.recycle();
						b2.recycle();
					}
				}catch (Exception ignored){

				}
				// Reached after the comparison block whether it finished or threw.
				setResult(CROP);
				finish();
			}

			@Override
			public void onCropFailure(@NonNull Throwable t) {

			}
		});

	}

	@Override
	public void showSkinMaskAndRedraw(double val) {
		redrawOpacity((float) val);
	}

	/**
	 * bitmapCached is checked only for null and shown on screen. inputMat is filled once from the
	 * first view bitmap, so every redraw starts from that first image and opacity levels do not
	 * stack.
	 */
	Bitmap bitmapCached;
	Mat inputMat = new Mat();

	@Override
	public void redraw(double val) {
		redrawOpacity((float) val);
	}
	private void redrawOpacity(float val){
		if (bitmapCached == null) {
			bitmapCached = uCropView.getCropImageView().getViewBitmap();
			// If the view has no bitmap yet, nothing is drawn, and the next call tries again.
			if (bitmapCached == null) {
				return;
			}
			Utils.bitmapToMat(bitmapCached, inputMat);
		}
		final float MAX = 1.0f;

		// val is scaled by 100 / MAX, so a slider value of 0.35 sets level 35.
		PrepareSketchProcessor.setOpacityLevel(val / MAX * 100f);
		// The native call works on the Mat at this address and the result is read back from it.
		// The clone keeps inputMat unchanged for later redraws.
		Mat mat1 = inputMat.clone();
		PrepareSketchProcessor.getPreparedImage(mat1.getNativeObjAddr());

		Bitmap bm = Bitmap.createBitmap(mat1.width(), mat1.height(), Bitmap.Config.ARGB_8888);
		Utils.matToBitmap(mat1, bm);
		mat1.release();
		bitmapCached = bm;
		// Posted to the UI thread so the view is updated there. It reads bitmapCached when it
		// runs.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				uCropView.getCropImageView().setImageBitmap(bitmapCached);
			}
		});

	}
}
