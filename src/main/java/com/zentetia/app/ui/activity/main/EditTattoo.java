/*
 * Screen that composites a chosen sketch over a background frame through native MarkerProcessor
 * calls and lets the user adjust it by touch. A sketch URI is loaded by Picasso into a Target,
 * converted to an OpenCV Mat and handed to native code by address; each redraw asks native code to
 * render into a fresh Mat, turns it into btmTotal and shows it. Pinch, rotate and one-finger drag
 * gestures update native scale, angle and position before each redraw. Images the user picks are
 * cropped, stored as SketchOrm rows and added to the gallery. The syncObj monitor serializes touch
 * handling, sharing, back and close.
 */
package com.zentetia.app.ui.activity.main;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.content.res.Resources;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Display;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.almeros.android.multitouch.MoveGestureDetector;
import com.almeros.android.multitouch.RotateGestureDetector;
import com.zentetia.app.R;
import com.zentetia.app.db.DaoMaster;
import com.zentetia.app.db.DaoSession;
import com.zentetia.app.db.SketchOrm;
import com.zentetia.app.db.SketchOrmDao;
import com.zentetia.app.model.Sketch;
import com.zentetia.app.ui.fragment.SketchSelectionFragment;
import com.zentetia.app.ui.listener.SmartDispatcherSlideUpPanelListener;
import com.zentetia.app.ui.widget.EditTab;
import tattoo.zentetia.util.ImagePicker;
import tattoo.inkhunter.ui.widget.SketchViewPager;
import tattoo.zentetia.ui.listeners.ICarousellItemListener;
import tattoo.zentetia.ui.listeners.ISkinMaskShowable;
import tattoo.zentetia.ui.widget.alert.SnackBarInternetNotFound;
import tattoo.zentetia.ui.widget.alert.SnackBarNeedPermision;
import tattoo.zentetia.util.ConversionHelper;
import tattoo.zentetia.util.ImageHelper;
import com.zentetia.app.util.helper.JsonHelper;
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
import java.util.List;
import java.util.Random;

import org.opencv.android.Utils;
import org.opencv.core.Mat;
import org.opencv.imgproc.Imgproc;

public class EditTattoo extends Activity implements ISketchGaleryUpdatable, ISkinMaskShowable, ISketchGaleryInitialized, ISketchRecycleViewSelectable, ICarousellItemListener {
    static {
        // Loaded once when the class is initialized, before any instance's onCreate runs.
        System.loadLibrary("native_sample");
    }

    /**
     * Monitor held by the touch listener, share button, return button and back press, so these
     * handlers run one at a time.
     */
    public final static Boolean syncObj = true;
    List<Sketch> sketches;
    /**
     * Last composited frame. It is replaced on every drawSketch call and read by share, and it
     * stays null until the first draw, in which case share does nothing.
     */
    Bitmap btmTotal = null;
    Mat backgroundMat;
    Mat sketchMat;
    Sketch selectedSketch;
    private ImageView imageView;
    private Toolbar toolbar;
    /**
     * Set in onCreate to the background Mat size and used to turn view-pixel drag distances into
     * frame pixels; starts at 1 to keep the ratios finite.
     */
    private float widthOriginBackground = 1;
    private float heightOriginBackground = 1;
    private boolean calibrated = false;
    private boolean markerHidden = false;
    private int cameraAngle;
    private LinearLayout blockGallery;
    private EditTab editTab;
    private boolean shareBegined=false;
    private ScaleGestureDetector mScaleDetector;
    private RotateGestureDetector mRotateDetector;
    private MoveGestureDetector mMoveDetector;
    private SlidingUpPanelLayout slidingUpPanelLayout;
    private SmartDispatcherSlideUpPanelListener smartDispatcherSlideUpPanelListener;

    public EditTab getEditTab() {
        return editTab;
    }

    public void setEditTab(EditTab editTab) {
        this.editTab = editTab;
    }

    @Override
    public void onBackPressed() {
        // When the gallery panel is expanded, back only collapses it; otherwise the default back
        // handling runs under the lock.
        if(slidingUpPanelLayout.getPanelState().equals(SlidingUpPanelLayout.PanelState.EXPANDED))
                slidingUpPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
        else
            synchronized (syncObj) {
                super.onBackPressed();
            }
    }

