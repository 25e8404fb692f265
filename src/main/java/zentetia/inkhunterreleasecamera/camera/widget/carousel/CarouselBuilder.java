/*
 * Base type for carousel builders: static factories create a subclass instance, fill its protected
 * view and pager fields, and callers read them back through getView and getPager. The fields are
 * protected so that builders in the same package, such as FilterCarouselBuilder, can set them
 * directly without setters.
 */
package zentetia.inkhunterreleasecamera.camera.widget.carousel;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ListView;

import com.zentetia.app.model.Sketch;
import com.zentetia.app.ui.adapter.VerticalScrollPageAdapter;
import com.zentetia.app.ui.widget.SketchViewPager;

import fr.castorflex.android.verticalviewpager.VerticalViewPager;

import java.util.List;

public abstract class CarouselBuilder {
    public View getView() {
        return view;
    }

    protected View view;

    /**
     * Returns the horizontal pager, not the vertical pager field; it stays null until a factory
     * sets it.
     */
    public SketchViewPager getPager() {
        return horisontalPager;
    }

    protected VerticalViewPager pager;
    protected SketchViewPager horisontalPager;
    protected ListView lw;

    public static CarouselBuilder buildSketchCarousel(Context context, Activity activity, List<Sketch> sketches, Sketch selectedSketch, boolean vertical, VerticalScrollPageAdapter.OnItemClick onItemClick) {
        return null;
    }

    /**
     * Delegates to FilterCarouselBuilder.build, so the result already holds an inflated view and a
     * horizontal pager.
     */
    public static CarouselBuilder buildFilterCarousel(Context context, Activity activity) {
        return FilterCarouselBuilder.build(context, activity);
    }
}
