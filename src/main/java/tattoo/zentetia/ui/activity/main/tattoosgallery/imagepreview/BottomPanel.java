/*
 * Panel under an image preview that holds a camera button, a like button and a related-designs
 * caption. The constructors bind the three views through ButterKnife. After that, fluent setters
 * attach the camera click listener and data-bind a Sketch into the layout, and setupView adjusts
 * the like button and caption for an empty related list.
 */
package tattoo.zentetia.ui.activity.main.tattoosgallery.imagepreview;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import tattoo.zentetia.R;
import tattoo.zentetia.databinding.ShowImageBottomPanelBinding;
import tattoo.zentetia.model.Sketch;
import tattoo.zentetia.ui.activity.main.widget.BaseViewBinding;
import tattoo.zentetia.ui.widget.RedButton;

public class BottomPanel extends BaseViewBinding {
    // Views are bound by BottomPanel_ViewBinding
    protected RedButton showCameraButton;

    protected LikeButton likeButton;

    protected TextView relatedDesignsText;

    private Unbinder unbinder;

    public BottomPanel(Context context) {
        super(context);
        init();
    }

    public BottomPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BottomPanel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Runs in every constructor, so the three view fields are filled before any setter uses them.
     */
    private void init() {
        ButterKnife.bind(this);
    }

    public LikeButton getLikeButton() {
        return likeButton;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.show_image_bottom_panel;
    }

    public BottomPanel setOnShowCameraClick(View.OnClickListener onShowCameraClick) {
        showCameraButton.setOnClickListener(onShowCameraClick);
        return this;
    }

    public BottomPanel setSketch(Sketch sketch) {
        // Gets the data binding for the layout root from getBindingLayout() and sets the sketch as
        // its item variable.
        ShowImageBottomPanelBinding binding = DataBindingUtil.bind(getBindingLayout());
        binding.setItem(sketch);
        return this;
    }

    /**
     * For an empty list the like button becomes INVISIBLE, so it keeps its space in the layout,
     * and the caption shows no_related_designs instead of related_designs.
     */
    public void setupView(boolean isEmptyList) {
        likeButton.setVisibility(isEmptyList ? INVISIBLE : VISIBLE);
        int textResource = isEmptyList ? R.string.no_related_designs : R.string.related_designs;
        relatedDesignsText.setText(getContext().getString(textResource));
    }
}
