/*
 * An image view for sketch thumbnails that has Picasso scale each image to fit within the view's
 * bounds without cropping, and that keeps itself square.
 */
package tattoo.zentetia.ui.activity.main.mytattoos.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.squareup.picasso.RequestCreator;

import tattoo.inkhunter.ui.widget.UriImageView;

public class MySketchUriImageView extends UriImageView {
    public MySketchUriImageView(Context context) {
        super(context);
    }

    public MySketchUriImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public RequestCreator setupSizes(RequestCreator requestCreator) {
        return requestCreator.fit().centerInside();
    }

    /**
     * Reuses the width spec for the height, so the view is square.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
