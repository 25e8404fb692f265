/*
 * Shows a live camera preview, sends each frame to the native MarkerProcessor for marker tracking
 * and tattoo overlay, and lets the user scale and turn the overlay with pinch and rotate gestures.
 * onCreate reads the sketch list and selected index from the intent, binds views and loads the
 * tattoo bitmap into native code through Picasso, or loads the bundled default. onResume resets
 * the native draw parameters, seeds the gesture state from them and starts a fresh ProceedThread,
 * then loads OpenCV, and the loader callback enables the camera view. Frames are rotated in
 * preprocessImage, then onCameraFrameMat either processes them on the calling thread or hands them
 * to ProceedThread and returns its output. Activities launched from here wait until the worker has
 * been interrupted, because the launch runs as the worker's interrupt callback.
 */
package tattoo.inkhunter.camera;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.hardware.Camera;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ScaleGestureDetector;
import android.view.SubMenu;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.crashlytics.android.Crashlytics;
import com.zentetia.app.util.preprocessor.MarkerProcessor;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;

import org.opencv.android.BaseLoaderCallback;
import org.opencv.android.CameraBridgeViewBase;
import org.opencv.android.LoaderCallbackInterface;
import org.opencv.android.OpenCVLoader;
import org.opencv.android.Utils;
import org.opencv.core.Mat;
import org.opencv.imgproc.Imgproc;

import tattoo.inkhunter.R;
import tattoo.zentetia.camera.model.CameraModuleSketch;
import tattoo.zentetia.camera.util.CalculatePerformanceUtil;
import tattoo.zentetia.camera.util.PicassoHelper;
import tattoo.zentetia.camera.util.ProceedThread;
import tattoo.inkhunter.camera.widget.CameraActivityBottomPanel;
import tattoo.inkhunter.camera.widget.MyCameraView;
import tattoo.inkhunter.camera.widget.NotFoundMarkerView;
import com.almeros.android.multitouch.RotateGestureDetector;
import tattoo.zentetia.util.ImagePicker;
import tattoo.zentetia.util.loger.FBLoger;

public class MainCameraActivity extends MainCameraView implements CameraBridgeViewBase.CvCameraViewListener2, MultiplePermissionsListener {

    private static final String TAG = "MainCameraActivity";
    public static final int REQUEST_CODE_CALIBRATION = 2137;
    protected Toolbar toolbar;
    protected ImageView smile_button;
    protected MyCameraView myCameraView;
    protected CameraActivityBottomPanel cameraActivityBottomPanel;
    protected NotFoundMarkerView notFoundMarkerView;
    /**
     * Set to true only in finish() and never cleared here.
     */
    public boolean destroyingProceed = false;
    /**
     * Width, height and OpenCV type of the latest frame, filled in onCameraFrameMat once a tattoo
     * image is loaded.
     */
    public int frame_info[] = new int[3];
    /**
     * Worker that processes frames in multi-thread mode; onResume replaces it each time and
     * onPause and onDestroy interrupt it.
     */
    public ProceedThread proceedThread = null;
    /**
     * Kept in a field because Picasso holds targets only weakly, and a target held nowhere else
     * could be dropped before the bitmap arrives.
     */
    public TattooLoadTarget myTattooLoadTarget = new TattooLoadTarget();
    /**
     * Stays false until loadTattoo has passed a bitmap to native code; until then onCameraFrameMat
     * returns frames untouched.
     */
    boolean imageLoaded = false;
    PicassoHelper picassoHelper = new PicassoHelper();
    boolean needResetTattoo = false;
    List<Camera.Size> resolutionList;
    /**
     * Last frame returned by the worker; a capture gets a clone of it as the previous frame.
     */
    Mat prevmat;
    private MenuItem[] mResolutionMenuItems;
    private SubMenu mResolutionMenu;
    private boolean enabledAugment = false;
    private String phoneModel = "";
    /**
     * One-shot capture request set by capture() and cleared by the next processed frame.
     */
    private CameraActivityBottomPanel.IOnCapture iOnCapture;
    private int selectedItem = 0;
    private List<CameraModuleSketch> items = new ArrayList<>();
    /**
     * True routes frames through proceedThread, false processes them inline; item id 0 of menu
     * group 3 selects true.
     */
    private boolean multiThread = true;
    /**
     * Set before the editor is opened for a gallery image. onActivityResult runs before onResume,
     * so the worker created in that resume gets setDoNothing(true); onPause then clears the flag.
     */
    private boolean skipProceedFrameThreadOnResume = false;
    /**
     * Written by gesture callbacks on the UI thread and read in the frame callback, hence
     * volatile; onResume overwrites both from the native draw parameters.
     */
    private volatile float mRotationDegrees;
    private volatile float mScaleFactor = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        FBLoger.log(this, "CAMERA_SHOW");
        try {
            // Keeps the screen awake while the camera is shown; a failure here is ignored.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } catch (Exception e) {
        }
        // The superclass may start the first-launch tutorial, whose result arrives under request
        // code 1523.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_camera);
        // Fills the view fields through MainCameraActivity_ViewBinding, so it must come before
        // initToolBar and initMyCamera, which use toolbar and myCameraView.
        ButterKnife.bind(this);
        initToolBar();
        picassoHelper.init(this);
        initMyCamera();

