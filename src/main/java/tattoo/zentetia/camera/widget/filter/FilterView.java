/*
 * Deprecated frame that discards any children and fills itself with the filter carousel from
 * CarouselBuilder. Every constructor runs the same setup.
 */
package tattoo.zentetia.camera.widget.filter;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import tattoo.zentetia.camera.widget.carousel.CarouselBuilder;

@Deprecated
public class FilterView extends FrameLayout {

    public FilterView(Context context) {
        super(context);
        init();
    }

    public FilterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FilterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Skips setup in the layout preview, where the Activity cast below would fail; outside the
        // preview this view must be created with an Activity context.
        if (isInEditMode()) return;
        this.removeAllViews();
        this.addView(CarouselBuilder.buildFilterCarousel(getContext(), (Activity) getContext()).getView());
    }
}
