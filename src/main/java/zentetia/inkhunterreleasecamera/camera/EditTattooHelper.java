/*
 * Drives the toolbar and mode switching of EditTattooActivity: the back, gallery and save buttons,
 * the switch between editor and result views, and the save flow. The result view is active
 * whenever lenseViewPager.isExit() is false; showResult and showEditor flip that flag and the
 * related views. A save click dims and disables the save button, may show a rate-app popup and
 * switches to the result view if needed. It then builds bitmaps on a background thread and stores
 * them through an Application method found by reflection. Completion is posted back to the UI
 * thread, where the fly-out animation and the gallery button follow a successful save in the
 * result view.
 */
package zentetia.inkhunterreleasecamera.camera;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Handler;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.Button;

import com.crashlytics.android.Crashlytics;
import tattoo.inkhunter.ui.widget.ImageButtonEffect;
import com.zentetia.app.util.helper.InternetHelper;
import com.zentetia.app.util.helper.SharedPrefHelper;
import com.zentetia.app.util.loger.FBLoger;
import com.zentetia.app.util.preprocessor.MarkerProcessor;

import zentetia.inkhunterreleasecamera.R;
import zentetia.inkhunterreleasecamera.camera.widget.ResultPhoto;
import zentetia.inkhunterreleasecamera.camera.widget.help.RateAppPopupWindow;

import java.lang.reflect.Method;

import org.opencv.android.Utils;
import org.opencv.core.Mat;

public class EditTattooHelper {

    /**
     * Fly-out animation played after a save: the view shrinks about its pivot from full size to
     * zero while it travels right and along a vertical arc, with both distances taken from the
     * parent's size.
     */
    public static class SuperAnimation extends Animation
    {
        private View imageView;

        private final int paddingTop;
        private final int paddingRight;

        public SuperAnimation(View imageView, int paddingTop, int paddingRight)
        {
            this.imageView = imageView;
            this.paddingTop = paddingTop;
            this.paddingRight = paddingRight;
        }

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            View parent = (View) imageView.getParent();

            // angle range 3*PI/4 .. 3*PI/2 drives the vertical arc of the flight
            double log = 2.356194490192345d;
            double logEnd = 4.71238898038469d;

            double headPosition = (logEnd - log) * interpolatedTime + log;
            // The vertical factor is pol = 1 + 1.41*cos(angle). It is about 0.003 at the start,
            // about -0.30 at the midpoint (cos(9*PI/8) = -0.924) and 1 at the end. So the view
            // first dips down by roughly 0.3 of the vertical distance and then rises by the full
            // amount.
            double pol = 1 - (-1.41) * Math.cos(headPosition);

            Log.d("BA" , headPosition +"->"+Math.cos(headPosition)+"->"+pol);

