/*
 * A square button that inflates add_sketch_from_text_btn and sets its label to the translated text
 * for creating a text tattoo. Each constructor sets the label after calling super, so the layout
 * that holds R.id.text must already be inflated by then.
 */
package tattoo.zentetia.ui.activity.main.mytattoos.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import ink.alfacer.translate.Translater;

import tattoo.zentetia.R;
import tattoo.zentetia.ui.activity.main.widget.BaseView;

public class AddYourTattooFromTextButton extends BaseView {
    public AddYourTattooFromTextButton(Context context) {
        super(context);
        InitTranslate();
    }

    public AddYourTattooFromTextButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        InitTranslate();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.add_sketch_from_text_btn;
    }

    @Override
    public void initialize() {

    }

    void InitTranslate() {
        ((TextView) this.findViewById(R.id.text)).setText(Translater.translate(this.getContext(), "Create text tattoo"));
    }

    /**
     * Passes the width spec as the height spec, so the button is as tall as it is wide.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
