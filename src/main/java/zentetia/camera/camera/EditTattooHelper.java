/*
 * Drives the toolbar and save flow of the tattoo editing screen. The screen has two modes, editor
 * and result, kept by the exit flag of lenseViewPager, and showEditor and showResult switch
 * between them. A save click logs, may show a rate-app popup, dims and disables the save button,
 * and switches to result mode if needed. A worker thread then builds the background bitmap from
 * MarkerProcessor and passes it with the tattoo bitmap to the Application's
 * saveBitmapInPhotoStorage, found by reflection. Back on the UI thread, a SuperAnimation fly-away
 * either swaps the save button for the gallery button or simply restores it. savingAction is
 * shared by the click handler and the ResultPhoto save callback.
 */
package zentetia.camera.camera;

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

import zentetia.camera.camera.widget.ResultPhoto;
import zentetia.camera.camera.widget.help.RateAppPopupWindow;
import zentetia.inkhunterreleasecamera.R;

import java.lang.reflect.Method;

import org.opencv.android.Utils;
import org.opencv.core.Mat;

public class EditTattooHelper {
    private EditTattooActivity editTattoo;
    private View backButton;
    private Button saveButton;
    View goToGalleryButton;
    private View filter_sketch_view;

    View animateElem;

    /**
     * Zoom hint, shown at startup until showEditor first hides it and stores that it was seen.
     */
    private View helpZoom;
    /**
     * One-element array used as a mutable flag. It is true from the start of a save until
     * animationEnd, and the ResultPhoto save callback checks it so that no second save starts.
     */
    final boolean[] savingAction = {false};

    public EditTattooHelper(EditTattooActivity editTattoo) {

        this.editTattoo = editTattoo;
        filter_sketch_view = editTattoo.findViewById(R.id.filter_sketch_view);
        animateElem = editTattoo.findViewById(R.id.itm);
        // Must run before the hint check below, because helpZoom is only assigned inside
        // initButtons.
        initButtons();
        SharedPrefHelper pref = new SharedPrefHelper();
        boolean zoomShowed = pref.isZoomShowed(editTattoo);
        if (!zoomShowed) {
            helpZoom.setVisibility(View.VISIBLE);

        }

    }


