/*
 * TextViewBase subclass whose getTextAttribute reports FontSize (16) with the Montserrat-Bold font
 * name; both constructors only pass through to the base class.
 */
package tattoo.zentetia.ui.widget.textview.shopify;

import android.content.Context;
import android.util.AttributeSet;

import tattoo.zentetia.ui.widget.textview.TextViewBase;

public class CheckoutTextView extends TextViewBase {
    /**
     * Public, so other code can use the same size that getTextAttribute returns.
     */
    public static final int FontSize = 16;
    public CheckoutTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CheckoutTextView(Context context) {
        super(context);
    }

    @Override
    public TextViewBase.TextInfo getTextAttribute() {
        return new TextInfo(FontSize, "Montserrat-Bold");
    }


}