    @Override
    public void syncNewSketchUpdateView(final Sketch newSketch) {
        // The list is reloaded from raw JSON, the tabs and gallery fragment are rebuilt with it,
        // and then the new sketch is drawn and selected.
        sketches = JsonHelper.loadSkethesFromRaw(this, true, false);
        editTab.updateSketches(sketches);
        setupGallery();
        sketchSelectedFromGalleryPager(newSketch);
        editTab.selectSketch(newSketch);
    }

    @Override
    public void initialized(View galeryView){
        slidingUpPanelLayout.setDragView(galeryView);
    }

    @Override
    public void sketchSelectedFromGalleryPager(Sketch sketch){
        draw(sketch);
        // The pager may not be present, and in that case only the drawing happens, without
        // selecting the sketch or collapsing the panel.
        View viewById = findViewById(R.id.gallery_pager);
        if(viewById!= null && viewById instanceof SketchViewPager){
            ((SketchViewPager)viewById).SelectSketch(sketch);
            editTab.selectSketch(sketch);
            slidingUpPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Views handle the event first; the panel listener then sees every event whether or not it
        // was consumed, and super's result is still returned.
        boolean rez = super.dispatchTouchEvent(ev);
        smartDispatcherSlideUpPanelListener.onMotionEvent(ev,this);
        return rez;
    }

    @Override
    public void sketchSelected(Sketch sketch) {
        draw(sketch);
    }

    @Override
    public void pageScrolled(int pos) {
        View rView = findViewById(R.id.sketchs);
        if (rView != null) {
            RecyclerView recycleView = (RecyclerView) rView;
            recycleView.scrollToPosition(pos);
        }
    }

    public Mat getBackgroundMat() {
        // A clone is returned so callers cannot change the shared background used by every redraw.
        return backgroundMat.clone();
    }

    @Override
    public void showSkinMaskAndRedraw(double hue) {
        // The hue argument is not used here or in redraw; the two differ only in whether native
        // code shows the skin mask.
        drawSketch(backgroundMat, sketchMat, true);
    }

    @Override
    public void redraw(double hue) {
        redrawFrame();
    }

    public void redrawFrame(){
        drawSketch(backgroundMat, sketchMat, false);
    }

    /**
     * Kept in a field because Picasso holds only a weak reference to targets, and a dropped target
     * would never receive its callbacks.
     */
    Target target = new Target() {
        @Override
        public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
            sketchMat = new Mat();
            Utils.bitmapToMat(bitmap, sketchMat);
            Imgproc.cvtColor(sketchMat, sketchMat, Imgproc.COLOR_BGR2BGRA);
            // Native code gets the Mat by address, so sketchMat must stay alive while it is in
            // use; each load replaces it with a new Mat.
            MarkerProcessor.setTattooImage(sketchMat.getNativeObjAddr());
            redrawFrame();
        }

        @Override
        public void onBitmapFailed(Drawable errorDrawable) {
            // loadImage forbids network access, so this fires whenever the image is not available
            // from local or cached storage.
            new SnackBarInternetNotFound(EditTattoo.this, EditTattoo.this).showAlert();
        }

        @Override
        public void onPrepareLoad(Drawable placeHolderDrawable) {
        }
    };
    //native add images part
    void drawSketch(Mat background, Mat foreground, boolean showSkinMask) {
        // A blank Mat with the background's size and type serves as the output buffer; native code
        // draws the frame into it using the sketch set earlier through setTattooImage.
        Mat background_copy = new Mat(background.rows(), background.cols(), background.type());
        try {
            MarkerProcessor.nativeDrawTattoo(showSkinMask, background_copy.getNativeObjAddr());
        } catch (Exception e) {
            // Java exceptions from the native call are only logged, and the possibly empty buffer
            // is still shown.
            Log.d(getLocalClassName(), e.toString());
        }
        btmTotal = Bitmap.createBitmap(background_copy.width(), background_copy.height(), Bitmap.Config.ARGB_8888);
        Utils.matToBitmap(background_copy, btmTotal);
        // Frees the native buffer right away, because the pixels have already been copied into
        // btmTotal.
        background_copy.release();
        // runOnUiThread runs the update directly when called on the UI thread and posts it
        // otherwise.
        runOnUiThread(
                new Runnable() {
                    @Override public void run() {
                        // Stuff that updates the UI
                        imageView.setImageBitmap(btmTotal);
                    }
                });
    }

