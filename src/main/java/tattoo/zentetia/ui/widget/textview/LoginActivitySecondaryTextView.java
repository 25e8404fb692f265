/*
 * Secondary login-screen text preset. It gives TextViewBase size 20 and the Montserrat-Bold font
 * name.
 */
package tattoo.zentetia.ui.widget.textview;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

public class LoginActivitySecondaryTextView extends TextViewBase {

    public static final int FontSize = 20;


    public LoginActivitySecondaryTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LoginActivitySecondaryTextView(Context context) {
        super(context);
    }

    @Override
    public TextInfo getTextAttribute() {
        // Bold style is set as a side effect each time the attributes are read, on top of the
        // bold-named font.
        setTypeface(null, Typeface.BOLD);
        return new TextInfo(FontSize, "Montserrat-Bold");
    }
}
