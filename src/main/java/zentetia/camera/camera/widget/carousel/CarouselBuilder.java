/*
 * Abstract holder for a carousel's root view and pager, which a concrete builder fills in before
 * returning itself. The static factories choose which builder to use; buildFilterCarousel
 * delegates to FilterCarouselBuilder.
 */
package zentetia.camera.camera.widget.carousel;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.zentetia.app.model.Sketch;
import com.zentetia.app.ui.adapter.VerticalScrollPageAdapter;
import com.zentetia.app.ui.widget.SketchViewPager;

import java.util.List;

public abstract class CarouselBuilder {


    protected SketchViewPager horisontalPager;
    protected View view;

    public static CarouselBuilder buildSketchCarousel(Context context, Activity activity,
                                                      List sketches,
                                                      Sketch selectedSketch,
                                                      boolean vertical,
                                                      VerticalScrollPageAdapter.OnItemClick onItemClick) {

        return null;
    }

    public static CarouselBuilder buildFilterCarousel(Context context, Activity activity) {
        return FilterCarouselBuilder.build(context, activity);
    }

    /**
     * Returns the pager a builder assigned, or null if it never assigned one.
     */
    public SketchViewPager getPager() {
        return horisontalPager;
    }

    /**
     * The root view to be attached by the caller; it is inflated without a parent.
     */
    public View getView() {
        return view;
    }

}
