/*
 * Runs the tattoo editor's toolbar and switches between an editor mode and a result mode, using
 * the activity's lenseViewPager exit flag as the only record of which mode is showing. Saving dims
 * and locks the save button, may show a rate popup, and switches to result mode if needed. It then
 * builds bitmaps on a background thread and hands them to Global's photo storage. Every UI change
 * from that thread is posted back through runOnUiThread, ending with the SuperAnimation fly-out,
 * the save-to-gallery button swap and animationEnd, which unlocks the button and clears
 * savingAction.
 */
package tattoo.inkhunter.camera;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Point;
import android.os.Handler;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.Button;
import android.widget.Toast;

import com.crashlytics.android.Crashlytics;
import com.zentetia.app.util.preprocessor.MarkerProcessor;

import org.opencv.android.Utils;
import org.opencv.core.Mat;

import tattoo.zentetia.Global;
import tattoo.zentetia.R;
import tattoo.inkhunter.camera.widget.FilterSketchesView;
import tattoo.inkhunter.camera.widget.ResultBottomBarView;
import tattoo.zentetia.camera.widget.help.RateAppPopupWindow;
import tattoo.inkhunter.ui.widget.ImageButtonEffect;
import com.zentetia.app.util.helper.InternetHelper;
import tattoo.zentetia.util.SharedPrefHelper;
import tattoo.zentetia.util.loger.FBLoger;

public class EditTattooHelper {

    /**
     * Owning activity: the source of every view looked up here and of the shared state read during
     * a save (btmTotal, lenseProcessorCanvas, uniqkey).
     */
    private EditTattooActivity editTattoo;

    private ResultBottomBarView resultBottomBarView;

    private FilterSketchesView filterSketchesView;

    View goToGalleryButton;
    private View backButton;

    private Button saveButton;
    View animateElem;

    private View helpZoom;

    /**
     * Set to true by save and cleared only by animationEnd. attemptToSave reads it so that a save
     * is not started while another is still running.
     */
    final boolean[] savingAction = new boolean[]{false};

    public EditTattooHelper(EditTattooActivity tattooActivity) {
        this.editTattoo = tattooActivity;

        resultBottomBarView = (ResultBottomBarView) tattooActivity.findViewById(R.id.result_bottom_bar);
        filterSketchesView = (FilterSketchesView) tattooActivity.findViewById(R.id.filter_sketch_view);
        animateElem = tattooActivity.findViewById(R.id.itm);

        // Must come before the zoom-hint check, because initButtons is what assigns helpZoom.
        initButtons();

        // The zoom hint stays visible until showEditor hides it and stores that it has been seen.
        if (!new SharedPrefHelper().isZoomShowed(tattooActivity)) {
            helpZoom.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Shows the itm view and, after 700 ms, plays a 400 ms SuperAnimation on it. When the
     * animation ends it hides the view and runs r. The no-argument Handler binds to the calling
     * thread's looper, so this is called from the UI thread.
     */
    public void animateSave(final Runnable r) {
        //startAnimation
        final View animView = editTattoo.findViewById(R.id.itm);
        animView.setVisibility(View.VISIBLE);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Padding of 20 for both top and right, so the view stops 20 px short of the
                // parent's top edge and of its horizontal midpoint offset.
                Animation anim = new SuperAnimation(animView, 20, 20);
                anim.setDuration(400);
                // The transform is not kept after the end; the view is hidden in onAnimationEnd
                // anyway.
                anim.setFillAfter(false);

                anim.setAnimationListener(new Animation.AnimationListener() {

                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        animView.setVisibility(View.GONE);
                        r.run();
                    }
                });

                animView.startAnimation(anim);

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
            public void onClick(View view) {
                editTattoo.finish();
            }
        });

