/*
 * Overlay shown while no marker is found: proceed(true) shows it and proceed(false) hides it.
 * Tapping it opens DemoVideoActivity for a result with request code 1523. The host context must be
 * an Activity.
 */
package tattoo.inkhunter.camera.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;

import tattoo.inkhunter.R;
import com.zentetia.app.ui.activity.main.DemoVideoActivity;
import tattoo.zentetia.ui.activity.main.widget.BaseView;

public class NotFoundMarkerView extends BaseView {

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

    public void proceed(boolean modeNotFound) {

        // Visibility is compared first so that repeated calls with the same mode post nothing. The
        // change itself is posted to the UI thread, so proceed may be called from other threads.
        if (!modeNotFound) {
            if (this.getVisibility() != View.GONE) {
                ((Activity) this.getContext()).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        NotFoundMarkerView.this.setVisibility(View.GONE);
                    }
                });
            }

        } else {
            if (this.getVisibility() != View.VISIBLE) {
                ((Activity) this.getContext()).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        NotFoundMarkerView.this.setVisibility(View.VISIBLE);

                    }
                });
            }

        }

    }

    public void Inits() {
        // In edit mode the view gets no click handler.
        if (isInEditMode())
            return;

        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent newIntent = new Intent(NotFoundMarkerView.this.getContext(), DemoVideoActivity.class);
                ((Activity) NotFoundMarkerView.this.getContext()).startActivityForResult(newIntent, 1523);
            }
        });
    }
}
