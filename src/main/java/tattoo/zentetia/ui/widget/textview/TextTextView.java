/*
 * General body-text preset. It gives TextViewBase size 16 and the SourceSansPro-Regular font name.
 */
package tattoo.zentetia.ui.widget.textview;

import android.content.Context;
import android.util.AttributeSet;

public class TextTextView extends TextViewBase {
    public TextTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextTextView(Context context) {
        super(context);
    }

    @Override
    public TextInfo getTextAttribute() {
        return new TextViewBase.TextInfo(16, "SourceSansPro-Regular");
    }
}
