package tattoo.zentetia.ui.widget.textview.shopify;

import android.content.Context;
import android.util.AttributeSet;

import tattoo.zentetia.ui.widget.textview.TitleTextViewBase;

/**
 * Product title on the shop page. It uses the app's title style from TitleTextViewBase
 * (14 with Montserrat-Bold).
 */
public class TitleTextView extends TitleTextViewBase {
    public TitleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TitleTextView(Context context) {
        super(context);
    }
}
