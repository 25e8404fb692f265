/*
 * Preview toolbar with back and close buttons around a title, loaded from
 * top_toolbar_image_preview. After construction it caps the title width once layout has run. Its
 * fluent setters wire the two buttons and set the text.
 */
package tattoo.zentetia.ui.activity.main.tattoosgallery.imagepreview.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import tattoo.zentetia.R;
import tattoo.zentetia.ui.activity.main.widget.BaseView;

public class TopToolbarImagePreview extends BaseView {
    View backButton;
    View closeButton;
    TextView textView;

    public TopToolbarImagePreview(Context context) {
        super(context);
        Init();
    }

    public TopToolbarImagePreview(Context context, AttributeSet attrs) {
        super(context, attrs);
        Init();
    }

    /**
     * Skipped in edit mode, which leaves all three view fields null.
     */
    private void Init(){
        if(isInEditMode()){
            return;
        }

        backButton = findViewById(R.id.toolbar_back);
        textView = (TextView) findViewById(R.id.toolbar_title);
        closeButton = findViewById(R.id.toolbar_close);

        // Posted so that it runs after layout, when widths are known. The title may use the
        // toolbar width minus one back-button width on each side and 5 pixels, e.g. 720 - 2*96 - 5
        // = 523.
        backButton.post(new Runnable() {
            @Override
            public void run() {
                int w = backButton.getWidth();
                textView.setMaxWidth(getWidth()-2*w-5);
            }
        });
    }

    public TopToolbarImagePreview setOnBackClicked(OnClickListener onBackClicked){
        backButton.setOnClickListener(onBackClicked);

        return this;
    }

    public TopToolbarImagePreview setTitleText(String text){

        textView.setText(text);
        return this;
    }

    public TopToolbarImagePreview setOnCloseClick(OnClickListener onBackClicked){
        closeButton.setOnClickListener(onBackClicked);

        return this;
    }

    @Override
    public void initialize() {

    }

    @Override
    public int getLayoutResId() {
        return R.layout.top_toolbar_image_preview;
    }
}
