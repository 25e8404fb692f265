/*
 * Text view subclass whose getTextAttribute override supplies size 25 and the font name
 * Montserrat-Bold; the three constructors pass their arguments straight to TextViewBase.
 */
package com.zentetia.app.ui.widget.textview;

import android.content.Context;
import android.util.AttributeSet;

import tattoo.zentetia.ui.widget.textview.TextViewBase;

public class BigTextViewBase extends TextViewBase{
    public BigTextViewBase(Context context) {
        super(context);
    }

    public BigTextViewBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BigTextViewBase(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public TextInfo getTextAttribute() {
        return new TextInfo(25, "Montserrat-Bold");
    }
}
