/*
 * Runs a live camera screen that overlays a chosen tattoo image on camera frames through native
 * MarkerProcessor calls. onCreate reads the sketch list and selected index from the launching
 * intent, loads the sketch bitmap with Picasso (or a bundled drawable) and hands it to native
 * code. onResume starts a ProceedThread and initializes OpenCV, and the OpenCV success callback
 * enables the camera view. onCameraFrameMat either processes a frame inline or passes it, with the
 * gesture-driven scale and rotation, to the ProceedThread and returns its output.
 * startActivityIntr and startActivityForResultIntr defer a launch until the ProceedThread has been
 * interrupted.
 */
package zentetia.camera.camera;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.hardware.Camera;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.SubMenu;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import com.almeros.android.multitouch.RotateGestureDetector;
import com.crashlytics.android.Crashlytics;
import com.zentetia.app.ui.widget.ImagePicker;
import tattoo.inkhunter.ui.widget.ImageButtonEffect;
import com.zentetia.app.util.loger.FBLoger;
import com.zentetia.app.util.preprocessor.MarkerProcessor;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import zentetia.camera.camera.util.CalculatePerfomanceUtil;
import zentetia.camera.camera.util.PicassoHelper;
import zentetia.camera.camera.util.ProceedThread;
import zentetia.camera.camera.widget.CameraActivityBottomPanel;
import zentetia.camera.camera.widget.MyCameraView;
import zentetia.camera.camera.widget.NotFoundMarkerView;
import zentetia.camera.model.CameraModuleSketch;
import zentetia.inkhunterreleasecamera.R;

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

public class MainCameraActivity extends MainCameraView implements CameraBridgeViewBase.CvCameraViewListener2, MultiplePermissionsListener {

    private static final String TAG = "MAIN_ACTIVITY";

    /**
     * Request code whose RESULT_OK reply carries a "perfomance" map that onActivityResult turns
     * into a preferred camera resolution.
     */
    public static final int REQUEST_CODE_CALIBRATION = 2137;
    /**
     * Set to true in finish() just before the activity finishes; it is public so other code can
     * check it.
     */
    public boolean destroyingProceed = false;

    MyCameraView myCameraView;
    ImageView smile_button;
    Toolbar toolbar;
    /**
     * Width, height and OpenCV type of the latest frame, written in onCameraFrameMat only after a
     * tattoo image is loaded.
     */
    public int[] frame_info = new int[3];
    /**
     * Worker thread created in onResume and interrupted in onPause, onDestroy and before another
     * activity is launched; null until the first onResume.
     */
    public ProceedThread proceedThread = null;
    /**
     * Kept in a field so the Picasso target stays reachable until the sketch bitmap arrives.
     */
    public TattooLoadTarger myTattooLoadTarger = new TattooLoadTarger();
    /**
     * Stays false until loadTattoo passes a bitmap to native code; until then onCameraFrameMat
     * returns frames unprocessed.
     */
    boolean imageLoaded = false;
    PicassoHelper picassoHelper = new PicassoHelper();
    boolean needResetTattoo = false;
    CameraActivityBottomPanel cameraActivityBottomPanel;
    NotFoundMarkerView notFoundMarkerView;
    /**
     * Initial augmentation state pushed to MarkerProcessor in onCreate.
     */
    private boolean enabledAugment = false;
    /**
     * Lower-cased device model, filled in onCreateOptionsMenu and compared in preprocessImage to
     * pick the rotation.
     */
    private String phoneModel = "";
    private SubMenu mResolutionMenu;
    private MenuItem[] mResolutionMenuItems;
    /**
     * Index into items of the current sketch; taken from the "selectd_tm" extra and replaced by
     * the reply to request 3812.
     */
    private int selectedItem = 0;
    private List<CameraModuleSketch> items = new ArrayList<>();
    /**
     * True routes frames through proceedThread; choosing item 0 of menu group 3 switches to inline
     * processing.
     */
    private boolean multiThread = true;

    /**
     * Refreshed from the camera view on every options item selection and also used to map
     * calibration results to sizes.
     */
    List<Camera.Size> resolutionList;

    public int getSelectedItem() {
        return selectedItem;
    }

