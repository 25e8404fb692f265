/*
 * An overlay shown while a marker is not found and hidden once it is; tapping it opens
 * BackgroundVideoActivity for a result with request code 1523. proceed can be called off the UI
 * thread: visibility changes go through runOnUiThread and are skipped when the view already has
 * the wanted state.
 */
package zentetia.inkhunterreleasecamera.camera.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;

import com.zentetia.app.ui.activity.main.BackgroundVideoActivity;

import zentetia.inkhunterreleasecamera.R;

public class NotFoundMarkerView extends BaseView {
    public NotFoundMarkerView(Context context) {
        super(context);
        Inits();
    }

    public NotFoundMarkerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Inits();
    }

    /**
     * true gives VISIBLE and false gives GONE. The state check runs on the caller's thread before
     * posting, so several quick calls may post the same change more than once.
     */
    public void proceed(boolean notfindedmarker){
        if (notfindedmarker){
            if (getVisibility() != VISIBLE) {
                ((Activity)getContext()).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        setVisibility(VISIBLE);
                    }
                });

            }
        } else {
            if (getVisibility() != GONE){
                ((Activity)getContext()).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        setVisibility(GONE);
                    }
                });

            }
        }
    }

    public void Inits(){
        // In the layout editor no click listener is set; otherwise the context must be an
        // Activity.
        if (isInEditMode()) return;
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(), BackgroundVideoActivity.class);
                ((Activity)getContext()).startActivityForResult(intent,1523);
            }
        });
    }

    @Override
    public int getLayoutResId() {
        return R.layout.not_found_layout;
    }

    @Override
    public void initialize() {

    }
}
