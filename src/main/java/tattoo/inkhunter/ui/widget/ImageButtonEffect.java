/*
 * Touch listener that darkens a view while it is pressed and fires a click on release. On
 * ACTION_DOWN it puts a colour filter on the view's background or image drawable. ACTION_UP calls
 * the stored click listener and falls through to clear the filter, which ACTION_CANCEL also does.
 * It returns true for every event, so the view's own click handling never runs for these touches.
 */
package tattoo.inkhunter.ui.widget;

import android.graphics.PorterDuff;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

/**
 * Button with effect
 */
public class ImageButtonEffect implements View.OnTouchListener {

    /**
     * This is the blend mode for the press tint. SRC_ATOP tints only the drawable's
     * non-transparent pixels.
     */
    PorterDuff.Mode mode = PorterDuff.Mode.SRC_ATOP;
    /**
     * The press tint is an ARGB colour, and the default is black with alpha 0x77, so the view is
     * darkened but still visible.
     */
    private int filtercolor = 0x77000000;
    private View.OnClickListener onClickListener;

    /**
     * Constructor
     *
     * @param onClickListener click listener
     */
    public ImageButtonEffect(View.OnClickListener onClickListener) {
        // This constructor keeps the default tint colour and mode.
        this.onClickListener = onClickListener;
    }

    /**
     * Constructor
     *
     * @param onClickListener click listener
     * @param filtercolor     filter color
     */
    public ImageButtonEffect(View.OnClickListener onClickListener, int filtercolor) {
        this.onClickListener = onClickListener;
        this.filtercolor = filtercolor;
    }

    /**
     * Constructor
     *
     * @param onClickListener click listener
     * @param mode            custom mode
     */
    public ImageButtonEffect(View.OnClickListener onClickListener, PorterDuff.Mode mode) {
        this.onClickListener = onClickListener;
        this.mode = mode;
    }

    /**
     * Callback on touch
     *
     * @param view  view
     * @param event event
     * @return state
     */
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                //pressed button

                try {
                    // ImageButton is tested before ImageView because it is a subclass. Swapping
                    // the order would tint the image drawable instead of the background.
                    if (view instanceof ImageButton) {

                        ImageButton v = (ImageButton) view;
                        // A null background throws here, and the catch below drops the exception,
                        // so the view stays untinted.
                        v.getBackground().setColorFilter(filtercolor, mode);
                    } else if (view instanceof ImageView) {

                        ImageView v = (ImageView) view;
                        v.getDrawable().setColorFilter(filtercolor, mode);
                    } else if (view instanceof RelativeLayout) {
                        // Layouts are tinted only when they have a background, because
                        // getBackground() may return null for them.
                        if (view.getBackground() != null) {
                            RelativeLayout v = (RelativeLayout) view;
                            v.getBackground().setColorFilter(filtercolor, mode);
                        }
                    } else if (view instanceof FrameLayout) {
                        if (view.getBackground() != null) {
                            FrameLayout v = (FrameLayout) view;
                            v.getBackground().setColorFilter(filtercolor, mode);
                        }
                    }
                } catch (Exception e) {

                }

                // Redraws so the tint change shows at once.
                view.invalidate();
                break;
            case MotionEvent.ACTION_UP:
                // With no listener, the release only clears the tint.
                if (onClickListener != null) {
                    onClickListener.onClick(view);
                }
            // There is no break above, so ACTION_UP falls through here and the tint is removed
            // after the click.
            case MotionEvent.ACTION_CANCEL:
                //set default color

                try {
                    // Clears the same drawable that the ACTION_DOWN branch tinted, checking view
                    // types in the same order.
                    if (view instanceof ImageButton) {

                        ImageButton v = (ImageButton) view;
                        v.getBackground().clearColorFilter();
                    } else if (view instanceof ImageView) {

                        ImageView v = (ImageView) view;
                        v.getDrawable().clearColorFilter();
                    }else if (view instanceof RelativeLayout) {
                        if (view.getBackground() != null) {
                            RelativeLayout v = (RelativeLayout) view;
                            v.getBackground().clearColorFilter();
                        }
                    } else if (view instanceof FrameLayout) {
                        if (view.getBackground() != null) {
                            FrameLayout v = (FrameLayout) view;
                            v.getBackground().clearColorFilter();
                        }
                    }
                } catch (Exception e) {

                }

                view.invalidate();
                break;
        }
        // Returning true consumes every event, including moves and other actions, so the rest of
        // the gesture keeps arriving here.
        return true;
    }

}
