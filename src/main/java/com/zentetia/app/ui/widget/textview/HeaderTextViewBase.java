/*
 * Text view subclass that reports size 17 and the SourceSansPro-Regular font through
 * getTextAttribute; its two constructors pass straight to TextViewBase.
 */
package com.zentetia.app.ui.widget.textview;

import android.content.Context;
import android.util.AttributeSet;

import tattoo.zentetia.ui.widget.textview.TextViewBase;

public class HeaderTextViewBase extends TextViewBase {
    public HeaderTextViewBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HeaderTextViewBase(Context context) {
        super(context);
    }

    @Override
    public TextInfo getTextAttribute() {
        return new TextInfo(17, "SourceSansPro-Regular");
    }
}
