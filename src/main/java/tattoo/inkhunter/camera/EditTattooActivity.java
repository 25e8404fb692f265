/*
 * Lets the user place a tattoo sketch over a stored background frame, apply a lens and then share
 * or save the result. The sketch bitmap, the gesture values for scale, rotation and offset, and
 * the background all go to static MarkerProcessor calls. drawSketch then has the native side
 * render the composite into a Mat, turns it into a bitmap and posts it to the surface view. Once
 * the first frame exists, a LenseProcessorCanvas takes that bitmap and applies the lens chosen in
 * the pager. A bottom bar of edit and share actions is built from remote config, and each share
 * action goes through handleShareAction. When editing is disabled, only the preview image and the
 * sketch list are set up, and the method returns before listeners, the surface callback and the
 * share bar are created.
 */
package tattoo.inkhunter.camera;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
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

import com.crashlytics.android.Crashlytics;
import com.zentetia.app.model.filter.FilterAbstract;
import com.zentetia.app.util.preprocessor.MarkerProcessor;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import zentetia.camera.camera.sharing.viewmodel.ResultActionType;
import zentetia.camera.camera.sharing.viewmodel.ResultActionViewModel;

import io.fabric.sdk.android.Fabric;
import io.fabric.sdk.android.services.common.BackgroundPriorityRunnable;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.opencv.android.BaseLoaderCallback;
import org.opencv.android.LoaderCallbackInterface;
import org.opencv.android.OpenCVLoader;
import org.opencv.android.Utils;
import org.opencv.core.Mat;
import org.opencv.imgproc.Imgproc;

import rx.Single;
import rx.android.schedulers.AndroidSchedulers;

import tattoo.zentetia.Global;
import tattoo.inkhunter.R;
import tattoo.inkhunter.camera.lense.LenseProcessorCanvas;
import tattoo.inkhunter.camera.lense.LenseViewPager;
import tattoo.zentetia.camera.model.CameraModuleSketch;
import tattoo.zentetia.camera.staff.MySurfaceView;
import tattoo.zentetia.camera.util.ClipboardManager;
import tattoo.zentetia.camera.util.PicassoHelper;
import tattoo.zentetia.camera.util.ShareMethod;
import tattoo.zentetia.camera.util.ShareUtil;
import tattoo.inkhunter.camera.widget.FilterSketchesView;
import tattoo.zentetia.camera.widget.OpenOtherAppIntentHelpre;
import tattoo.inkhunter.camera.widget.ResultBottomBarView;
import tattoo.zentetia.camera.widget.carousel.MyPagerAdapter;
import tattoo.zentetia.sharing.ShareItemMapper;
import tattoo.zentetia.sharing.ShareItemType;
import tattoo.zentetia.sharing.ShareSketchDialog;
import tattoo.zentetia.sharing.SharingMode;
import tattoo.zentetia.sharing.SketchInfo;
import tattoo.zentetia.sharing.viewmodel.ShareItemViewModel;
import tattoo.zentetia.ui.listeners.ISkinMaskShowable;
import com.almeros.android.multitouch.MoveGestureDetector;
import com.almeros.android.multitouch.RotateGestureDetector;
import tattoo.inkhunter.ui.widget.FilterButton;
import tattoo.zentetia.ui.widget.alert.SnackBarInternetNotFound;
import tattoo.zentetia.util.RemoteConfig;
import tattoo.zentetia.util.loger.FBLoger;

/**
 * Activity that edits and shares one tattoo composite. Much of the drawing state lives behind
 * MarkerProcessor, so this class mostly forwards gestures and selections there and redraws after
 * each change.
 */
public class EditTattooActivity extends AppCompatActivity implements ISkinMaskShowable, FilterButton.FilterButtonListener, OnShareClickListener {

    private static final String TAG = "EDITTTAA";

    /**
     * Request codes that callers can use when starting this activity for a result; the only result
     * data written here is the selected sketch position in finish.
     */
    public static final int REQUEST_START_EDIT_ACTIVITY = 5932;
    public static final int REQUEST_RESULT_GO_TO_GALLERY_ON_END = 3812;
    /**
     * Fallback share order, used when dynamic sharing is off, when the remote config call fails,
     * or when no dynamically listed method is available on the device.
     */
    public static final List<ShareMethod> DEFAULT_SHARE_METHODS = Arrays.asList(ShareMethod.INSTAGRAM, ShareMethod.FACEBOOK_MESSENGER, ShareMethod.TWITTER);

    /**
     * Tappable strip that shows the sketch author's title; initAuthor shows or hides it.
     */
    View clickableArea;
    Toolbar toolbar;
    FilterSketchesView filterSketchesView;
    /**
     * Surface the rendered composite is drawn onto; its holder callback starts the lens pipeline.
     */
    MySurfaceView imageView;
    /**
     * Static preview shown until the first lens frame is ready, then hidden.
     */
    ImageView placeholderImage;
    LenseViewPager lenseViewPager;
    ResultBottomBarView resultBottomBarView;
    private RemoteConfig remoteConfig;

    /**
     * Lock taken around each touch event so that the detectors and the redraw for one event never
     * overlap with another event's.
     */
    final Object syncObj = new Object();

    /**
     * Sketch image as a Mat; replaced each time a new sketch bitmap arrives from Picasso.
     */
    Mat sketchMat = null;

