/*
 * Builds the sketch carousel in horizontal or vertical form: it inflates the matching gallery
 * layout, sizes the pager from the screen width, gives the adapter the sketch list and scrolls to
 * the selected sketch. Vertical mode shows the list reversed, so the adapter receives a reversed
 * copy and the selected index is mirrored to match. Horizontal mode keeps the given order and also
 * turns on the adapter's delete action. The built object exposes the inflated root and, in
 * horizontal mode only, the pager.
 */
package com.zentetia.app.ui.widget.carousel;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;

import com.zentetia.app.R;
import com.zentetia.app.model.Sketch;
import tattoo.inkhunter.ui.widget.SketchViewPager;
import tattoo.zentetia.camera.widget.carousel.CarouselBuilder;
import tattoo.zentetia.ui.adapter.VerticalScrollPageAdapter;
import tattoo.zentetia.util.ConversionHelper;

import fr.castorflex.android.verticalviewpager.VerticalViewPager;

import java.util.ArrayList;
import java.util.List;

public class SketchCarouselBuilder extends CarouselBuilder {
    /**
     * Hides the inherited pager field; the vertical branch writes this one, so the superclass
     * field stays unset.
     */
    protected VerticalViewPager pager;

    public static CarouselBuilder build(final Context context, final Activity act, List sketches, final Sketch selectedSketch, boolean isVertical,
                                        VerticalScrollPageAdapter.OnItemClick listener) {
        final SketchCarouselBuilder verticalCarouselBuilder = new SketchCarouselBuilder();
        List<Sketch> inverseListSketches = new ArrayList<Sketch>();

        // Copies the raw list back to front, so [a, b, c] becomes [c, b, a]; the copy reaches the
        // adapter only in vertical mode.
        for (int i = 0; i < sketches.size(); i++) {
            inverseListSketches.add((Sketch) sketches.get(sketches.size() - 1 - i));
        }

        LayoutInflater li = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View mainCarouselView;
        VerticalScrollPageAdapter pageAdapter;

        if (!isVertical) {
            mainCarouselView = li.inflate(R.layout.horizontal_gallery, null);
        } else {
            mainCarouselView = li.inflate(R.layout.vertical_gallery, null);
        }
        pageAdapter = new VerticalScrollPageAdapter(context, act, isVertical ? inverseListSketches : sketches, isVertical, listener, selectedSketch);

        SketchViewPager viewPager = (SketchViewPager) mainCarouselView.findViewById(R.id.gallery_pager);
        pageAdapter.setViewPager(viewPager);

        viewPager.setPageMargin((int) ConversionHelper.convertDpToPixel(2, context));
        viewPager.setPageMarginDrawable(R.color.white);

        Display display = act.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);

        // The pager height is a fraction of the screen width: a display 1080 px wide gives 1080 /
        // 4.5 = 240 px.
        int viewscrollerwidth = (int) (size.x / 4.5f);

        // Looks up the same gallery_pager view again and changes its height through its existing
        // layout params.
        View recyclerView = mainCarouselView.findViewById(R.id.gallery_pager);
        recyclerView.getLayoutParams().height = viewscrollerwidth;

        verticalCarouselBuilder.view = mainCarouselView;


        // Falls back to the second item when the selected sketch is not in the list
        int selectedSketchIndex = 1;
        for (int i = 0; i < sketches.size(); i++) {
            if (sketches.get(i).equals(selectedSketch)) {
                selectedSketchIndex = i;
                break;
            }
        }

        // Mirrors the index into the reversed list: with 5 sketches and the selection at 1, the
        // vertical pager opens at 5 - 1 - 1 = 3.
        if (isVertical)
            selectedSketchIndex = inverseListSketches.size() - 1 - selectedSketchIndex;


        if (isVertical) {
            verticalCarouselBuilder.pager = (VerticalViewPager) mainCarouselView.findViewById(R.id.gallery_pager);
            verticalCarouselBuilder.pager.setAdapter(pageAdapter);
            verticalCarouselBuilder.pager.setCurrentItem(selectedSketchIndex);
        } else {
            pageAdapter.setDeleteAction(true);
            verticalCarouselBuilder.horisontalPager = (SketchViewPager) mainCarouselView.findViewById(R.id.gallery_pager);
            verticalCarouselBuilder.horisontalPager.setAdapter(pageAdapter);
            verticalCarouselBuilder.horisontalPager.setCurrentItem(selectedSketchIndex);
        }
        // The adapter is given the same final index the pager was moved to.
        pageAdapter.setSelectThisItemIndex(selectedSketchIndex);

        return verticalCarouselBuilder;
    }
}
