/*
 * Gives callers one entry point for building paged carousels. The two static factories hand off to
 * the sketch and filter builders, which inflate a layout, attach an adapter and fill the protected
 * fields declared here. Callers then read the inflated root through getView and the horizontal
 * pager through getPager. Only horizontal builds assign horisontalPager, so getPager yields null
 * after a vertical sketch build.
 */
package com.zentetia.app.ui.widget.carousel;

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
    protected View view;
    protected SketchViewPager horisontalPager;
    protected VerticalViewPager pager;
    protected ListView lw;

    public static CarouselBuilder buildSketchCarousel(Context context, Activity act, List sketches, Sketch selectedSketch, boolean isVertical,
                                                      VerticalScrollPageAdapter.OnItemClick listener) {
        return SketchCarouselBuilder.build(context, act, sketches, selectedSketch, isVertical, listener);
    }

    public static CarouselBuilder buildFilterCarousel(Context context, Activity act) {
        return FilterCarouselBuilder.build(context, act);
    }

    public SketchViewPager getPager() {
        return horisontalPager;
    }

    public View getView() {
        return view;
    }
}