    /**
     * Empty Mat whose size and type come from the intent extras; drawSketch sizes its output from
     * it.
     */
    Mat backgroundMat = null;
    /**
     * Latest rendered composite. drawSketch writes it and the UI thread reads it, both for the
     * surface and when the lens canvas is first created.
     */
    Bitmap btmTotal = null;

    /**
     * Created only after the surface exists and the first frame is drawn; stays null until then,
     * and the callbacks that use it check for that.
     */
    LenseProcessorCanvas lenseProcessorCanvas = null;

    EditTattooHelper editTattooHelper = null;

    PicassoHelper picassoHelper = new PicassoHelper();

    String uniqkey = "";

    /**
     * Preview decoded in onCreate; it is also what getCurrentLensePhoto returns when editing is
     * disabled.
     */
    Bitmap bitmapPreviewImage = null;
    /**
     * Sketch chosen most recently; loadImage replaces it before starting the download.
     */
    CameraModuleSketch current = new CameraModuleSketch();

    /**
     * Background size from the intent; it sizes backgroundMat and enters the move scaling.
     */
    int widthOriginBackground, heightOriginBackground;
    int screenwidth = 0, screnheight = 0;
    MyOnTouchListener imageOnTouch = null;
    /**
     * Read once in onCreate; when true, the activity only shows the preview and the sketch list.
     */
    private boolean DISABLE_EDITING = false;

    /**
     * True when the background came from the photo library; onCreate then asks native code for a
     * dummy marker.
     */
    private boolean loadedFromPhotos = false;
    private boolean opencvLoaded = false;

    private ShareSketchDialog shareSketchDialog;

    /**
     * Loader callback for OpenCV. On SUCCESS it loads the app's own native library, because the
     * MarkerProcessor calls depend on it; any other status goes to the base class handling.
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

    /**
     * Keys of the intent extras this activity reads, plus selected_item, which finish also writes
     * back. The string values only serve as keys and must match what the starting code puts in the
     * intent.
     */
    public interface Extra {
        String scale = "sclae";
        String rotate = "rotate";
        String cameraAngle = "CMAN";


        String hardReset = "hard_ddrs";
        String disablingAugment = "enlAudfng";
        String loaded_from_photo = "load_fo_pho";
        String uniqueKey = "UNiqJsu Key";

        String serialize_data = "serialize_data";
        String previewUri = "preps dsao";

        String disable_edit = "disablkd ekgi";
        String selected_item = "selectd_tm";
        String items = "items";
        String width_background = "W_BCG";
        String height_background = "H_BCG";
        String type_background = "T_BCG";
        String lenseName = "LENS_NAMEKFH_S";
        String showSaveButtonByDefault = "shdow asalb abus";

        String draw_tattoo_on_prepare = "dra_on pres jre";
    }

    /**
     * Set by drawSketch once a frame has been rendered and polled by the surface waiter thread;
     * volatile so the poller sees the write made on another thread.
     */
    private volatile boolean foregroundReady = false;
    /**
     * Index of the sketch last accepted in the list; finish returns it to the caller.
     */
    private int Currentposition = 0;

    /**
     * Returns the image to share: the static preview when editing is disabled, null before the
     * lens canvas exists, and otherwise the canvas's current lens-processed image.
     */
    public Bitmap getCurrentLensePhoto() {
        if (DISABLE_EDITING) return bitmapPreviewImage;
        if (lenseProcessorCanvas == null) return null;
        return lenseProcessorCanvas.getCurrentImage();
    }

