/*
 * Larger collection-banner preset. It gives TextViewBase size 30 and the Montserrat-Bold font
 * name.
 */
package tattoo.zentetia.ui.widget.textview;

import android.content.Context;
import android.util.AttributeSet;

public class CollectionFragmentBannerTextViewBig extends TextViewBase {


    public CollectionFragmentBannerTextViewBig(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CollectionFragmentBannerTextViewBig(Context context) {
        super(context);
    }

    @Override
    public TextInfo getTextAttribute() {
        // Differs from CollectionFragmentBannerTextView only in size, 30 against 12.
        return new TextViewBase.TextInfo(30, "Montserrat-Bold");
    }
}
