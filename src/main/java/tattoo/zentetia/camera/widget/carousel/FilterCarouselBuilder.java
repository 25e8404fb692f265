/*
 * Inflates the horizontal gallery layout, attaches a FilterPageAdapter to its pager at the first
 * page, and returns both wrapped as a CarouselBuilder whose getters expose them.
 */
package tattoo.zentetia.camera.widget.carousel;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import tattoo.zentetia.R;
import tattoo.zentetia.ui.adapter.FilterPageAdapter;
import tattoo.inkhunter.ui.widget.SketchViewPager;

class FilterCarouselBuilder extends CarouselBuilder {
    public static CarouselBuilder build(Context context, Activity activity) {
        // The holder is a UriCarouselBuilder instance, and only its inherited view and pager
        // fields are used here.
        UriCarouselBuilder uriCarouselBuilder = new UriCarouselBuilder();

        LayoutInflater mLayoutInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Inflated with no parent, so the caller must add the returned view to a container, as
        // FilterView does.
        View view = mLayoutInflater.inflate(R.layout.horizontal_gallery
                , null);
        FilterPageAdapter sketchPagerAdapter = new FilterPageAdapter(context, activity);

        uriCarouselBuilder.view = view;
        // The cast requires gallery_pager in that layout to be a SketchViewPager; any other type
        // throws ClassCastException.
        uriCarouselBuilder.horisontalPager = (SketchViewPager) view.findViewById(R.id.gallery_pager);
        uriCarouselBuilder.horisontalPager.setAdapter(sketchPagerAdapter);
        uriCarouselBuilder.horisontalPager.setCurrentItem(0);


        return uriCarouselBuilder;
    }

}
