/*
 * Hosts the tattoo editor screen. It loads a background into native state, fetches the selected
 * sketch bitmap with Picasso, and asks the native MarkerProcessor to composite the sketch onto a
 * new Mat, which becomes a bitmap painted on a surface view. Touch gestures on that surface feed
 * move, rotate and scale detectors, whose results go straight to MarkerProcessor before each
 * redraw. onCreate performs the native background and draw-parameter setup before the first sketch
 * load starts drawing. A waiter thread delays building the lens canvas, which blends lens versions
 * of the composite as the lens pager scrolls, until a composite exists or a timeout ends. When
 * editing is disabled, only the preview image and the sketch carousel are set up.
 */
package zentetia.inkhunterreleasecamera.camera;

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
import android.support.v7.app.ActionBarActivity;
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

import zentetia.inkhunterreleasecamera.R;
import zentetia.inkhunterreleasecamera.camera.lense.LenseProcessorCanvas;
import zentetia.inkhunterreleasecamera.camera.lense.LenseViewPager;
import zentetia.inkhunterreleasecamera.camera.staff.MarkerParamsPipeline;
import zentetia.inkhunterreleasecamera.camera.staff.MySurfaceView;
import zentetia.inkhunterreleasecamera.camera.util.ClipboardManager;
import zentetia.inkhunterreleasecamera.camera.util.PicassoHelper;
import zentetia.inkhunterreleasecamera.camera.widget.FilterSketchesView;
import zentetia.inkhunterreleasecamera.camera.widget.OpenOtherAppIntentHelpre;
import zentetia.inkhunterreleasecamera.camera.widget.carousel.MyPagerAdapter;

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

public class EditTattooActivity extends ActionBarActivity implements ISkinMaskShowable, FilterButton.FilterButtonListener {

    /**
     * Public request codes that callers can use with startActivityForResult; neither is read
     * inside this class.
     */
    public static final int REQUEST_START_EDIT_ACTIVITY = 5932;
    public static final int REQUEST_RESULT_GO_TO_GALLERY_ON_END = 3812;
    private static final String TAG = "EDITTTAA";
    /**
     * Set once in onCreate from the intent. When true, the background Mat, the native setup, the
     * touch listener, the lens pager and the surface callback are all skipped, leaving only the
     * preview image and the carousel.
     */
    private boolean DISABLE_EDITING = false;
    /**
     * True when the intent says the background came from a photo; onCreate then has native code
     * generate a dummy marker.
     */
    private boolean loadedFromPhotos = false;

    MySurfaceView imageView;
    /**
     * Holds the sketch pixels handed to native code by address; it is replaced on every successful
     * Picasso load.
     */
    Mat sketchMat = null;
    /**
     * Background size taken from intent extras; it sizes backgroundMat and scales finger movement
     * in MoveListener.
     */
    int widthOriginBackground, heightOriginBackground;
    Mat backgroundMat = null;
    /**
     * Latest composite produced by drawSketch; the lens canvas is seeded with it once the surface
     * exists.
     */
    Bitmap btmTotal = null;
    LenseViewPager lenseViewPager;
    LenseProcessorCanvas lenseProcessorCanvas = null;
    EditTattooHelper editTattooHelper = null;

    /**
     * With editing disabled, returns the preview bitmap loaded in onCreate. Otherwise it returns
     * null until the waiter thread has created the lens canvas, and after that the canvas's
     * current image.
     */
    public Bitmap getCurrentLensePhoto() {
        if (DISABLE_EDITING) return bitmapPreviewImage;
        return (lenseProcessorCanvas == null) ? null : lenseProcessorCanvas.getCurrentImage();
    }

    private boolean opencvLoaded = false;