    /**
     * Loads the gesture state back from native code on each resume, so the next pinch or rotation
     * continues from the native values and not from the field defaults.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mScaleFactor = MarkerProcessor.getDrawParamZoom();
        mRotationDegrees = MarkerProcessor.getDrawParamRotate();

        // If OpenCV ships inside the app, the callback is called directly with SUCCESS; otherwise
        // the OpenCV Manager starts it asynchronously. Either way, the native library is loaded
        // through the same path.
        if (!OpenCVLoader.initDebug()) {
            Log.d("EDITTTAA", "Internal OpenCV library not found. Using OpenCV Manager for initialization");
            OpenCVLoader.initAsync(OpenCVLoader.OPENCV_VERSION_3_0_0, this, mLoaderCallback);
        } else {
            Log.d("EDITTTAA", "OpenCV library found inside package. Using it!");
            mLoaderCallback.onManagerConnected(LoaderCallbackInterface.SUCCESS);
        }
    }

    @Override
    public void ShowFilterSeekbar(FilterAbstract fa) {
        filterSketchesView.ShowFilterBar(fa);
    }


    /**
     * Renders the composite on the calling thread and hands it to the UI thread. A new Mat the
     * size of backgroundMat receives the native drawing, which becomes an ARGB_8888 bitmap in
     * btmTotal before being posted to the surface. The skin-mask flag is passed straight to the
     * native draw.
     */
    void drawSketch(boolean withSkinMask) {

        Log.d("EDITTTAA", "LOAD - REDRAW");
        // Mat takes (rows, cols, type), so a 1080x1920 background gives a Mat 1920 rows by 1080
        // columns.
        Mat finalMat = new Mat(backgroundMat.rows(), backgroundMat.cols(), backgroundMat.type());
        // An empty background, for example when the width or height extra was missing and
        // defaulted to 0, makes drawing pointless, so it returns early.
        if (finalMat.width() == 0 || finalMat.height() == 0) {
            finalMat.release();
            return;
        }
        long starttime = System.nanoTime();
        boolean draw_result = false;
        // The native draw may fail transiently, so it is retried a few times.
        for (int i = 0; i < 5; i++) {
            // Up to five attempts; each one passes the Mat's native address so the native side
            // writes directly into it.
            draw_result = MarkerProcessor.nativeDrawTattoo(withSkinMask, finalMat.getNativeObjAddr());
            if (draw_result) {
                break;
            }
        }
        // If all five attempts fail, the activity closes through finish, which still returns the
        // current sketch position.
        if (!draw_result) {
            finalMat.release();
            finish();
            return;
        }
        // Checked again because the native draw can leave the Mat empty even while reporting
        // success; this case is only logged.
        if (finalMat.width() == 0 || finalMat.height() == 0) {
            Crashlytics.log(android.util.Log.ERROR, TAG, "MAT ARE EMPTY AFTER DRAW");
            finalMat.release();
            return;
        }
        // The bitmap is ARGB_8888 so it matches the four-channel Mat that Utils.matToBitmap copies
        // from.
        btmTotal = Bitmap.createBitmap(finalMat.width(), finalMat.height(), Bitmap.Config.ARGB_8888);
        Utils.matToBitmap(finalMat, btmTotal);
        finalMat.release();
        // Nanoseconds divided by 1,000,000 give milliseconds, for example 12,500,000 ns is logged
        // as 12.5.
        long drawCopyTime = System.nanoTime() - starttime;
        Log.d(getClass().toString(), "draw-copy time -> " + (double) drawCopyTime / 1000000d);
        // Marks that the first frame exists, which ends the wait in the surface thread started in
        // onCreate.
        foregroundReady = true;
        runOnUiThread(new BackgroundPriorityRunnable() {
            @Override
            protected void onRun() {
                if (loadedFromPhotos) {
                    loadedFromPhotos = false;

                }

                try {
                    // The second argument is true while the helper is not showing the result view.
                    imageView.drawBitmap(btmTotal, !editTattooHelper.isResultShowingNow() ? true : false);
                } catch (Exception e) {

                }
            }
        });

        // Reuses starttime to hold the total elapsed time, including posting to the UI thread.
        starttime = System.nanoTime() - starttime;
        Log.d(getClass().toString(), "total time -> " + (double) starttime / 1000000d);
    }

    /**
     * Redraws without the skin mask; used after gestures, sketch loads and the redraw callback.
     */
    protected void redrawFrame() {
        drawSketch(false);
    }

    /**
     * The intensity argument is not used; the skin mask is simply drawn on.
     */
    @Override
    public void showSkinMaskAndRedraw(double intense) {
        drawSketch(true);
    }

    @Override
    public void redraw(double intesity) {
        redrawFrame();
    }

    /**
     * When the filter view shows view index 1 (the seek bar), back returns from it; otherwise it
     * leaves the activity through finish.
     */
    @Override
    public void onBackPressed() {
        if (filterSketchesView.getCurrentView() == 1) {
            filterSketchesView.goBackFromSeekBar();
        } else {
            finish();
        }
    }

    /**
     * Every exit through finish reports RESULT_OK with the selected sketch position under
     * Extra.selected_item.
     */
    @Override
    public void finish() {
        Intent intent = new Intent();
        intent.putExtra(Extra.selected_item, Currentposition);
        setResult(RESULT_OK, intent);
        super.finish();
    }

    /**
     * Closes through the base class without setting the result extra that the overridden finish
     * adds.
     */
    public void stupidFinish() {
        super.finish();
    }

    /**
     * Creating a Mat calls into the OpenCV native library, so an UnsatisfiedLinkError here means
     * the library is not loaded yet.
     */
    private boolean NativePartInitalized() {
        boolean t = false;
        try {
            Mat mat = new Mat();
            t = true;
        } catch (UnsatisfiedLinkError e) {
            t = false;
        }
        return t;
    }

