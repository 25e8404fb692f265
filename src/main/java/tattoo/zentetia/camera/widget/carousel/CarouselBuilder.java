/*
 * Holds an inflated carousel view together with its pager and hands both out through getters. The
 * concrete builders fill the two protected fields directly from their static factories, and the
 * filter factory delegates to FilterCarouselBuilder.build.
 */
package tattoo.zentetia.camera.widget.carousel;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import java.util.List;

import tattoo.zentetia.model.Sketch;
import tattoo.zentetia.ui.adapter.VerticalScrollPageAdapter;
import tattoo.inkhunter.ui.widget.SketchViewPager;

public abstract class CarouselBuilder {
    /**
     * Root of the carousel view as inflated, returned by getView.
     */
    protected View view;
    protected SketchViewPager horisontalPager;

    public static CarouselBuilder buildFilterCarousel(Context context, Activity activity) {
        return FilterCarouselBuilder.build(context, activity);
    }

    public SketchViewPager getPager() {
        return horisontalPager;
    }

    public View getView() {
        return view;
    }

    public static CarouselBuilder buildSketchCarousel(Context context, Activity activity, List items, Sketch sketch, boolean isVertical, VerticalScrollPageAdapter.OnItemClick onItemClick) {
        return null;
    }

}
