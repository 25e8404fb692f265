/*
 * An image view whose Picasso request fits the image inside the view's bounds, centered without
 * cropping, and which measures itself square.
 */
package tattoo.zentetia.ui.activity.main.tattoosgallery.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.squareup.picasso.RequestCreator;

import tattoo.inkhunter.ui.widget.UriImageView;

public class SketchUriImageView extends  UriImageView {
    public SketchUriImageView(Context context) {
        super(context);
    }

    public SketchUriImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public RequestCreator setupSizes(RequestCreator queue) {
        return queue.fit().centerInside();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Passing the width spec for the height makes the view as tall as it is wide.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