            // Scaling goes into the matrix before the translation, so the travel distances below
            // are not shrunk by the scale.
            t.getMatrix().postScale(1f-interpolatedTime, 1f-interpolatedTime, imageView.getPivotX(), imageView.getPivotY());
            // Negative y moves up: with paddingTop 20 and a 1000 px tall parent, the end offset is
            // -(500-20)*1 = -480 px.
            float realY = (float) -((parent.getHeight() /2 - paddingTop) *  pol );
            // Horizontal travel grows linearly: at interpolatedTime 0.5, with a 720 px wide parent
            // and paddingRight 20, the shift is (360-20)*0.5 = 170 px.
            t.getMatrix().postTranslate((parent.getWidth()/2 - paddingRight)*interpolatedTime , realY);
        }
    }

    private EditTattooActivity editTattoo;
    private Button saveButton;
    View goToGalleryButton;
    private View filter_sketch_view;

    View animateElem;

    private View backButton;
    private View helpZoom;

    /**
     * One-element flag shared by the save click handler, its background thread and the ResultPhoto
     * callback. It is true from a save click until the save button is restored on the UI thread.
     */
    final boolean[] savingAction = { false };


    public EditTattooHelper (EditTattooActivity editTattoo) {
        this.editTattoo = editTattoo;

        filter_sketch_view = editTattoo.findViewById(R.id.filter_sketch_view);

        animateElem = editTattoo.findViewById(R.id.itm);

        // initButtons must run before the zoom help check below, because it is what looks up
        // helpZoom.
        initButtons();

        SharedPrefHelper sharedPrefHelper = new SharedPrefHelper();
        // The zoom help stays visible until showEditor records it as seen.
        if(!sharedPrefHelper.isZoomShowed(editTattoo)) helpZoom.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the given view, waits 700 ms, plays a 400 ms SuperAnimation with 20 px paddings, then
     * hides the view and runs the callback, so the callback fires about 1.1 s after the call. The
     * no-argument Handler needs a Looper on the calling thread; the save flow calls this from the
     * UI thread.
     */
    public void animateSave(final Runnable runnable) {
        final View viewById = editTattoo.findViewById(R.id.itm);
        viewById.setVisibility(View.VISIBLE);

        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Animation animation = new SuperAnimation(viewById, 20, 20);
                animation.setDuration(400);
                // With fill-after off, the view does not keep the shrunk, moved transform once the
                // animation ends.
                animation.setFillAfter(false);

                animation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        viewById.setVisibility(View.GONE);
                        runnable.run();
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });

                viewById.startAnimation(animation);
            }
        }, 700);
    }

    private void initButtons() {
        backButton = editTattoo.findViewById(R.id.toolbar_back);
        saveButton = (Button) editTattoo.findViewById(R.id.toolbar_save);
        goToGalleryButton = editTattoo.findViewById(R.id.gallery_button);
        helpZoom = editTattoo.findViewById(R.id.help_zoom);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editTattoo.finish();
            }
        });

        // ResultPhoto's save-animation hook starts a save by clicking the save button from code.
        ResultPhoto viewById = (ResultPhoto) editTattoo.findViewById(R.id.result_photo_widget);
        viewById.setSaveAnimation(new Runnable() {
            @Override
            public void run() {
                EditTattooHelper.this.editTattoo.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // callOnClick calls the listener directly, so it is the savingAction
                        // check, not the disabled button state, that stops a second save from
                        // starting while one runs.
                        if (!savingAction[0]) saveButton.callOnClick();
                    }
                });
            }
        });

        goToGalleryButton.setOnTouchListener(new ImageButtonEffect(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns RESULT_OK with selectd_tm set to -1 before closing the activity.
                Intent intent = new Intent();
                intent.putExtra("selectd_tm",-1);
                editTattoo.setResult(Activity.RESULT_OK, intent);
                editTattoo.stupidFinish();
            }
        }));

        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    FBLoger.log(saveButton.getContext(), "EDITOR_SAVE");
                } catch (Exception ignore) {}

                // Set before any other step so the ResultPhoto hook cannot start a second save.
                savingAction[0] = true;
                final View animSave = editTattoo.findViewById(R.id.itm);

                // The original colour is kept so every completion path can put it back after the
                // dimmed save state.
                final int saveButtonLastTextColor = saveButton.getCurrentTextColor();
                saveButton.setTextColor(Color.parseColor("#FFD6A3A0"));

                // Captured before showResult may switch modes; the background thread checks the
                // mode again for itself.
                boolean resultIsShowing = isResultShowingNow();

                try {
                    SharedPrefHelper sharedPrefHelper = new SharedPrefHelper();
                    // The popup appears only when the stored counter is exactly 2 and the network
                    // is up; any other value is incremented and stored. Starting from 0, the first
                    // two saves raise it to 1 and then 2, and the third save shows the popup. This
                    // branch leaves the counter at 2, so later saves with a network show the popup
                    // again.
                    int showRateAppCounter = sharedPrefHelper.getShowRateAppCounter(editTattoo);
                    if(showRateAppCounter == 2) {
                        if (InternetHelper.isNetworkConnected(editTattoo)) {
                            final View viewById = editTattoo.findViewById(R.id.constraintLayout);
                            // Posted to the layout view so the popup is created on the UI thread
                            // after this click finishes; it is then resized to the layout's width
                            // and the full display height.
                            viewById.post(new Runnable() {
                                @Override
                                public void run() {
                                    RateAppPopupWindow rateAppPopupWindow = new RateAppPopupWindow(editTattoo);
                                    rateAppPopupWindow.showAtLocation(viewById, Gravity.TOP, 0, 0);

                                    Display display = editTattoo.getWindowManager().getDefaultDisplay();
                                    Point size = new Point();
                                    display.getSize(size);
                                    rateAppPopupWindow.update(0, 0, viewById.getWidth(), size.y);
                                }
                            });
                        }
                    } else {
                        showRateAppCounter++;
                        sharedPrefHelper.setShowRateAppCounter(editTattoo, showRateAppCounter);
                    }
                }
                catch (Exception e) {
                    // Failures in the rate-app step are only logged, so the save itself still goes
                    // ahead.
                    Crashlytics.log(Log.ERROR, "EditTatHelper", e.getMessage());
                }


                // Disabling blocks user taps during the save; each completion path re-enables the
                // button.
                saveButton.setEnabled(false);
                saveButton.setClickable(false);

                if(!resultIsShowing){
                    // Called from the click on the UI thread, runOnUiThread runs showResult at
                    // once, so the result view is active before the background thread starts.
                    editTattoo.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showResult();
                        }
                    });
                }

                new Thread(new Runnable() {
                    @Override
                    public void run()
                    {
                        Bitmap bmp;
                        // The native side fills this Mat through its address. It is copied into a
                        // same-size ARGB_8888 bitmap and then released, and the bitmap is recycled
                        // in the finally block.
                        Mat bacground = new Mat();
                        MarkerProcessor.loadBackgroundOnEditTattoo(bacground.getNativeObjAddr());

                        Bitmap bacgroundBmp = Bitmap.createBitmap(bacground.width(),
                                bacground.height(),
                                Bitmap.Config.ARGB_8888);
                        Utils.matToBitmap(bacground, bacgroundBmp);
                        bacground.release();

                        // In the result view, the lens canvas's current image is saved when the
                        // canvas exists; otherwise btmTotal is used.
                        if (isResultShowingNow()) {
                            if (editTattoo.lenseProcessorCanvas != null) {
                                 bmp = editTattoo.lenseProcessorCanvas.getCurrentImage();
                            } else {
                                 bmp = editTattoo.btmTotal;
                            }
                        } else {
                             bmp = editTattoo.btmTotal;
                        }

                        String serlz = MarkerProcessor.serializePhoto();
                        // The first entry of the current sketch array is passed as the filter
                        // name.
                        String filterName = editTattoo.getCurrentSketch()[0];

                        boolean saved = false;
                        try {
                            // A return here still runs the finally block, so the button is
                            // restored without animation.
                            if(bacground == null || filterName == null) return;
                            Application application = editTattoo.getApplication();
                            // the storage method is provided by the application class and looked up by reflection
                            Method saveBitmapInPhotoStorage = application.getClass().getMethod(
                                    "saveBitmapInPhotoStorage",
                                    Bitmap.class,
                                    Bitmap.class,
                                    String.class,
                                    String.class,
                                    String.class,
                                    String.class,
                                    Activity.class
                            );

                            // The arguments are background, foreground, sketch filter name, lens
                            // filter name, serialized photo state, the previous unique key and the
                            // activity. The returned key replaces editTattoo.uniqkey only when it
                            // is non-empty, so later saves pass it back in.
                            String uniqkey = (String) saveBitmapInPhotoStorage.invoke(application, bacgroundBmp, bmp, filterName,
                                    editTattoo.lenseProcessorCanvas.getCurrentFilterName(),
                                    serlz,
                                    editTattoo.uniqkey,
                                    editTattoo
                            );

                            if(uniqkey != null && uniqkey.length() > 0) editTattoo.uniqkey = uniqkey;
                            saved = true;
                        } catch (NoSuchMethodException e) {
                            e.printStackTrace();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                            finally {
                                // Recycled only after the reflected call has returned, since it is
                                // one of the bitmaps passed to it.
                                bacgroundBmp.recycle();
                                // After a successful save in the result view, the save ends with
                                // the fly animation and then the gallery button. Otherwise the
                                // button is restored at once.
                                if (saved && isResultShowingNow()) {
                                    editTattoo.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            try {
                                                if (animSave != null) {
                                                    animSave.setVisibility(View.VISIBLE);

                                                    // The callback fires from onAnimationEnd on the UI
                                                    // thread, so the button is restored only after the
                                                    // animation and the switch to the gallery button.
                                                    animateSave(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            editTattoo.runOnUiThread(new Runnable() {
                                                                @Override
                                                                public void run() {
                                                                    showGalleryButton();
                                                                    saveButton.setTextColor(saveButtonLastTextColor);
                                                                    saveButton.setClickable(true);
                                                                    saveButton.setEnabled(true);
                                                                    // Clearing the flag last lets the ResultPhoto hook
                                                                    // trigger a new save only once the button is usable
                                                                    // again.
                                                                    savingAction[0] = false;
                                                                }
                                                            });
                                                        }
                                                    });
                                                }
                                            } catch (Exception ex) {
                                                // If starting the animation throws, the button is
                                                // restored here so it is not left disabled.
                                                saveButton.setTextColor(saveButtonLastTextColor);
                                                saveButton.setClickable(true);
                                                saveButton.setEnabled(true);
                                                savingAction[0] = false;
                                            }
                                        }
                                    });
                                } else {
                                    editTattoo.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            saveButton.setTextColor(saveButtonLastTextColor);
                                            saveButton.setClickable(true);
                                            saveButton.setEnabled(true);
                                            savingAction[0] = false;
                                        }
                                    });
                                }
                            }
                    }
                }).start();
            }
        });

    }

    /**
     * showGalleryButton and showSaveButton each leave exactly one of the two buttons visible.
     */
    public void showGalleryButton(){
        goToGalleryButton.setVisibility(View.VISIBLE);
        saveButton.setVisibility(View.GONE);
    }

    public void showSaveButton(){
        goToGalleryButton.setVisibility(View.GONE);
        saveButton.setVisibility(View.VISIBLE);
    }

    /**
     * Switches to editing. It hides the zoom help and records it as seen the first time, sets the
     * pager exit flag so that isResultShowingNow becomes false, hides the result widget, shows the
     * save button and redraws the frame.
     */
    public void showEditor()
    {
        try {
            FBLoger.log(saveButton.getContext(), "EDITOR_EDIT");
        } catch (Exception ignore) {}

        if (helpZoom.getVisibility() != View.GONE) {
            helpZoom.setVisibility(View.GONE);
            SharedPrefHelper sharedPrefHelper = new SharedPrefHelper();
            sharedPrefHelper.setShowZoomHelpre(editTattoo, true);
        }

        editTattoo.lenseViewPager.setExit(true);

        View viewById = editTattoo.findViewById(R.id.result_photo_widget);
        viewById.setVisibility(View.INVISIBLE);

        showSaveButton();
        editTattoo.redrawFrame();
        editTattoo.hideAuthor();
    }

    /**
     * Switches to the result view. It clears the pager exit flag, moves to page 0, and shows the
     * result widget and the author from sketch entries 1 and 2. It then resets the lens canvas
     * with btmTotal and processes it at index 0.
     */
    public void showResult()
    {
        editTattoo.lenseViewPager.setExit(false);
        editTattoo.lenseViewPager.setCurrentItem(0);
        ResultPhoto viewById = (ResultPhoto) editTattoo.findViewById(R.id.result_photo_widget);
        viewById.setVisibility(View.VISIBLE);
        editTattoo.initAuthor(editTattoo.getCurrentSketch()[1], editTattoo.getCurrentSketch()[2]);
        editTattoo.lenseProcessorCanvas.setCurrentIndex(editTattoo.lenseViewPager.getCurrentItem());
        editTattoo.lenseProcessorCanvas.emptyData();
        editTattoo.lenseProcessorCanvas.setImage(editTattoo.btmTotal);
        editTattoo.lenseProcessorCanvas.setCurrentIndex(0);
        editTattoo.lenseProcessorCanvas.proceed(1f);
    }

    /**
     * Result mode is defined only by the pager's exit flag, which showResult clears and showEditor
     * sets.
     */
    public boolean isResultShowingNow()
    {
        return editTattoo.lenseViewPager.isExit() == false;
    }

}
