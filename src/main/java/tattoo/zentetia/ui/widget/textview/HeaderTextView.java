/*
 * Header preset. Through TextInfo it gives TextViewBase the FontSize constant 20 and the
 * SourceSansPro-Regular font name.
 */
package tattoo.zentetia.ui.widget.textview;

import android.content.Context;
import android.util.AttributeSet;

public class HeaderTextView extends TextViewBase {

    public static final int FontSize = 20;

    public HeaderTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HeaderTextView(Context context) {
        super(context);
    }

    @Override
    public TextInfo getTextAttribute() {
        // Unlike the bold presets, it leaves the typeface style untouched.
        return new TextInfo(FontSize, "SourceSansPro-Regular");
    }
}