    /**
     * In landscape, the main content is hidden and the loader view is shown, and portrait reverses
     * this; other orientations leave both views as they are. Any exception, such as a missing
     * view, is printed and ignored.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        try {
            View main = findViewById(R.id.activity_content);
            View loader = findViewById(R.id.activity_loader);

            if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                main.setVisibility(View.GONE);
                loader.setVisibility(View.VISIBLE);
            } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
                main.setVisibility(View.VISIBLE);
                loader.setVisibility(View.GONE);
            }
        } catch (Exception q) {
            q.printStackTrace();
        }
    }

    /**
     * Reads the intent, prepares native state and wires views. Order matters: native code must be
     * loaded before any Mat is built, and the native draw state is prepared before the sketch
     * loads and the surface starts drawing.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_tattoo_new);

        FBLoger.log(this, "EDITOR_SHOW");

        remoteConfig = ((Global) getApplication()).getRemoteConfig();

        editTattooHelper = new EditTattooHelper(this);

        initToolBar();

        imageView = (MySurfaceView) findViewById(com.zentetia.app.R.id.imageView);
        filterSketchesView = (FilterSketchesView) findViewById(R.id.filter_sketch_view);
        placeholderImage = findViewById(R.id.placeholder_image);
        lenseViewPager = findViewById(R.id.lens_viewpager);
        clickableArea = findViewById(R.id.clickable_area);
        resultBottomBarView = findViewById(R.id.result_bottom_bar);

        // Starts Crashlytics through Fabric; drawSketch and the move listener log errors to it.
        Fabric.with(this, new Crashlytics());

        // Create our detector with our listener
        mScaleDetector = new ScaleGestureDetector(getApplicationContext(), new ScaleListener());
        mRotateDetector = new RotateGestureDetector(getApplicationContext(), new RotateListener());
        mMoveDetector = new MoveGestureDetector(getApplicationContext(), new MoveListener());

        Intent intent = getIntent();


        // Runs before onResume's loader, and the Mats built below in onCreate need the native
        // library right away, so it is loaded here if it is missing.
        if (!NativePartInitalized()) {
            if (OpenCVLoader.initDebug()) {
                System.loadLibrary("native_sample");
                NativePartInitalized();
            }
        }

        {
            Mat mat = new Mat();
            // With no preview path, the preview comes from native code; otherwise it is decoded
            // from the file.
            String path = intent.getStringExtra(Extra.previewUri);
            if (path == null || path.length() == 0) {
                // Fills the Mat with the last image held on the native side;
                // draw_tattoo_on_prepare, true by default, also runs marker processing on it.
                MarkerProcessor.loadLastImage(mat.getNativeObjAddr());
                if (intent.getBooleanExtra(Extra.draw_tattoo_on_prepare, true))
                    MarkerProcessor.nativeProceedMarker(mat.getNativeObjAddr(), 0);

                // A bitmap is made only when native code returned a non-empty image, so
                // bitmapPreviewImage can stay null and the placeholder then stays unset.
                if (mat.width() > 0 && mat.height() > 0) {
                    // RGB_565 is enough for an opaque preview and takes half the memory of
                    // ARGB_8888.
                    bitmapPreviewImage = Bitmap.createBitmap(mat.width(), mat.height(), Bitmap.Config.RGB_565);
                    Utils.matToBitmap(mat, bitmapPreviewImage);
                }
            } else {
                bitmapPreviewImage = BitmapFactory.decodeFile(path.replace("file://", ""));
            }
        }

        if (bitmapPreviewImage != null)
            placeholderImage.setImageBitmap(bitmapPreviewImage);


        // Unchecked cast of the serialized sketch list. The edit path below indexes it with item,
        // so the list must contain that index.
        List<CameraModuleSketch> sketches = (List<CameraModuleSketch>) intent.getSerializableExtra(Extra.items);

        int item = intent.getIntExtra(Extra.selected_item, 0);
        widthOriginBackground = intent.getIntExtra(Extra.width_background, 0);
        heightOriginBackground = intent.getIntExtra(Extra.height_background, 0);
        String lensName = intent.getStringExtra(Extra.lenseName);

        if (lensName == null) lensName = "";

        // View-only mode skips all native preparation, listeners, the surface callback and the
        // share bar.
        DISABLE_EDITING = intent.getBooleanExtra(Extra.disable_edit, false);


        // Native setup order: optional hard reset, optional augment switch, background
        // preparation, dummy marker for library photos, hiding the marker, resetting draw
        // parameters, and last any serialized photo state.
        if (!DISABLE_EDITING) {
            if (intent.getBooleanExtra(Extra.hardReset, false))
                MarkerProcessor.hardResetDrawParam();

            if (intent.getBooleanExtra(Extra.disablingAugment, false))
                MarkerProcessor.setEnabledAugment(false);


            loadedFromPhotos = intent.getBooleanExtra(Extra.loaded_from_photo, false);

            uniqkey = intent.getStringExtra(Extra.uniqueKey);


            if (intent.getBooleanExtra(Extra.showSaveButtonByDefault, false)) {
                editTattooHelper.showSaveButton();
            }


            // Type comes from the intent as an OpenCV type code, and 0 is used when the extra is
            // missing.
            backgroundMat = new Mat(heightOriginBackground, widthOriginBackground, intent.getIntExtra(Extra.type_background, 0));
            sketchMat = new Mat();

            MarkerProcessor.prepareBackgroundOnEditTattoo();

            if (loadedFromPhotos) {
                MarkerProcessor.generateDummyMarkerOnEditTattoo();
            }

            MarkerProcessor.nativeHideMarker();


            MarkerProcessor.resetDrawParam();

            // Restoring serialized state runs only when the string is non-empty, and only after
            // resetDrawParam.
            String serialized = intent.getStringExtra(Extra.serialize_data);
            if (serialized != null && serialized.length() > 0)
                MarkerProcessor.deserializePhoto(serialized);
        }
        // Index -1 is passed to the list when editing is disabled, so no sketch starts as
        // selected.
        if (DISABLE_EDITING) {
            item = -1;
        }
        initViews(sketches, item, lensName);
        if (DISABLE_EDITING)
            return;
        initListener();

        // Loads the selected sketch; its arrival triggers the first redraw through MyTarget.
        CameraModuleSketch sk = sketches.get(item);

        loadImage(sk);


        // The lens pipeline can start only once the surface exists, so it begins in
        // surfaceCreated.
        imageView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(final SurfaceHolder surfaceHolder) {
                // Clears the surface to transparent while holding the view's lock, and only then
                // marks it ready to draw.
                synchronized (imageView) {
                    Canvas canvas = imageView.getHolder().lockCanvas();
                    canvas.drawColor(Color.WHITE, PorterDuff.Mode.CLEAR);
                    imageView.getHolder().unlockCanvasAndPost(canvas);
                }
                imageView.setInited(true);
                // A background thread waits for the first rendered frame so the UI thread is not
                // blocked.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // 50 tries at 150 ms each make a wait of at most 7.5 seconds.
                        int k = 50;

                        // Wait until the first frame is drawn, giving up after a limited number of tries.
                        while (k-- > 0) {
                            try {
                                if (foregroundReady) break;
                                Thread.sleep(150);

                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                        // After the wait ends, the lens canvas is built on the UI thread, starting
                        // with the current composite and the pager's current lens at full
                        // strength; then the placeholder is hidden.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                lenseProcessorCanvas = new LenseProcessorCanvas(imageView, EditTattooActivity.this);
                                lenseProcessorCanvas.setImage(btmTotal);
                                lenseProcessorCanvas.setCurrentIndex(lenseViewPager.getCurrentItem());
                                lenseProcessorCanvas.proceed(1.0f);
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

        // Shows the author strip for the sketch that loadImage just stored.
        initAuthor(getCurrentSketch().getExternal_url_title(), getCurrentSketch().getExternal_url());

        // Picks share methods: the remote priority list, filtered by getDynamicShareOptions, when
        // dynamic actions are enabled, and otherwise the defaults. Any error falls back to the
        // defaults, and the result is delivered on the main thread.
        remoteConfig.isDynamicResultActionsEnabled()
                .flatMap(isDynamicSharingEnabled -> isDynamicSharingEnabled ?
                        remoteConfig.getSharePriority()
                                .map(sharePriority -> getDynamicShareOptions(sharePriority.getShareOrder()))
                        : Single.just(DEFAULT_SHARE_METHODS))
                .onErrorResumeNext(error -> Single.just(DEFAULT_SHARE_METHODS))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(shareMethods -> {
                    // Copied into a new list because the incoming one may be fixed-size, as
                    // Arrays.asList is, and SHOW_DIALOG is then appended.
                    List<ShareMethod> methods = new ArrayList<>(shareMethods);
                    methods.add(ShareMethod.SHOW_DIALOG);

                    // The edit action always comes first. With the default methods, the bar holds
                    // five actions: edit, INSTAGRAM, FACEBOOK_MESSENGER, TWITTER and SHOW_DIALOG.
                    List<ResultActionViewModel> actions = new ArrayList<>();
                    actions.add(new ResultActionViewModel(R.drawable.ic_mode_edit));
                    for (ShareMethod shareMethod : methods) {
                        actions.add(new ResultActionViewModel(ShareItemMapper.map(shareMethod), shareMethod));
                    }

                    // EDIT actions reopen the editor; other actions with a share method go to
                    // handleShareAction with the current lens image and no sketch info.
                    resultBottomBarView.setUpView(actions, action -> {
                        if (action.getActionType() == ResultActionType.EDIT) {
                            editTattooHelper.showEditor();
                        } else {
                            if (action.getShareMethod() != null) {
                                if (action.getShareMethod() == ShareMethod.LOCKAL) {
                                    editTattooHelper.attemptToSave();
                                }

                                handleShareAction(getCurrentLensePhoto(), action.getShareMethod(), this, null);
                            }
                        }

                        return null;
                    });
                }, error -> {
                    Log.e(TAG, "Error while getting share order", error);
                });
    }

    /**
     * Hides the author strip; nothing in this class calls it.
     */
    public void hideAuthor() {
        clickableArea.setVisibility(View.GONE);
    }

