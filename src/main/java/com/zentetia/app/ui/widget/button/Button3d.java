/*
 * Image button that toggles 3D mode: init restores the saved state from shared preferences, and
 * each click or setEnabled3D call goes through checkSwitcher, which updates MarkerProcessor, the
 * icon, the host's smile overlay and the saved state. The context must be an Activity, since it is
 * cast to one for preferences and for starting the demo video.
 */
package com.zentetia.app.ui.widget.button;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.zentetia.app.R;
import com.zentetia.app.ui.activity.main.DemoVideoActivity;
import com.zentetia.app.ui.activity.main.ISmileShowable;
import tattoo.zentetia.util.SharedPrefHelper;
import com.zentetia.app.util.preprocessor.MarkerProcessor;

public class Button3d extends ImageView {

    public Button3d(Context context) {
        super(context);
        init();
    }

    public Button3d(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public Button3d(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    boolean enabled = false;

    public void setEnabled3D(boolean state){

            enabled = state;
            checkSwitcher();
    }

    /**
     * MarkerProcessor is updated before any other step, so it follows the new state even when the
     * method returns early.
     */
    private void checkSwitcher(){

        MarkerProcessor.setEnabledAugment(enabled);
        Context ctx = getContext();
        if(enabled){

            SharedPrefHelper sharedPrefHelper = new SharedPrefHelper();
            // On the first 3D enable the demo video is started instead and the method returns,
            // leaving the icon, the smile and the saved preference unchanged.
            if(sharedPrefHelper.isFirstLaunch3D((Activity) getContext())) {
                Intent intent = new Intent(getContext(), DemoVideoActivity.class);
                ((Activity) getContext()).startActivityForResult(intent, 1523);
                return;
            }

            if (ctx != null && ctx instanceof ISmileShowable) {
                ((ISmileShowable) ctx).hideSmile();
            }

            setImageResource(R.drawable.d3_enabled);
        }
        else{

            setImageResource(R.drawable.d2);

            // Turning 3D off shows the smile overlay again when the host implements
            // ISmileShowable.
            if (ctx != null && ctx instanceof ISmileShowable) {
                ((ISmileShowable) ctx).showSmile();
                ((ISmileShowable) ctx).showSmile();
            }
        }
        new SharedPrefHelper().setEnabled3D((Activity) getContext(), enabled);
    }

    public void init() {

        SharedPrefHelper sharedPrefHelper = new SharedPrefHelper();
        // The saved state is read before the listener and icon are set, so the first click toggles
        // from it.
        this.enabled = sharedPrefHelper.isEnabled3D((Activity) getContext());

        setClickable(true);


        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                enabled = !enabled;
                checkSwitcher();
            }
        });

        // Only the enabled icon is set here; when disabled, the view keeps whatever image it
        // already has.
        if(enabled){
            setImageResource(R.drawable.d3_enabled);
        }
        MarkerProcessor.setEnabledAugment(enabled);

    }




}
