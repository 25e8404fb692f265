/*
 * Touch listener that gives image views a pressed look: a dark translucent tint on the drawable
 * while the finger is down, removed on release or cancel, with the wrapped click listener called
 * on release.
 */
package com.zentetia.app.ui.widget.button;

import android.graphics.PorterDuff;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

public class ButtonEffect implements View.OnTouchListener {
    private View.OnClickListener onClickListener;
    public ButtonEffect(View.OnClickListener onClickListener){
        this.onClickListener=onClickListener;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {

        // The touched view must be an ImageView with a drawable; other actions such as MOVE fall
        // through untouched.
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                ImageView v = (ImageView) view;
                v.getDrawable().setColorFilter(0x77000000, PorterDuff.Mode.SRC_ATOP);
                v.invalidate();
                break;
            }
            // Both release and cancel clear the tint; only release invokes the listener.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                ImageView v = (ImageView) view;
                v.getDrawable().clearColorFilter();
                v.invalidate();
                if (onClickListener != null && motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    onClickListener.onClick(view);
                }

                break;
            }
        }
        // Returning true consumes every event, so the view's own click handling never runs and
        // clicks come only from this listener.
        return true;
    }
}