    /**
     * Shows the author strip and sets its click action. If either argument is null, it returns
     * without changing visibility; an empty title hides the strip.
     */
    public void initAuthor(String titlea, String linka) {

        if (titlea == null || linka == null) return;

        // The title and the link may come in swapped order.
        String title, link;
        if (linka.contains("http") || linka.contains("https")) {
            title = titlea;
            link = linka;
        } else {
            title = linka;
            link = titlea;
        }
        if (title == null || title.length() == 0) {
            clickableArea.setVisibility(View.GONE);
            return;
        }
        clickableArea.setVisibility(View.VISIBLE);
        final String l = link;
        TextView textView = (TextView) findViewById(R.id.textViewAuthor);
        textView.setText(title);
        // On tap, the app hashtag is copied to the clipboard, then the application may show a
        // banner; only if it does not is the link opened.
        clickableArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PackageManager pm = getPackageManager();
                Intent launchIntent = pm.getLaunchIntentForPackage("com.instagram.android");
                ClipboardManager.setClipboard(EditTattooActivity.this, getString(R.string.inhunter_hashtag));

                Application a = getApplication();
                Class<? extends Application> cls = a.getClass();
                try {
                    // Looked up by reflection on the runtime Application class. If that class
                    // lacks the method, the exception is printed and the link is never opened.
                    Method method = cls.getMethod("showBannerIfNeed", String.class, Context.class);


                    // Passes the resolved link and this activity; a false result means no banner
                    // was shown.
                    boolean b = (boolean) method.invoke(a, l, EditTattooActivity.this);
                    if (!b) {

                        try {


                            FBLoger.log(EditTattooActivity.this, "OPEN_LINK_EDITOR");
                            OpenOtherAppIntentHelpre.OpenLink(l, EditTattooActivity.this);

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

    /**
     * Empties the toolbar title before installing it as the action bar.
     */
    private void initToolBar() {
        toolbar = (Toolbar) findViewById(com.zentetia.app.R.id.toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
    }

    /**
     * One-element holder for the last lens page index, compared in onScroll to notice a page
     * change.
     */
    int oldPage[] = {0};

    /**
     * Sets up the sketch list and, when editing, the lens pager with its touch handover. In
     * view-only mode, only the list is set up.
     */
    private void initViews(List<CameraModuleSketch> sketches, int item, final String name) {
        filterSketchesView.init(sketches, item, new MyPagerAdapter.OnItemClick() {
            @Override
            public boolean onClick(final CameraModuleSketch sketches, int pos) {
                // A locked remote sketch is not selected. Its collection is offered for unlock
                // through a reflective call, and false tells the list to reject the selection.
                if (sketches.getSketchType() == CameraModuleSketch.SketchType.REMOTE_SKETCH && sketches.isLocked()) {
                    Application a = getApplication();
                    Class<? extends Application> cls = a.getClass();
                    try {
                        Method method = cls.getMethod("unlockCollection", String.class, View.class, Runnable.class);
                        final View currentView = findViewById(R.id.constraintLayout);
                        // Passes the sketch URL, the root layout and a callback. When the callback
                        // runs, it updates the list with the sketch title on the UI thread.
                        method.invoke(a, sketches.getFullUrl(), currentView, new Runnable() {
                            @Override
                            public void run() {

                                String title = sketches.getExternal_url_title();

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
                // An accepted selection records its position for finish and starts loading its
                // image.
                Currentposition = pos;
                loadImage(sketches);
                return true;
            }
        });
        if (DISABLE_EDITING) {
            return;
        }
        lenseViewPager.init();
        lenseViewPager.setOnEvent(new LenseViewPager.IOnEvent() {

            @Override
            public void onScroll(int position, float positonOffSet, int positionOFFSet) {
                // Scroll events before the lens canvas exists are ignored.
                if (lenseProcessorCanvas == null) return;
                // On a new page: show the save button, switch the lens index and log the change
                // once per page.
                if (position != oldPage[0]) {
                    oldPage[0] = position;
                    editTattooHelper.showSaveButton();
                    lenseProcessorCanvas.setCurrentIndex(position);
                    FBLoger.log(EditTattooActivity.this, "EDITOR_CHANGE_LENSE");
                }
                // Blends by how far the page has scrolled: an offset of 0.25 gives proceed(0.75).
                lenseProcessorCanvas.proceed(1.0f - positonOffSet);
            }

            // Hands a touch that leaves the pager over to the sketch. It shows the editor, arms
            // the first-move skip and replays the event as ACTION_POINTER_DOWN to the image's
            // touch listener.
            @Override
            public void onExitAction(MotionEvent event) {
                editTattooHelper.showEditor();

                imageOnTouch.oneFingerPressed();
                firstMove = true;
                event.setAction(MotionEvent.ACTION_POINTER_DOWN);
                imageOnTouch.onTouch(imageView, event);
            }

            @Override
            public void onTouchEvent(MotionEvent event) {
                imageView.dispatchTouchEvent(event);
            }

            // Same handover for a touch held on screen, but replayed as ACTION_DOWN, so the touch
            // listener starts counting fingers for a new gesture.
            @Override
            public void onExitActionHoldOnScreen(MotionEvent event) {
                editTattooHelper.showEditor();

                imageOnTouch.oneFingerPressed();
                firstMove = true;
                event.setAction(MotionEvent.ACTION_DOWN);
                imageOnTouch.onTouch(imageView, event);
            }
        });
        lenseViewPager.setLense(name);

    }

    public CameraModuleSketch getCurrentSketch() {
        return current;
    }

    /**
     * Picasso keeps only a weak reference to a Target, so the target is kept in a field to survive
     * until the load ends.
     */
    private MyTarget myTarget = new MyTarget();

    /**
     * Stores the sketch first, so getCurrentSketch reflects it even before the bitmap arrives.
     */
    public void loadImage(CameraModuleSketch current) {
        this.current = current;
        Picasso.with(this).load(current.getFullUrl()).into(myTarget);

    }

    /**
     * Receives sketch bitmaps from Picasso and passes them to native code.
     */
    private class MyTarget implements Target {
        @Override
        public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom loadedFrom) {
            // A fresh Mat each time; the converted image goes to MarkerProcessor by its native
            // address, and then the frame is redrawn.
            sketchMat = new Mat();
            Utils.bitmapToMat(bitmap, sketchMat);
            Imgproc.cvtColor(sketchMat, sketchMat, Imgproc.COLOR_BGR2BGRA);
            MarkerProcessor.setTattooImage(sketchMat.getNativeObjAddr());
            Log.d("EDITTTAA", "LOAD - READY");
            redrawFrame();
        }

        /**
         * A failed download shows the no-internet snackbar and leaves the previous sketch in
         * place.
         */
        @Override
        public void onBitmapFailed(Drawable drawable) {
            new SnackBarInternetNotFound(EditTattooActivity.this, EditTattooActivity.this).showAlert();
        }

        @Override
        public void onPrepareLoad(Drawable drawable) {

        }
    }

    /**
     * Attaches the gesture handler to the surface; this runs only in edit mode.
     */
    private void initListener() {
        imageOnTouch = new MyOnTouchListener();
        imageView.setOnTouchListener(imageOnTouch);

    }


    /**
     * Feeds each touch to the rotate, move and scale detectors and redraws after every event. It
     * tracks how many fingers the current gesture has used.
     */
    public class MyOnTouchListener implements View.OnTouchListener {

        public void oneFingerPressed() {

        }

        /**
         * Highest pointer count seen since the gesture began; UP resets it to 0.
         */
        public int maxFingers = 0;

        /**
         * True between ACTION_DOWN and ACTION_UP; finger counting happens only while it is set.
         */
        boolean beginAction = false;

        /**
         * Starts finger counting without waiting for an ACTION_DOWN.
         */
        public void setMovingEnableinAllCase() {
            beginAction = true;
        }

        /**
         * Handles the event under syncObj. Exceptions are swallowed and true is always returned,
         * so the view consumes every event.
         */
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            synchronized (syncObj) {
                try {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {

                        beginAction = true;
                    }
                    // Lifting the last finger ends the gesture and arms the first-move skip for
                    // the next one.
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        beginAction = false;
                        maxFingers = 0;
                        firstMove = true;
                    }
                    if (beginAction) {
                        // A pinch that drops to one finger keeps maxFingers at 2, so it cannot
                        // start moving the sketch until all fingers lift.
                        maxFingers = Math.max(maxFingers, event.getPointerCount());
                    }


                    mRotateDetector.onTouchEvent(event);
                    // Moving is only allowed for gestures that never used more than one finger.
                    if (event.getPointerCount() == 1 && maxFingers == 1) {
                        // The move detector sees only one-finger gestures, so a pinch never drags
                        // the sketch.
                        mMoveDetector.onTouchEvent(event);
                    }

                    mScaleDetector.onTouchEvent(event);
                    // Redraws after every touch event, on the UI thread that delivers it.
                    redrawFrame();
                } catch (Exception e) {

                }
                return true;

            }
        }
    }


    /**
     * Gesture detectors created in onCreate and driven from MyOnTouchListener.
     */
    private ScaleGestureDetector mScaleDetector;
    private RotateGestureDetector mRotateDetector;
    private MoveGestureDetector mMoveDetector;
    /**
     * Absolute scale sent to native code. onResume replaces the initial 2 with the native zoom;
     * volatile so changes made on other threads are visible.
     */
    private volatile float mScaleFactor = 2.f;
    /**
     * Absolute rotation sent to native code, also loaded from native code in onResume.
     */
    private float mRotationDegrees = 0.f;
    private float mFocusX = 0.f;
    private float mFocusY = 0.f;

    /**
     * Applies pinches cumulatively: 2.0 times a frame factor of 1.1 gives 2.2, and the whole value
     * goes to scaleSketch.
     */
    private class ScaleListener
            extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            mScaleFactor *= detector.getScaleFactor();


            Log.d("EDITTTAA", "scale factor = " + detector.getScaleFactor());

            MarkerProcessor.scaleSketch(mScaleFactor);

            return true;
        }
    }

    /**
     * Subtracts each rotation delta, so the native side receives the opposite sign: 0 minus a
     * delta of 15 sends -15.
     */
    private class RotateListener extends RotateGestureDetector.SimpleOnRotateGestureListener {
        @Override
        public boolean onRotate(RotateGestureDetector detector) {
            mRotationDegrees -= detector.getRotationDegreesDelta();


            MarkerProcessor.rotateSketch(mRotationDegrees);

            return true;
        }
    }

    /**
     * When true, the next move delta is dropped; set on UP and when the lens pager hands a touch
     * over.
     */
    boolean firstMove = false;

    /**
     * Turns finger movement on screen into a sketch offset in background coordinates and sends it
     * negated to native code.
     */
    private class MoveListener extends MoveGestureDetector.SimpleOnMoveGestureListener {
        @Override
        public boolean onMove(MoveGestureDetector detector) {


            try {
                PointF d = detector.getFocusDelta();

                // The first move after a gesture starts is skipped.
                if (firstMove) {
                    firstMove = false;
                    return true;
                }


                // A non-positive surface scale would divide by zero below, so the move is ignored.
                if (imageView.mScale <= 0) return true;

                if (screenwidth == 0 || screnheight == 0) {
                    Display display = getWindowManager().getDefaultDisplay();
                    Point size = new Point();
                    display.getSize(size);
                    screenwidth = size.x;
                    screnheight = size.y;
                }


                double fdx, fdy;
                // Reduces to d.x divided by imageView.mScale: a 30 px drag at scale 1.5 moves 20
                // background pixels, sent as -20.
                fdx = d.x * (1.f * widthOriginBackground / ((widthOriginBackground * imageView.mScale)));
                fdy = d.y * (1.f * heightOriginBackground / (heightOriginBackground * imageView.mScale));


                // Both offsets are negated before being sent to native code.
                MarkerProcessor.moveSketch((float) -fdx, (float) -fdy);

                return true;
            } catch (Exception e) {
                Crashlytics.log(Log.ERROR, TAG, e.getMessage());
            }
            return true;

        }
    }


    /**
     * Opens the share dialog. Methods come from the remote priority, filtered to those available
     * on the device; a preview item goes first and any visible earlier dialog is dismissed.
     */
    @Override
    public void onShowMoreClick(final Bitmap bitmap, final SketchInfo sketchInfo) {
        remoteConfig.getSharePriority().subscribe(sharePriority -> {
            List<ShareMethod> shareOptions = sharePriority.getShareOrder();
            List<ShareMethod> filteredOptions = new ArrayList<>();
            for (ShareMethod shareOption : shareOptions) {
                if (ShareUtil.isSharingAvailable(shareOption, this)) {
                    filteredOptions.add(shareOption);
                }
            }

            // Add preview + convert options to ViewModels
            List<ShareItemViewModel> items = ShareItemMapper.map(filteredOptions);
            // The preview item sits at index 0, above all share options.
            items.add(0, new ShareItemViewModel(ShareItemType.PREVIEW, bitmap));

            if (shareSketchDialog != null && shareSketchDialog.isVisible()) {
                shareSketchDialog.dismiss();
            }

            shareSketchDialog = new ShareSketchDialog();
            // Items without a share option, such as the preview, do nothing when tapped.
            shareSketchDialog.setUp(items, SharingMode.RESULT, shareItemViewModel -> {
                ShareMethod option = shareItemViewModel.getShareOption();
                if (option == null) {
                    return null;
                }

                handleShareAction(bitmap, option, this, sketchInfo);

                // Dismiss the dialog after saving.
                if (option == ShareMethod.LOCKAL) {
                    if (shareSketchDialog != null) {
                        shareSketchDialog.dismiss();
                    }
                }

                return null;
            });
            shareSketchDialog.show(getSupportFragmentManager(), "Sharing dialog");
        }, throwable -> {
            Log.e(TAG, "Error while showing sharing dialog", throwable);
        });
    }

    /**
     * Sends the bitmap to the share helper for the chosen method. INSTAGRAM and INSTAGRAM_STORY
     * differ only by the story flag, LOCKAL also notifies the helper of a save, SHOW_DIALOG opens
     * the share dialog without sketch info, and other values do nothing.
     */
    private void handleShareAction(Bitmap bitmap, ShareMethod option, Activity activity, SketchInfo sketchInfo) {
        switch (option) {
            case INSTAGRAM:
                ShareUtil.shareInstagram(bitmap, activity, false);
                break;
            case INSTAGRAM_STORY:
                ShareUtil.shareInstagram(bitmap, activity, true);
                break;
            case TWITTER:
                ShareUtil.shareTwitter(bitmap, activity, sketchInfo);
                break;
            case SNAPHAT:
                ShareUtil.shareSnapchat(bitmap, activity);
                break;
            case FACEBOOK:
                ShareUtil.shareFacebook(bitmap, activity, sketchInfo);
                break;
            case FACEBOOK_MESSENGER:
                ShareUtil.shareMessanger(bitmap, activity);
                break;
            case PINTEREST:
                ShareUtil.sharePinterest(bitmap, activity, sketchInfo);
                break;
            case WHATSAPP:
                ShareUtil.shareWhatsApp(bitmap, activity, sketchInfo);
                break;
            case LOCKAL:
                ShareUtil.shareSave(bitmap, activity);
                editTattooHelper.attemptToSave();
                break;
            case MORE:
                ShareUtil.shareToAll(bitmap, activity);
                break;
            case SHOW_DIALOG:
                onShowMoreClick(bitmap, null);
                break;
            default:
                break;
        }
    }


    /**
     * Builds the quick-share list from the remote order. It keeps available methods whose network
     * type has not yet appeared, then caps or pads the list to three.
     */
    private List<ShareMethod> getDynamicShareOptions(List<ShareMethod> methods) {
        List<ShareMethod> shareOptions = new ArrayList<>();

        // Default list of share methods.
        List<ShareMethod> defaultMethods = Arrays.asList(ShareMethod.INSTAGRAM, ShareMethod.FACEBOOK_MESSENGER, ShareMethod.TWITTER);

        // Filtered list of share methods that are available on this device.
        List<ShareMethod> available = new ArrayList<>();

        // List of all network types (to check for availability).
        List<String> networkTypes = new ArrayList<>();

        // Get available share options from provided ShareMethods.
        // Share options with a network type that is already covered are skipped.
        for (ShareMethod method : methods) {
            // If two methods report the same network type, only the first available one is kept.
            String networkType = method.getNetworkType();
            boolean isNetworkTypeAlreadyCovered = networkTypes.contains(networkType);
            if (ShareUtil.isSharingAvailable(method, this) && !isNetworkTypeAlreadyCovered) {
                available.add(method);
                networkTypes.add(networkType);
            }
        }

        // If nothing is available, use the default list.
        if (available.isEmpty()) {
            shareOptions.addAll(defaultMethods);
        } else {
            // Padding example: if only WHATSAPP is available, the list becomes WHATSAPP, INSTAGRAM
            // and FACEBOOK_MESSENGER.
            if (available.size() < 3) {
                shareOptions.addAll(available);

                for (ShareMethod method : defaultMethods) {
                    if (shareOptions.size() < 3) { // Add default options until we have 3 share options.
                        if (!shareOptions.contains(method)) { // Prevent duplication of share options.
                            shareOptions.add(method);
                        }
                    } else {
                        break;
                    }
                }
            } else {
                // With three or more available, only the first three in remote order are kept.
                shareOptions.addAll(available.subList(0, 3)); // Limit to three share options.
            }
        }

        return shareOptions;
    }

    private void initSketchCarousell(List<String[]> counsts, int currentItem, String url) {

    }


}