    public List<CameraModuleSketch> getItems() {
        return items;
    }

    /**
     * Adds a submenu titled parent with one entry per string; entry ids run 0..n-1 within group
     * id, so an entry's id equals its index in the array.
     */
    private void AddOptionMenu(Menu menu, String parent, String[] items, int id)
    {
        SubMenu subMenu = menu.addSubMenu(parent);
        int index = 0;
        for(String s : items)
        {
            subMenu.add(id, index, 0, s);
            index++;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu){
        super.onCreateOptionsMenu(menu);
        phoneModel = Build.MODEL.toLowerCase();
        menu.add(5, 0, 0, "Switch camera");
        mResolutionMenu = menu.addSubMenu("Resolution");

        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // A failure here keeps whatever list was read earlier, which may still be null.
        try {
            resolutionList  = myCameraView.getResolutionList();
        }
        catch(Exception e) {
            e.printStackTrace();
        }

        // Choosing the Resolution title rebuilds its entries from the current list; the title
        // check ignores case.
        if(item.getTitle().toString().toLowerCase().equals("resolution"))
        {
            if(resolutionList == null || resolutionList.size() == 0)
            {
                Crashlytics.log(Log.INFO, TAG, "RESOLUTION LIST " + (resolutionList == null ? "null" : "empty"));
                return true;
            }
            try
            {
                Camera.Size currentResolution = myCameraView.getResolution();

                // Removes the group 2 entries from the last opening so they are not added twice.
                mResolutionMenu.removeGroup(2);
                mResolutionMenuItems  = new MenuItem[resolutionList.size()];

                ListIterator<Camera.Size> resolutionItr = resolutionList.listIterator();
                int idx = 0;
                while(resolutionItr.hasNext()) {
                    Camera.Size element = resolutionItr.next();
                    String prefix = "";

                    // The active size gets a bullet prefix; e.g. sizes [1280x720, 640x480] with
                    // 640x480 active give entries "1280x720" (id 0) and "• 640x480" (id 1).
                    if(element.equals(currentResolution))
                        prefix = "• ";

                    mResolutionMenuItems[idx] = mResolutionMenu.add(2, idx, 0, prefix +
                            Integer.valueOf(element.width).toString() + "x" + Integer.valueOf(element.height).toString());
                    idx++;
                }

            }
            catch(Exception e)
            {
                Crashlytics.log(Log.ERROR, TAG, e.getMessage());
            }
        }

        // A group 2 entry id is its index in resolutionList from the rebuild above, so get(id)
        // returns the matching size; the resolution is read back so the toast shows what the view
        // applied.
        if(item.getGroupId() == 2)
        {
            int id = item.getItemId();
            Camera.Size resolution = resolutionList.get(id);
            myCameraView.setResolution(resolution);
            resolution = myCameraView.getResolution();
            if(resolution == null)
                return false;
            String caption = Integer.valueOf(resolution.width).toString() + "x" + Integer.valueOf(resolution.height).toString();
            Toast.makeText(this, caption, Toast.LENGTH_SHORT).show();
        }
        else if(item.getGroupId() == 3) {
            int itemId = item.getItemId();
            // Item id 0 selects inline processing, any other id selects the worker thread.
            multiThread = itemId != 0;
        }

        else if(item.getGroupId() == 4){
            MarkerProcessor.setEnabledAugment(item.getItemId() == 1);
        }
        else if(item.getGroupId() == 5)
        {
            myCameraView.setIsFrontCamera(!myCameraView.isFrontCamera());
        }
        else if(item.getGroupId() == 6)
        {
            MarkerProcessor.nativeChangeFunctional(1, item.getItemId() == 1);
        }
        else if(item.getGroupId() == 7)
        {
            int itemId = item.getItemId();

            // Item id 0 locks portrait, any other id locks landscape.
            myCameraView.setOrientation(itemId);
            if(itemId == 0)
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            else
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        }

        return true;
    }

    /**
     * Volatile because touch handling updates these while frame callbacks read them; onResume
     * reloads both from the native draw parameters.
     */
    private volatile float mScaleFactor = 2;
    private volatile float mRotationDegrees = 0.f;

    /**
     * The launch is wrapped so it runs on the UI thread after disabling the camera view; it runs
     * at once if no live worker exists, and it is also registered as the worker's interrupt
     * callback before the worker is interrupted.
     */
    public void startActivityIntr(final Intent in)
    {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        myCameraView.disableView();
                        startActivity(in);
                    }
                });
            }
        };

        if(proceedThread == null || proceedThread.isInterrupted()) {
            runnable.run();
        }

        proceedThread.setOnInterrupt(runnable);
        proceedThread.interrupt();
    }

    /**
     * Same deferral as startActivityIntr but launches for a result; a NullPointerException from a
     * missing worker is caught and printed.
     */
    public void startActivityForResultIntr(final Intent in, final int req)
    {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        myCameraView.disableView();
                        startActivityForResult(in, req);
                    }
                });
            }
        };

        if(proceedThread == null || proceedThread.isInterrupted()) {
            runnable.run();
        }

        try {
            proceedThread.setOnInterrupt(runnable);
            proceedThread.interrupt();
        }
        catch(java.lang.NullPointerException nex)
        {
            nex.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        // 1523 is the tutorial request sent by MainCameraView.showViewTutorActivity; accepting it
        // turns augmentation on and selects switch position 1, cancelling turns it off and selects
        // 0.
        if(requestCode == 1523){
            if(resultCode == RESULT_OK){
                MarkerProcessor.setEnabledAugment(true);
                cameraActivityBottomPanel.mySwitch.setSelected(1);
            }else if(resultCode == RESULT_CANCELED){
                MarkerProcessor.setEnabledAugment(false);
                cameraActivityBottomPanel.mySwitch.setSelected(0);
            }
        }
        if(resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE_CALIBRATION)
            {
                // The calibration reply is matched against resolutionList, and the best size for
                // the current view width and height becomes the preferred resolution.
                Map<String, Double> perfomance = (Map<String, Double>) data.getSerializableExtra("perfomance");
                Map<Camera.Size, Double> sizeLongMap = CalculatePerfomanceUtil.toCameraSizeMap(perfomance, resolutionList);
                Camera.Size size = CalculatePerfomanceUtil.calculateBestSize(sizeLongMap, myCameraView.getWidth(), myCameraView.getHeight());
                myCameraView.setPreferResolution(size);
                Toast.makeText(this, "Change to " + size.width + "x" + size.height, Toast.LENGTH_LONG).show();
            }
            else if (requestCode == 3812) {

                int intExtra = data.getIntExtra("selectd_tm", -1);
                if(intExtra == -1) {
                    setResult(RESULT_OK);
                    finish();
                }
                else
                {
                    selectedItem = intExtra;
                }
            }
        }

        // Any non-cancelled reply to 3494 is decoded by ImagePicker into a Mat whose native
        // address becomes the background image; its size and type go to the edit screen as extras.
        if(resultCode != RESULT_CANCELED && requestCode == 3494)
        {
            try {
                Bitmap bitmap = ImagePicker.getImageFromResult(this, resultCode, data);
                Mat bground = new Mat();
                Utils.bitmapToMat(bitmap, bground);
                Intent intent = new Intent(this, EditTattooActivity.class);

                intent.putExtra("selectd_tm", 0);
                intent.putExtra("items", (Serializable) items);
                MarkerProcessor.setBackgroundImage(bground.getNativeObjAddr(), 0L);
                intent.putExtra("W_BCG", bground.width());
                intent.putExtra("H_BCG", bground.height());
                intent.putExtra("T_BCG", bground.type());
                intent.putExtra("CMAN", 0);
                // The next onResume passes this flag to ProceedThread.setDoNothing; onPause clears
                // it again.
                skipProceedFrameThreadOnResume = true;

                // These puts overwrite the earlier "selectd_tm" and "items" extras, so the edit
                // screen receives selectedItem rather than 0.
                intent.putExtra("selectd_tm", selectedItem);
                intent.putExtra("items", (Serializable) items);
                MarkerProcessor.setEnabledAugment(false);
                intent.putExtra("load_fo_pho", true);
                intent.putExtra("shdow asalb abus", true);
                FBLoger.log(this, "CAMERA_CAPTURE_FROM_GALLERY");
                startActivityForResult(intent, 3812);
            }catch (Exception e){
                Toast.makeText(this, "We can proceed this image. Try another one.", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Registers this activity as the frame listener, enables the FPS meter read by the inline
     * path, and wires rotation and pinch gestures into mRotationDegrees and mScaleFactor.
     */
    private void initMyCamera()
    {
        myCameraView.setVisibility(View.VISIBLE);
        myCameraView.setCvCameraViewListener(this);
        myCameraView.enableFpsMeter();
        RotateGestureDetector.OnRotateGestureListener simpleOnRotateGestureListener = new RotateGestureDetector.OnRotateGestureListener()
        {
            float D_rotate = -1;
            @Override
            public boolean onRotate(RotateGestureDetector detector) {

                float deg = detector.getRotationDegreesDelta();
                // Each rotation delta is subtracted, so the angle accumulates across gestures.
                mRotationDegrees -= deg;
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


        ScaleGestureDetector.OnScaleGestureListener simpleOnScaleGestureListener = new ScaleGestureDetector.OnScaleGestureListener() {

            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float mScaleFactor = detector.getScaleFactor();
                // Scale accumulates multiplicatively, e.g. 2 times a pinch factor of 1.1 gives
                // 2.2.
                MainCameraActivity.this.mScaleFactor *= detector.getScaleFactor();
                return true;
            }

            @Override
            public boolean onScaleBegin(ScaleGestureDetector scaleGestureDetector) {
                return true;
            }

            @Override
            public void onScaleEnd(ScaleGestureDetector scaleGestureDetector) {

            }
        };

        final RotateGestureDetector rotateGestureDetector = new RotateGestureDetector(this, simpleOnRotateGestureListener);
        final ScaleGestureDetector scaleGestureDetector = new ScaleGestureDetector(this, simpleOnScaleGestureListener);

        myCameraView.setGestures(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Both detectors see every event, so rotating and pinching can happen together;
                // returning false reports the event as not consumed.
                rotateGestureDetector.onTouchEvent(motionEvent);
                scaleGestureDetector.onTouchEvent(motionEvent);
                return false;
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        FBLoger.log(MainCameraActivity.this, "CAMERA_SHOW");
        try {
            // Keeps the screen awake while the camera runs; failures here are ignored.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }catch (Exception e){}
        // The superclass onCreate may open the first-launch tutorial, whose reply arrives as
        // request 1523.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_camera);
        notFoundMarkerView = (NotFoundMarkerView) findViewById(R.id.not_found_widget);

        initToolBar();

        picassoHelper.init(this);
        myCameraView = (MyCameraView) findViewById(R.id.camera_view);
        smile_button = (ImageView) findViewById(R.id.image_smile);
        cameraActivityBottomPanel = (CameraActivityBottomPanel) findViewById(R.id.camera_bottom_panel);
        initMyCamera();

        // If the native library is not loaded yet, the UnsatisfiedLinkError triggers loading
        // "native_sample" and the call is retried.
        try {
            MarkerProcessor.setEnabledAugment(enabledAugment);
        }catch (UnsatisfiedLinkError e){
            System.loadLibrary("native_sample");
            MarkerProcessor.setEnabledAugment(enabledAugment);
        }

        Intent intent = getIntent();
        selectedItem = intent.getIntExtra("selectd_tm", 0);
        items = (List<CameraModuleSketch>) intent.getSerializableExtra("items");

        cameraActivityBottomPanel.initView(items, selectedItem);

        String sketchUri = "";


        // A missing list or out-of-range index is logged and the activity finishes, but the rest
        // of onCreate still runs with an empty URL.
        try{
            sketchUri = items.get(selectedItem).getFullUrl();
        }
        catch(Exception e)
        {
            Crashlytics.log(Log.ERROR, TAG, e.getMessage());
            finish();
        }

        // A non-empty URL is loaded asynchronously into myTattooLoadTarger; otherwise the bundled
        // drawable is used at once.
        if( sketchUri != null && sketchUri.length() != 0)
            picassoHelper.loadIntoTarget(this, sketchUri, myTattooLoadTarger );
        else
            loadDefault();

        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);

        // The placeholder view's height is screen width divided by 4.5, e.g. 1080 px wide gives
        // 240 px.
        int[] height = {(int)(size.x / 4.5f)};
        findViewById(R.id.mock_view).getLayoutParams().height = height[0];
    }

    private void initToolBar()
    {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        // The back button finishes the activity through the ImageButtonEffect touch listener.
        toolbar.findViewById(R.id.toolbar_back).setOnTouchListener(new ImageButtonEffect(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        }));

    }

    /**
     * On OpenCV SUCCESS loads the native library, recalibrates the marker and only then enables
     * the camera view, so frames start once OpenCV is ready; other statuses go to the base
     * handler.
     */
    private BaseLoaderCallback mLoaderCallback = new BaseLoaderCallback(this) {
        @Override
        public void onManagerConnected(int status) {
            switch (status)
            {
                case LoaderCallbackInterface.SUCCESS:
                {
                    System.loadLibrary("native_sample");
                    MarkerProcessor.recalibrateMarker();
                    myCameraView.enableView();

                } break;
                default: {
                    super.onManagerConnected(status);
                } break;
            }
        }
    };

    /**
     * Converts the bitmap to a Mat, converts its colour in place and passes the Mat's native
     * address to MarkerProcessor, then marks the image as loaded so frames start being processed.
     */
    private void loadTattoo(Bitmap bitmap)
    {
        Mat tattooMat = new Mat();
        Utils.bitmapToMat(bitmap, tattooMat);
        Imgproc.cvtColor(tattooMat, tattooMat, 2);
        MarkerProcessor.setTattooImage(tattooMat.getNativeObjAddr());

        imageLoaded = true;
    }

    private void loadDefault()
    {
        Bitmap bitmap;
        bitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.logo2);
        loadTattoo(bitmap);
    }

    private boolean skipProceedFrameThreadOnResume = false;

    @Override
    public void finish()
    {
        // Set before super.finish() so the flag is already true while the activity is finishing.
        destroyingProceed = true;
        super.finish();
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        // Clears the skip flag, disables the exit animation and interrupts the worker so it stops
        // while paused.
        skipProceedFrameThreadOnResume = false;
        overridePendingTransition(0, 0);
        if(proceedThread != null)
            proceedThread.interrupt();

    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // Native draw parameters are reset first, and the gesture values are reloaded from them so
        // later gestures start from the native state.
        MarkerProcessor.resetDrawParam();
        if(!needResetTattoo) {
            needResetTattoo = true;
        }
        mScaleFactor = MarkerProcessor.getDrawParamZoom();
        mRotationDegrees = MarkerProcessor.getDrawParamRotate();

        // A new worker at maximum priority; if an old worker is still running, creation is
        // deferred to that worker's interrupt callback instead of running at once.
        Runnable createThread = new Runnable() {
            @Override
            public void run() {
                proceedThread = new ProceedThread(MainCameraActivity.this);
                proceedThread.setDoNothing(skipProceedFrameThreadOnResume);
                proceedThread.setPriority(Thread.MAX_PRIORITY);
                proceedThread.start();
            }
        };

        if(proceedThread == null || proceedThread.isInterrupted()) {
            createThread.run();
        } else {
            proceedThread.setOnInterrupt(createThread);
            proceedThread.interrupt();
        }

        // With a bundled OpenCV the success callback is invoked directly; otherwise initialization
        // goes through the OpenCV Manager asynchronously.
        if (!OpenCVLoader.initDebug()) {
            Log.d(TAG, "Internal OpenCV library not found. Using OpenCV Manager for initialization");
            OpenCVLoader.initAsync("3.0.0", this, mLoaderCallback);
        } else {
            Log.d(TAG, "OpenCV library found inside package. Using it!");
            mLoaderCallback.onManagerConnected(LoaderCallbackInterface.SUCCESS);
        }
    }

    @Override
    public void onCameraViewStarted(int width, int height) {

    }

    @Override
    public void onCameraViewStopped() {

    }

    public void showSmile() {
        smile_button.setVisibility(View.VISIBLE);
    }

    public void hideSmile() {
        smile_button.setVisibility(View.INVISIBLE);
    }


    /**
     * Returns the RGBA frame unchanged; tattoo processing happens in onCameraFrameMat.
     */
    @Override
    public Mat onCameraFrame(CameraBridgeViewBase.CvCameraViewFrame inputFrame) {
        return inputFrame.rgba();
    }


    /**
     * Last output received from the worker; a clone of it goes to capture callbacks as the
     * previous frame.
     */
    Mat prevmat;

    /**
     * Returns the input frame before any tattoo is loaded; afterwards it handles a pending
     * capture, toggles the smile and not-found views, then processes the frame inline or through
     * the worker.
     */
    @Override
    public Mat onCameraFrameMat(final Mat m) {

        Mat mat = null;
        if(!imageLoaded)
            mat = m;
        else if(imageLoaded) {
            frame_info[0] = m.width();
            frame_info[1] = m.height();
            frame_info[2] = m.type();

            // A pending capture runs once: the callback gets clones of the current frame and of
            // prevmat (null if none) only when a marker was found, and the request is cleared
            // either way.
            if(iOnCapture != null) {
                MarkerProcessor.syncMarkerFound();
                if(!MarkerProcessor.isCouldnFindMarker())
                    iOnCapture.onCapture(m.clone(), prevmat == null ? null : prevmat.clone());

                iOnCapture = null;
            }


            // The smile shows while augmentation is on and calibration is not done; view changes
            // are posted to the UI thread.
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

            // Inline path: native processing draws into m using the current FPS, and m itself is
            // returned.
            if (!multiThread) {
                if (imageLoaded)
                    MarkerProcessor.nativeProceedMarker(m.getNativeObjAddr(), (float)myCameraView.mFpsMeter.getFps());
                mat = m;
            } else {
                // Threaded path runs only while the worker is alive; the first frame only marks it
                // begun and returns null, later frames return getOutput(), e.g. frame 1 gives
                // null, frame 2 gives the worker's output.
                if(proceedThread.isAlive()) {
                    proceedThread.proceed(m, mScaleFactor, mRotationDegrees);
                    if(!proceedThread.begined)
                        proceedThread.begined = true;
                    else {
                        try {
                            prevmat = proceedThread.getOutput();
                            mat = prevmat;
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
        return mat;
    }

    /**
     * Rotates the frame in native code: -90 for the front camera, otherwise 90, or 270 with the
     * extra flag for the one matched model (180 + 90).
     */
    @Override
    public Mat preprocessImage(Mat mat) {
        int degree;
        boolean addon , front;
        if(myCameraView != null)
            front =  myCameraView.isFrontCamera();
        else
            front = false;

        if(phoneModel.equals("nexus 5x")){
            degree = 180;
            addon = true;
        }
        else{
            degree = 0;
            addon   = false;
        }
        MarkerProcessor.rotateImage(mat.getNativeObjAddr(), front ? -90 : degree + 90, addon);
        return mat;
    }

    /**
     * Permission callbacks are implemented but do nothing.
     */
    @Override
    public void onPermissionsChecked(MultiplePermissionsReport report) { }

    @Override
    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) { }

    @Override
    protected void onDestroy()
    {
        // Interrupts the worker so it does not outlive the activity.
        super.onDestroy();
        if(proceedThread != null)
            proceedThread.interrupt();
    }

    /**
     * Picasso target for the sketch: a loaded bitmap goes to loadTattoo, a failed load falls back
     * to the bundled drawable.
     */
    public class TattooLoadTarger implements Target
    {
        @Override
        public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from)
        {
            loadTattoo(bitmap);
        }

        @Override
        public void onBitmapFailed(Drawable errorDrawable)
        {
            loadDefault();
        }

        @Override
        public void onPrepareLoad(Drawable placeHolderDrawable) {

        }
    }

    /**
     * One-shot capture request consumed by the next processed frame in onCameraFrameMat.
     */
    private CameraActivityBottomPanel.IOnCapture iOnCapture;

    /**
     * Only stores the callback; the capture happens on a later frame once a tattoo image is
     * loaded.
     */
    public void capture(CameraActivityBottomPanel.IOnCapture iOnCapture){
        this.iOnCapture = iOnCapture;
    }
}
