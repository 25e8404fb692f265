/*
 * A toolbar view with a back button and a title; InitView finds both children by id right after
 * the superclass constructor runs, so they must already be in the view hierarchy by then. The
 * setters return the toolbar so calls can be chained.
 */
package tattoo.zentetia.ui.activity.main.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import tattoo.zentetia.R;

public class TopToolbar extends BaseView {

    View backButton;
    TextView textView;

    public TopToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        InitView();
    }

    public TopToolbar(Context context) {
        super(context);
        InitView();
    }

    private void InitView() {
        // In the layout editor preview, the child lookup and width sizing are skipped.
        if (isInEditMode())
            return;
        backButton = findViewById(R.id.toolbar_back);
        textView = (TextView) findViewById(R.id.toolbar_title);
        // Posting defers the sizing until after layout, when the widths are known. It reserves the
        // back button's width on both sides plus 5 px, so the title stays clear of the button. For
        // example, a 1080 px toolbar with a 144 px button gives 1080 - 288 - 5 = 787 px.
        backButton.post(new Runnable() {
            @Override
            public void run() {
                int width = backButton.getWidth();
                textView.setMaxWidth(getWidth() - width * 2 - 5);
            }
        });
    }

    public TopToolbar setOnBackClicked(View.OnClickListener listener) {
        backButton.setOnClickListener(listener);
        return this;
    }

    public TopToolbar setTitleText(String text) {
        textView.setText(text);
        return this;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.top_toolbar;
    }

    @Override
    public void initialize() {
    }
}
