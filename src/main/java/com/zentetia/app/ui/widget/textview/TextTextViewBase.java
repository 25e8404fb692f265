/*
 * Text view whose getTextAttribute supplies size 16 with the SourceSansPro-Regular font; both
 * constructors only delegate to TextViewBase, which consumes that TextInfo.
 */
package com.zentetia.app.ui.widget.textview;

import android.content.Context;
import android.util.AttributeSet;

import tattoo.zentetia.ui.widget.textview.TextViewBase;

public class TextTextViewBase extends TextViewBase {

    public TextTextViewBase(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public TextTextViewBase(Context context) {
        super(context);
    }

    @Override
    public TextInfo getTextAttribute() {
        return new TextInfo(16, "SourceSansPro-Regular");
    }
}
