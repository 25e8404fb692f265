/*
 * Review text preset. It gives TextViewBase size 25 and the Montserrat-Bold font name.
 */
package tattoo.zentetia.ui.widget.textview;

import android.content.Context;
import android.util.AttributeSet;

public class ReviewTextView extends TextViewBase {


    public ReviewTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ReviewTextView(Context context) {
        super(context);
    }

    @Override
    public TextInfo getTextAttribute() {
        return new TextViewBase.TextInfo(25, "Montserrat-Bold");
    }
}
