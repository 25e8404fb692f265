/*
 * TextViewBase subclass that reports size 16 with the SourceSansPro-Regular font name, and adds
 * setHtmltext for showing HTML markup as styled text.
 */
package tattoo.zentetia.ui.widget.textview.shopify;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;

import tattoo.zentetia.ui.widget.textview.TextViewBase;

public class DescriptionTextView extends TextViewBase {
    public DescriptionTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DescriptionTextView(Context context) {
        super(context);
    }
    /**
     * Html.fromHtml turns the markup into a styled Spanned before it is set; a null argument is
     * ignored, so the previous text stays.
     */
    public void setHtmltext(String text){
        if ( text != null) {
            setText(Html.fromHtml(text));
        }
    }
    @Override
    public TextViewBase.TextInfo getTextAttribute() {
        return new TextInfo(16, "SourceSansPro-Regular");
    }
}
