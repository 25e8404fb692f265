/*
 * A plain ViewPager with only the Context constructor and an empty scroolToSmoth method.
 */
package zentetia.inkhunterreleasecamera.camera.widget.carousel;

import android.content.Context;
import android.support.v4.view.ViewPager;

public class UriViewPager extends ViewPager {

    public UriViewPager(Context context) {
        super(context);
    }

    void scroolToSmoth(int position){
    }

}
