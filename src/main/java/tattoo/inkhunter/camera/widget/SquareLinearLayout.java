/*
 * Square LinearLayout: the width measure spec is passed for both dimensions, so the height is
 * measured under the same constraint as the width.
 */
package tattoo.inkhunter.camera.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * LinearLayout whose height is measured with the width spec, making it square
 */
public class SquareLinearLayout extends LinearLayout {

    public SquareLinearLayout(Context context) {
        super(context);
    }

    public SquareLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareLinearLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Example: an exact width of 300 px yields an exact height of 300 px, whatever height the
        // parent asked for.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
