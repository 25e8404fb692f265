/*
 * Builds the horizontal filter carousel: inflates the horizontal gallery layout, finds its
 * SketchViewPager, attaches a FilterPageAdapter and starts at the first page. The object filled
 * and returned is a UriCarouselBuilder, whose inherited protected fields are set directly because
 * these classes share a package. build and build4 run the same steps and return equivalent
 * results.
 */
package zentetia.inkhunterreleasecamera.camera.widget.carousel;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.zentetia.app.R;
import com.zentetia.app.ui.adapter.FilterPageAdapter;
import com.zentetia.app.ui.widget.SketchViewPager;

class FilterCarouselBuilder extends CarouselBuilder {
    public static CarouselBuilder build(Context context, Activity activity) {
        UriCarouselBuilder builder = new UriCarouselBuilder();
        // The layout is inflated with no parent, so it is not attached anywhere; the caller must
        // add getView() to its own view hierarchy.
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = layoutInflater.inflate(R.layout.horizontal_gallery, null);
        FilterPageAdapter adapter = new FilterPageAdapter(context, activity);
        builder.view = view;
        builder.horisontalPager = (SketchViewPager) view.findViewById(R.id.gallery_pager);
        builder.horisontalPager.setAdapter(adapter);
        builder.horisontalPager.setCurrentItem(0);
        return builder;
    }

    public static CarouselBuilder build4(Context context, Activity activity) {
        UriCarouselBuilder uriCarouselBuilder = new UriCarouselBuilder();
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = layoutInflater.inflate(R.layout.horizontal_gallery, null);
        FilterPageAdapter adapter = new FilterPageAdapter(context, activity);
        uriCarouselBuilder.view = view;
        uriCarouselBuilder.horisontalPager = (SketchViewPager) view.findViewById(R.id.gallery_pager);
        uriCarouselBuilder.horisontalPager.setAdapter(adapter);
        uriCarouselBuilder.horisontalPager.setCurrentItem(0);
        return uriCarouselBuilder;
    }
}
