/*
 * Title text preset. It gives TextViewBase size 14 and the Montserrat-Bold font name, and like its
 * siblings adds no behavior beyond these attributes.
 */
package tattoo.zentetia.ui.widget.textview;

import android.content.Context;
import android.util.AttributeSet;

public class TitleTextViewBase extends TextViewBase {

    public TitleTextViewBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TitleTextViewBase(Context context) {
        super(context);
    }

    @Override
    public TextInfo getTextAttribute() {
        return new TextViewBase.TextInfo(14, "Montserrat-Bold");
    }
}
