/*
 * Hosts the editor where a downloaded tattoo sketch is drawn by native MarkerProcessor code over a
 * background, then dragged, rotated and scaled by touch and viewed through swipeable lenses.
 * onCreate reads the intent extras, shows a preview bitmap as a placeholder, prepares native draw
 * state and starts loadImage, whose Picasso target hands the sketch to the native side and
 * triggers drawSketch. drawSketch renders into a Mat, converts it to btmTotal and posts it to the
 * surface view. Once the surface exists, a worker thread waits for that first frame before
 * building the lens canvas over btmTotal. Touch events go through MyOnTouchListener to three
 * gesture detectors whose listeners update native draw parameters, each event followed by a
 * redraw.
 */
package zentetia.camera.camera;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Display;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.almeros.android.multitouch.MoveGestureDetector;
import com.almeros.android.multitouch.RotateGestureDetector;
import com.crashlytics.android.Crashlytics;
import com.zentetia.app.model.filter.FilterAbstract;
import com.zentetia.app.ui.activity.main.ISkinMaskShowable;
import com.zentetia.app.ui.widget.alert.SnackBarInternetNotFound;
import com.zentetia.app.ui.widget.button.FilterButton;
import com.zentetia.app.util.loger.FBLoger;
import com.zentetia.app.util.preprocessor.MarkerProcessor;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import zentetia.camera.camera.lense.LenseProcessorCanvas;
import zentetia.camera.camera.lense.LenseViewPager;
import zentetia.camera.camera.staff.MySurfaceView;
import zentetia.camera.camera.util.ClipboardManager;
import zentetia.camera.camera.util.PicassoHelper;
import zentetia.camera.camera.widget.FilterSketchesView;
import zentetia.camera.camera.widget.OpenOtherAppIntentHelpre;
import zentetia.camera.camera.widget.carousel.MyPagerAdapter;
import zentetia.camera.model.CameraModuleSketch;
import zentetia.inkhunterreleasecamera.R;

import io.fabric.sdk.android.Fabric;
import io.fabric.sdk.android.services.common.BackgroundPriorityRunnable;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;

import org.opencv.android.BaseLoaderCallback;
import org.opencv.android.LoaderCallbackInterface;
import org.opencv.android.OpenCVLoader;
import org.opencv.android.Utils;
import org.opencv.core.Mat;
import org.opencv.imgproc.Imgproc;

public class EditTattooActivity extends AppCompatActivity implements ISkinMaskShowable, FilterButton.FilterButtonListener {
	public static final int REQUEST_START_EDIT_ACTIVITY = 5932;
	public static final int REQUEST_RESULT_GO_TO_GALLERY_ON_END=3812;

	/**
	 * Keys for the intent extras read in onCreate; selected_item is also written back into the
	 * result by finish, so the launching code must use these same constants.
	 */
	public interface Extra{
		String items="items";
		String selected_item="selectd_tm";
		String width_background="W_BCG";
		String type_background="T_BCG";
		String height_background="H_BCG";
		String previewUri="preps dsao";
		String draw_tattoo_on_prepare="dra_on pres jre";
		String lenseName="LENS_NAMEKFH_S";
		String disable_edit = "disablkd ekgi";
		String loaded_from_photo = "load_fo_pho";
		String uniqueKey = "UNiqJsu Key";
		String showSaveButtonByDefault="shdow asalb abus";
		String cameraAngle = "CMAN";
		String scale = "sclae";
		String rotate = "rotate";
		String hardReset = "hard_ddrs";
		String disablingAugment ="enlAudfng";
		String serialize_data ="serialize_data";
	}
	/**
	 * Lock held by MyOnTouchListener.onTouch, so events from the surface view and those forwarded
	 * by the lens pager are handled one at a time.
	 */
	final Object syncObj=new Object();
	Toolbar toolbar;
	private static final String TAG="EDITTTAA";

	/**
	 * With editing disabled this is the preview bitmap; otherwise it is null until the surface
	 * callback has created the lens canvas.
	 */
	public Bitmap getCurrentLensePhoto(){
		return DISABLE_EDITING?bitmapPreviewImage:(lenseProcessorCanvas==null?null:lenseProcessorCanvas.getCurrentImage());
	}
	MySurfaceView imageView;
	FilterSketchesView filterSketchesView;
	LenseViewPager lenseViewPager;

