/*
 * Plays a one-shot like animation: heart() shows a circle and a heart, then runs one AnimatorSet
 * that grows both, fades the circle, holds the heart and then shrinks it, and reset() hides both
 * when the set ends. The playing flag turns calls during a run into no-ops, so runs never overlap.
 * Each run also posts an event on the application's show-image observable before animating.
 */
package tattoo.zentetia.ui.activity.main.tattoosgallery.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

import tattoo.zentetia.Global;
import tattoo.zentetia.R;
import tattoo.zentetia.observer.BaseObservable;
import tattoo.zentetia.ui.activity.main.widget.BaseViewV2;
import tattoo.inkhunter.ui.util.ACNV;

public class InstagramLike extends BaseViewV2 {

    private static final DecelerateInterpolator DECCELERATE_INTERPOLATOR = new DecelerateInterpolator();
    private static final AccelerateInterpolator ACCELERATE_INTERPOLATOR = new AccelerateInterpolator();
    private View circleBackground;
    private ImageView heartImageView;
    /**
     * True from the start of heart() until reset(); blocks restarting mid-animation.
     */
    private boolean playing = false;

    public InstagramLike(Context context) {
        super(context);
        init();
    }

    public InstagramLike(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public InstagramLike(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Looks up the two child views by id; heart and reset use them without null checks.
     */
    private void init() {
        heartImageView = (ImageView) findViewById( R.id.heart );
        circleBackground = findViewById( R.id.circleBg );
    }

    public void heart() {
        if (playing ==  true) return;
        // Any exception while posting the event is swallowed so the animation still plays.
        try {
            Global global = ACNV.C2G(getContext());
            global.getShowImageObservable().notifyObservers(new BaseObservable.ObservableType(7, null));
        } catch (Exception e) {
        }

        playing = true;
        circleBackground.setVisibility(View.VISIBLE);
        heartImageView.setVisibility(View.VISIBLE);

        // Both views start at a tenth of full size and the circle fully opaque, matching the
        // animators' start values so the first frame does not jump.
        circleBackground.setScaleY( 0.1f );
        circleBackground.setScaleX( 0.1f );
        circleBackground.setAlpha( 1f );
        heartImageView.setScaleY( 0.1f );
        heartImageView.setScaleX( 0.1f );

        AnimatorSet animatorSet = new AnimatorSet();

        ObjectAnimator bgScaleYAnim = ObjectAnimator.ofFloat(circleBackground, "scaleY", 0.1f, 1f);
        bgScaleYAnim.setDuration(150);
        bgScaleYAnim.setInterpolator(DECCELERATE_INTERPOLATOR);
        ObjectAnimator bgScaleXAnim = ObjectAnimator.ofFloat(circleBackground, "scaleX", 0.1f, 1f);
        bgScaleXAnim.setDuration(150);
        bgScaleXAnim.setInterpolator(DECCELERATE_INTERPOLATOR);
        // The fade waits for the 150 ms grow, so the circle grows from 0 to 150 ms and fades from
        // 150 to 300 ms.
        ObjectAnimator bgAlphaAnim = ObjectAnimator.ofFloat(circleBackground, "alpha", 1f, 0f);
        bgAlphaAnim.setDuration(150);
        bgAlphaAnim.setStartDelay(150);
        bgAlphaAnim.setInterpolator(DECCELERATE_INTERPOLATOR);

        ObjectAnimator imgScaleUpYAnim = ObjectAnimator.ofFloat(heartImageView, "scaleY", 0.1f, 1f);
        imgScaleUpYAnim.setDuration(150);
        imgScaleUpYAnim.setInterpolator(DECCELERATE_INTERPOLATOR);
        ObjectAnimator imgScaleUpXAnim = ObjectAnimator.ofFloat(heartImageView, "scaleX", 0.1f, 1f);
        imgScaleUpXAnim.setDuration(150);
        imgScaleUpXAnim.setInterpolator(DECCELERATE_INTERPOLATOR);

        ObjectAnimator imgScaleDownYAnim = ObjectAnimator.ofFloat(heartImageView, "scaleY", 1f, 0f);
        imgScaleDownYAnim.setDuration(100);
        imgScaleDownYAnim.setInterpolator(ACCELERATE_INTERPOLATOR);
        ObjectAnimator imgScaleDownXAnim = ObjectAnimator.ofFloat(heartImageView, "scaleX", 1f, 0f);
        imgScaleDownXAnim.setDuration(100);
        imgScaleDownXAnim.setInterpolator(ACCELERATE_INTERPOLATOR);

        // Animates scaleX from 1 to 1, so it changes nothing and only serves as an 800 ms pause in
        // the sequence.
        ObjectAnimator imgAnim = ObjectAnimator.ofFloat(heartImageView, "scaleX", 1f, 1f);
        imgAnim.setDuration(800);

        // Timeline: everything here starts at 0; the heart reaches full size at 150 ms, holds
        // until 950 ms, then shrinks to zero by 1050 ms.
        animatorSet.playTogether(bgScaleYAnim, bgScaleXAnim, bgAlphaAnim, imgScaleUpYAnim, imgScaleUpXAnim);
        animatorSet.play(imgAnim).after(imgScaleUpYAnim);
        animatorSet.play(imgScaleDownYAnim).with(imgScaleDownXAnim).after(imgAnim);

        // Resetting on end hides both views and clears playing, which lets the next heart() run.
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                reset();
            }
        });

        animatorSet.start();
    }

    public void reset() {
        circleBackground.setVisibility(View.GONE);
        heartImageView.setVisibility(View.GONE);
        playing = false;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.instagram_like;
    }
}
