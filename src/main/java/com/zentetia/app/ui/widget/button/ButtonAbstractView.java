/*
 * Abstract image button: each constructor makes it clickable and attaches a ButtonEffect that
 * tints it while pressed and calls onClickL on release, then calls the subclass's init hook.
 */
package com.zentetia.app.ui.widget.button;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

public abstract class ButtonAbstractView extends ImageView{

    public ButtonAbstractView(Context context) {
        super(context);
        Init();
    }

    public ButtonAbstractView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Init();
    }

    public ButtonAbstractView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Init();
    }

    private void Init(){
        setClickable(true);
        setOnTouchListener(new ButtonEffect(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickL(v);
            }
        }));
        // init runs from the superclass constructor, before the subclass's own field initializers,
        // so it must not rely on them.
        init();
    }
    public abstract void onClickL(View v);
    public abstract void init();


}
