/*
 * TextViewBase subclass that reports FontSize (18) with the Montserrat-Bold font name, and turns
 * its text red as a side effect of getTextAttribute.
 */
package tattoo.zentetia.ui.widget.textview.shopify;

import android.content.Context;
import android.util.AttributeSet;

import tattoo.zentetia.R;
import tattoo.zentetia.ui.widget.textview.TextViewBase;

public class PriceTextView extends TextViewBase {
    public static final int FontSize = 18;

    public PriceTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public PriceTextView(Context context) {
        super(context);
    }

    @Override
    public TextViewBase.TextInfo getTextAttribute() {
        // Side effect: each call resets the text color to R.color.red, which is set here and not
        // in the constructors.
        setTextColor(getResources().getColor(R.color.red));

        return new TextInfo(FontSize, "Montserrat-Bold");
    }
}
