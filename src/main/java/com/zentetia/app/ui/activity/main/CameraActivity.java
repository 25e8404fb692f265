/*
 * Runs the live camera screen: each OpenCV preview frame goes through the native MarkerProcessor,
 * which draws the selected tattoo sketch onto it, and the frame is shown along with a sliding
 * sketch gallery. A sketch picked in the carousel has its preview URL loaded by Picasso into
 * target, and setTattooBitmap turns that bitmap into tattooMat and passes it to MarkerProcessor.
 * onCameraFrame then composes frames only once tattooMat exists. The frame Mats prevMat,
 * previosMatDrawed and layerMat carry state between frames, and the capture button reads them.
 * onResume must load OpenCV before frames flow, because its loader callback is what enables the
 * camera view; gallery and crop results become new stored sketches that are selected through
 * syncNewSketchUpdateView.
 */
package com.zentetia.app.ui.activity.main;

import android.Manifest;
import android.app.Activity;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.almeros.android.multitouch.MoveGestureDetector;
import com.zentetia.app.R;
import com.zentetia.app.db.DaoMaster;
import com.zentetia.app.db.DaoSession;
import com.zentetia.app.db.SketchOrm;
import com.zentetia.app.db.SketchOrmDao;
import com.zentetia.app.model.Sketch;
import tattoo.zentetia.ui.adapter.VerticalScrollPageAdapter;
import com.zentetia.app.ui.fragment.SketchSelectionFragment;
import com.zentetia.app.ui.listener.SmartDispatcherSlideUpPanelListener;
import tattoo.zentetia.util.ImagePicker;
import com.zentetia.app.ui.widget.alert.PermissionCheckWithExplanationAlert;
import tattoo.zentetia.ui.widget.alert.SnackBarInternetNotFound;
import com.zentetia.app.ui.widget.alert.SnackBarNotFound;
import com.zentetia.app.ui.widget.button.Button3d;
import com.zentetia.app.ui.widget.button.CaptureButton;
import com.zentetia.app.ui.widget.button.TurnCameraButton;
import tattoo.zentetia.camera.widget.carousel.CarouselBuilder;
import com.zentetia.app.ui.widget.carousel.SketchCarouselBuilder;
import com.zentetia.app.util.FPS;
import tattoo.inkhunter.camera.widget.MyCameraView;
import tattoo.zentetia.ui.listeners.ICarousellItemListener;
import tattoo.zentetia.util.ConversionHelper;
import tattoo.zentetia.util.ImageHelper;
import com.zentetia.app.util.helper.JsonHelper;
import tattoo.zentetia.util.SharedPrefHelper;
import com.zentetia.app.util.helper.TargetHelper;
import com.zentetia.app.util.preprocessor.MarkerProcessor;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.soundcloud.android.crop.Crop;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.json.JSONException;
import org.opencv.android.BaseLoaderCallback;
import org.opencv.android.CameraBridgeViewBase;
import org.opencv.android.LoaderCallbackInterface;
import org.opencv.android.OpenCVLoader;
import org.opencv.core.CvType;
import org.opencv.core.Mat;
import org.opencv.imgproc.Imgproc;
import tattoo.zentetia.ui.widget.alert.SnackBarNeedPermision;

/**
 * Serves as the camera listener for MyCameraView and as the callback target for the sketch
 * gallery, the carousel pager, the smile hint and the capture button.
 */
public class CameraActivity extends Activity implements CameraBridgeViewBase.CvCameraViewListener2, ISketchGaleryUpdatable, ISketchRecycleViewSelectable, ISmileShowable, ICarousellItemListener, CaptureButton.ICaptureButtonAction {

