/*
 * Text view whose getTextAttribute supplies size 12 with the SourceSansPro-Regular font; both
 * constructors just delegate to TextViewBase, which consumes that TextInfo.
 */
package com.zentetia.app.ui.widget.textview;

import android.content.Context;
import android.util.AttributeSet;

import tattoo.zentetia.ui.widget.textview.TextViewBase;

public class IconTextViewBase extends TextViewBase {


    public IconTextViewBase(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public IconTextViewBase(Context context) {
        super(context);
    }

    @Override
    public TextInfo getTextAttribute() {
        return new TextInfo(12, "SourceSansPro-Regular");
    }
}