    public void loadImage(String url) {
        // NetworkPolicy.OFFLINE limits Picasso to the memory or disk cache and local sources.
        Picasso.with(this).load(url).networkPolicy(NetworkPolicy.OFFLINE).into(target);
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops a pending load from calling the target after the activity is gone.
        Picasso.with(this).cancelRequest(target);
        super.onDestroy();
    }

    public void draw(Sketch sketch) {
        loadImage(sketch.getSketch_uri());

    }

    public void ShowFilterSeekBar(Fragment fragment) {
        editTab.pushFragments(fragment, false, false, null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The crop step writes to this path, and the crop-result branch reads it back, so both
        // branches must compute it the same way.
        Uri outputUri = Uri.parse(ImageHelper.getUriFilePath("tmpddImageOut"));

        if (resultCode != RESULT_CANCELED) {
            // A result for request code 3261 is taken as a picked image. It is saved to a
            // temporary file, and a square crop is started, whose result comes back as
            // Crop.REQUEST_CROP.
            if (requestCode == 3261) {
                Bitmap bitmap = ImagePicker.getImageFromResult(this, resultCode, data);
                try {
                    String tmp_imageUri = ImageHelper.saveImageToStorage(bitmap, Uri.parse(ImageHelper.getUriFilePath("tmpddimage")));
                    Crop.of(Uri.parse(tmp_imageUri), outputUri).asSquare().start(this);
                } catch (IOException e) {
                    new SnackBarNeedPermision(this, this, "Storage").showAlert();
                    e.printStackTrace();
                }

            } else if (requestCode == com.soundcloud.android.crop.Crop.REQUEST_CROP && resultCode == RESULT_OK) {
                try {
                    File imageFileIn = new File(URI.create(outputUri.toString()));
                    // The crop is copied to a randomly named file so the next crop into the fixed
                    // output path cannot overwrite it.
                    File imageFileOut = new File(URI.create(ImageHelper.getUriFilePath(ImageHelper.getRandomFname())));
                    ImageHelper.copy(imageFileIn, imageFileOut);
                    String imageUri = ("file://" + imageFileOut.getAbsolutePath());

                    SketchOrm sketch = new SketchOrm();
                    sketch.setMainUri(imageUri);
                    sketch.setPreviewUri(imageUri);
                    // The database is opened, used for one insert and closed within this result
                    // handling.
                    DaoMaster.ReleaseOpenHelper helper = new DaoMaster.ReleaseOpenHelper(this, "lease-db", null);
                    SQLiteDatabase db = helper.getWritableDatabase();
                    DaoMaster daoMaster = new DaoMaster(db);
                    DaoSession daoSession = daoMaster.newSession();
                    SketchOrmDao sketchOrmDao = daoSession.getSketchOrmDao();
                    sketchOrmDao.insert(sketch);
                    db.close();
                    ImageHelper.deleteTmpFiles();
                    Sketch sketch_castom = new Sketch();
                    // The in-memory Sketch gets a random int id, not the database row id, and is
                    // filed under the "My tattoos" collection.
                    sketch_castom.setId(new Random().nextInt());
                    sketch_castom.setCollection("My tattoos");
                    sketch_castom.setPreview_uri(imageUri);
                    sketch_castom.setSketch_uri(imageUri);
                    sketch_castom.setName("");
                    syncNewSketchUpdateView(sketch_castom);
                } catch (FileNotFoundException e) {
                    new SnackBarNeedPermision(this, this, "Storage").showAlert();
                    e.printStackTrace();
                } catch (IOException e) {
                    new SnackBarNeedPermision(this, this, "Storage").showAlert();
                    e.printStackTrace();
                }
            }
        }else ImageHelper.deleteTmpFiles();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // requestWindowFeature has to come before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_edit_tattoo);
        MarkerProcessor.resetDrawParam();
        mScaleDetector = new ScaleGestureDetector(getApplicationContext(), new ScaleListener());
        mRotateDetector = new RotateGestureDetector(getApplicationContext(), new RotateListener());
        mMoveDetector = new MoveGestureDetector(getApplicationContext(), new MoveListener());
        imageView = (ImageView) findViewById(R.id.imageView_edit_tatto);
        blockGallery = (LinearLayout) findViewById(R.id.gallery_horizontal_block);

        Intent intent = getIntent();
        selectedSketch = (Sketch) intent.getSerializableExtra("selected_sketch");
        sketches = JsonHelper.loadSkethesFromRaw(this, true, false);
        // Rows come from the height extra and columns from the width extra; a missing extra yields
        // 0 and an empty Mat. The Mat is used only for its size and type.
        backgroundMat = new Mat(intent.getIntExtra("height", 0), intent.getIntExtra("width", 0), intent.getIntExtra("type", 0));
        sketchMat = new Mat();
        // If the extra is absent, -90 is used.
        cameraAngle= intent.getIntExtra("camera_angle", -90);
        MarkerProcessor.nativeHideMarker();
        widthOriginBackground = backgroundMat.width();
        heightOriginBackground = backgroundMat.height();
        draw(selectedSketch);
        imageView.setOnTouchListener(new View.OnTouchListener() {
            // Maxfigt is the largest pointer count seen since ACTION_DOWN, so a drag counts only
            // if the gesture stayed single-finger. For example, after a two-finger pinch, lifting
            // one finger leaves Maxfigt at 2 until ACTION_UP, so the remaining finger does not
            // move the sketch.
            int Maxfigt=0;
            boolean action=false;
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                synchronized (syncObj) {
                    try {
                        if (event.getAction() == MotionEvent.ACTION_DOWN)
                            action = true;
                        else if (event.getAction() == MotionEvent.ACTION_UP) {
                            action = false;
                            Maxfigt = 0;
                            // Makes MoveListener drop its first callback of the next gesture.
                            firstMove = true;
                        }
                        if (action)
                            Maxfigt = Math.max(Maxfigt, event.getPointerCount());
                        Log.d("MOVINGSI", String.valueOf(event.getAction()) + " " + event.getPointerCount());
                        // Rotation and scale detectors see every event, while the move detector
                        // only sees single-pointer events; the frame is redrawn after each event.
                        mRotateDetector.onTouchEvent(event);
                        if (event.getPointerCount() == 1&&Maxfigt==1)
                            mMoveDetector.onTouchEvent(event);
                        mScaleDetector.onTouchEvent(event);
                        redrawFrame();
                    }catch (Exception e){}
                }
                // Returning true keeps this view receiving the rest of the gesture's events.
                return true;
            }
        });

        editTab = new EditTab(this, this, sketches, selectedSketch);
        editTab.setupTabs();

        findViewById(R.id.button_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                synchronized (syncObj) {
                    // The flag is set before share runs and cleared after it returns, all while
                    // holding the lock.
                    if(!shareBegined){
                        shareBegined =true;
                        share();
                        shareBegined=false;
                    }
                }
            }
        });

        findViewById(R.id.button_return_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                synchronized (syncObj) {
                    finish();
                }
            }
        });

        final ImageView slideUpBtn = (ImageView) findViewById(R.id.slide_up_btn);

        slidingUpPanelLayout = (SlidingUpPanelLayout) findViewById(R.id.sliding_layout);

        slideUpBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the collapsed and expanded states are toggled; any other panel state leaves
                // the tap with no effect.
                if (slidingUpPanelLayout.getPanelState().equals(SlidingUpPanelLayout.PanelState.COLLAPSED))
                    slidingUpPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
                else if (slidingUpPanelLayout.getPanelState().equals(SlidingUpPanelLayout.PanelState.EXPANDED))
                    slidingUpPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
            }
        });
        slidingUpPanelLayout.addPanelSlideListener(new SlidingUpPanelLayout.PanelSlideListener() {
            @Override
            public void onPanelSlide(View panel, float slideOffset) {
                Log.i("PANEL_SLIDE", "onPanelSlide, offset " + slideOffset);
                // The button turns with the slide: an offset of 0 gives 0°, 0.5 gives 90° and 1
                // gives 180°.
                slideUpBtn.setRotation(180 * slideOffset);
            }

            @Override
            public void onPanelStateChanged(View panel, SlidingUpPanelLayout.PanelState previousState, SlidingUpPanelLayout.PanelState newState) {
            }
        });
        // x and y screen coordinates of the element
        int[] locat = new int[]{0, 0};
        findViewById(R.id.container_second).getLocationOnScreen(locat);

        // A y of 0, as happens when layout has not run yet, falls back to the screen height minus
        // 100 pixels; a height of 1920 gives 1820.
        if (locat[1] == 0){
            Display display = getWindowManager().getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);
            locat[1] = size.y-100;
        }

        // A 50 dp value, converted to pixels for this display, is passed along with the y
        // position.
        smartDispatcherSlideUpPanelListener =new SmartDispatcherSlideUpPanelListener(slidingUpPanelLayout, (int)ConversionHelper.convertDpToPixel(50,this), locat[1]);

        setupGallery();
    }
    /**
     * Maps (x, y) to (y, heightOriginBackground − x); with a height of 1080, (100, 200) becomes
     * (200, 980).
     */
    float[] toRotatedCoordinateSystem(int x, int y) {
        return new float[]{
                y, heightOriginBackground - x
        };
    }

    private void setupGallery() {
        FragmentManager fragmentManager = getFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        Fragment fragment = SketchSelectionFragment.newInstance();
        fragmentTransaction.replace(R.id.category_container, fragment, null);
        // A null name with POP_BACK_STACK_INCLUSIVE pops the whole fragment back stack before the
        // new gallery fragment is committed.
        fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        fragmentTransaction.commit();

    }

    private class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            // The factor builds up across pinches: starting from 2.0, a step of 1.5 gives 3.0. It
            // is then clamped to the range 0.1 to 20 and sent to native code as an absolute value.
            mScaleFactor *= detector.getScaleFactor();


            // Don't let the object get too small or too large.
            mScaleFactor = Math.max(0.1f, Math.min(mScaleFactor, 20.0f));
            MarkerProcessor.scaleSketch(mScaleFactor);
            return true;
        }
    }

    private class RotateListener extends RotateGestureDetector.SimpleOnRotateGestureListener {
        @Override
        public boolean onRotate(RotateGestureDetector detector) {
            // Each delta is subtracted from the running angle, and native code gets the total
            // rather than the change.
            mRotationDegrees -= detector.getRotationDegreesDelta();
            MarkerProcessor.rotateSketch(mRotationDegrees);
            return true;
        }
    }
    boolean firstMove=false;
    private class MoveListener extends MoveGestureDetector.SimpleOnMoveGestureListener {
        @Override
        public boolean onMove(MoveGestureDetector detector){
            // firstMove is set on every ACTION_UP, so the first move callback after each lift is
            // dropped; it starts false, so the first gesture ever is not skipped.
            if(firstMove) {
                firstMove = false;
            }
            else{
                PointF d = detector.getFocusDelta();
                Log.d(" move -> ", d.x + "," + d.y);
                // View deltas are scaled to frame pixels. A frame 1080 wide in a view 540 wide
                // gives a coefficient of 2, so a 10-pixel drag moves the sketch 20 frame pixels; y
                // is negated before the call.
                float x_coef = widthOriginBackground / imageView.getWidth();
                float y_coef = heightOriginBackground / imageView.getHeight();
                MarkerProcessor.moveSketch(d.x * x_coef, -d.y * y_coef);
            }
            return true;
        }
    }

    /**
     * The starting scale is 2, and ScaleListener multiplies onto it.
     */
    private float mScaleFactor = 2.f;
    private float mRotationDegrees = 0.f;
    private float mFocusX = 0.f;
    private float mFocusY = 0.f;

    private interface IOnImageLoaded {
        void onLoad(Bitmap bitmap);
    }

    /**
     * The current btmTotal is written to a fixed file name, so each share overwrites the previous
     * file, and is then offered through a chooser as an image/png stream.
     */
    public void share() {
        if (btmTotal != null) {
            final Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            try {
                String fname = "zenteTiaTattoo.png";
                shareIntent.putExtra(Intent.EXTRA_STREAM,  Uri.fromFile(ImageHelper.saveImageToStorage(btmTotal, fname)));
                shareIntent.setType("image/png");
                startActivity(Intent.createChooser(shareIntent, getResources().getText(R.string.send_to)));
            } catch (IOException e) {
                new SnackBarNeedPermision(this, this, "Storage").showAlert();
                e.printStackTrace();
            }
        }
    }

    /**
     * Sets the bundled drawable as the sketch, using the same conversion and native hand-off as
     * the Picasso target, and redraws.
     */
    public void setDefaultTattoo() {
        Resources res = getResources();
        Bitmap bitmap = BitmapFactory.decodeResource(res, R.drawable.tattoo_1);
        sketchMat = new Mat();
        Utils.bitmapToMat(bitmap, sketchMat);
        Imgproc.cvtColor(sketchMat, sketchMat, Imgproc.COLOR_BGR2BGRA);
        MarkerProcessor.setTattooImage(sketchMat.getNativeObjAddr());
        redrawFrame();
    }
}
