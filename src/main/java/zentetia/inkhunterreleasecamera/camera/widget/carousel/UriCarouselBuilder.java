/*
 * Builds the image strip for a list of String[] items: creates a MyPagerAdapter, inflates the
 * gallery layout, configures its ViewPager and returns that pager detached from the inflated
 * layout. The UriCarouselBuilder created here only records the pager as its view and is not
 * returned.
 */
package zentetia.inkhunterreleasecamera.camera.widget.carousel;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.support.v4.view.ViewPager;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zentetia.app.util.helper.ConversionHelper;

import zentetia.inkhunterreleasecamera.R;

import java.util.List;

public class UriCarouselBuilder extends CarouselBuilder {


    public static ViewPager build(Context context, Activity activity, List<String[]> itemList, int selected, MyPagerAdapter.OnItemClick onItemClick) {

        UriCarouselBuilder cb = new UriCarouselBuilder();
        // The activity is passed as both context and activity, so the adapter inflates views and
        // loads images with the Activity context rather than the given context.
        MyPagerAdapter adapter = new MyPagerAdapter(activity, activity, itemList, onItemClick, selected);
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View view = layoutInflater.inflate(R.layout.gallery, null);

        ViewPager viewPager1 = (ViewPager) view.findViewById(R.id.viewpager);
        viewPager1.setAdapter(adapter);
        // The selected index both scrolls the pager and tells the adapter which page gets the
        // marker when it is created.
        viewPager1.setCurrentItem(selected);
        viewPager1.setPageMargin((int) ConversionHelper.convertDpToPixel(2.0f, context));
        viewPager1.setPageMarginDrawable(R.color.white);
        adapter.setViewPager(viewPager1);

        Display display = activity.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);

        // Makes each page square: pages are 1/4.5 of the pager width, so on a display 1080 px wide
        // the height is 1080 / 4.5 = 240 px. This matches a page's width when the pager fills the
        // screen.
        int width = (int) ((float) size.x / MyPagerAdapter.elementsPerPage);
        viewPager1.getLayoutParams().height = width;

        cb.view = viewPager1;

        // Detaches the pager from the inflated layout so the caller can add it to another parent;
        // a view that already has a parent cannot be added again.
        if (viewPager1.getParent() != null) {
            ViewGroup viewGroup1 = (ViewGroup) viewPager1.getParent();
            viewGroup1.removeView(viewPager1);
        }
        return viewPager1;
    }
}
