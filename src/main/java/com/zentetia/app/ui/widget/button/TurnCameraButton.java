/*
 * An image button that switches the camera between front and back: each click flips its own flag
 * and pushes it to the CameraActivity's camera view.
 */
package com.zentetia.app.ui.widget.button;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.zentetia.app.R;
import com.zentetia.app.ui.activity.main.CameraActivity;
import tattoo.inkhunter.camera.widget.MyCameraView;

public class TurnCameraButton extends ImageView {

    /**
     * True means front camera; it starts false, so the first click selects the front camera and
     * the second returns to the back one.
     */
    private boolean enabled = false;

    public TurnCameraButton(Context context) {
        super(context);
        init();
    }


    public TurnCameraButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }


    public TurnCameraButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setImageResource(R.drawable.turn);

        setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View view) {
                Context ctx = getContext();
                if(ctx != null){
                    // The context must be a CameraActivity; otherwise this cast throws.
                    MyCameraView mOpenCvCameraView = ((CameraActivity)ctx).getmOpenCvCameraView();
                    enabled = !enabled;
                    mOpenCvCameraView.setIsFrontCamera(enabled);
                }
            }
        });
    }
}