    private static final String TAG = "OCVSample::Activity";
    private Mat mRgba = null;
    private Mat mGray;
    private Mat mIntermediateMat;
    /**
     * Stays null until the first sketch preview has been loaded; onCameraFrame treats null as
     * "nothing to draw" and shows the plain camera frame.
     */
    private Mat tattooMat;
    /**
     * The last Mat handed back to the camera view; it is released before each replacement and
     * returned again unchanged while a capture is in progress.
     */
    private Mat previosMatDrawed = null;
    private Mat previosMat = null;
    private MyCameraView mOpenCvCameraView;
    private MoveGestureDetector mMoveDetector;
    private TextView textViewFPS = null;
    SnackBarNotFound snackBarNotFound = null;
    /**
     * Replaced by setupCarousell every time updateAllUi runs.
     */
    private CarouselBuilder carousel = null;
    private ImageView slideUpBtn = null;
    public static final int REQUEST_CODE = 38491;
    public static Bitmap tatoo;
    /**
     * Remembers the last requested preview URL and its download successes and failures; target
     * uses it to choose between retrying and reporting a failure.
     */
    private TargetHelper targetHelper = new TargetHelper();
    private SlidingUpPanelLayout slidingUpPanelLayout;

    public MyCameraView getmOpenCvCameraView() {
        return mOpenCvCameraView;
    }

    /**
     * Frees a Mat's native memory while allowing null, so each field can be released before it is
     * overwritten, even on the first frame.
     */
    public void releaseMat(Mat mat) {
        if (mat != null)
            mat.release();
    }

    private ImageView smile_image;
    private TurnCameraButton turnCameraButton;
    private CaptureButton captureButton;
    private Sketch selectedSketch;

    /**
     * Returns null if it is called before onCreate has found the sliding layout.
     */
    public SlidingUpPanelLayout.PanelState getPanelState() {
        if (slidingUpPanelLayout != null) {
            return this.slidingUpPanelLayout.getPanelState();
        }
        return null;
    }

    /**
     * Builds a fresh tattooMat with the third argument of bitmapToMat set to unpremultiply alpha,
     * and keeps the result only in this field.
     */
    public void setTattoo(@NonNull Bitmap tatoo) {
        tattooMat = new Mat();
        org.opencv.android.Utils.bitmapToMat(tatoo, tattooMat, true);
    }

    /**
     * Called from target when Picasso delivers a sketch bitmap. The previous tattooMat is
     * released, the new bitmap is converted, and the native address of the Mat held in this field
     * is handed to MarkerProcessor.
     */
    public void setTattooBitmap(Bitmap tatoo) {
        releaseMat(tattooMat);
        tattooMat = new Mat();
        org.opencv.android.Utils.bitmapToMat(tatoo, tattooMat);
        Imgproc.cvtColor(tattooMat, tattooMat, Imgproc.COLOR_BGR2BGRA);
        MarkerProcessor.setTattooImage(tattooMat.getNativeObjAddr());
    }

    @Override
    protected void onStop() {
        // Cancels any pending Picasso load into target, so that onBitmapLoaded does not install a
        // tattoo after the activity has stopped.
        Picasso.with(this).cancelRequest(target);
        super.onStop();
    }

    /**
     * Asks the window to crossfade, rather than rotate, when the screen orientation changes.
     */
    private void setRotationAnimation() {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        winParams.rotationAnimation = WindowManager.LayoutParams.ROTATION_ANIMATION_CROSSFADE;
        win.setAttributes(winParams);
    }

    static {
        // Loads native_sample when the class loads so that native methods can link, and tries the
        // bundled OpenCV here as well.
        System.loadLibrary("native_sample");
        if (!OpenCVLoader.initDebug()) {
        }
    }

