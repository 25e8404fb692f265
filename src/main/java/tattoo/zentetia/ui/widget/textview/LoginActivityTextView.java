/*
 * Login-screen text preset. It gives TextViewBase size 16 and the SourceSansPro-Bold font name.
 */
package tattoo.zentetia.ui.widget.textview;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

public class LoginActivityTextView extends TextViewBase {

    public static final int FontSize = 16;


    public LoginActivityTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LoginActivityTextView(Context context) {
        super(context);
    }

    @Override
    public TextInfo getTextAttribute() {
        // Bold style is applied as a side effect whenever TextViewBase requests the attributes.
        setTypeface(null, Typeface.BOLD);
        return new TextInfo(FontSize, "SourceSansPro-Bold");
    }
}
