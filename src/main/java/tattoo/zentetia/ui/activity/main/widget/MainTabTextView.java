/*
 * A text view whose getTextAttribute returns a new TextInfo built from 12 and the font name
 * SourceSansPro-Regular on every call.
 */
package tattoo.zentetia.ui.activity.main.widget;

import android.content.Context;
import android.util.AttributeSet;

import tattoo.zentetia.ui.widget.textview.TextViewBase;

public class MainTabTextView extends TextViewBase {
    public MainTabTextView(Context context) {
        super(context);
    }

    public MainTabTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public TextInfo getTextAttribute() {
        return new TextInfo(12, "SourceSansPro-Regular");
    }
}
