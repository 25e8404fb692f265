/*
 * Builds a thumbnail carousel by creating a MyPagerAdapter over the given sketches, installing it
 * on the ViewPager from the gallery layout, sizing the pager and returning it detached. The
 * adapter gets the pager back through setViewPager. The select index serves both as the initial
 * page and as the position the adapter selects automatically.
 */
package tattoo.zentetia.camera.widget.carousel;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.support.v4.view.ViewPager;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import tattoo.zentetia.R;
import tattoo.zentetia.camera.model.CameraModuleSketch;
import tattoo.zentetia.util.ConversionHelper;

public class UriCarouselBuilder extends CarouselBuilder {
    public static ViewPager build(Context context, Activity activity,
                                  List<CameraModuleSketch> items, int select, MyPagerAdapter.OnItemClick onItemClick) {
        UriCarouselBuilder uriCarouselBuilder = new UriCarouselBuilder();

        MyPagerAdapter sketchPagerAdapter;
        // The activity is passed as the adapter's context, not the context argument.
        sketchPagerAdapter = new MyPagerAdapter(activity, activity,
                items, onItemClick, select);
        LayoutInflater mLayoutInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = mLayoutInflater.inflate(R.layout.gallery
                , null);
        ViewPager verticalSketchPager = (ViewPager) view
                .findViewById(R.id.viewpager);
        verticalSketchPager.setAdapter(sketchPagerAdapter);
        // This follows setAdapter so that the pager has pages to move to.
        verticalSketchPager.setCurrentItem(select);
        // Leaves 2 dp between pages, converted to pixels for this display, drawn with the white
        // color resource.
        verticalSketchPager.setPageMargin((int) ConversionHelper.convertDpToPixel(2, context));
        verticalSketchPager.setPageMarginDrawable(R.color.white);
        sketchPagerAdapter.setViewPager(verticalSketchPager);

        Display display = activity.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        // The height is the screen width divided by 4.5, matching one page of 2/9 width, so a 1080
        // px wide screen gives 240 px. The layout params exist because the pager was inflated
        // inside the layout's root.
        int height = (int) (size.x / MyPagerAdapter.elementsPerPage);
        verticalSketchPager.getLayoutParams().height = height;

        uriCarouselBuilder.view = verticalSketchPager;
        // Detach the pager from its inflated parent so the caller can attach it elsewhere
        if (verticalSketchPager.getParent() != null) {
            ((ViewGroup) verticalSketchPager.getParent()).removeView(verticalSketchPager);
        }
        // The returned pager has no parent, so the caller's addView does not throw
        // IllegalStateException.
        return verticalSketchPager;

    }

}
