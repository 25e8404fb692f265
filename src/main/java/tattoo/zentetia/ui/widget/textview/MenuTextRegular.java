/*
 * Menu entry text like MenuText, with size 18 and SourceSansPro-Regular. It adds only padding and
 * clickability, keeping the text colour and background from XML or defaults.
 */
package tattoo.zentetia.ui.widget.textview;

import android.content.Context;
import android.util.AttributeSet;

import tattoo.zentetia.util.ConversionHelper;

public class MenuTextRegular extends TextViewBase {
    public MenuTextRegular(Context context) {
        super(context);
        if (!isInEditMode()) {
            initi();
        }
    }

    public MenuTextRegular(Context context, AttributeSet set) {
        super(context, set);
        if (!isInEditMode()) {
            initi();
        }
    }


    @Override
    public TextInfo getTextAttribute() {
        return new TextInfo(18, "SourceSansPro-Regular");
    }

    protected void initi() {

        // 10 dp goes through ConversionHelper and is truncated to whole pixels for equal padding
        // on every side.
        int padding = (int) ConversionHelper.convertDpToPixel(10, getContext());
        setPadding(padding, padding, padding, padding);
        // Made clickable so it takes presses as a menu entry.
        setClickable(true);
    }
}
