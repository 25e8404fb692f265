/*
 * A ViewPager subclass that only forwards the two standard constructors, so it behaves as a plain
 * ViewPager and can be inflated from XML.
 */
package zentetia.inkhunterreleasecamera.camera.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

public class SelectSketchPager extends ViewPager {

    public SelectSketchPager(Context context) {
        super(context);
    }

    public SelectSketchPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