        try {
            // The first native call throws UnsatisfiedLinkError if the library is not loaded yet;
            // the handler loads it and retries.
            MarkerProcessor.setEnabledAugment(enabledAugment);
        } catch (UnsatisfiedLinkError e) {
            System.loadLibrary("native_sample");
            MarkerProcessor.setEnabledAugment(enabledAugment);
        }

        Intent intent = getIntent();
        selectedItem = intent.getIntExtra("selectd_tm", 0);
        // Unchecked cast; items is null when the extra is missing.
        items = (List<CameraModuleSketch>) intent.getSerializableExtra("items");
        cameraActivityBottomPanel.initView(items, selectedItem);

        String path = "";
        // A null list or an out-of-range index is logged and closes the activity. finish() does
        // not return early, so path stays empty and the default image is still loaded below.
        try {
            path = items.get(selectedItem).getFullUrl();
        } catch (Exception e) {
            Crashlytics.log(Log.ERROR, TAG, e.getMessage());
            finish();
        }
        if (path != null && path.length() != 0) {
            // Loads asynchronously; myTattooLoadTarget then calls loadTattoo or loadDefault.
            picassoHelper.loadIntoTarget(this,
                    path,
                    myTattooLoadTarget);
        } else {
            loadDefault();
        }
        Display display = getWindowManager().getDefaultDisplay();
        Point p = new Point();
        display.getSize(p);
        // The placeholder's height is the screen width divided by 4.5, e.g. 1080 px gives 240.
        int heigh[] = {(int) (p.x / 4.5f)};
        findViewById(R.id.mock_view).getLayoutParams().height = heigh[0];
    }

    public int getSelectedItem() {
        return selectedItem;
    }

    public List<CameraModuleSketch> getItems() {
        return items;
    }

    /**
     * Adds a submenu whose items get ids 0, 1, 2… in the order of names. In groups 3, 4, 6 and 7,
     * onOptionsItemSelected reads that id to pick the option.
     */
    private void AddOptionMenu(Menu menu, String title, String[] names,
           int group) {
    	SubMenu resolutionMenu = menu.addSubMenu(title);
    	int mMenuIdx = 0;
    	for (String name : names) {
    		resolutionMenu.add(group, mMenuIdx, 0, name);
    		mMenuIdx++;
    	}
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);

        // preprocessImage compares against this value, so until the menu is created the
        // model-specific rotation does not apply.
        phoneModel = android.os.Build.MODEL.toLowerCase();

    	// Group 5 switches between front and back camera.
    	menu.add(5, 0, 0, "Switch camera");

        /* Creating submenu for selecting camera resolution */
        mResolutionMenu = menu.addSubMenu("Resolution");

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
    	try {
            // Refreshed on every selection; on failure the previous list is kept.
            resolutionList = myCameraView.getResolutionList();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Matched by title, because addSubMenu assigns the submenu item's id itself.
        if (item.getTitle().toString().toLowerCase().equals("resolution")) {
    		if (resolutionList == null || resolutionList.size() == 0) {
                Crashlytics.log(Log.INFO, TAG, "RESOLUTION LIST " + (resolutionList == null ? "null" : "empty"));
                return true;
            }
            try {
                Camera.Size resolution = myCameraView.getResolution();

                // Clears the entries added last time, so reopening rebuilds the list instead of
                // duplicating it.
                mResolutionMenu.removeGroup(2);

                mResolutionMenuItems = new MenuItem[resolutionList.size()];

                ListIterator<Camera.Size> resolutionItr = resolutionList.listIterator();
                int idx = 0;
                while(resolutionItr.hasNext()) {
                    Camera.Size element = resolutionItr.next();
                    String indicator = "";
                    if (element.equals(resolution))
                        indicator = "\u2022 ";
                    // Each item's id is its index in resolutionList, which the group 2 branch uses
                    // to look the size up again; the current size gets a bullet prefix.
                    mResolutionMenuItems[idx] = mResolutionMenu.add(2, idx, 0,
                            indicator + Integer.valueOf(element.width).toString() + "x" + Integer.valueOf(element.height).toString());
                    idx++;
                }
            } catch (Exception e) {
                Crashlytics.log(Log.ERROR, TAG, e.getMessage());
            }
    	}

        if (item.getGroupId() == 2) {
            int resolution_id = item.getItemId();
            Camera.Size resolution = resolutionList.get(resolution_id);
            myCameraView.setResolution(resolution);
            // Read back after setting, so the toast shows the size the camera view actually
            // reports; null returns false.
            resolution = myCameraView.getResolution();
            if (resolution == null)
                return false;
            Toast.makeText(this, Integer.valueOf(resolution.width).toString() + "x" +
                    Integer.valueOf(resolution.height).toString(), Toast.LENGTH_SHORT).show();
        } else if (item.getGroupId() == 3) {
        	multiThread = (item.getItemId() == 0);
        } else if (item.getGroupId() == 4) {
        	// Item id 1 enables augmentation; any other id disables it.
        	MarkerProcessor.setEnabledAugment((item.getItemId() == 1));
        } else if (item.getGroupId() == 5) {
	        myCameraView.setIsFrontCamera(!myCameraView.isFrontCamera());
        } else if (item.getGroupId() == 6) {
	        // Item id 1 passes true, any other id false.
	        MarkerProcessor.nativeChangeFunctional(1, (item.getItemId() == 1));
        } else if (item.getGroupId() == 7) {
            // Id 0 means portrait and any other id landscape; the camera view receives the same
            // id.
            int portraitID = item.getItemId();
        	myCameraView.setOrientation(portraitID);
        	if (portraitID == 0)
        		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        	else
        		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        return true;
    }

    /**
     * Stops frame processing before leaving. The launch is installed as the worker's interrupt
     * callback and posted to the UI thread, where it disables the camera view and starts the
     * intent. With no worker, or one already interrupted, the launch runs at once.
     */
    public void startActivityIntr(final Intent intent) {
        final Runnable runnable = new Runnable() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        myCameraView.disableView();
                        startActivity(intent);
                    }
                });
            }
        };
        if (proceedThread == null || proceedThread.isInterrupted())
            runnable.run();
        proceedThread.setOnInterrupt(runnable);
        proceedThread.interrupt();
    }

    /**
     * Same deferral as startActivityIntr, for a result with code req; a NullPointerException from
     * a missing worker is caught.
     */
    public void startActivityForResultIntr(final Intent intent, final int req) {
        final Runnable runnable = new Runnable() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        myCameraView.disableView();
                        startActivityForResult(intent, req);
                    }
                });
            }
        };
        if (proceedThread == null || proceedThread.isInterrupted())
            runnable.run();
        try {
            proceedThread.setOnInterrupt(runnable);
            proceedThread.interrupt();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Result of the tutorial started by MainCameraView: OK turns augmentation on and sets the
        // switch to position 1, cancel turns it off and sets position 0.
        if (requestCode == 1523) {
            if (resultCode == Activity.RESULT_OK) {
                MarkerProcessor.setEnabledAugment(true);
                cameraActivityBottomPanel.mySwitch.setSelected(1);
            } else if (resultCode == Activity.RESULT_CANCELED) {
                MarkerProcessor.setEnabledAugment(false);
                cameraActivityBottomPanel.mySwitch.setSelected(0);
            }
        }

        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_CODE_CALIBRATION) {
                // The calibration result's "perfomance" map is matched against resolutionList.
                // calculateBestSize then picks a size for the view's current width and height, and
                // it becomes the preferred resolution.
                Map perfomance = (Map) data.getSerializableExtra("perfomance");
                Camera.Size prefer = CalculatePerformanceUtil.calculateBestSize(
                        CalculatePerformanceUtil.toCameraSizeMap(perfomance, resolutionList),
                        myCameraView.getWidth(), myCameraView.getHeight());
                myCameraView.setPreferResolution(prefer);
                Toast.makeText(this, "Change to " + prefer.width + "x" + prefer.height, Toast.LENGTH_LONG).show();
            } else if (requestCode == 3812) {
                // Result from the editor started below: no "selectd_tm" extra closes this activity
                // with OK; otherwise that index becomes the selection.
                int try_selected = data.getIntExtra("selectd_tm", -1);
                if (try_selected == -1) {
                    setResult(Activity.RESULT_OK);
                    finish();
                } else {
                    selectedItem = try_selected;
                }
            }
        }
        if (resultCode != Activity.RESULT_CANCELED) {
            if (requestCode == 3494) {
                try {
                    // The picked image becomes an OpenCV Mat, is set as the native background
                    // image, and its width, height and type go to the editor as extras.
                    Bitmap object = ImagePicker.getImageFromResult(this, resultCode, data);
                    Mat mat = new Mat();
                    Utils.bitmapToMat(object, mat);

                    Intent intent = new Intent(this, EditTattooActivity.class);
                    intent.putExtra("selectd_tm", 0);
                    intent.putExtra("items", (Serializable) items);
                    MarkerProcessor.setBackgroundImage(mat.getNativeObjAddr(), 0L);
                    intent.putExtra("W_BCG", mat.width());
                    intent.putExtra("H_BCG", mat.height());
                    intent.putExtra("T_BCG", mat.type());
                    intent.putExtra("CMAN", 0);
                    skipProceedFrameThreadOnResume = true;
                    // A later putExtra with the same key replaces the earlier one, so the editor
                    // gets selectedItem rather than 0.
                    intent.putExtra("selectd_tm", selectedItem);
                    intent.putExtra("items", (Serializable) items);
                    MarkerProcessor.setEnabledAugment(false);
                    intent.putExtra("load_fo_pho", true);
                    intent.putExtra("shdow asalb abus", true);
                    FBLoger.log(this, "CAMERA_CAPTURE_FROM_GALLERY");
                    startActivityForResult(intent, 3812);
                } catch (Exception e) {
                    // Any failure while reading or converting the image only shows a toast.
                    Toast.makeText(this, "We can proceed this image. Try another one.", Toast.LENGTH_LONG).show();
                }
            }
        }
    }

    private void initMyCamera() {
        myCameraView.setVisibility(View.VISIBLE);
        // This activity receives the camera view's frame callbacks.
        myCameraView.setCvCameraViewListener(this);
        myCameraView.enableFpsMeter();

        RotateGestureDetector.OnRotateGestureListener rotateGestureListener = new RotateGestureDetector.OnRotateGestureListener() {
            float D_rotate = -1;
            @Override
            public boolean onRotate(RotateGestureDetector detector) {
                // Rotation accumulates by subtracting each delta, e.g. 10 then a delta of 4 gives
                // 6.
                mRotationDegrees -= detector.getRotationDegreesDelta();
                return true;
            }

            @Override
            public boolean onRotateBegin(RotateGestureDetector detector) {
                D_rotate = -1;
                return true;
            }

            @Override
            public void onRotateEnd(RotateGestureDetector detector) {

            }
        };
        ScaleGestureDetector.OnScaleGestureListener scaleGestureListener = new ScaleGestureDetector.OnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float factor = detector.getScaleFactor();
                // The scale multiplies up across events, e.g. 2 × 1.1 gives 2.2; no bounds are
                // applied.
                mScaleFactor *= detector.getScaleFactor();
                return true;
            }

            @Override
            public boolean onScaleBegin(ScaleGestureDetector detector) {
                return true;
            }

            @Override
            public void onScaleEnd(ScaleGestureDetector detector) {

            }
        };
        final RotateGestureDetector rotateGestureDetector = new RotateGestureDetector(this, rotateGestureListener);
        final ScaleGestureDetector scaleGestureDetector = new ScaleGestureDetector(this, scaleGestureListener);
        // Every touch on the camera view goes to both detectors; the listener returns false.
        myCameraView.setGestures((v, event) -> {
            rotateGestureDetector.onTouchEvent(event);
            scaleGestureDetector.onTouchEvent(event);
            return false;
        });
    }

    protected void onBackButtonClick() {
        finish();
    }

    private void initToolBar() {
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
    }

    private void loadTattoo(Bitmap bitmap) {
        Mat mat = new Mat();
        Utils.bitmapToMat(bitmap, mat);
        // The native side receives the converted Mat through its native address.
        Imgproc.cvtColor(mat, mat, Imgproc.COLOR_BGR2BGRA);
        MarkerProcessor.setTattooImage(mat.getNativeObjAddr());
        imageLoaded = true;
    }

    private void loadDefault() {
        loadTattoo(BitmapFactory.decodeResource(getResources(), R.drawable.logo2));
    }

    @Override
    public void finish() {
        // Raised before super.finish().
        destroyingProceed = true;
        super.finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The worker is interrupted while the activity is hidden; onResume creates a new one.
        skipProceedFrameThreadOnResume = false;
        overridePendingTransition(0, 0);
        if (proceedThread != null) {
            proceedThread.interrupt();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Native draw parameters are reset on every resume, and the gesture state is then seeded
        // from them so later gestures continue from the native values.
        MarkerProcessor.resetDrawParam();
        if (!needResetTattoo) {
            needResetTattoo = true;
        }

        mScaleFactor = MarkerProcessor.getDrawParamZoom();
        mRotationDegrees = MarkerProcessor.getDrawParamRotate();

        Runnable run = new Runnable() {
            @Override
            public void run() {
                // Each worker is bound to this activity, runs at maximum priority and starts idle
                // when skipProceedFrameThreadOnResume is set.
                proceedThread = new ProceedThread(MainCameraActivity.this);
                proceedThread.setDoNothing(skipProceedFrameThreadOnResume);
                proceedThread.setPriority(Thread.MAX_PRIORITY);
                proceedThread.start();
            }
        };

        // While an old worker is still live, the new one is started from the old one's interrupt
        // callback rather than at once.
        if (proceedThread != null && !proceedThread.isInterrupted()) {
            proceedThread.setOnInterrupt(run);
            proceedThread.interrupt();
        } else {
            run.run();
        }
        // Uses the bundled OpenCV library when present, otherwise initializes through OpenCV
        // Manager; both paths end in mLoaderCallback.
        if (!OpenCVLoader.initDebug()) {
            Log.d(TAG, "Internal OpenCV library not found. Using OpenCV Manager for initialization");
            OpenCVLoader.initAsync(OpenCVLoader.OPENCV_VERSION_3_0_0, this, mLoaderCallback);
        } else {
            Log.d(TAG, "OpenCV library found inside package. Using it!");
            mLoaderCallback.onManagerConnected(LoaderCallbackInterface.SUCCESS);
        }
    }

    public  void showSmile() {
        smile_button.setVisibility(View.VISIBLE);
    }
    public  void hideSmile() {
        smile_button.setVisibility(View.INVISIBLE);
    }

    @Override
    public Mat onCameraFrame(CameraBridgeViewBase.CvCameraViewFrame inputFrame) {
        // Passes the RGBA frame through unchanged; the overlay work is in onCameraFrameMat.
        return inputFrame.rgba();
    }

    @Override
    public Mat onCameraFrameMat(Mat mat) {
        if (!imageLoaded) {
            return mat;
        }
        frame_info[0] = mat.width();
        frame_info[1] = mat.height();
        frame_info[2] = mat.type();

        // A pending capture first syncs the marker state. The callback gets clones of the current
        // and previous frames only when a marker was found, and the request is cleared either way.
        if (iOnCapture!=null) {
            MarkerProcessor.syncMarkerFound();
            if (!MarkerProcessor.isCouldnFindMarker()) {
                iOnCapture.onCapture(mat.clone(), prevmat == null ? null : prevmat.clone());
            }
            iOnCapture = null;
        }
        // The smile shows while augmentation is on and calibration is not done; view changes are
        // posted to the UI thread.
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
        notFoundMarkerView.proceed(MarkerProcessor.isCouldnFindMarker());
        // Single-thread mode processes the frame in place with the current FPS and returns it.
        if (!multiThread) {
        	if (imageLoaded)
        		MarkerProcessor.nativeProceedMarker(mat.getNativeObjAddr(),
        			(float) (myCameraView.mFpsMeter.getFps()));
            return mat;
        }

        // With a dead worker the frame yields null.
        if (!proceedThread.isAlive()) {
            return null;
        }

        // The worker gets the frame together with the current gesture scale and rotation. The
        // first frame handed over returns null; later calls return getOutput, which is also kept
        // for captures.
        proceedThread.proceed(mat, mScaleFactor, mRotationDegrees);
        if (!proceedThread.begined) {
            proceedThread.begined = true;
            return null;
        }

        try {
            prevmat = proceedThread.getOutput();
            return prevmat;
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public Mat preprocessImage(Mat mat) {
        boolean isFrontCamera = false;
        if (myCameraView != null)
            isFrontCamera = myCameraView.isFrontCamera();
        int angle = 0;
        boolean all = false;
        if (phoneModel.equals("nexus 5x")) {
            angle = 180; all = true;
        }
        MarkerProcessor.rotateImage(mat.getNativeObjAddr(),
                isFrontCamera ? -90 : angle + 90, all);
        return mat;
    }

    @Override
    public void onCameraViewStarted(int width, int height) {
        // Stub
    }

    @Override
    public void onCameraViewStopped() {
        // Stub
    }

    /**
     * On success it loads the native library, recalibrates the marker and only then enables the
     * camera view, so frames start after native code is ready; other statuses go to the base
     * class.
     */
    private BaseLoaderCallback mLoaderCallback = new BaseLoaderCallback(this) {
        @Override
        public void onManagerConnected(int status) {
            switch (status) {
                case LoaderCallbackInterface.SUCCESS:
                {
                    System.loadLibrary("native_sample");
                    MarkerProcessor.recalibrateMarker();
                    myCameraView.enableView();
                } break;
                default:
                {
                    super.onManagerConnected(status);
                } break;
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (proceedThread != null) {
            proceedThread.interrupt();
        }
    }

    @Override
    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {

    }

    @Override
    public void onPermissionsChecked(MultiplePermissionsReport report) {
    }

    /**
     * The request is consumed by the next frame processed after the tattoo image is loaded.
     */
    public void capture(CameraActivityBottomPanel.IOnCapture iOnCapture) {
        this.iOnCapture=iOnCapture;
    }

    /**
     * Picasso target: a loaded bitmap goes to native code, and a failure falls back to the bundled
     * default image.
     */
    public class TattooLoadTarget implements Target {
        @Override
        public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
            loadTattoo(bitmap);
        }

        @Override
        public void onBitmapFailed(Drawable errorDrawable) {
            loadDefault();
        }

        @Override
        public void onPrepareLoad(Drawable placeHolderDrawable) {
        }
    }
}
