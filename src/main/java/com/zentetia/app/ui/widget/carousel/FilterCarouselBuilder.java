/*
 * Builds the horizontal filter carousel: it inflates the horizontal gallery layout, wires a
 * FilterPageAdapter into its pager and opens it on the first page.
 */
package com.zentetia.app.ui.widget.carousel;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.zentetia.app.R;
import com.zentetia.app.ui.adapter.FilterPageAdapter;
import com.zentetia.app.ui.widget.SketchViewPager;

class FilterCarouselBuilder extends CarouselBuilder {
    public static CarouselBuilder build(final Context context, final Activity act) {
        // A SketchCarouselBuilder instance carries the result, and only the inherited view and
        // horisontalPager fields are filled, so callers get the same shape as a horizontal sketch
        // carousel.
        final SketchCarouselBuilder verticalCarouselBuilder = new SketchCarouselBuilder();
        LayoutInflater li = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View mainCarouselView;
        FilterPageAdapter pageAdapter;

        mainCarouselView = li.inflate(R.layout.horizontal_gallery, null);

        pageAdapter = new FilterPageAdapter(context, act);

        verticalCarouselBuilder.view = mainCarouselView;
        verticalCarouselBuilder.horisontalPager = (SketchViewPager) mainCarouselView.findViewById(R.id.gallery_pager);
        verticalCarouselBuilder.horisontalPager.setAdapter(pageAdapter);
        verticalCarouselBuilder.horisontalPager.setCurrentItem(0);

        return verticalCarouselBuilder;
    }
}
