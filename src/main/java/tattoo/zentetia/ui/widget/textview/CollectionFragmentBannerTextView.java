/*
 * Text view preset for collection banners. It gives TextViewBase size 12 and the Montserrat-Bold
 * font name.
 */
package tattoo.zentetia.ui.widget.textview;

import android.content.Context;
import android.util.AttributeSet;

public class CollectionFragmentBannerTextView extends TextViewBase {


    public CollectionFragmentBannerTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CollectionFragmentBannerTextView(Context context) {
        super(context);
    }

    @Override
    public TextInfo getTextAttribute() {
        // The size is a literal here, unlike siblings that expose a FontSize constant.
        return new TextViewBase.TextInfo(12, "Montserrat-Bold");
    }
}
