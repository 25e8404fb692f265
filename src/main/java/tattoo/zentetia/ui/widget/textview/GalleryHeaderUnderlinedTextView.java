/*
 * Gallery header preset with size 17 and SourceSansPro-Regular. It also underlines any String
 * passed to its setText, by wrapping the text in a span before handing it to the base.
 */
package tattoo.zentetia.ui.widget.textview;

import android.content.Context;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.util.AttributeSet;

public class GalleryHeaderUnderlinedTextView extends TextViewBase {

    public GalleryHeaderUnderlinedTextView(Context context) {
        super(context);
    }

    public GalleryHeaderUnderlinedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public TextInfo getTextAttribute() {
        return new TextInfo(17, "SourceSansPro-Regular");
    }

    /**
     * This overloads rather than overrides TextView.setText(CharSequence), so only calls with a
     * String-typed argument get the underline.
     */
    public void setText(String text) {
        // Null is turned into empty text, since the span setup below needs a string and its
        // length.
        if (text == null) {
            super.setText("");
            return;
        }
        SpannableString spannableString = new SpannableString(text);
        // The span covers the whole text, from 0 to length; for "Ink" that is 0 to 3.
        spannableString.setSpan(new UnderlineSpan(), 0, text.length(), 0);
        super.setText(spannableString);
    }
}
