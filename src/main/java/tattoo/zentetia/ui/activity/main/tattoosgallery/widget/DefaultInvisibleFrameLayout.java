/*
 * A FrameLayout that sets itself GONE at the end of every constructor, so it takes no space until
 * code shows it; because this runs after super, it overrides any visibility set in XML.
 */
package tattoo.zentetia.ui.activity.main.tattoosgallery.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class DefaultInvisibleFrameLayout extends FrameLayout {
    public DefaultInvisibleFrameLayout(Context context) { super(context); setVisibility(GONE);}

    public DefaultInvisibleFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibility(GONE);
    }

    public DefaultInvisibleFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setVisibility(GONE);
    }

}
