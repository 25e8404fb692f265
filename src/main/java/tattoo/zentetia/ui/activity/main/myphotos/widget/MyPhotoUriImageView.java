/*
 * Image view for saved photos that loads through Picasso, scaled and cropped to fill its bounds,
 * and is always measured as a square.
 */
package tattoo.zentetia.ui.activity.main.myphotos.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.squareup.picasso.RequestCreator;

import tattoo.inkhunter.ui.widget.UriImageView;

public class MyPhotoUriImageView extends UriImageView {

    public MyPhotoUriImageView(Context context) {
        super(context);
    }

    public MyPhotoUriImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * fit() waits for the view's measured size and resizes to it; centerCrop scales to cover that
     * size and crops the overflow.
     */
    @Override
    public RequestCreator setupSizes(RequestCreator creator) {
        return creator.fit().centerCrop();
    }

    // square view: height follows width
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
