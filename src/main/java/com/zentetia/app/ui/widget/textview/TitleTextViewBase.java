/*
 * Text view whose getTextAttribute supplies size 14 with the Montserrat-Bold font; both
 * constructors only delegate to TextViewBase, which uses that TextInfo.
 */
package com.zentetia.app.ui.widget.textview;

import android.content.Context;
import android.util.AttributeSet;

public class TitleTextViewBase extends TextViewBase {


    public TitleTextViewBase(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public TitleTextViewBase(Context context) {
        super(context);
    }

    @Override
    public TextInfo getTextAttribute() {
        return new TextInfo(14, "Montserrat-Bold");
    }

}
