/*
 * Shows or hides an overlay according to whether a marker was not found, and opens
 * DemoVideoActivity for a result with request code 1523 when tapped. proceed only posts a
 * visibility change to the UI thread when the current visibility differs, so repeated calls with
 * the same flag post nothing. Both paths cast the context to Activity.
 */
package zentetia.camera.camera.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;

import com.zentetia.app.ui.activity.main.DemoVideoActivity;

import zentetia.inkhunterreleasecamera.R;

public class NotFoundMarkerView extends BaseView {

    /**
     * True makes the view VISIBLE and false makes it GONE. The change is posted because this can
     * be called off the UI thread.
     */
    public void proceed(boolean notfindedmarker) {
        if (notfindedmarker) {
            if (getVisibility() != VISIBLE) {
                ((Activity) getContext()).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        setVisibility(VISIBLE);

                    }
                });
            }
        } else {
            if (getVisibility() != GONE) {
                ((Activity) getContext()).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        setVisibility(GONE);
                    }
                });

            }
        }
    }

    public NotFoundMarkerView(Context context) {
        super(context);
        Inits();

    }

    public NotFoundMarkerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Inits();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.not_found_layout;
    }

    @Override
    public void initialize() {

    }

    public void Inits() {
        // Skipped in the layout editor, where the context is not an Activity.
        if (isInEditMode()) return;
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), DemoVideoActivity.class);
                ((Activity) getContext()).startActivityForResult(intent, 1523);
            }
        });

    }
}