	/**
	 * sketchMat holds the last downloaded sketch; backgroundMat only supplies the size and type of
	 * the Mat each drawSketch call renders into; btmTotal is the latest rendered frame, also used
	 * as the lens canvas image.
	 */
	Mat sketchMat=null;
	Mat backgroundMat = null;
	Bitmap btmTotal=null;
	/**
	 * Background size from the extras, defaulting to 0; it sizes backgroundMat and appears in the
	 * move scaling.
	 */
	int widthOriginBackground;
	int heightOriginBackground;
	ImageView placeholderImage;
	LenseProcessorCanvas lenseProcessorCanvas =null;
	EditTattooHelper editTattooHelper=null;
	PicassoHelper picassoHelper =new PicassoHelper();
	String uniqkey="";



	@Override
	public void ShowFilterSeekbar(FilterAbstract filter) {
		filterSketchesView.ShowFilterBar(filter);
	}


	@Override
	protected void onResume() {
		super.onResume();
		// Gesture totals restart from the native draw parameters, so later pinches and twists
		// continue from the native state; with zoom 1.5 and a pinch of 1.2, scaleSketch receives
		// 1.8.
		mScaleFactor=MarkerProcessor.getDrawParamZoom();
		mRotationDegrees=MarkerProcessor.getDrawParamRotate();
		// If the bundled OpenCV initializes, the callback is called directly with SUCCESS, which
		// loads native_sample; otherwise initialization goes through the asynchronous loader.
		if (!OpenCVLoader.initDebug()) {
			Log.d(TAG, "Internal OpenCV library not found. Using OpenCV Manager for initialization");
			OpenCVLoader.initAsync(OpenCVLoader.OPENCV_VERSION_3_0_0, this, mLoaderCallback);
		} else {
			Log.d(TAG, "OpenCV library found inside package. Using it!");
			mLoaderCallback.onManagerConnected(LoaderCallbackInterface.SUCCESS);
		}

	}

	Bitmap bitmapPreviewImage =null;
	CameraModuleSketch current=new CameraModuleSketch();

	/**
	 * After it is set, MoveListener ignores the next move callback's delta and clears the flag; it
	 * is set when the finger lifts and when the lens pager hands a touch over.
	 */
	boolean firstMove=false;
	/**
	 * Cached display size; 0 means MoveListener has not yet read it.
	 */
	int screenwidth =0;
	int screnheight =0;


	MyOnTouchListener imageOnTouch =null;

	/**
	 * Needs backgroundMat from onCreate; the native call fills the fresh Mat by address, up to
	 * five attempts, and all failing closes the activity through finish.
	 */
	void drawSketch(final boolean showskingmask){
		Log.d(TAG, "LOAD - REDRAW");
		final Mat temp=new Mat(backgroundMat.rows(),backgroundMat.cols(),backgroundMat.type());
			DRAW:
			{
				long b=0;
				final Mat backgroundCopy =temp;
				boolean ok = false;
				final Mat resultBcg = backgroundCopy;
				// A width or height extra of 0 gives an empty Mat, so nothing is drawn and
				// foregroundReady stays false; the surface thread then waits its full time.
				if(resultBcg.width()==0||resultBcg.height()==0) return;
				b=System.nanoTime();
				// the native draw may fail occasionally, so retry a few times
				for(int i=0;i<5;i++){
					ok=MarkerProcessor.nativeDrawTattoo(showskingmask,backgroundCopy.getNativeObjAddr());
					if (ok) break;
				}
				if (!ok) { finish(); return; }
				// The Mat is checked again after the native call wrote through its address; if
				// empty, the labeled block is left before any bitmap is made.
				if(resultBcg.width()==0||resultBcg.height()==0) {
					Crashlytics.log(Log.ERROR,TAG,"MAT ARE EMPTY AFTER DRAW");
					break DRAW;
				}
				btmTotal = Bitmap.createBitmap(resultBcg.width(), resultBcg.height(), Bitmap.Config.ARGB_8888);
				Utils.matToBitmap(resultBcg, btmTotal);
				// Nanoseconds divided by 1,000,000 give milliseconds: 12,500,000 ns logs 12.5.
				Log.d(getClass().toString(), "draw-copy time -> " + ((System.nanoTime()-b) / (1000000.0)));
				// Set before posting, so the polling thread in surfaceCreated can go on even if
				// the UI post has not run yet.
				foregroundReady = true;
				runOnUiThread(new BackgroundPriorityRunnable() {
					@Override
					protected void onRun() {
					try {
						if(loadedFromPhotos){
							loadedFromPhotos=false;
						}
						imageView.drawBitmap(btmTotal,!editTattooHelper.isResultShowingNow());
					}catch(Exception ex){}
					}
				});
				Log.d(getClass().toString(), "total time -> " + ((System.nanoTime()-b) / (1000000.0)));
			}

	}