    public CameraActivity() {
        Log.i(TAG, "Instantiated new " + String.valueOf(getClass()));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Log.i(TAG, "called onCreate");
        super.onCreate(savedInstanceState);
        // Logs the angle of a swipe from the focus point at the start of the move to the one at
        // its end; atan2(dx, dy) is measured from the +y axis, so a straight downward swipe (dx 0,
        // dy 100) logs 0 degrees and a rightward one (dx 100, dy 0) logs 90.
        mMoveDetector = new MoveGestureDetector(this, new MoveGestureDetector.OnMoveGestureListener() {
            float x = 0;
            float y = 0;

            @Override
            public boolean onMove(MoveGestureDetector detector) {
                return false;
            }

            @Override
            public boolean onMoveBegin(MoveGestureDetector detector) {
                y = detector.getFocusY();
                x = detector.getFocusX();
                return false;
            }

            @Override
            public void onMoveEnd(MoveGestureDetector detector) {
                float dix = detector.getFocusX() - x;
                float diy = detector.getFocusY() - y;

                Log.d("angleMove", String.valueOf((float) Math.toDegrees(Math.atan2(dix, diy))));
            }

        });
        // Must come before setContentView, otherwise Android throws when the feature is requested.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_camera);



        checkPermission();

        snackBarNotFound = new SnackBarNotFound(this, this,true);

        flashLayout = (FrameLayout) findViewById(R.id.pnlFlash);

        getIntent();

        getWindow().addFlags(
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // The FPS counter writes into textViewFPS; onCameraFrame calls fps.proceed once per frame.
        fps = new FPS(this);
        textViewFPS = (TextView) findViewById(R.id.textViewFPS);
        fps.setCallback(textViewFPS);
        mOpenCvCameraView = (MyCameraView) findViewById(R.id.activity_camera);
        mOpenCvCameraView.setVisibility(View.VISIBLE);
        // Routes every preview frame to onCameraFrame and every start or stop event to the camera
        // view callbacks of this activity.
        mOpenCvCameraView.setCvCameraViewListener(this);

        button3d = ((Button3d) findViewById(R.id.button3d));
        // The first sketch is copied through a JSON round trip, so selectedSketch is a separate
        // object from the list entry.
        List<Sketch> sketches = JsonHelper.loadSkethesFromRaw(this, false, false);
        selectedSketch = new Sketch();
        try {
            selectedSketch.loadFromJson(sketches.get(0).toJson());
        } catch (JSONException e) {
            e.printStackTrace();
        }



        // The capture button gets the camera view, the flash overlay and the sketch data it needs;
        // onCameraFrame later feeds it a background frame when isNeedCapture is set.
        captureButton = (CaptureButton) findViewById(R.id.capture_btn);
        captureButton.setCameraView(mOpenCvCameraView);
        captureButton.setFlashLayout(flashLayout);
        captureButton.setEditTattooActivityParams(selectedSketch, sketches);
        slideUpBtn = (ImageView) findViewById(R.id.slide_up_btn);
        smile_image = (ImageView) findViewById(R.id.image_smile);
        slidingUpPanelLayout = (SlidingUpPanelLayout) findViewById(R.id.sliding_layout);

        // Toggles only between COLLAPSED and EXPANDED; in any other panel state a click does
        // nothing.
        slideUpBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (slidingUpPanelLayout.getPanelState().equals(SlidingUpPanelLayout.PanelState.COLLAPSED)) {
                    slidingUpPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
                } else if (slidingUpPanelLayout.getPanelState().equals(SlidingUpPanelLayout.PanelState.EXPANDED)) {
                    slidingUpPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
                }
            }
        });

        slidingUpPanelLayout.addPanelSlideListener(new SlidingUpPanelLayout.PanelSlideListener() {
            @Override
            public void onPanelSlide(View view, float v) {
                Log.i("PANEL_SLIDE", "onPanelSlide, offset " + v);
                // The arrow turns with the slide offset: 0 (collapsed) gives 0 degrees, 0.5 gives
                // 90 and 1 (expanded) gives 180.
                slideUpBtn.setRotation(180.0F * v);
            }

            @Override
            public void onPanelStateChanged(View view, SlidingUpPanelLayout.PanelState previousState, SlidingUpPanelLayout.PanelState newState) {


                // Hides the not-found snackbar once the panel is fully open; onCameraFrame also
                // stops feeding it while the panel is expanded.
                if (newState.equals(SlidingUpPanelLayout.PanelState.EXPANDED)) {
                    snackBarNotFound.hide();
                }

            }
        });


        turnCameraButton = (TurnCameraButton) findViewById(R.id.button_turn_camera);

        int[] locat = {0, 0};
        // Reads the on-screen position of the gallery block, whose top y coordinate marks where
        // the slide-up area starts.
        findViewById(R.id.gallery_block).getLocationOnScreen(locat);

        // Gallery block not laid out yet: fall back to near the bottom of the screen
        if (locat[1] == 0) {
            Display display = getWindowManager().getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);
            // On a display 1920 pixels tall, for example, the fallback top becomes 1820.
            locat[1] = size.y - 100;
        }

        // The dispatcher gets the panel, a 50 dp threshold converted to pixels (150 px at density
        // 3) and the y coordinate of the gallery top.
        smartDispatcherSlideUpPanelListener = new SmartDispatcherSlideUpPanelListener(slidingUpPanelLayout, (int) ConversionHelper.convertDpToPixel(50, this), locat[1]);

        // Builds the carousel and the category fragment; onResume runs this again, so a fresh
        // start builds them twice.
        updateAllUi();


        // Below API 23 no runtime permission dialog appears and onRequestPermissionsResult is
        // never reached, so the first-launch demo video starts here instead.
        if (Build.VERSION.SDK_INT < 23) {
            SharedPrefHelper sharedPrefHelper = new SharedPrefHelper();
            if (sharedPrefHelper.isFirstLaunch3D(this)) {
                Intent i = new Intent(CameraActivity.this, DemoVideoActivity.class);
                startActivityForResult(i, 1523);
            }
        }


    }

    public Sketch getSelectedSketch() {
        return selectedSketch;
    }

    /**
     * Each call reloads the raw sketch list and puts a newly built carousel in place of whatever
     * gallery_block held, with selectedSketch passed in as the current choice.
     */
    private void setupCarousell() {


        if (selectedSketch == null) {
            selectedSketch = new Sketch();
        }

        List<Sketch> sketches = JsonHelper.loadSkethesFromRaw(CameraActivity.this, false, false);


        carousel = SketchCarouselBuilder.build(CameraActivity.this, this, sketches, selectedSketch, false, new VerticalScrollPageAdapter.OnItemClick() {
            @Override
            public void onClick(Sketch sketch, int position) {
                // Records the URL before loading, so that onBitmapFailed in target knows which URL
                // to retry.
                targetHelper.setLastUrl(sketch.getPreview_uri());

                // The first attempt reads only Picasso's cache (NetworkPolicy.OFFLINE); on failure
                // target retries without that policy. A sketch with an empty preview URL loads
                // nothing and keeps the current tattoo.
                if (sketch.getPreview_uri().length() > 0)
                    Picasso.with(CameraActivity.this)
                            .load(sketch.getPreview_uri())
                            .networkPolicy(NetworkPolicy.OFFLINE)
                            .into(target);

                try {
                    // Updates the existing selectedSketch object in place rather than replacing
                    // the reference.
                    selectedSketch.loadFromJson(sketch.toJson());
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // Scrolls the sketch RecyclerView to the clicked position, if that view is
                // present.
                View rView = CameraActivity.this.findViewById(R.id.sketchs);
                if (rView != null) {
                    RecyclerView recycleView = (RecyclerView) rView;
                    recycleView.scrollToPosition(position);
                }

            }
        });
        LinearLayout viewById = (LinearLayout) findViewById(R.id.gallery_block);
        viewById.removeAllViews();
        viewById.addView(carousel.getView());
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops frame delivery; onResume turns it back on through the OpenCV loader callback.
        if (mOpenCvCameraView != null)
            mOpenCvCameraView.disableView();
    }

    FPS fps = null;
    /**
     * Request code for the batch permission request in checkPermission, matched in
     * onRequestPermissionsResult.
     */
    private final int MY_PERMISSIONS_REQUEST = 0;
    /**
     * Permissions for which the system asks for an explanation; checkPermission fills this list
     * and hands it to the explanation alert.
     */
    private List<String> permissionWithExplanation = new ArrayList<String>();
    private Button3d button3d;

    /**
     * Receives every touch event from dispatchTouchEvent.
     */
    SmartDispatcherSlideUpPanelListener smartDispatcherSlideUpPanelListener;

    /**
     * On the first launch the demo video starts whatever was granted. Otherwise only the first
     * entry of grantResults is examined, and an empty array (a cancelled request) counts as denied
     * and shows the toast.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST: {
                // If request is cancelled, the result arrays are empty.
                SharedPrefHelper sharedPrefHelper = new SharedPrefHelper();
                if (sharedPrefHelper.isFirstLaunch3D(this)) {
                    Intent i = new Intent(CameraActivity.this, DemoVideoActivity.class);
                    startActivityForResult(i, 1523);
                } else {
                    if (grantResults.length > 0
                            && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    } else {
                        Toast.makeText(this, "Please add permission", Toast.LENGTH_LONG).show();
                    }


                }
                return;
            }
        }
    }

    /**
     * Splits the permissions not yet granted into two groups. Those for which
     * shouldShowRequestPermissionRationale is true go to the explanation alert, the rest are
     * requested at once, and both can happen in the same call.
     */
    void checkPermission() {
        List<String> permissionsNeeded = new ArrayList<String>();

        for (String permission : new String[]{Manifest.permission.CAMERA, Manifest.permission.INTERNET, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}) {
            int permissionCheck = ContextCompat.checkSelfPermission(this,
                    permission);

            if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                permissionsNeeded.add(permission);
            }
        }

        // Cleared first so that a repeated call does not carry over permissions from an earlier
        // check.
        permissionWithExplanation.clear();
        List<String> permissionWithoutExplanation = new ArrayList<String>();

        for (String permission : permissionsNeeded) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
                permissionWithExplanation.add(permission);
            } else {
                permissionWithoutExplanation.add(permission);
            }
        }

        if (permissionWithoutExplanation.size() != 0) {
            ActivityCompat.requestPermissions(this, permissionWithoutExplanation.toArray(new String[permissionWithoutExplanation.size()]), MY_PERMISSIONS_REQUEST);
        }

        if (permissionWithExplanation.size() != 0) {
            PermissionCheckWithExplanationAlert permissionCheckWithExplanationAlert = new PermissionCheckWithExplanationAlert(this, this, permissionWithExplanation);
            permissionCheckWithExplanationAlert.showAlert();
        }


    }

    /**
     * When the bundled OpenCV initializes, the loader callback runs at once with SUCCESS and
     * enables the camera view; otherwise the OpenCV Manager initializes it asynchronously and
     * calls back later.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (!OpenCVLoader.initDebug()) {
            Log.d(TAG, "Internal OpenCV library not found. Using OpenCV Manager for initialization");
            OpenCVLoader.initAsync(OpenCVLoader.OPENCV_VERSION_3_0_0, this, mLoaderCallback);
        } else {
            Log.d(TAG, "OpenCV library found inside package. Using it!");
            mLoaderCallback.onManagerConnected(LoaderCallbackInterface.SUCCESS);
        }

        try {
            MarkerProcessor.resetDrawParam();
        } catch (Exception e) {

        }

        MarkerProcessor.resetDrawParam();
        // Clears any capture left over from before the pause, so onCameraFrame stops returning the
        // frozen frame.
        captureButton.setCapturingInProgress(false);
        updateAllUi();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mOpenCvCameraView != null)
            mOpenCvCameraView.disableView();
    }

    @Override
    public void onCameraViewStarted(int width, int height) {
        // Sized to the preview with rows equal to height: a 1280x720 preview gives 720 rows by
        // 1280 columns, four channels for mIntermediateMat and one for mGray.
        mIntermediateMat = new Mat(height, width, CvType.CV_8UC4);
        mGray = new Mat(height, width, CvType.CV_8UC1);
    }

    @Override
    public void onCameraViewStopped() {
        if (mRgba != null) {
            mRgba.release();
        }
        mGray.release();
        mIntermediateMat.release();
    }

    /**
     * For a landscape frame this returns the square on its left with side equal to the height
     * (1280x720 gives columns 0 to 720), as a submat that shares its data; portrait or square
     * frames come back as they are.
     */
    private Mat getMidleRect(Mat mRgba) {
        if (mRgba.width() > mRgba.height())
            return mRgba.submat(0, mRgba.height(), 0, mRgba.height());
        else
            return mRgba;
    }

    private FrameLayout flashLayout;
    /**
     * Result of the latest native marker pass, read through isMarkerFinded; frames that skip the
     * pass leave it unchanged.
     */
    private boolean markerFinded = false;
    /**
     * Clone of the most recent raw camera frame, copied before the native calls see the frame; a
     * capture request takes its background from it.
     */
    private Mat prevMat = null;
    /**
     * The latest overlay Mat, kept so it can be released when the next frame makes a new one.
     */
    private Mat layerMat = null;

    /**
     * Runs on the camera thread, so every UI change is posted with runOnUiThread. A capture
     * request clones prevMat, which still holds the previous frame at that point. The method
     * returns one of three Mats: the frozen frame during capture, the overlay when a layer was
     * produced, or the rotated camera frame.
     */
    @Override
    public Mat onCameraFrame(CameraBridgeViewBase.CvCameraViewFrame inputFrame) {
        fps.proceed();
        Mat mat = inputFrame.rgba();
        Mat midlrect = mat;
        if (captureButton.isNeedCapture()) {
            Mat picture = prevMat.clone();
            captureButton.setBackgroudMat(picture, mOpenCvCameraView.getAngle());
        }

        // While a capture is running, keep showing the last drawn frame
        if (captureButton.isCapturingInProgress()) {
            Log.d(TAG, "RETURN THE SAME IMAGE");
            return previosMatDrawed;
        } else {
            boolean downloaded = true;

            // No tattoo has been loaded yet, so the native drawing is skipped for this frame.
            if (tattooMat == null) {
                downloaded = false;
            }

            // The smile hint is requested while augmentation is on but calibration is not
            // finished; showSmile shows it only after several such frames in a row.
            if (MarkerProcessor.isEnabledAugment() && !MarkerProcessor.isCalibrationDone()) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showSmile();

                    }
                });

            } else {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideSmile();

                    }
                });
            }

            // The snackbar gets the not-found flag only while the panel is not fully expanded.
            if (!slidingUpPanelLayout.getPanelState().equals(SlidingUpPanelLayout.PanelState.EXPANDED))
                snackBarNotFound.proceed(MarkerProcessor.isCouldnFindMarker());


            // The device angle from the camera view tells the native code how the frame is
            // oriented.
            int mAngle = mOpenCvCameraView.getAngle();
            Mat addLayerMat = null;
            releaseMat(prevMat);
            prevMat = midlrect.clone();

            if (downloaded) {


                // When setBackgroundImage accepts the frame, a blank Mat of the same size and type
                // is created for the native code to draw into. The old overlay is freed first, and
                // nativeProceedMarker fills the new one and reports whether a marker was found.
                if (MarkerProcessor.setBackgroundImage(mat.getNativeObjAddr(), mAngle)) {
                    releaseMat(layerMat);
                    addLayerMat = new Mat(mat.rows(), mat.cols(), mat.type());
                    layerMat = addLayerMat;
                    markerFinded = MarkerProcessor.nativeProceedMarker(addLayerMat.getNativeObjAddr(), -1);


                    // With a marker found, the overlay is returned, and the held copy for
                    // capture mode is the overlay cloned before returning.
                    if (markerFinded) {
                        releaseMat(previosMatDrawed);
                        previosMatDrawed = addLayerMat.clone();
                        releaseMat(midlrect);
                        return addLayerMat;
                    }
                }
            }


            // Reached when there is no tattoo, when setBackgroundImage declined the frame, or when
            // no marker was found. An overlay that was created anyway is still returned; otherwise
            // the camera frame is rotated in place to the device angle and returned.
            if (addLayerMat != null) {
                releaseMat(previosMatDrawed);
                previosMatDrawed = addLayerMat.clone();
            } else {
                releaseMat(previosMatDrawed);
                MarkerProcessor.rotateImage(mat.getNativeObjAddr(), mOpenCvCameraView.getAngle(), false);
                previosMatDrawed = mat.clone();
                return mat;
            }

            return addLayerMat;
        }
    }

    @Override
    public Mat onCameraFrameMat(Mat mat) {
        return null;
    }

    @Override
    public Mat preprocessImage(Mat inputFrame) {
        // Passes the frame through unchanged.
        return inputFrame;
    }

    /**
     * Normal dispatch runs first and its result is returned, but the slide-up dispatcher sees
     * every event, including ones a child view consumed.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean res = super.dispatchTouchEvent(ev);
        smartDispatcherSlideUpPanelListener.onMotionEvent(ev, this);
        return res;
    }

    @Override
    public boolean onTouchEvent(MotionEvent me) {
        return super.onTouchEvent(me);
    }

    /**
     * setDragView must follow setupCarousell, because the carousel view it points to has just been
     * replaced. The whole fragment back stack is popped before the new category fragment is
     * committed.
     */
    private void updateAllUi() {


        setupCarousell();

        FragmentManager manager = getFragmentManager();
        FragmentTransaction ft = manager.beginTransaction();
        ft.replace(R.id.category_container, SketchSelectionFragment.newInstance(), null);

        slidingUpPanelLayout.setDragView(carousel.getView());

        manager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        ft.commit();

    }




    @Override
    public void onBackPressed() {

        // Back first closes an expanded panel; only a panel that is not expanded lets the activity
        // finish.
        if (slidingUpPanelLayout.getPanelState().equals(SlidingUpPanelLayout.PanelState.EXPANDED)) {
            slidingUpPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
        } else {
            super.onBackPressed();
        }


    }


    /**
     * On SUCCESS it loads native_sample and enables the camera view, which starts
     * onCameraViewStarted and then the frame callbacks; other statuses go to the default OpenCV
     * handling.
     */
    private BaseLoaderCallback mLoaderCallback = new BaseLoaderCallback(this) {
        @Override
        public void onManagerConnected(int status) {
            switch (status) {
                case LoaderCallbackInterface.SUCCESS: {
                    Log.i(TAG, "OpenCV loaded successfully");

                    System.loadLibrary("native_sample");

                    mOpenCvCameraView.enableView();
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
     * Kept in a final field because Picasso holds Target objects only weakly; a local Target could
     * be collected before the load completes.
     */
    final Target target = new Target() {
        @Override
        public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
            // Marks the URL as loaded and installs the bitmap as the new tattoo for the next
            // frames.
            targetHelper.successDownloadImage(targetHelper.getLastUrl());
            setTattooBitmap(bitmap);
        }

        @Override
        public void onBitmapFailed(Drawable errorDrawable) {
            // Each failure is recorded, and the load is retried with the default network policy
            // until targetHelper reports the URL as really unreachable; then the no-internet
            // snackbar is shown.
            targetHelper.errorDownloadImage(targetHelper.getLastUrl());
            if (!targetHelper.isReallyCantDownloadImage(targetHelper.getLastUrl())) {
                Picasso.with(CameraActivity.this)
                        .load(targetHelper.getLastUrl())
                        .into(target);
            } else {
                SnackBarInternetNotFound snackBarInternetNotFound = new SnackBarInternetNotFound(CameraActivity.this, CameraActivity.this);
                snackBarInternetNotFound.showAlert();
            }
        }

        @Override
        public void onPrepareLoad(Drawable placeHolderDrawable) {

        }
    };


    /**
     * Replaces the selected sketch, rebuilds the UI around it, then collapses the panel and moves
     * the pager to it.
     */
    @Override
    public void syncNewSketchUpdateView(Sketch sketch) {
        selectedSketch = sketch;

        updateAllUi();

        sketchSelectedFromGalleryPager(sketch);
    }

    @Override
    public void sketchSelectedFromGalleryPager(Sketch sketch) {
        slidingUpPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
        if (carousel != null) {
            carousel.getPager().SelectSketch(sketch);
        }

    }

    /**
     * Counts consecutive showSmile calls since the last hideSmile.
     */
    private int counter_to_show_smile = 0;

    @Override
    public void showSmile() {
        // The hint appears only when the count before increment is above 1: the first two calls (0
        // and 1) do nothing and the third (2) shows it.
        if (counter_to_show_smile++ > 1 && smile_image != null) {
            smile_image.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideSmile() {
        counter_to_show_smile = 0;
        if (smile_image != null)
            smile_image.setVisibility(View.INVISIBLE);
    }

    @Override
    public void sketchSelected(Sketch sketch) {
    }

    /**
     * outputUri is built up front because both the gallery branch and the crop branch use the same
     * crop output file.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Uri outputUri = Uri.parse(ImageHelper.getUriFilePath("tmpddImageOut"));
        if (requestCode == 1523) //Result of back from 3D activity
        {
            // The first-launch flag is cleared whatever the demo returned; RESULT_OK turns
            // augmentation and the 3D button on, and any other result turns them off.
            SharedPrefHelper sharedPrefHelper = new SharedPrefHelper();
            sharedPrefHelper.setFirstLaunch3D(this, false);
            if (resultCode == RESULT_OK) {

                MarkerProcessor.setEnabledAugment(true);
                sharedPrefHelper.setEnabled3D(this, true);
                ((Button3d) findViewById(R.id.button3d)).setEnabled3D(true);
            } else {
                sharedPrefHelper.setEnabled3D(this, false);
                MarkerProcessor.setEnabledAugment(false);
                ((Button3d) findViewById(R.id.button3d)).setEnabled3D(false);
            }
        }

        // A cancelled result from any request only deletes the temporary images.
        if (resultCode != RESULT_CANCELED) {
            if (requestCode == 3261) //Result of back from galery
            {

                // The picked image is saved to a temporary file, which then becomes the crop
                // input, with the crop result written to outputUri.
                Bitmap image = ImagePicker.getImageFromResult(this, resultCode, data);
                try {
                    String tmp_imageUri = ImageHelper.saveImageToStorage(image, Uri.parse(ImageHelper.getUriFilePath("tmpddimage")));
                    Crop.of(Uri.parse(tmp_imageUri), outputUri).withAspect(0, 0).start(this);
                } catch (IOException e) {
                    new SnackBarNeedPermision(this, this, "Storage").showAlert();
                    e.printStackTrace();
                }
            } else if (requestCode == Crop.REQUEST_CROP) //Result of back from crop
            {
                if (resultCode == RESULT_OK) {


                    try {
                        // A random file name gives each cropped sketch its own lasting copy before
                        // the temporary files are deleted.
                        File fileOutput = new File(URI.create(ImageHelper.getUriFilePath(ImageHelper.getRandomFname())));
                        ImageHelper.copy(new File(URI.create(outputUri.toString())), fileOutput);

                        String url = "file://" + fileOutput.getAbsolutePath();

                        // The same file URL serves as both the main and the preview URI in the
                        // stored record.
                        SketchOrm sketchOrm = new SketchOrm();
                        sketchOrm.setMainUri(url);
                        sketchOrm.setPreviewUri(url);

                        DaoMaster.ReleaseOpenHelper helper = new DaoMaster.ReleaseOpenHelper(this, "lease-db", null);
                        SQLiteDatabase db = helper.getWritableDatabase();
                        DaoMaster daoMaster = new DaoMaster(db);
                        DaoSession daoSession = daoMaster.newSession();
                        SketchOrmDao sketchOrmDao = daoSession.getSketchOrmDao();
                        sketchOrmDao.insert(sketchOrm);
                        db.close();
                        ImageHelper.deleteTmpFiles();
                        // The new sketch goes into the "My tattoos" collection with the copied
                        // file as both preview and sketch URI, then becomes the selection.
                        Sketch sketch = new Sketch();
                        sketch.setId((new Random()).nextInt());
                        sketch.setCollection("My tattoos");
                        sketch.setPreview_uri(url);
                        sketch.setSketch_uri(url);
                        sketch.setName("");
                        syncNewSketchUpdateView(sketch);


                    } catch (FileNotFoundException e) {
                        new SnackBarNeedPermision(this, this, "Storage").showAlert();
                        e.printStackTrace();
                    } catch (IOException e) {
                        new SnackBarNeedPermision(this, this, "Storage").showAlert();
                        e.printStackTrace();
                    }

                }
            }
        } else {
            ImageHelper.deleteTmpFiles();


        }
    }

    /**
     * Keeps the sketch RecyclerView in step with the carousel pager position.
     */
    @Override
    public void pageScrolled(int position) {
        View rView = CameraActivity.this.findViewById(R.id.sketchs);
        if (rView != null) {
            RecyclerView recycleView = (RecyclerView) rView;
            recycleView.scrollToPosition(position);
        }
    }

    /**
     * Returns the result from the most recent frame that ran the marker pass; the camera thread
     * writes this value.
     */
    @Override
    public boolean isMarkerFinded() {
        return markerFinded;
    }

    @Override
    public void showAlertNotFinded() {
        // A new not-found snackbar is built with false as its third argument, unlike the field
        // instance built in onCreate.
        new SnackBarNotFound(this, this,false).showAlert();

    }
}
