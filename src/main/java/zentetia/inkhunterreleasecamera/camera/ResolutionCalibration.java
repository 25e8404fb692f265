/*
 * Benchmarks how fast the native marker pipeline handles frames at each camera preview resolution
 * and returns the results as frames per second. onCreate gives MarkerProcessor a logo as the
 * tattoo image. onResume brings up OpenCV and starts the camera view. The first camera frame after
 * that runs startCalibration on a bundled test picture, timing each resolution through resize,
 * ProceedThread, rotation and drawing, and posting progress to the UI thread. The summed times
 * become an fps map that is logged, handed to FirebaseHelper, shown in a dialog and returned to
 * the caller as the activity result once OK is pressed.
 */
package zentetia.inkhunterreleasecamera.camera;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zentetia.app.util.preprocessor.MarkerProcessor;

import zentetia.inkhunterreleasecamera.R;
import zentetia.inkhunterreleasecamera.camera.util.FirebaseHelper;
import tattoo.zentetia.camera.util.ProceedThread;
import tattoo.inkhunter.camera.widget.MyCameraView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.opencv.android.BaseLoaderCallback;
import org.opencv.android.CameraBridgeViewBase;
import org.opencv.android.LoaderCallbackInterface;
import org.opencv.android.OpenCVLoader;
import org.opencv.android.Utils;
import org.opencv.core.Mat;
import org.opencv.core.Size;
import org.opencv.imgproc.Imgproc;

public class ResolutionCalibration extends Activity implements CameraBridgeViewBase.CvCameraViewListener2 {
    private static final String TAG = "RESOLUTION_CALIBRATION";
    MyCameraView myCameraView;

    ProgressBar progressBar;
    TextView textView;
    /**
     * Set true on the first qualifying frame, before the benchmark starts, so later frames never
     * start a second run.
     */
    boolean calibrated = false;
    /**
     * Set at the end of onCreate once the tattoo image is in MarkerProcessor; frames arriving
     * earlier do not start the benchmark.
     */
    boolean imageloaded = false;