	/**
	 * Redraw without the skin mask, used after each touch event and each finished sketch download.
	 */
	protected void redrawFrame(){
			drawSketch(false);
	}

	@Override
	public void showSkinMaskAndRedraw(double val) {
		drawSketch(true);
	}

	@Override
	public void redraw(double val) {
		redrawFrame();
	}

	/**
	 * Written by whichever thread calls drawSketch and polled by the surface worker thread;
	 * volatile makes the write visible there.
	 */
	private volatile  boolean foregroundReady=false;

	/**
	 * Carousel index returned by finish; starts at the selected_item extra and changes only when
	 * an unlocked sketch is clicked.
	 */
	private int Currentposition=0;

	/**
	 * Calls the superclass finish directly, so no result intent is set, unlike the overridden
	 * finish.
	 */
	public void stupidFinish() {
		super.finish();
	}
	@Override
	public void onBackPressed() {
		// 1: the filter seek bar is currently shown
		if(filterSketchesView.getCurrentView()==1){
			filterSketchesView.goBackFromSeekBar();
		}
		else finish();
	}
	@Override
	public void finish() {
		Intent result = new Intent();
		result.putExtra(Extra.selected_item, Currentposition);
		setResult(Activity.RESULT_OK, result);
		super.finish();
	}
	/**
	 * When true, onCreate skips native setup, touch listeners, sketch loading and the lens pager,
	 * and the carousel gets -1 as its position.
	 */
	private boolean DISABLE_EDITING=false;
	private boolean loadedFromPhotos=false;
	private boolean opencvLoaded=false;
	private BaseLoaderCallback  mLoaderCallback = new BaseLoaderCallback(this) {
		@Override
		public void onManagerConnected(int status) {
			switch (status) {
				case LoaderCallbackInterface.SUCCESS:
				{
					System.loadLibrary("native_sample");
				} break;
				default:
				{
					super.onManagerConnected(status);
				} break;
			}
		}
	};

