/*
 * An image button showing the turn drawable; its click only flips a private flag, which starts
 * false.
 */
package com.zentetia.app.ui.widget.button;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.zentetia.app.R;

public class SwitchCameraButton extends ImageView {

    private boolean turned = false;

    public SwitchCameraButton(Context context) {
        super(context);
        init();
    }


    public SwitchCameraButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }


    public SwitchCameraButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Called by each constructor; it sets the image and replaces any earlier click listener, while
     * the flag keeps its value.
     */
    public void init() {
        setClickable(true);

        setImageResource(R.drawable.turn);

        setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View view) {
                turned = !turned;
            }
        });

    }
}