    /**
     * Shows the R.id.itm view, waits 700 ms, and then plays a 400 ms SuperAnimation on it. When
     * the animation ends it hides the view and runs the given runnable. The Handler binds to the
     * calling thread's looper, so this must be called on the UI thread, as the save flow does.
     */
    public void animateSave(final Runnable runnable) {

        final View animView = editTattoo.findViewById(R.id.itm);
        animView.setVisibility(View.VISIBLE);
        Handler h = new Handler();

        h.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Padding 20/20 places the end of the flight 20 px short of half the parent's
                // width to the right and 20 px short of half its height upward.
                Animation a = new SuperAnimation(animView, 20, 20);

                a.setDuration(400);
                // The transform is not kept after the end; the view is set GONE in onAnimationEnd
                // anyway.
                a.setFillAfter(false);
                a.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        animView.setVisibility(View.GONE);
                        runnable.run();
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                animView.startAnimation(a);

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

        ResultPhoto rp = (ResultPhoto) editTattoo.findViewById(R.id.result_photo_widget);
        // Called by the result widget to ask for a save. It clicks the save button on the UI
        // thread unless a save is already under way.
        rp.setSaveAnimation(new Runnable() {
            @Override
            public void run() {
                editTattoo.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!savingAction[0])
                            saveButton.callOnClick();
                    }
                });

            }
        });
        goToGalleryButton.setOnTouchListener(new ImageButtonEffect(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Reports RESULT_OK with extra "selectd_tm" set to -1 to the calling activity,
                // then closes through stupidFinish rather than the plain finish used by the back
                // button.
                Intent intent = new Intent();
                intent.putExtra("selectd_tm", -1);
                editTattoo.setResult(Activity.RESULT_OK, intent);
                editTattoo.stupidFinish();

            }
        }));

        saveButton.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                try {

                    FBLoger.log(saveButton.getContext(), FBLoger.EVENT.EDITOR_SAVE);

                } catch (Exception e) {

                }
                // Set before any other step so that a save request from the result widget is
                // ignored from now on.
                savingAction[0] = true;
                final View animSave = editTattoo.findViewById(R.id.itm);

                // The current color is kept so that animationEnd can restore it; the button is
                // dimmed while the save runs.
                final int saveButtonLastTextColor = saveButton.getCurrentTextColor();
                saveButton.setTextColor(Color.parseColor("#FFD6A3A0"));

                // Captured before showResult can change the mode. It decides whether to switch to
                // result mode below.
                final boolean wasissResultShowingNow = isResultShowingNow();


                try {
                    SharedPrefHelper sharedPrefHelper = new SharedPrefHelper();
                    int showRateAppCounter = sharedPrefHelper.getShowRateAppCounter(editTattoo);
                    // While the stored counter is not 2 it is incremented. Starting from 0, saves
                    // one and two raise it to 1 and 2, and the third save reaches this branch. A
                    // counter above 2 keeps growing and never gets here.
                    if (showRateAppCounter == 2) {
                        //show rate app

                        if(InternetHelper.isNetworkConnected( editTattoo)){
                            final View constraintView = editTattoo.findViewById(R.id.constraintLayout);

                            // Posted so that it runs after layout, when the layout's width is
                            // known. The popup is then stretched to that width and to the full
                            // display height.
                            constraintView.post(new Runnable() {
                                @Override
                                public void run() {
                                    RateAppPopupWindow popupWindow = new RateAppPopupWindow(editTattoo);
                                    popupWindow.showAtLocation(constraintView, Gravity.TOP, 0, 0);
                                    Display display = editTattoo.getWindowManager().getDefaultDisplay();
                                    Point size = new Point();
                                    display.getSize(size);
                                    popupWindow.update(0, 0, constraintView.getWidth(),
                                           size.y );
                                }
                            });


                        }

                    }
                    else {
                        showRateAppCounter++;
                        sharedPrefHelper.setShowRateAppCounter(editTattoo, showRateAppCounter);
                    }


                }catch (Exception e){
                    // A failure in the preference or popup code is only logged to Crashlytics; the
                    // save still goes ahead.
                    Crashlytics.log(Log.ERROR,"EditTatHelper",e.getMessage());
                }

                saveButton.setEnabled(false);
                saveButton.setClickable(false);
                // onClick runs on the UI thread, so runOnUiThread runs showResult at once, before
                // the worker thread below starts.
                if (!wasissResultShowingNow) {
                    editTattoo.runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            showResult();
                        }
                    });
                }
                // Bitmap building and storage run off the UI thread. Every path back to the UI
                // goes through runOnUiThread.
                new Thread(new Runnable() {
                    @Override
                    public void run() {

                        Mat m = new Mat();
                        // The native side fills the Mat through its address. The Mat is copied
                        // into an ARGB_8888 bitmap and then released.
                        MarkerProcessor.loadBackgroundOnEditTattoo(m.getNativeObjAddr());
                        Bitmap bmpBackground = Bitmap.createBitmap(m.width(), m.height(), Bitmap.Config.ARGB_8888);
                        Utils.matToBitmap(m, bmpBackground);
                        m.release();
                        Bitmap btmTotal = null;

                        // In result mode the lens canvas's current image is saved when the canvas
                        // exists; otherwise the unfiltered btmTotal is saved.
                        if (isResultShowingNow()) {

                            if (editTattoo.lenseProcessorCanvas != null) {
                                btmTotal = editTattoo.lenseProcessorCanvas.getCurrentImage();
                            } else btmTotal = editTattoo.btmTotal;
                        } else {

                            btmTotal = editTattoo.btmTotal;
                        }


                        String photoSettings = MarkerProcessor.serializePhoto();


                        String tattooName = editTattoo.getCurrentSketch().getFullUrl();
                        // Without a sketch URL nothing is stored: the background bitmap is freed
                        // and the button is restored.
                        if (m == null || tattooName == null) {
                            bmpBackground.recycle();
                            editTattoo.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    animationEnd(saveButtonLastTextColor);
                                }
                            });
                            return;
                        }
                        boolean saved = false;
                        try {
                            Application application = editTattoo.getApplication();
                            // getMethod only finds a public method with this exact seven-parameter
                            // signature on the Application class. If it is missing,
                            // NoSuchMethodException is caught, saved stays false, and the button
                            // is simply restored.
                            Method method = application.getClass().getMethod("saveBitmapInPhotoStorage", Bitmap.class, Bitmap.class, String.class, String.class, String.class,
                                    String.class, Activity.class);
                            // The current uniqkey is passed in. A non-empty key returned by the
                            // call replaces it, so the next save passes the new key. A null
                            // lenseProcessorCanvas throws here and is caught like any other
                            // failure.
                            String uniqkey = (String) method.invoke(application, bmpBackground, btmTotal, tattooName,
                                    editTattoo.lenseProcessorCanvas.getCurrentFilterName(),
                                    photoSettings, editTattoo.uniqkey, editTattoo);
                            if (uniqkey != null && uniqkey.length() > 0)
                                editTattoo.uniqkey = uniqkey;
                            saved = true;
                        } catch (NoSuchMethodException e) {
                            e.printStackTrace();
                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            // The background bitmap is recycled whether or not storing succeeded.
                            bmpBackground.recycle();
                            // After a successful save in result mode the fly-away animation plays
                            // and the gallery button replaces save; otherwise the button is simply
                            // restored.
                            if (saved && isResultShowingNow()) {


                                editTattoo.runOnUiThread(new Runnable() {


                                    @Override
                                    public void run() {
                                        try {
                                            if (animSave != null) {
                                                animSave.setVisibility(View.VISIBLE);
                                                EditTattooHelper.this.animateSave(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        editTattoo.runOnUiThread(new Runnable() {
                                                            @Override
                                                            public void run() {

                                                                showGalleryButton();
                                                                animationEnd(saveButtonLastTextColor);

                                                            }
                                                        });


                                                    }
                                                });
                                            }

                                        } catch (Exception e) {
                                            // If starting the animation fails, the button is still
                                            // restored so the user can save again.
                                            animationEnd(saveButtonLastTextColor);
                                        }
                                    }
                                });


                            } else {
                                editTattoo.runOnUiThread(new Runnable() {


                                    @Override
                                    public void run() {
                                        animationEnd(saveButtonLastTextColor);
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
     * Restores the dimmed color, re-enables the button and clears savingAction. In the shown code
     * this is the only place that clears the flag.
     */
    private void animationEnd(int saveButtonLastTextColor) {
        saveButton.setTextColor(saveButtonLastTextColor);
        saveButton.setClickable(true);
        saveButton.setEnabled(true);
        savingAction[0] = false;
    }

    public void showGalleryButton() {
        goToGalleryButton.setVisibility(View.VISIBLE);
        saveButton.setVisibility(View.GONE);
    }

    public void showSaveButton() {
        goToGalleryButton.setVisibility(View.GONE);
        saveButton.setVisibility(View.VISIBLE);
    }

    /**
     * Enters editor mode. The first time, the zoom hint is hidden and marked as seen in
     * preferences. Setting the pager's exit flag makes isResultShowingNow return false, and the
     * result widget is hidden while the save button returns.
     */
    public void showEditor() {
        try {
            FBLoger.log(saveButton.getContext(), FBLoger.EVENT.EDITOR_EDIT);

        } catch (Exception e) {

        }
        if(helpZoom.getVisibility()!= View.GONE) {
            helpZoom.setVisibility(View.GONE);
            final SharedPrefHelper pref = new SharedPrefHelper();
            pref.setShowZoomHelpre(editTattoo, true);

        }
        editTattoo.lenseViewPager.setExit(true);
        editTattoo.findViewById(R.id.result_photo_widget).setVisibility(View.INVISIBLE);
        showSaveButton();
        editTattoo.redrawFrame();
        editTattoo.hideAuthor();

    }

    /**
     * Enters result mode. The pager is moved to page 0, the result widget and author link are
     * shown, and the lens canvas is cleared, reloaded from btmTotal at index 0 and run with
     * proceed(1.0f).
     */
    public void showResult() {
        editTattoo.lenseViewPager.setExit(false);
        editTattoo.lenseViewPager.setCurrentItem(0);
        ResultPhoto rp = (ResultPhoto) editTattoo.findViewById(R.id.result_photo_widget);
        rp.setVisibility(View.VISIBLE);
        editTattoo.initAuthor(editTattoo.getCurrentSketch().getExternal_url_title(), editTattoo.getCurrentSketch().getExternal_url());
        editTattoo.lenseProcessorCanvas.setCurrentIndex(editTattoo.lenseViewPager.getCurrentItem());
        editTattoo.lenseProcessorCanvas.emptyData();
        editTattoo.lenseProcessorCanvas.setImage(editTattoo.btmTotal);
        editTattoo.lenseProcessorCanvas.setCurrentIndex(0);
        editTattoo.lenseProcessorCanvas.proceed(1.0f);


    }

    public boolean isResultShowingNow() {
        // Result mode is defined only by the pager's exit flag being false, so showEditor and
        // showResult are the only switches shown here.
        return !editTattoo.lenseViewPager.isExit();
    }


    /**
     * Shrinks the view to nothing about its pivot while moving it right and up along a curve, so
     * it looks like it flies toward a corner of the parent.
     */
    public static class SuperAnimation extends Animation {


        private final int paddingTop;
        private final int paddingRight;
        private View imageView;


        public SuperAnimation(View imageView, int paddingTop, int paddingRight) {
            this.imageView = imageView;
            this.paddingTop = paddingTop;
            this.paddingRight = paddingRight;
        }

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            // The parent must be a View; its size is read again on every frame.
            View parent = (View) imageView.getParent();
            double multipier = 0;

            // angle sweeps from 3*PI/4 to 3*PI/2 over the animation
            double begin = 2.356194490192345;
            double end = 4.71238898038469;
            double angle = (end - begin) * interpolatedTime + begin;
            // At t=0 cos is about -0.707, which gives a multiplier of about 0.003. At t=0.5 the
            // angle is 9π/8 and the multiplier is about -0.303. At t=1 it reaches 1. The upward
            // offset therefore first turns negative, a small dip, and then rises.
            multipier = 1 - (-1.41) * Math.cos(angle);
            Log.d("BA", "" + angle + "->" + Math.cos(angle) + "->" + multipier);


            t.getMatrix().postScale(1f - interpolatedTime, 1f - interpolatedTime, imageView.getPivotX(), imageView.getPivotY());//to make the image disappear at the center of the view
            // X grows linearly and Y follows the multiplier. For a 1080x1920 parent with padding
            // 20 the end offset is (520, -940), and at mid-time it is about (260, +285), which is
            // below the start. Integer division halves odd widths down.
            t.getMatrix()
                    .postTranslate(((parent.getWidth() / 2 - paddingRight) * (interpolatedTime)), -((float) ((parent.getHeight() / 2 - paddingTop) * multipier)));
        }

    }


}