	/**
	 * Constructing a Mat calls into the native OpenCV library, which throws UnsatisfiedLinkError
	 * when it is not loaded; that error maps to false.
	 */
	private boolean NativePartInitalized(){
		boolean res=false;
		try {
			Mat probe=new Mat();
			res=true;
		}catch (UnsatisfiedLinkError ex){
			res=false;
		}
		return res;
	}


	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);

		try {
			View contentWrapper = findViewById(R.id.activity_content);
			View loaderWrapper = findViewById(R.id.activity_loader);

			if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
				contentWrapper.setVisibility(View.GONE);
				loaderWrapper.setVisibility(View.VISIBLE);
			} else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
				contentWrapper.setVisibility(View.VISIBLE);
				loaderWrapper.setVisibility(View.GONE);
			}
		}catch(Exception ex){
			ex.printStackTrace();
		}
	}

	@Override
    protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_edit_tattoo_new);

		FBLoger.log(EditTattooActivity.this,"EDITOR_SHOW");
		editTattooHelper=new EditTattooHelper(this);

        initToolBar();
		imageView = (MySurfaceView) findViewById(R.id.imageView);
		filterSketchesView  = (FilterSketchesView) findViewById(R.id.filter_sketch_view);
		placeholderImage= (ImageView)findViewById(R.id.placeholder_image);
		Fabric.with(this, new Crashlytics());
		mScaleDetector = new ScaleGestureDetector(getApplicationContext(), new ScaleListener());
		mRotateDetector = new RotateGestureDetector(getApplicationContext(), new RotateListener());
		mMoveDetector = new MoveGestureDetector(getApplicationContext(), new MoveListener());
		Intent intent = getIntent();



		// onCreate runs before onResume's loader callback, so the native libraries are loaded here
		// before the first Mat below is created.
		if (!NativePartInitalized()) {
			if(OpenCVLoader.initDebug()) {
				System.loadLibrary("native_sample");
				if (!NativePartInitalized()) {
				}
			}
		}
		Mat m=new Mat();
		final String previewUri = intent.getStringExtra(Extra.previewUri);
		if (previewUri != null && previewUri.length()!=0) {
			bitmapPreviewImage = BitmapFactory.decodeFile(previewUri.replace("file://", ""));
		}
		else {
			MarkerProcessor.loadLastImage(m.getNativeObjAddr());
			// The tattoo is drawn onto that image unless the extra is explicitly false.
			if(intent.getBooleanExtra(Extra.draw_tattoo_on_prepare,true)) MarkerProcessor.nativeProceedMarker(m.getNativeObjAddr(), 0f);
			if(m.width()>0&&m.height()>0) {
				// Converted into a 16-bit RGB_565 bitmap, which has no alpha channel.
				bitmapPreviewImage = Bitmap.createBitmap(m.width(), m.height(), Bitmap.Config.RGB_565);
				Utils.matToBitmap(m, bitmapPreviewImage);
			}
		}
		// The placeholder stays visible until the lens canvas is ready and the surface thread
		// hides it.
		if(bitmapPreviewImage!=null)
			placeholderImage.setImageBitmap(bitmapPreviewImage);



		// In editing mode this list must be present and hold selected_item, since
		// items.get(selected_item) is called below.
		List<CameraModuleSketch> items =(List<CameraModuleSketch>)intent.getSerializableExtra(Extra.items);


		int selected_item = intent.getIntExtra(Extra.selected_item, 0);
		Currentposition = selected_item;
		widthOriginBackground = intent.getIntExtra(Extra.width_background,0);
		heightOriginBackground = intent.getIntExtra(Extra.height_background,0);
		String defaultLense = intent.getStringExtra(Extra.lenseName);
		if(defaultLense==null) defaultLense="";
		DISABLE_EDITING= intent.getBooleanExtra(Extra.disable_edit,false);
		if(!DISABLE_EDITING) {
			if(intent.getBooleanExtra(Extra.hardReset,false))
				MarkerProcessor.hardResetDrawParam();
			if(intent.getBooleanExtra(Extra.disablingAugment,false))
				MarkerProcessor.setEnabledAugment(false);

			loadedFromPhotos = intent.getBooleanExtra(Extra.loaded_from_photo, false);
			uniqkey = intent.getStringExtra(Extra.uniqueKey);
			if(intent.getBooleanExtra(Extra.showSaveButtonByDefault,false))
				 editTattooHelper.showSaveButton();
			// Rows come from the height extra and columns from the width extra; the type extra
			// defaults to 0.
			backgroundMat = new Mat(heightOriginBackground, widthOriginBackground, intent.getIntExtra(Extra.type_background,0));
			sketchMat = new Mat();
			MarkerProcessor.prepareBackgroundOnEditTattoo();
			// Native order: prepare the background, add a dummy marker for gallery photos, hide
			// the marker, reset draw parameters, and only then apply any serialized photo data.
			if(loadedFromPhotos) {
				MarkerProcessor.generateDummyMarkerOnEditTattoo();
			}
			MarkerProcessor.nativeHideMarker();
			MarkerProcessor.resetDrawParam();
			final String serialize_data = intent.getStringExtra(Extra.serialize_data);
			if(serialize_data != null && serialize_data.length() > 0){
				MarkerProcessor.deserializePhoto(serialize_data);
			}
		}
		initViews(items,DISABLE_EDITING?-1:selected_item,defaultLense);
		if(!DISABLE_EDITING) {
			initListener();
			loadImage(items.get(selected_item));

			// Once the surface exists it is cleared, the view is marked initialized and a worker
			// thread waits for the first rendered frame before the lens canvas is built.
			imageView.getHolder().addCallback(new SurfaceHolder.Callback() {
				@Override
				public void surfaceCreated(SurfaceHolder surfaceHolder) {
					synchronized (imageView) {
						Canvas newCanvas = imageView.getHolder().lockCanvas();
						// CLEAR mode makes every pixel transparent whatever colour is given.
						newCanvas.drawColor(Color.WHITE, PorterDuff.Mode.CLEAR);
						imageView.getHolder().unlockCanvasAndPost(newCanvas);
					}
					imageView.setInited(true);
					new Thread(new Runnable() {
						@Override
						public void run() {
							// wait up to 7.5 seconds for the first frame to be drawn
							int max_try=50;
							// 50 polls of 7500 / 50 = 150 ms each; an interrupt still uses up a
							// poll, and after the last one the canvas is built even if btmTotal is
							// still null.
							int sleepTime=7500/max_try;
							while(max_try-->0){
								try {
									if(!foregroundReady) {
										Thread.sleep(sleepTime);
									}
									else break;
								} catch (InterruptedException e) {
									e.printStackTrace();
								}
							}
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									// Built on the UI thread on the current pager lens; 1f matches
									// a page at rest, as in onScroll.
									lenseProcessorCanvas = new LenseProcessorCanvas(imageView, EditTattooActivity.this);
									lenseProcessorCanvas.setImage(btmTotal);
									lenseProcessorCanvas.setCurrentIndex(lenseViewPager.getCurrentItem());
									lenseProcessorCanvas.proceed(1f);
									placeholderImage.setVisibility(View.GONE);
								}
							});
						}
					}).start();
				}
				@Override
				public void surfaceChanged(SurfaceHolder surfaceHolder, int i, int i1, int i2) {

				}

				@Override
				public void surfaceDestroyed(SurfaceHolder surfaceHolder) {

				}
			});

			// Passes the title before the URL; initAuthor decides which is the link by looking for
			// "http".
			initAuthor(getCurrentSketch().getExternal_url_title(), getCurrentSketch().getExternal_url());
		}

    }

	public void hideAuthor() {
		findViewById(R.id.clickable_area).setVisibility(View.GONE);
	}

	public void initAuthor(String _link, String _title) {
		String link=_link;
		String title=_title;
		if (link != null && title != null) {
			// the arguments may arrive swapped; the one holding the URL is the link
			if (title.contains("http") || title.contains("https")) {
				link = _title;
				title= _link;
			}

			final View area = findViewById(R.id.clickable_area);
			if (title == null || title.length() == 0) {
				area.setVisibility(View.GONE);
				return;
			}

			area.setVisibility(View.VISIBLE);
			final TextView textView = (TextView) findViewById(R.id.textViewAuthor);
			textView.setText(title);
			final String finalLink1 = link;
			final String finalLink = link;
			area.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					getPackageManager().getLaunchIntentForPackage("com.instagram.android");
					// The hashtag string resource is copied to the clipboard before any link
					// opens.
					ClipboardManager.setClipboard(EditTattooActivity.this, getString(R.string.inhunter_hashtag));

					// The application class is asked by reflection for showBannerIfNeed(String,
					// Context); a false result opens the link, and without that method nothing
					// opens and the exception is printed.
					Application application = getApplication();
					Class aClass = application.getClass();
					try {
						final Method showBannerIfNeedMethod = aClass.getMethod("showBannerIfNeed", String.class, Context.class);
						boolean opened = (boolean) showBannerIfNeedMethod.invoke(application, finalLink1, EditTattooActivity.this);
						if (!opened) {
							try {
								FBLoger.log(EditTattooActivity.this, "OPEN_LINK_EDITOR");
								OpenOtherAppIntentHelpre.OpenLink(finalLink, EditTattooActivity.this);
							} catch (Exception e) {
								Log.e(TAG, e.getMessage());
							}
						}
					} catch (NoSuchMethodException e) {
						e.printStackTrace();
					} catch (InvocationTargetException e) {
						e.printStackTrace();
					} catch (IllegalAccessException e) {
						e.printStackTrace();
					}
				}
			});
		}
	}


	private void initToolBar() {
		toolbar = (Toolbar) findViewById(R.id.toolbar);
		toolbar.setTitle("");
		setSupportActionBar(toolbar);
	}

    private void initSketchCarousell(List<String[]> items,int currentPosition,String defaultLense) {


    }
    private void initViews(List<CameraModuleSketch> items,int currentPosition,String defaultLense){
		// Locked remote sketches return false without changing the position or loading; the unlock
		// callback may run off the UI thread, so the carousel update is posted to it.
		filterSketchesView.init(items, currentPosition,  new MyPagerAdapter.OnItemClick() {
			@Override
			public boolean onClick(final CameraModuleSketch item,int position) {
				if (item.getSketchType() == CameraModuleSketch.SketchType.REMOTE_SKETCH && item.isLocked()) {
					// locked collections are unlocked by the application class, looked up by name
					Application application = getApplication();
					try {
						Method unlockCollection = application.getClass().getMethod("unlockCollection", String.class, View.class, Runnable.class);
						unlockCollection.invoke(application, item.getFullUrl(), findViewById(R.id.constraintLayout), new Runnable() {
							@Override
							public void run() {
								final String title = item.getExternal_url_title();
								runOnUiThread(new Runnable() {
									@Override
									public void run() {
										filterSketchesView.update(title);
									}
								});
							}
						});
					} catch (NoSuchMethodException e) {
						e.printStackTrace();
					} catch (InvocationTargetException e) {
						e.printStackTrace();
					} catch (IllegalAccessException e) {
						e.printStackTrace();
					}
					return false;
				}
				Currentposition = position;
				loadImage(item);
				return true;
			}
		});
		if(!DISABLE_EDITING) {
			lenseViewPager = (LenseViewPager) findViewById(R.id.viewpager);
			lenseViewPager.init();
			// A one-element array lets the anonymous listener keep the last page index, starting
			// at 0.
			final int oldpage[] = new int[]{0};
			lenseViewPager.setOnEvent(new LenseViewPager.IOnEvent() {

				@Override
				public void onScroll(int i, float positionOffset, int positionOffsetPixels) {
					if (lenseProcessorCanvas != null) {
						if (i != oldpage[0]) {
							oldpage[0] = i;
							editTattooHelper.showSaveButton();
							lenseProcessorCanvas.setCurrentIndex(i);
							FBLoger.log(EditTattooActivity.this,"EDITOR_CHANGE_LENSE");
						}
						// Page offset 0.25 passes 0.75; a page at rest passes 1.
						lenseProcessorCanvas.proceed(1f - positionOffset);
					}
				}


				@Override
				public void onExitAction(MotionEvent ev) {
					editTattooHelper.showEditor();
					imageOnTouch.oneFingerPressed();
					firstMove=true;
					ev.setAction(MotionEvent.ACTION_POINTER_DOWN);
					imageOnTouch.onTouch(imageView, ev);
				}

				@Override
				public void onTouchEvent(MotionEvent ev) {
					// Raw events go to the surface view, reaching its touch listener.
					imageView.dispatchTouchEvent(ev);
				}

				@Override
				public void onExitActionHoldOnScreen(MotionEvent ev) {
					editTattooHelper.showEditor();
					imageOnTouch.oneFingerPressed();
					firstMove=true;
					ev.setAction(MotionEvent.ACTION_DOWN);
					imageOnTouch.onTouch(imageView, ev);
				}
			});

			// Gets an empty string when no lens name was passed.
			lenseViewPager.setLense(defaultLense);
		}
    }

	public CameraModuleSketch getCurrentSketch(){
		return  current;
	}



	/**
	 * current changes before the download finishes, so getCurrentSketch already names the new
	 * sketch while loading or after a failure.
	 */
	public void loadImage(CameraModuleSketch sketch){
		current=sketch;
		Picasso.with(this).load(sketch.getFullUrl()).into(myTarget);
	}
	/**
	 * Picasso keeps targets only weakly, so this field keeps the target alive until the load
	 * completes.
	 */
	private MyTarget myTarget=new MyTarget();
	private class MyTarget implements Target{

		@Override
		public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
			// A new Mat is made per download; the converted Mat is handed to the native side by
			// address, then the frame is redrawn.
			sketchMat=new Mat();
			Utils.bitmapToMat(bitmap,sketchMat);
			Imgproc.cvtColor(sketchMat,sketchMat,Imgproc.COLOR_BGR2BGRA);
			MarkerProcessor.setTattooImage(sketchMat.getNativeObjAddr());
			Log.d(TAG, "LOAD - READY");
			redrawFrame();
		}

		@Override
		public void onBitmapFailed(Drawable errorDrawable) {
			// A failed download shows the no-connection alert and leaves the previous sketch
			// drawn.
			new SnackBarInternetNotFound(EditTattooActivity.this,EditTattooActivity.this).showAlert();
		}

		@Override
		public void onPrepareLoad(Drawable placeHolderDrawable) {

		}
	}

	private class MoveListener extends MoveGestureDetector.SimpleOnMoveGestureListener{
		/**
		 * Converts the focus delta from screen pixels by dividing by the view scale:
		 * width/(width*scale) is 1/scale, so 30 px at scale 2 sends -15. A scale of 0 or less
		 * returns early, avoiding a division by zero.
		 */
		@Override
		public boolean onMove(MoveGestureDetector detector) {
				try {
					PointF d = detector.getFocusDelta();
					if (firstMove) {
						firstMove = false;
					} else {
						if (imageView.mScale <= 0) return true;
						if (screenwidth == 0 || screnheight == 0) {
							Display display = getWindowManager().getDefaultDisplay();
							Point size = new Point();
							display.getSize(size);
							screenwidth = size.x;
							screnheight = size.y;
						}
						double xx = d.x * (widthOriginBackground / (widthOriginBackground * imageView.mScale));
						double yy = d.y * (heightOriginBackground / (heightOriginBackground * imageView.mScale));
						MarkerProcessor.moveSketch((float) -xx,(float) -yy);
					}
				}catch(Exception ex) {
					Crashlytics.log(Log.ERROR, TAG, ex.getMessage());
				}
			return true;
		}
	}
	/**
	 * maxFingers is the largest pointer count seen since ACTION_DOWN, reset on ACTION_UP;
	 * beginAction controls whether it is counted.
	 */
	public class MyOnTouchListener implements View.OnTouchListener{
		public int maxFingers=0;
		boolean beginAction=false;
		public void setMovingEnableinAllCase(){
			beginAction=true;
		}
		public void oneFingerPressed() {
		}

		@Override
		public boolean onTouch(View v, MotionEvent event) {
		synchronized (syncObj) {
		    try {
			    if (event.getAction() == MotionEvent.ACTION_DOWN) {
					beginAction = true;
			    } else if(event.getAction()==MotionEvent.ACTION_UP) {
					beginAction = false;
					maxFingers = 0;
				    firstMove=true;
			    }
				// One finger, then a second, makes maxFingers 2 until the gesture ends, so moving
				// stays off even after the second finger lifts.
				if(beginAction)maxFingers = Math.max(maxFingers, event.getPointerCount());
				mRotateDetector.onTouchEvent(event);
				// moving is only allowed while the whole gesture used a single finger
			    if(event.getPointerCount()==1&&maxFingers==1) {
				    mMoveDetector.onTouchEvent(event);
			    }
				mScaleDetector.onTouchEvent(event);
				// Redraws after every event, including ones no detector acted on.
				redrawFrame();
			} catch (Exception ex) {
				Log.e(TAG, "touch handling failed", ex);
			}
			// Returning true keeps the rest of the gesture's events coming to this listener.
			return true;
	    }
	 }
	}
	private class RotateListener extends RotateGestureDetector.SimpleOnRotateGestureListener {
		@Override
		public boolean onRotate(RotateGestureDetector detector) {
			// The delta is subtracted and the running total sent as an absolute angle: 10 with a
			// delta of 4 sends 6.
			mRotationDegrees -= detector.getRotationDegreesDelta();
			MarkerProcessor.rotateSketch(mRotationDegrees);
			return true;
		}
	}

	private void initListener() {
		imageOnTouch =new MyOnTouchListener();
		imageView.setOnTouchListener(imageOnTouch);
	}


	/**
	 * Default 2 is replaced in onResume by the native zoom; volatile because it is read and
	 * written from gesture callbacks.
	 */
	private volatile float mScaleFactor = 2.f;
	private float mRotationDegrees = 0.f;
	private float mFocusX = 0.f;
	private float mFocusY = 0.f;
	private ScaleGestureDetector mScaleDetector;
	private RotateGestureDetector mRotateDetector;
	private MoveGestureDetector mMoveDetector;
	

	private class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener{
		@Override
		public boolean onScale(ScaleGestureDetector detector) {
			// Multiplied, not added: 1.5 times a step of 1.1 sends 1.65 as the absolute zoom.
			mScaleFactor *= detector.getScaleFactor();
			Log.d(TAG, "scale factor = " + detector.getScaleFactor());
			MarkerProcessor.scaleSketch(mScaleFactor);
			return true;
		}
	}
}
