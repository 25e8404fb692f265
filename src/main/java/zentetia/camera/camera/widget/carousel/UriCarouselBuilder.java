/*
 * Builds a horizontal ViewPager of sketches backed by MyPagerAdapter, opened at the selected item,
 * with a 2dp white margin between pages. Its height is set to one item width, which is the screen
 * width divided by 4.5; for example, a 1080 px wide screen gives 240 px. The pager is then
 * detached from the inflated layout so the caller can place it in its own container. The builder
 * is filled but only the pager is returned.
 */
package zentetia.camera.camera.widget.carousel;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.support.v4.view.ViewPager;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zentetia.app.util.helper.ConversionHelper;

import zentetia.camera.model.CameraModuleSketch;
import zentetia.inkhunterreleasecamera.R;

import java.util.List;

public class UriCarouselBuilder extends CarouselBuilder {


    public static ViewPager build(Context context,
                                  Activity activity,
                                  List<CameraModuleSketch> sketches,
                                  int selectedItem,
                                  MyPagerAdapter.OnItemClick onItemClick) {

        UriCarouselBuilder builder = new UriCarouselBuilder();
        // The activity serves as both the context and the activity for the adapter.
        MyPagerAdapter pagerAdapter = new MyPagerAdapter(activity, activity, sketches, onItemClick, selectedItem);

        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = layoutInflater.inflate(R.layout.gallery, null);
        ViewPager pager = ((ViewPager) view.findViewById(R.id.viewpager));


        pager.setAdapter(pagerAdapter);
        pager.setCurrentItem(selectedItem);
        pager.setPageMargin((int) ConversionHelper.convertDpToPixel(2, context));
        pager.setPageMarginDrawable(R.color.white);
        // Passes the pager back to the adapter once the adapter is installed.
        pagerAdapter.setViewPager(pager);

        Display display = activity.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int width = (int) (size.x /MyPagerAdapter.elementsPerPage);

        // Assigning height on the existing layout params relies on the pager having been inflated
        // inside a parent layout.
        pager.getLayoutParams().height = width;

        builder.view = pager;

        // A view that still has a parent cannot be added elsewhere, so it is removed from the
        // inflated gallery layout first.
        if (pager.getParent() != null)
            ((ViewGroup) pager.getParent()).removeView(pager);
        return pager;
    }
}
