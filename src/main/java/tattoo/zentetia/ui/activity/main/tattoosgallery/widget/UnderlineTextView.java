/*
 * Each constructor lets TextView apply its attributes first and then calls init, so the underline
 * goes on top of the paint flags the layout set.
 */
package tattoo.zentetia.ui.activity.main.tattoosgallery.widget;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TextView whose text is always drawn underlined, whatever text is set later.
 */
public class UnderlineTextView extends TextView {
    public UnderlineTextView(Context context) {
        super(context);
        init();
    }

    public UnderlineTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public UnderlineTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // The OR adds the underline bit and leaves every other paint flag as it was.
        setPaintFlags(getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
    }
}
