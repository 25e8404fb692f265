/*
 * Image view that loads pictures scaled to fit inside its bounds and always measures itself as a
 * square.
 */
package tattoo.zentetia.ui.activity.main.tattoosgallery.search;

import android.content.Context;
import android.util.AttributeSet;

import com.squareup.picasso.RequestCreator;

import tattoo.inkhunter.ui.widget.UriImageView;

public class ItemImageView extends UriImageView {
  public ItemImageView(Context context) {
    super(context);
  }

  public ItemImageView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override public RequestCreator setupSizes(RequestCreator creator) {
    // fit sizes the request to the view, and centerInside keeps the whole picture visible without
    // cropping.
    return creator.fit().centerInside();
  }

  // Square view: height follows the width spec
  @Override protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, widthMeasureSpec);
  }
}
