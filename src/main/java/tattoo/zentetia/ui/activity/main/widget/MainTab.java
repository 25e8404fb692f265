/*
 * A tab item showing an icon, a label and a selection indicator, configured from XML attributes;
 * selection toggles the indicator's visibility and swaps the background color.
 */
package tattoo.zentetia.ui.activity.main.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import ink.alfacer.translate.Translater;

import tattoo.zentetia.R;

public class MainTab extends BaseView {
    ImageView imageView = null;
    TextView textView = null;

    View indicatorView = null;

    public MainTab(Context context) {
        super(context);
        initialize();
    }

    public MainTab(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize();
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MainTab, 0, 0);

        try {
            // Attribute index 0 is read as the icon resource; without it the icon is made
            // INVISIBLE, keeping its space.
            int resourceId = a.getResourceId(0, -1);
            if (resourceId == -1) {
                imageView.setVisibility(INVISIBLE);
            } else {
                imageView.setImageResource(resourceId);
            }
            // Index 1 is the label text, translated before display; if absent, the layout's text
            // stays.
            String text = a.getString(1);
            if (text != null) {
                text = Translater.translate(getContext(), text);
                textView.setText(text);
            }
        } finally {
            // Recycled in finally so the TypedArray is released even if setting a view throws.
            a.recycle();
        }
    }

    @Override
    public void setSelected(boolean selected) {
        indicatorView.setVisibility(selected ? VISIBLE : INVISIBLE);
        setBackgroundColor(getResources().getColor(selected ? R.color.tabSelectedMain : R.color.tabUnselectedMain));
    }

    @Override
    public int getLayoutResId() {
        return R.layout.main_tab;
    }

    @Override
    public void initialize() {
        imageView = (ImageView) findViewById(R.id.image);
        textView = (TextView) findViewById(R.id.text);
        indicatorView = (View) findViewById(R.id.indicator);

        // Each tab starts unselected until MainTabView selects one.
        setSelected(false);
    }
}
