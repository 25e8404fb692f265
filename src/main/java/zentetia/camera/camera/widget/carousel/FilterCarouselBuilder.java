/*
 * Inflates the horizontal gallery layout, attaches a FilterPageAdapter to its pager, shows the
 * first page, and returns the filled holder. The holder object is a UriCarouselBuilder, which
 * works because the fields it sets are protected in the shared base class.
 */
package zentetia.camera.camera.widget.carousel;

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

        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A null root means the view comes back unattached and without parent layout params, so
        // the caller must add it to a container.
        View view = layoutInflater.inflate(R.layout.horizontal_gallery, null);
        FilterPageAdapter filterPageAdapter = new FilterPageAdapter(context, activity);

        builder.view = view;
        builder.horisontalPager = ((SketchViewPager) view.findViewById(R.id.gallery_pager));
        builder.horisontalPager.setAdapter(filterPageAdapter);
        builder.horisontalPager.setCurrentItem(0);
        return builder;

    }

}
