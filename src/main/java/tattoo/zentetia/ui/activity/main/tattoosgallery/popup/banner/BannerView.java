/*
 * A view that holds the collection banner layout with close, done and cancel controls. Its setters
 * attach click listeners to those controls, init tints the close icon, and getBindingView returns
 * the first child as the root for data binding.
 */
package tattoo.zentetia.ui.activity.main.tattoosgallery.popup.banner;

import android.content.Context;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import tattoo.zentetia.R;
import tattoo.zentetia.ui.activity.main.widget.BaseViewV2;

public class BannerView extends BaseViewV2 {
    public BannerView(Context context) {
        super(context);
        init();
    }

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Tints the close icon grey with SRC_ATOP, which recolours the drawable's pixels while keeping
     * its transparency.
     */
    void init()
    {
        ((ImageView)findViewById(R.id.close)).getDrawable().setColorFilter(getResources().getColor(R.color.grey_close), PorterDuff.Mode.SRC_ATOP);

    }
    public void setOnCloseClicked(OnClickListener onCloseClicked) {
        findViewById(R.id.close).setOnClickListener(onCloseClicked);
    }


    public void setOnDoneClick(OnClickListener onDoneClick) {
        findViewById(R.id.btn_done).setOnClickListener(onDoneClick);
    }

    public void setOnCancelClick(OnClickListener onCancelClick) {
        findViewById(R.id.btn_cancel).setOnClickListener(onCancelClick);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.collection_banner;
    }


    /**
     * Relies on the base view having inflated the layout as its first child; BannerPopup binds the
     * banner data to this child.
     */
    public View getBindingView() {
        return getChildAt(0);
    }
}
