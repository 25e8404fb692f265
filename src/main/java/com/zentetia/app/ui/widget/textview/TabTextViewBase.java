/*
 * Gives the same size 17 and SourceSansPro-Regular text attribute as the header variant, as a
 * separate type whose two constructors forward to TextViewBase.
 */
package com.zentetia.app.ui.widget.textview;

import android.content.Context;
import android.util.AttributeSet;

import tattoo.zentetia.ui.widget.textview.TextViewBase;

public class TabTextViewBase extends TextViewBase{
    public TabTextViewBase(Context context) {
        super(context);
    }

    public TabTextViewBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public TextInfo getTextAttribute() {
        return new TextInfo(17, "SourceSansPro-Regular");
    }
}
