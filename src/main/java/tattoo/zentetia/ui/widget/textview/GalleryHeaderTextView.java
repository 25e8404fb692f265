/*
 * Gallery header preset. Through TextInfo it gives TextViewBase size 17 and the
 * SourceSansPro-Regular font name.
 */
package tattoo.zentetia.ui.widget.textview;

import android.content.Context;
import android.util.AttributeSet;

public class GalleryHeaderTextView extends TextViewBase {


    public GalleryHeaderTextView(Context context) {
        super(context);
    }

    public GalleryHeaderTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public TextInfo getTextAttribute() {
        return new TextInfo(17, "SourceSansPro-Regular");
    }
}
