/*
 * Text view preset for banner headers. Through TextInfo it gives TextViewBase size 16 and the
 * SourceSansPro-Bold font name.
 */
package tattoo.zentetia.ui.widget.textview;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

public class BannerHeaderTextView extends TextViewBase {

    public static final int FontSize = 16;

    public BannerHeaderTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BannerHeaderTextView(Context context) {
        super(context);
    }

    @Override
    public TextInfo getTextAttribute() {
        // Bold style is set as a side effect whenever the attributes are requested, before the
        // TextInfo is returned.
        setTypeface(null, Typeface.BOLD);
        return new TextInfo(FontSize, "SourceSansPro-Bold");
    }
}