    /**
     * Shared by both OpenCV init paths in onResume; on SUCCESS it loads the app's own native
     * library, which MarkerProcessor's native methods rely on, and any other status goes to the
     * base handler.
     */
    private BaseLoaderCallback mLoaderCallback = new BaseLoaderCallback(this) {
        @Override
        public void onManagerConnected(int status) {
            switch (status) {
                case LoaderCallbackInterface.SUCCESS: {
                    System.loadLibrary("native_sample");
                }
                break;
                default: {
                    super.onManagerConnected(status);
                }
                break;
            }
        }
    };
    FilterSketchesView filterSketchesView;

    /**
     * Delegates to the sketch carousel view, which swaps to its filter seek bar for the given
     * filter.
     */
    public void ShowFilterSeekbar(FilterAbstract filter) {
        filterSketchesView.ShowFilterBar(filter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-reads zoom and rotation from native draw parameters so the gesture listeners keep
        // accumulating from the native values rather than from stale fields, for example after a
        // reset done while paused.
        mScaleFactor = MarkerProcessor.getDrawParamZoom();
        mRotationDegrees = MarkerProcessor.getDrawParamRotate();

        // initDebug tries the OpenCV build packed with the app. Only if that fails is the external
        // OpenCV Manager asked asynchronously. Otherwise the callback is invoked directly, so both
        // paths end in the same SUCCESS handling.
        if (!OpenCVLoader.initDebug()) {
            Log.d(TAG, "Internal OpenCV library not found. Using OpenCV Manager for initialization");
            OpenCVLoader.initAsync("3.0.0", this, mLoaderCallback);
        } else {
            Log.d(TAG, "OpenCV library found inside package. Using it!");
            mLoaderCallback.onManagerConnected(LoaderCallbackInterface.SUCCESS);
        }
    }

    /**
     * Runs on whichever thread calls it: the touch thread, the Picasso callback, or a redraw
     * request. Only the final paint is posted to the UI thread.
     */
    void drawSketch(boolean showskingmask) {
        Log.d(TAG, "LOAD - REDRAW");
        // A new Mat with backgroundMat's rows, columns and type is used as the draw target for
        // native code. A zero-size background (for example, width and height extras left at 0)
        // makes this return before any native call.
        Mat backgroundCopy = new Mat(backgroundMat.rows(), backgroundMat.cols(), backgroundMat.type());
        if (backgroundCopy.width() == 0 || backgroundCopy.height() == 0) return;

        long t = System.nanoTime();
        boolean d = false;
        // Native drawing is tried up to five times and stops at the first true result. If all five
        // return false the activity is finished, but the rest of this method still runs.
        for (int i = 0; i < 5; i++) {
            d = MarkerProcessor.nativeDrawTattoo(showskingmask, backgroundCopy.getNativeObjAddr());
            if (d) break;
        }
        if (!d) {
            finish();
        }
        if (backgroundCopy.width() == 0 || backgroundCopy.height() == 0) {
            Crashlytics.log(Log.ERROR, TAG, "MAT ARE EMPTY AFTER DRAW");
            return;
        }
        // ARGB_8888 keeps the alpha channel of the four-channel composite when it is copied to a
        // bitmap.
        btmTotal = Bitmap.createBitmap(backgroundCopy.width(), backgroundCopy.height(), Bitmap.Config.ARGB_8888);
        Utils.matToBitmap(backgroundCopy, btmTotal);
        long l = System.nanoTime() - t;
        Log.d(getClass().toString(), "draw-copy time -> " + l / 1e6);
        // Read by the waiter thread started in surfaceCreated. It is volatile because that thread
        // polls it while this method runs elsewhere.
        foregroundReady = true;
        runOnUiThread(new BackgroundPriorityRunnable() {
            @Override
            protected void onRun() {
                if (loadedFromPhotos) {
                    loadedFromPhotos = false;
                }
                try {
                    // The second argument is the inverse of whether the helper is showing the
                    // result view. Any exception from painting, such as one thrown before the
                    // surface is ready, is swallowed.
                    imageView.drawBitmap(btmTotal, !editTattooHelper.isResultShowingNow());
                } catch (Exception e) {
                }
            }
        });
        l = System.nanoTime() - t;
        Log.d(getClass().toString(), "total time -> " + l / 1e6);
    }


    protected void redrawFrame() {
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

    @Override
    public void onBackPressed() {
        // view 1 is the filter seek bar
        if (filterSketchesView.getCurrentView() == 1) {
            filterSketchesView.goBackFromSeekBar();
        } else {
            // Goes through the overridden finish below, so the carousel position is still returned
            // to the caller.
            finish();
        }
    }

    /**
     * Always reports RESULT_OK with the last chosen carousel position under the selected_item key,
     * so the caller can keep the same sketch selected.
     */
    public void finish() {
        Intent intent =  new Intent();
        intent.putExtra(Extra.selected_item, Currentposition);
        setResult(RESULT_OK, intent);
        super.finish();
    }

    /**
     * Closes without setting a result, unlike finish above.
     */
    public void stupidFinish() {
        super.finish();
    }

    /**
     * Constructing a Mat calls into OpenCV's native code. An UnsatisfiedLinkError therefore means
     * the native libraries are not loaded yet, and this returns false.
     */
    private boolean NativePartInitalized() {
        boolean initalized = false;
        try {

            Mat empty = new Mat();

            initalized = true;
        } catch (UnsatisfiedLinkError e) {
        }

        return initalized;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        try {
            View contentWrapper = findViewById(R.id.activity_content);
            View loaderWrapper = findViewById(R.id.activity_loader);

            // The editor works only in portrait. Landscape hides the content and shows the loader
            // view, and rotating back restores the content.
            if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                contentWrapper.setVisibility(View.GONE);
                loaderWrapper.setVisibility(View.VISIBLE);
            } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
                contentWrapper.setVisibility(View.VISIBLE);
                loaderWrapper.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_tattoo_new);
        FBLoger.log(this, "EDITOR_SHOW");

        // The helper is created before the views because later steps (showSaveButton, showEditor,
        // isResultShowingNow) depend on it.
        editTattooHelper = new EditTattooHelper(this);

        initToolBar();
        imageView = (MySurfaceView) findViewById(R.id.imageView);
        filterSketchesView = (FilterSketchesView) findViewById(R.id.filter_sketch_view);
        placeholderImage = (ImageView) findViewById(R.id.placeholder_image);
        Fabric.with(this, new Crashlytics());


        // The three detectors are built even when editing is disabled; they are only fed events
        // once initListener attaches the touch listener.
        mScaleDetector = new ScaleGestureDetector(getApplicationContext(), new ScaleListener());
        mRotateDetector = new RotateGestureDetector(getApplicationContext(), new RotateListener());
        mMoveDetector = new MoveGestureDetector(getApplicationContext(), new MoveListener());

        Intent intent = getIntent();


        // Loads the bundled OpenCV and the app library synchronously here, because onCreate uses
        // Mat and MarkerProcessor before onResume's asynchronous path could finish.
        if (!NativePartInitalized()) {
            if (OpenCVLoader.initDebug()) {
                System.loadLibrary("native_sample");
                if (!NativePartInitalized()) {
                    //FALL
                }
            }
        }

        Mat mat = new Mat();

        String previewUri = intent.getStringExtra(Extra.previewUri);
        // Without a preview URI, the preview comes from the last image held by native code. That
        // image is run through marker processing unless the caller sets the draw_tattoo_on_prepare
        // extra to false, and it is converted only when the Mat is non-empty, so a zero-size Mat
        // leaves the preview null.
        if (previewUri == null || previewUri.length() == 0) {
            MarkerProcessor.loadLastImage(mat.getNativeObjAddr());

            if (intent.getBooleanExtra(Extra.draw_tattoo_on_prepare, true)) {
                MarkerProcessor.nativeProceedMarker(mat.getNativeObjAddr(), 0);
            }
            if (mat.width() > 0 && mat.height() > 0) {
                bitmapPreviewImage = Bitmap.createBitmap(mat.width(), mat.height(), Bitmap.Config.RGB_565);
                Utils.matToBitmap(mat, bitmapPreviewImage);
            }
        } else {
            bitmapPreviewImage = BitmapFactory.decodeFile(previewUri.replace("file://", ""));
        }


        if (bitmapPreviewImage != null) {
            placeholderImage.setImageBitmap(bitmapPreviewImage);
        }

        // Each item is a String array. The code reads index 0 as the image URI for Picasso,
        // indexes 1 and 2 as the author link and title for initAuthor, index 3 for
        // MarkerParamsPipeline, and, on five-element items, index 4 as a lock flag.
        List<String[]> items = (List<String[]>) intent.getSerializableExtra(Extra.items);

        int selected_item = intent.getIntExtra(Extra.selected_item, 0);
        widthOriginBackground = intent.getIntExtra(Extra.width_background, 0);
        heightOriginBackground = intent.getIntExtra(Extra.height_background, 0);
        String lense = intent.getStringExtra(Extra.lenseName);
        if (lense == null) lense = "";

        DISABLE_EDITING = intent.getBooleanExtra(Extra.disable_edit, false);


        if (!DISABLE_EDITING) {

            // Native draw-parameter changes happen in a fixed order: an optional hard reset, then
            // an optional augment disable, background preparation, an optional dummy marker,
            // hiding the marker, and a reset of draw parameters. Serialized photo data, when
            // present, is applied last, after these resets.
            boolean hardReset = intent.getBooleanExtra(Extra.hardReset, false);
            if (hardReset) {
                MarkerProcessor.hardResetDrawParam();

            }

            boolean disablingAugment = intent.getBooleanExtra(Extra.disablingAugment, false);
            if (disablingAugment) {
                MarkerProcessor.setEnabledAugment(false);
            }

            loadedFromPhotos = intent.getBooleanExtra(Extra.loaded_from_photo, false);
            uniqkey = intent.getStringExtra(Extra.uniqueKey);

            if(intent.getBooleanExtra(Extra.showSaveButtonByDefault, false)){
                editTattooHelper.showSaveButton();
            }

            // Uses rows = height and columns = width, with the OpenCV type passed in by the
            // caller; the type falls back to 0 when the extra is missing.
            backgroundMat = new Mat(heightOriginBackground, widthOriginBackground, intent.getIntExtra(Extra.type_background, 0));
            sketchMat = new Mat();


            MarkerProcessor.prepareBackgroundOnEditTattoo();
            if (loadedFromPhotos) {
                MarkerProcessor.generateDummyMarkerOnEditTattoo();
            }

            MarkerProcessor.nativeHideMarker();
            MarkerProcessor.resetDrawParam();

            String serialize_data = intent.getStringExtra(Extra.serialize_data);

            if (serialize_data != null && serialize_data.length() > 0) {
                MarkerProcessor.deserializePhoto(serialize_data);
            }
        }
        // Passing -1 to the carousel leaves no sketch selected in preview-only mode.
        if (DISABLE_EDITING) selected_item = -1;

        initViews(items, selected_item, lense);

        if (!DISABLE_EDITING) {

            initListener();
            // Starts the Picasso load of the selected sketch. Its callback draws the first
            // composite, which sets foregroundReady for the waiter thread below.
            loadImage(items.get(selected_item));

            imageView.getHolder().addCallback(new SurfaceHolder.Callback() {
                @Override
                public void surfaceCreated(SurfaceHolder surfaceHolder) {
                    // Clears the surface to transparent before anything is drawn. Locking on
                    // imageView keeps this from overlapping other code that synchronizes on the
                    // same view.
                    synchronized (imageView) {
                        Canvas canvas = imageView.getHolder().lockCanvas();
                        canvas.drawColor(Color.WHITE, PorterDuff.Mode.CLEAR);
                        imageView.getHolder().unlockCanvasAndPost(canvas);
                    }

                    imageView.setInited(true);

                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            // Polls foregroundReady up to 50 times, sleeping 7500 / 50 = 150 ms
                            // between checks, so the wait is about 7.5 seconds at most. The UI
                            // step below runs after the loop ends, whether or not a composite was
                            // produced.
                            int max_try = 50;
                            int sleepTime = 7500 / max_try;
                            while (max_try-- > 0) try {
                                if (foregroundReady) break;
                                Thread.sleep(sleepTime);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            EditTattooActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Created on the UI thread from the current composite. It
                                    // starts on the pager's current lens index with a blend value
                                    // of 1, and only then is the placeholder image hidden.
                                    lenseProcessorCanvas = new LenseProcessorCanvas(EditTattooActivity.this.imageView, EditTattooActivity.this);
                                    lenseProcessorCanvas.setImage(btmTotal);

                                    lenseProcessorCanvas.setCurrentIndex(lenseViewPager.getCurrentItem());
                                    lenseProcessorCanvas.proceed(1);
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
            // The author area is filled from indexes 1 and 2 of the current sketch. Before any
            // load finishes these are the empty defaults, which hide the area.
            initAuthor(getCurrentSketch()[1], getCurrentSketch()[2]);
        }
    }


    public void hideAuthor() {
        View area = findViewById(R.id.clickable_area);
        area.setVisibility(View.GONE);

    }


    public void initAuthor(final String link, final String title) {
        // If the title contains "http" the two values are treated as swapped: the title becomes
        // the link and the link becomes the title.
        String _link = link;
        String _title = title;
        if (title != null && (title.contains("http") || title.contains("https"))) {
            String lol = link;
            _link = title;
            _title = lol;
        }

        View area = findViewById(R.id.clickable_area);

        // An empty or null title hides the clickable area entirely; otherwise the title is shown
        // and a click handler is attached.
        if (_title == null || _title.length() == 0) {
            area.setVisibility(View.GONE);
        } else {
            area.setVisibility(View.VISIBLE);
            TextView textView = (TextView) findViewById(R.id.textViewAuthor);
            textView.setText(_title);

            final String finalLink = _link;
            final String bannerLink = _link;
            area.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent launchIntent = EditTattooActivity.this.getPackageManager().getLaunchIntentForPackage("com.instagram.android");

                    // Each click first copies a hashtag string resource to the clipboard.
                    ClipboardManager.setClipboard(EditTattooActivity.this, EditTattooActivity.this.getString(R.string.inhunter_hashtag));
                    Application applicationContext = EditTattooActivity.this.getApplication();
                    Class<? extends Application> aClass = applicationContext.getClass();
                    try {
                        // Looks up showBannerIfNeed on the Application's runtime class by
                        // reflection. The link is opened only if that call returns false; if the
                        // method is missing or throws, the stack trace is printed and nothing
                        // opens.
                        Method showBannerIfNeedMethod = aClass.getMethod("showBannerIfNeed", String.class, Context.class);
                        Boolean invoke = (Boolean) showBannerIfNeedMethod.invoke(applicationContext, bannerLink, EditTattooActivity.this);
                        if (!invoke) {
                            try {
                                FBLoger.log(EditTattooActivity.this, "OPEN_LINK_EDITOR");
                                OpenOtherAppIntentHelpre.OpenLink(finalLink, EditTattooActivity.this);
                            }catch (Exception e){
                                Log.e("EDITTTAA", e.getMessage());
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

    Toolbar toolbar;

    private void initToolBar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
    }

    ImageView placeholderImage;


    private void initSketchCarousell(List<String[]> items, int selected, String lense) {
    }

    private void initViews(List<String[]> items, int selected, String lense) {
        // A tap on a five-element item whose last entry is "true" is not loaded. Instead the
        // Application's unlockCollection is invoked by reflection with item[0], the root layout
        // and a callback, and the tap returns false. Any other item records its position for
        // finish and loads it, returning true.
        filterSketchesView.init(items, selected, new MyPagerAdapter.OnItemClick() {
            @Override
            public boolean onClick(final String[] item, int position) {
                if (item.length == 5 && item[4].equals("true")) {
                    Application application = getApplication();
                    try {
                        Method unlockCollection = application.getClass().getMethod("unlockCollection", String.class, View.class, Runnable.class);
                        unlockCollection.invoke(application, item[0], findViewById(R.id.constraintLayout), new Runnable() {
                            @Override
                            public void run() {

                                // When the unlock callback runs, the carousel is refreshed for
                                // item[1], and that refresh is posted to the UI thread.
                                final String id = item[1];

                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        filterSketchesView.update(id);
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
                } else {
                    Currentposition = position;
                    loadImage(item);
                    return true;
                }

            }
        });

        if (!DISABLE_EDITING) {


            lenseViewPager = (LenseViewPager) findViewById(R.id.viewpager);


            lenseViewPager.init();

            // A one-element array lets the anonymous listener keep and change the last page index;
            // it starts at 0.
            final int[] oldpage = new int[1];
            lenseViewPager.setOnEvent(new LenseViewPager.IOnEvent() {
                @Override
                public void onScroll(int pos, float offset, int offestPixels) {

                    // Scroll events before the waiter thread creates the lens canvas are ignored.
                    if (lenseProcessorCanvas == null) return;
                    // A new page index shows the save button, switches the lens canvas to that
                    // index and logs the change once per page switch, not on every scroll tick.
                    if (pos != oldpage[0]) {
                        oldpage[0] = pos;
                        editTattooHelper.showSaveButton();
                        lenseProcessorCanvas.setCurrentIndex(pos);
                        FBLoger.log(EditTattooActivity.this, "EDITOR_CHANGE_LENSE");
                    }
                    // The blend value is 1 - offset, so a settled page (offset 0) gives 1 and a
                    // quarter-way swipe (offset 0.25) gives 0.75.
                    lenseProcessorCanvas.proceed(1 - offset);

                }

                @Override
                public void onExitAction(MotionEvent motionEvent) {
                    editTattooHelper.showEditor();

                    imageOnTouch.oneFingerPressed();
                    firstMove = true;
                    motionEvent.setAction(MotionEvent.ACTION_POINTER_DOWN);
                    imageOnTouch.onTouch(imageView, motionEvent);
                }

                @Override
                public void onTouchEvent(MotionEvent event) {
                    imageView.dispatchTouchEvent(event);
                }

                @Override
                public void onExitActionHoldOnScreen(MotionEvent motionEvent) {
                    editTattooHelper.showEditor();

                    imageOnTouch.oneFingerPressed();
                    firstMove = true;
                    motionEvent.setAction(MotionEvent.ACTION_DOWN);
                    imageOnTouch.onTouch(imageView, motionEvent);
                }
            });
            lenseViewPager.setLense(lense);
        }
    }

    /**
     * Intent extra keys shared with the activities that start this one and with the result this
     * one returns. A key value changed on one side only makes getXxxExtra return its default.
     */
    public interface Extra{
        public static final String items = "items";
        public static final String selected_item = "selectd_tm";
        public static final String width_background = "W_BCG";
        public static final String height_background = "H_BCG";
        public static final String type_background = "T_BCG";
        public static final String lenseName = "LENS_NAMEKFH_S";
        public static final String disable_edit = "disablkd ekgi";
        public static final String loaded_from_photo = "load_fo_pho";
        public static final String hardReset = "hard_ddrs";
        public static final String disablingAugment = "enlAudfng";
        public static final String previewUri = "preps dsao";
        public static final String cameraAngle= "CMAN";
        public static final String uniqueKey = "UNiqJsu Key";
        public static final String rotate = "rotate";
        public static final String scale = "sclae";
        public static final String serialize_data = "serialize_data";
        public static final String draw_tattoo_on_prepare = "dra_on pres jre";
        public static final String showSaveButtonByDefault = "shdow asalb abus";

    }

    /**
     * Set to true by the first successful drawSketch and never reset in this class.
     */
    private volatile boolean foregroundReady = false;

    PicassoHelper picassoHelper = new PicassoHelper();


    String uniqkey = "";


    Bitmap bitmapPreviewImage = null;


    /**
     * Feeds every touch on the surface view to the gesture detectors and redraws after each event.
     * The whole body holds syncObj, so touch events are handled one at a time.
     */
    public class MyOnTouchListener implements View.OnTouchListener {

        /**
         * Highest pointer count seen since the last ACTION_DOWN; ACTION_UP resets it to 0.
         */
        public int maxFingers = 0;

        public void setMovingEnableinAllCase() {
            beginAction = true;
        }

        boolean beginAction = false;

        public void oneFingerPressed() {

        }

        @Override
        public boolean onTouch(View view, MotionEvent event) {

            synchronized (syncObj) {
                try {

                    // ACTION_UP also sets firstMove, so the next gesture's first move delta is
                    // skipped instead of jumping by the distance between gestures.
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        beginAction = true;
                    } else if (event.getAction() == MotionEvent.ACTION_UP) {
                        beginAction = false;
                        maxFingers = 0;
                        firstMove = true;
                    }


                    // Counted only while beginAction is true. For example, one finger then a
                    // second gives 2, and stays 2 after the second finger lifts.
                    if (beginAction) maxFingers = Math.max(maxFingers, event.getPointerCount());

                    mRotateDetector.onTouchEvent(event);


                    // Moving only happens when the whole gesture so far used a single finger. Once
                    // a second finger has touched, the sketch stops moving until all fingers lift,
                    // while rotate and scale keep working.
                    if (event.getPointerCount() == 1 && maxFingers == 1) {
                        mMoveDetector.onTouchEvent(event);
                    }

                    mScaleDetector.onTouchEvent(event);
                    redrawFrame();

                } catch (Exception e) {

                }
            }

            // Always consumes the event, including when a detector or the redraw throws, because
            // such exceptions are swallowed above.
            return true;
        }
    }


    /**
     * Last carousel position tapped; finish returns it to the caller.
     */
    private int Currentposition = 0;

    public String[] getCurrentSketch() {
        return current;
    }

    /**
     * Four empty strings, so reads of indexes 1 to 3 through getCurrentSketch are in range before
     * the first sketch is loaded.
     */
    String[] current = new String[]{"", "", "", ""};

    public void loadImage(String[] sketch) {
        Log.d(TAG, "LOAD - " + sketch[0] + " " + sketch[1]);
        // Recorded before the asynchronous load so that MyTarget reads this sketch's index 3 when
        // the bitmap arrives.
        current = sketch;
        Picasso.with(this).load(sketch[0]).into(myTarget);
    }

    /**
     * Kept in a field because Picasso holds Targets only weakly, and a Target stored nowhere else
     * could be collected before its callback runs.
     */
    private MyTarget myTarget = new MyTarget();

    private void initListener() {
        imageOnTouch = new MyOnTouchListener();
        imageView.setOnTouchListener(imageOnTouch);
    }


    /**
     * Absolute zoom sent to native code. 2.0 is only the value before onResume, which replaces it
     * with the native zoom.
     */
    private volatile float mScaleFactor = 2.0f;
    private float mRotationDegrees = 0.f;
    private float mFocusX = 0.f;
    private float mFocusY = 0.f;
    /**
     * Created in onCreate and driven only through MyOnTouchListener.
     */
    private MoveGestureDetector mMoveDetector;
    private RotateGestureDetector mRotateDetector;
    private ScaleGestureDetector mScaleDetector;
    boolean firstMove = false;


    int screenwidth = 0;
    int screnheight = 0;

    /**
     * Turns single-finger drags into native sketch offsets. The first delta after firstMove is set
     * is dropped, and a non-positive view scale skips the move entirely.
     */
    private class MoveListener extends MoveGestureDetector.SimpleOnMoveGestureListener {
        @Override
        public boolean onMove(MoveGestureDetector detector) {
            try {

                PointF d = detector.getFocusDelta();
                if (firstMove) {
                    firstMove = false;
                    return true;
                }
                if (imageView.mScale <= 0) return true;



                if (screenwidth == 0 || screnheight == 0) {
                    Display display = getWindowManager().getDefaultDisplay();
                    Point size = new Point();
                    display.getSize(size);
                    screenwidth = size.x;
                    screnheight = size.y;
                }


                // The focus delta is multiplied by the background size over that size times the
                // view's mScale, converting screen movement into the view's scale. Both axes are
                // negated before being passed to moveSketch.
                double xx = d.x * (widthOriginBackground  / (widthOriginBackground * imageView.mScale)) ;
                double yy  = d.y * (heightOriginBackground  / (heightOriginBackground * imageView.mScale)) ;

                MarkerProcessor.moveSketch((float) -xx, (float) -yy);

            } catch (Exception e) {
                Crashlytics.log(Log.ERROR, TAG, e.getMessage());
            }
            return true;
        }
    }

    /**
     * Keeps an absolute angle: each delta is subtracted from the running total, and the total, not
     * the delta, is sent to native code.
     */
    private class RotateListener extends RotateGestureDetector.SimpleOnRotateGestureListener {
        @Override
        public boolean onRotate(RotateGestureDetector detector) {
            mRotationDegrees -= detector.getRotationDegreesDelta();
            MarkerProcessor.rotateSketch(mRotationDegrees);
            return true;
        }
    }

    private class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            // Multiplies the running zoom, for example 2.0 times a gesture factor of 1.1 gives
            // 2.2, and sends the absolute value.
            mScaleFactor *= detector.getScaleFactor();
            Log.d(TAG, "scale factor = " + detector.getScaleFactor());
            MarkerProcessor.scaleSketch(mScaleFactor);
            return true;
        }
    }

    private class MyTarget implements Target {

        @Override
        public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {

            // A new Mat is made for each load, so the address later passed to setTattooImage
            // belongs to this bitmap.
            sketchMat = new Mat();
            Utils.bitmapToMat(bitmap, sketchMat);
            Imgproc.cvtColor(sketchMat, sketchMat, Imgproc.COLOR_BGR2BGRA);
            try {
                // Applies per-sketch parameters from index 3 of the current item; any exception is
                // ignored so the sketch is still set and drawn.
                MarkerParamsPipeline.proceedTattoo(getCurrentSketch()[3]);
            } catch (Exception e) {
            }
            MarkerProcessor.setTattooImage(sketchMat.getNativeObjAddr());
            Log.d(TAG, "LOAD - READY");
            redrawFrame();
        }

        @Override
        public void onBitmapFailed(Drawable errorDrawable) {
            // Any load failure, network-related or not, shows the no-internet snackbar.
            new SnackBarInternetNotFound(EditTattooActivity.this, EditTattooActivity.this).showAlert();
        }

        @Override
        public void onPrepareLoad(Drawable placeHolderDrawable) {

        }
    }


    /**
     * Lock held by MyOnTouchListener for each touch event, so redraws triggered by touch do not
     * overlap.
     */
    final Object syncObj = new Object();

    /**
     * Created in initListener when editing is enabled; the lens pager's exit callbacks forward
     * events to it.
     */
    MyOnTouchListener imageOnTouch = null;

}