        // ImageButtonEffect takes the touch events and forwards a click to this listener.
        goToGalleryButton.setOnTouchListener(new ImageButtonEffect(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent();
                int selectd_tm = -1;
                i.putExtra("selectd_tm", selectd_tm);
                // The extra is always -1 here.
                editTattoo.setResult(Activity.RESULT_OK, i);
                editTattoo.stupidFinish();
            }
        }));

        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                save();
            }
        });
    }

    /**
     * Guarded entry point. The toolbar click calls save directly, but the button is disabled for
     * the whole save, which blocks a double start there.
     */
    public void attemptToSave(){
        if (!savingAction[0]){
            save();
        }
    }

    /**
     * Called on the UI thread. The steps before the thread is started only touch views and
     * preferences; the bitmap work and the storage call run in the background thread.
     */
    private void save() {

        // A failure to log the event is ignored so the save still goes ahead.
        try {
            FBLoger.log(saveButton.getContext(), "EDITOR_SAVE");
        } catch (Exception e) { }

        savingAction[0] = true;
        final View animSave = editTattoo.findViewById(R.id.itm);

        // Kept so that animationEnd can restore the original colour on every exit path.
        final int saveButtonLastTextColor = saveButton.getCurrentTextColor();
        saveButton.setTextColor(Color.parseColor("#FFD6A3A0"));

        // Read before showResult may flip the mode. The background thread asks isResultShowingNow
        // again, so it sees result mode after this switch.
        boolean resultShowingNow = isResultShowingNow();

        //rate showing
        try {
            SharedPrefHelper prefHelper = new SharedPrefHelper();
            final int save_counter = prefHelper.getShowRateAppCounter(editTattoo);
            // Counter trace: saves with counter 0 and 1 bump it to 1 and 2. Every later save finds
            // 2, offers the popup when the device is online, and this method no longer increments
            // it.
            if (save_counter == 2){
                if (InternetHelper.isNetworkConnected(editTattoo)) {
                    final View constraintLayout = editTattoo.findViewById(R.id.constraintLayout);
                    // Posted so the popup opens after layout, when constraintLayout has a measured
                    // width. update then sizes the popup to that width and to the full display
                    // height.
                    constraintLayout.post(new Runnable() {
                        public void run() {
                            RateAppPopupWindow tw = new RateAppPopupWindow(editTattoo);
                            tw.showAtLocation(constraintLayout, Gravity.TOP, 0, 0);
                            Display display = editTattoo.getWindowManager().getDefaultDisplay();
                            Point size = new Point();
                            display.getSize(size);
                            tw.update(0, 0, constraintLayout.getWidth(), size.y);
                        }
                    });
                }
            } else {
                prefHelper.setShowRateAppCounter(editTattoo, save_counter+1);
            }

        } catch (Exception e){
            // A failed rate prompt must not stop the save.
            Crashlytics.log(Log.ERROR, "EditTatHelper", e.getMessage());
        }


        // Locks the button until animationEnd runs, on every outcome.
        saveButton.setEnabled(false);
        saveButton.setClickable(false);


        if (!resultShowingNow) {
            editTattoo.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showResult();
                }
            });

        }


        new Thread(new Runnable() {
            @Override
            public void run() {
                Mat mat = new Mat();
                // The native call fills the Mat through its address; it holds the background
                // frame.
                MarkerProcessor.loadBackgroundOnEditTattoo(mat.getNativeObjAddr());

                // matToBitmap needs a bitmap of the same size as the Mat. The Mat is released
                // right after the copy.
                android.graphics.Bitmap btbBack = Bitmap.createBitmap(mat.width(), mat.height(), Bitmap.Config.ARGB_8888);
                Utils.matToBitmap(mat, btbBack);
                mat.release();
                Bitmap btmExternalTTtotal;

                // In result mode the canvas's filtered image is stored, falling back to btmTotal
                // when no canvas exists. In editor mode the unfiltered btmTotal is stored.
                if (isResultShowingNow()) {
                    btmExternalTTtotal = editTattoo.lenseProcessorCanvas != null
                            ? editTattoo.lenseProcessorCanvas.getCurrentImage()
                            : editTattoo.btmTotal;
                } else {
                    btmExternalTTtotal = editTattoo.btmTotal;
                }

                // Serialized photo state, stored alongside the bitmaps.
                String json = MarkerProcessor.serializePhoto();

                String url = editTattoo.getCurrentSketch().getFullUrl();

                // Without a full URL nothing is stored, so the save button is restored here.
                if (url == null) {
                    editTattoo.runOnUiThread(new Runnable() {
                        public void run() {
                            animationEnd(saveButtonLastTextColor);
                        }
                    });
                }
                // The finally block below sits inside this check. It restores the save button
                // and clears savingAction once a save with a URL has run.
                if (url != null) {
                    boolean saved = false;
                    try {
                        // The current uniqkey is passed in. A non-empty returned key replaces it,
                        // so later saves in this activity pass the new key. Any exception leaves
                        // saved false.
                        String key =((Global) editTattoo.getApplication()).saveBitmapInPhotoStorage(btbBack, btmExternalTTtotal, url, editTattoo.lenseProcessorCanvas.getCurrentFilterName(), json, editTattoo.uniqkey, editTattoo);

                        if (key.length() > 0) {
                            editTattoo.uniqkey = key;
                        }
                        saved = true;
                    } catch (Exception e) {
                    }
                    finally {
                        // Only the locally created background bitmap is recycled; the stored image
                        // belongs to the activity or the canvas.
                        btbBack.recycle();
                        final boolean saveFailed = !saved;
                        // Three outcomes. A success in result mode gets the animation and the
                        // gallery button. A success in editor mode only restores the save button.
                        // A failure shows a toast and restores the save button.
                        if (!saveFailed && isResultShowingNow()) {
                            editTattoo.runOnUiThread(new Runnable() {
                                public void run() {
                                    try {
                                        if (animSave != null) {
                                            animSave.setVisibility(View.VISIBLE);
                                            animateSave(new Runnable() {
                                                @Override
                                                public void run() {
                                                    editTattoo.runOnUiThread(new Runnable() {
                                                        public void run() {
                                                            showGalleryButton();
                                                            animationEnd(saveButtonLastTextColor);
                                                        }
                                                    });
                                                }
                                            });
                                        }
                                    } catch (Exception e) {
                                        animationEnd(saveButtonLastTextColor);
                                    }
                                }
                            });
                        } else {
                            editTattoo.runOnUiThread(new Runnable() {
                                public void run() {
                                    if (saveFailed) {
                                        Toast.makeText(editTattoo, "Photo was not saved", Toast.LENGTH_SHORT).show();
                                    }
                                    animationEnd(saveButtonLastTextColor);
                                }
                            });
                        }
                    }
                }
            }
        }).start();

    }

    /**
     * Undoes save's lock: restores the text colour, re-enables the button and clears savingAction.
     * It touches views, so it must run on the UI thread.
     */
    private void animationEnd(int saveButtonLastTextColor) {
        saveButton.setTextColor(saveButtonLastTextColor);
        saveButton.setClickable(true);
        saveButton.setEnabled(true);
        savingAction[0] = false;
    }

    /**
     * The gallery and save buttons are shown one at a time; showSaveButton is the reverse swap.
     */
    public void showGalleryButton() {
        goToGalleryButton.setVisibility(View.VISIBLE);
        saveButton.setVisibility(View.GONE);
    }

    public void showSaveButton() {
        goToGalleryButton.setVisibility(View.GONE);
        saveButton.setVisibility(View.VISIBLE);

    }

    /**
     * Setting exit to true makes isResultShowingNow return false. Editing also hides the author
     * line and the result bar and shows the sketch filters.
     */
    public void showEditor() {

        try {
            FBLoger.log(saveButton.getContext(), "EDITOR_EDIT");
        } catch (Exception e) { }

        // The first switch into the editor dismisses the zoom hint and stores that it has been
        // shown.
        if (helpZoom.getVisibility() != View.GONE) {
            helpZoom.setVisibility(View.GONE);
            SharedPrefHelper prefHelper = new SharedPrefHelper();
            prefHelper.setShowZoomHelpre(editTattoo, true);
        }

        editTattoo.lenseViewPager.setExit(true);
        resultBottomBarView.setVisibility(View.INVISIBLE);
        filterSketchesView.setVisibility(View.VISIBLE);
        showSaveButton();
        editTattoo.redrawFrame();
        editTattoo.hideAuthor();
    }

    /**
     * Clears exit, which puts the helper in result mode. It then resets the pager to page 0, shows
     * the author line for the current sketch and re-renders btmTotal through lenseProcessorCanvas
     * at strength 1.0.
     */
    public void showResult() {

        editTattoo.lenseViewPager.setExit(false);
        editTattoo.lenseViewPager.setCurrentItem(0);
        filterSketchesView.setVisibility(View.INVISIBLE);
        resultBottomBarView.setVisibility(View.VISIBLE);
        editTattoo.initAuthor(editTattoo.getCurrentSketch().getExternal_url_title(), editTattoo.getCurrentSketch().getExternal_url());

        editTattoo.lenseProcessorCanvas.setCurrentIndex(editTattoo.lenseViewPager.getCurrentItem());
        // Old data is emptied before the new image is set, so the render starts from btmTotal
        // alone.
        editTattoo.lenseProcessorCanvas.emptyData();
        editTattoo.lenseProcessorCanvas.setImage(editTattoo.btmTotal);
        editTattoo.lenseProcessorCanvas.setCurrentIndex(0);
        editTattoo.lenseProcessorCanvas.proceed(1.0f);
    }

    /**
     * Result mode is simply the negation of the pager's exit flag, which showEditor and showResult
     * set.
     */
    public boolean isResultShowingNow() {
        return !editTattoo.lenseViewPager.isExit();
    }

    /**
     * Shrinks the view to nothing while moving it right and up along an arc. Its end point is
     * offset from the start by half the parent's size, less the given paddings.
     */
    public static class SuperAnimation extends Animation {

        private View imageView;
        private final int paddingTop;
        private final int paddingRight;

        public SuperAnimation(View imageView, int paddingTop, int paddingRight) {
            this.imageView = imageView;
            this.paddingTop = paddingTop;
            this.paddingRight = paddingRight;
        }

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            View parent = (View) imageView.getParent();

            double f = 3f / 4f;
            // Worked values with toRound = 0.75π(t+1). At t=0, cos(0.75π) ≈ -0.707, sin ≈ 0.997
            // and height ≈ 0.003. At t=1/3, toRound = π, sin = 1.41 and height ≈ -0.41. At t=1,
            // toRound = 1.5π and height = 1.
            double toRound = f * Math.PI * interpolatedTime + f * Math.PI;
            double sin = Math.cos(toRound) * -1.41;

            double height = (1 - sin);
            Log.d("BA", toRound + "->" + Math.cos(toRound) + "->" + height);

            t.getMatrix().postScale(1 - interpolatedTime, 1 - interpolatedTime, imageView.getPivotX(), imageView.getPivotY());
            // Parent sizes use integer division. Example with a 1000 px tall parent and paddingTop
            // 20: the vertical offset dips about +197 px (downward) at t=1/3, then ends at -480
            // px. With a 600 px wide parent and paddingRight 20, the view moves 280 px right by
            // t=1.
            t.getMatrix().postTranslate((parent.getWidth() / 2 - paddingRight) * interpolatedTime, (float) (-(parent.getHeight() / 2 - paddingTop) *
                    height));
        }
    }


}
