package tattoo.zentetia.ui.activity.helpfull.designfromtext;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * Horizontal strip of font entries. The adapter decides how wide a page is (TextPagerAdapter
 * shows four per screen).
 */
public class Carousel extends ViewPager {
    public Carousel(Context context) {
        super(context);
    }

    public Carousel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setup(PagerAdapter adapter) {
        setAdapter(adapter);
    }
}