    static {
        // Loads the native library when the class is first loaded; the loader callback loads it
        // again before enabling the camera view.
        System.loadLibrary("native_sample");
        if (!OpenCVLoader.initDebug()) {

        }
    }
    /**
     * Draws a bitmap on the camera view's surface so that it covers the surface, using the larger
     * of the two canvas-to-bitmap ratios. One side fills and the other overflows and is cropped:
     * for a 1080x1920 canvas and a 640x480 bitmap the ratios are 1.6875 and 4.0, so 4.0 wins and
     * the sides are cut. The bitmap is placed centred at its own size and the matrix then scales
     * about the canvas centre. Nothing is drawn if lockCanvas gives null.
     */
    private void DrawOnCanvas(Bitmap btm) {
        Canvas canvas = myCameraView.getHolder().lockCanvas();
        if (canvas != null) {
            canvas.drawColor(0, PorterDuff.Mode.CLEAR);
            int width = btm.getWidth();
            int height = btm.getHeight();
            float scale_w = (float) canvas.getWidth() / width;
            float scale_h = (float) canvas.getHeight() / height;

            float mScale = Math.max(scale_h, scale_w);
            if (mScale!=0) {
                Matrix scaleMatrix = new Matrix();
                scaleMatrix.setScale(mScale, mScale, canvas.getWidth() / 2, canvas.getHeight() / 2);
                canvas.setMatrix(scaleMatrix);
                canvas.drawBitmap(btm,
                        new Rect(0, 0, btm.getWidth(), btm.getHeight()),
                        new Rect((canvas.getWidth() - btm.getWidth()) / 2,
                                (canvas.getHeight() - btm.getHeight()) / 2,
                                (canvas.getWidth() - btm.getWidth()) / 2 + btm.getWidth(),
                                (canvas.getHeight() - btm.getHeight()) / 2 + btm.getHeight()), new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
                myCameraView.getHolder().unlockCanvasAndPost(canvas);
            }
        }
    }


    /**
     * Goes through runOnUiThread so the widgets are only touched on the UI thread; the percentage
     * is truncated, e.g. 47 of 96 gives 48.96 and shows 48.
     */
    private void setProgress(final int current, final int total){
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                double v = (float) current / total * 100.0;
                int progr = (int) v;
                textView.setText(progr+"%");
                progressBar.setProgress(progr);
            }
        });
    }
    /**
     * Times each kept resolution 24 times: three passes over the list with eight runs per
     * resolution in each pass. The nanoseconds are summed per "WxH" key. Runs on the calling
     * thread, so the frame callback that starts it returns only after every run is done and the
     * dialog is queued.
     */
    public void startCalibration(Mat bigMat){
        List<String> logs = new ArrayList<>();
        List<Camera.Size> resolutionList = myCameraView.getResolutionList();
        //удалим маленькие размеры
        for (Iterator<Camera.Size> iterator = resolutionList.iterator(); iterator.hasNext(); ) {
            Camera.Size next = iterator.next();
            // A size is dropped only when both sides are small: 320x240 goes, but 640x360 and
            // 480x640 stay because one side reaches the limit.
            if (next.width<640 && next.height<480){
                iterator.remove();
            }
        }
        // total processing time (ns) per resolution "WxH"
        Map<String,Long> perfomance = new HashMap<>();
        int testCount=3;
        int cycleTest =8;
        ProceedThread proceedThread = new ProceedThread(true);
        proceedThread.start();
        int currentStep = 0;
        // With four kept sizes this is 4*3*8 = 96; currentStep is passed before it is incremented,
        // so the last update reports 95/96, shown as 98%.
        int totalSteps= resolutionList.size()*testCount*cycleTest;
        for (int i=0;i<testCount;i++)
        {
            for (Camera.Size s : resolutionList) {
                Bitmap btm = null;
                for (int j=0;j<cycleTest ;j++)
                {
                    String stream = s.width+"x"+s.height;

                    Long aLong = perfomance.get(stream);
                    if (aLong==null) aLong = 0L;


                    //RESIZE
                    Mat dest = new Mat();
                    // Scales the full test picture to the candidate preview size, width first, for
                    // every run.
                    Imgproc.resize(bigMat, dest, new org.opencv.core.Size(s.width, s.height));

                    // One bitmap is allocated on the first run of a resolution in each pass,
                    // reused for its other seven runs, then recycled.
                    if (btm == null) btm = Bitmap.createBitmap(dest.rows(), dest.cols(), Bitmap.Config.ARGB_8888);

                    // Before the first run of each resolution, loops while isEmptyWork() is false:
                    // up to 50 passes of getOutput plus a 50 ms sleep, about 2.5 s of sleeping at
                    // most. It then submits one extra proceed before timing starts.
                    if (j==0){
                        //обход первого тормоза
                        int maxWait = 50;
                        while ( maxWait-->0&& !proceedThread.isEmptyWork()) {
                            try {
                                proceedThread.getOutput();
                                Thread.sleep(50);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                        proceedThread.proceed(dest, 2, 0);
                    }

                    // The timed window covers proceed, waiting for output, the native rotation,
                    // conversion to a bitmap and drawing on the surface, so it measures the whole
                    // displayed frame.
                    long start = System.nanoTime();
                    proceedThread.proceed(dest, 2, 0);
                    try {
                        dest = proceedThread.getOutput();
                    } catch (InterruptedException e) {
                        e.printStackTrace();

                    }

                    MarkerProcessor.rotateIm(dest.getNativeObjAddr());
                    Utils.matToBitmap(dest, btm);

                    DrawOnCanvas(btm);

                    long end = System.nanoTime();

                    // Accumulates across all three passes, so each key ends with the sum of 24
                    // runs.
                    aLong+=end-start;
                    perfomance.put(stream,aLong);
                    logs.add(stream+" -> "+(end-start)/1000000.0);
                    setProgress(currentStep++, totalSteps);
                }
                if (btm!=null)
                    btm.recycle();
            }
        }
        // Maps each total back to its resolution and sorts totals ascending, so the fastest
        // resolution is listed first.
        List<Long> perfList = new ArrayList<>();
        Map<Long ,String> perfToResolution = new HashMap<>();
        for (Map.Entry<String , Long> entry : perfomance.entrySet())
        {
            perfList.add(entry.getValue());
            perfToResolution.put(entry.getValue(),entry.getKey());
        }
        Collections.sort(perfList);
        String dialogText = "";
        Map<String,Double> fpsPerfomance = new HashMap<>();
        for (Long l : perfList)
        {
            // 24 is the runs per resolution (3 passes times 8), so this is the average ms per
            // frame; e.g. a total of 1,200,000,000 ns gives 1200/24 = 50 ms and 1000/50 = 20 fps.
            double ms = (l/1000000.0)/24;
            double FPS = 1000.0 / ms;
            fpsPerfomance.put(perfToResolution.get(l), FPS);
            Log.d("PERFOMANCE",  perfToResolution.get(l) + " -> ms = "+ ms+ " , fps = "+FPS);
            dialogText+=perfToResolution.get(l)+" -> "+ FPS +" fps" + System.getProperty("line.separator");
        }
        FirebaseHelper helper  = new FirebaseHelper();
        // A JSONException here is only printed; the dialog and result are still produced.
        try {
            helper.logPerfomance(fpsPerfomance);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        final String text = dialogText;
        final Map<String,Double> perfomance1 = fpsPerfomance;
        showPerfomanceTestResult(text, perfomance1);

        // Per-run timings in ms are logged only after the dialog has been queued.
        for (String t : logs)
            Log.d("PERFOMANCE", t);
    }

    /**
     * Builds the result dialog on the UI thread from the scroll_alert layout. Back and outside
     * touches cannot dismiss it, so OK is the only way out. OK returns the fps map under the
     * "perfomance" extra with RESULT_OK and finishes the activity.
     */
    private void showPerfomanceTestResult(final String text, final Map<String, Double> perfomance) {
        final ResolutionCalibration calibration = this;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                LayoutInflater inflater = LayoutInflater.from(calibration);
                View subView = inflater.inflate(R.layout.scroll_alert, null);

                final TextView textview = (TextView)subView.findViewById(R.id.textmsg);
                textview.setText(text);

                AlertDialog.Builder alertDialog = new AlertDialog.Builder(calibration);

                alertDialog.setTitle("Perfomance result");

                alertDialog.setView(subView);

                final AlertDialog alert = alertDialog.create();

                alert.setButton(AlertDialog.BUTTON_POSITIVE, "OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent();
                        // The map is the HashMap built in startCalibration, so the Serializable
                        // cast holds.
                        intent.putExtra("perfomance",(Serializable)perfomance);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                });
                alert.setCanceledOnTouchOutside(false);
                alert.setCancelable(false);
                alert.show();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_resolution_calibration);
        progressBar = (ProgressBar)findViewById(R.id.progressBar);
        textView = (TextView) findViewById(R.id.textView);
        myCameraView = (MyCameraView) findViewById(R.id.camera_view);
        myCameraView.setVisibility(View.VISIBLE);
        myCameraView.setCvCameraViewListener(this);
        myCameraView.enableFpsMeter();


        // Augmentation is turned off and the tattoo image set before any frame can start the
        // benchmark.
        MarkerProcessor.setEnabledAugment(false);
        Bitmap image = BitmapFactory.decodeResource(getResources(), R.drawable.logo2);
        Mat tattoo = new Mat();
        Utils.bitmapToMat(image, tattoo);
        Imgproc.cvtColor(tattoo, tattoo, Imgproc.COLOR_RGB2RGBA);
        MarkerProcessor.setTattooImage(tattoo.getNativeObjAddr());
        imageloaded = true;
    }

    @Override
    public void onCameraViewStarted(int width, int height) {

    }

    @Override
    public void onCameraViewStopped() {

    }

    @Override
    protected void onPause() {
        super.onPause();

        // Passing 0,0 removes the transition animation when the activity pauses.
        overridePendingTransition(0,0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // If the bundled OpenCV can't be initialised, it is loaded through OpenCV Manager and the
        // callback runs later; otherwise the callback is called directly with SUCCESS. Either way
        // the camera view is only enabled from the callback.
        if (!OpenCVLoader.initDebug()) {
            Log.d(TAG, "Internal OpenCV library not found. Using OpenCV Manager for initialization");
            OpenCVLoader.initAsync(OpenCVLoader.OPENCV_VERSION_3_0_0, this, mLoaderCallback);
        } else {
            Log.d(TAG, "OpenCV library found inside package. Using it!");
            mLoaderCallback.onManagerConnected(LoaderCallbackInterface.SUCCESS);
        }
    }

    /**
     * On success loads the native library and enables the camera view, which starts frame delivery
     * and so the benchmark; other statuses go to BaseLoaderCallback's default handling.
     */
    private BaseLoaderCallback mLoaderCallback = new BaseLoaderCallback(this) {
        @Override
        public void onManagerConnected(int status) {
            switch (status) {
                case LoaderCallbackInterface.SUCCESS:
                {
                    System.loadLibrary("native_sample");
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
    public Mat onCameraFrame(CameraBridgeViewBase.CvCameraViewFrame inputFrame) {
        return inputFrame.rgba();
    }
    @Override
    public Mat onCameraFrameMat(Mat rgba){
        // Runs the benchmark once, on the first frame after onCreate has set the tattoo image; the
        // frame itself is returned unchanged.
        if (imageloaded && !calibrated) {
            calibrated = true;
            Bitmap img = BitmapFactory.decodeResource(
                    getResources(), R.drawable.test);
            Mat mat = new Mat();
            Utils.bitmapToMat(img, mat);
            startCalibration(mat);
        }
        return rgba;
    }
    @Override
    public Mat preprocessImage(Mat rgba) { return null;
    }

}
