/*
 * Text view whose getTextAttribute supplies size 25 with the Montserrat-Bold font; both
 * constructors only delegate to TextViewBase, which consumes that TextInfo.
 */
package com.zentetia.app.ui.widget.textview;

import android.content.Context;
import android.util.AttributeSet;

import tattoo.zentetia.ui.widget.textview.TextViewBase;

public class ReviewTextViewBase extends TextViewBase {

    public ReviewTextViewBase(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public ReviewTextViewBase(Context context) {
        super(context);
    }

    @Override
    public TextInfo getTextAttribute() {
        return new TextInfo(25, "Montserrat-Bold");
    }
}
