package tattoo.zentetia.ui.activity.main.tattoosgallery.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * None of these constructors changes visibility, so the layout keeps the FrameLayout default.
 */
public class DefaultInvisibleFrameLayout extends FrameLayout {
    public DefaultInvisibleFrameLayout(Context context) { super(context);}

    public DefaultInvisibleFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DefaultInvisibleFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

}
