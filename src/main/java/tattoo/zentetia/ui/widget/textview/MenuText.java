/*
 * Menu entry text. It uses size 18 with SourceSansPro-Regular, and its constructors add white
 * text, equal padding, a menu background colour and clickability.
 */
package tattoo.zentetia.ui.widget.textview;

import android.content.Context;
import android.util.AttributeSet;

import tattoo.zentetia.R;
import tattoo.zentetia.util.ConversionHelper;

public class MenuText extends TextViewBase {
    public MenuText(Context context) {
        super(context);
        // Styling is skipped in the layout editor, so the preview shows only the base view.
        if (!isInEditMode()) {
            initi();
        }
    }

    public MenuText(Context context, AttributeSet set) {
        super(context, set);
        if (!isInEditMode()) {
            initi();
        }
    }


    @Override
    public TextInfo getTextAttribute() {
        return new TextInfo(18, "SourceSansPro-Regular");
    }

    /**
     * Both constructors call this after the base constructor has run, so it overrides any padding
     * or colours set from XML.
     */
    protected void initi() {

        setTextColor(getResources().getColor(R.color.white));
        // The 10 dp value is converted by ConversionHelper and cast to int, truncating any
        // fraction, then used on all four sides.
        int padding = (int) ConversionHelper.convertDpToPixel(10, getContext());
        setPadding(padding, padding, padding, padding);
        setBackgroundColor(getResources().getColor(R.color.menu_text_bground));
        setClickable(true);
    }
}
