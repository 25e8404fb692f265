/*
 * A FrameLayout subclass whose three standard constructors (code, XML attributes, XML with a
 * default style) each call init, whose body is empty.
 */
package zentetia.inkhunterreleasecamera.camera.widget.carousel;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ImagesViewPager extends FrameLayout {



    private void init() {


    }

    public ImagesViewPager(Context context) {
        super(context);
        init();
    }

    public ImagesViewPager(Context context, AttributeSet attrs) { super(context, attrs); init();}

    public ImagesViewPager(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

}
