/*
 * Related-designs text preset. Through TextInfo it gives TextViewBase size 15 and the
 * SourceSansPro-Regular font name.
 */
package tattoo.zentetia.ui.widget.textview;

import android.content.Context;
import android.util.AttributeSet;

public class RelatedDesignsTextView extends TextViewBase {


    public RelatedDesignsTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RelatedDesignsTextView(Context context) {
        super(context);
    }

    @Override
    public TextInfo getTextAttribute() {

        return new TextViewBase.TextInfo(15, "SourceSansPro-Regular");
    }
}
