/*
 * Builds a Gallery carousel with left and right arrow buttons from a list of image URLs. Arrow
 * clicks, the selection listener and a GalleryImageAdapter all work around one shared
 * selectedImagePosition. Arrow clicks step that position within the list bounds and move the
 * gallery. The selection callback stores the position, switches each arrow image between enabled
 * and disabled, notifies the caller through IOnGaleryItemSelect and redraws the image borders.
 * drawableFromUrl is a separate blocking helper that downloads one image over HTTP.
 */
package com.zentetia.app.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Gallery;
import android.widget.ImageView;

import com.zentetia.app.R;
import com.zentetia.app.ui.adapter.GalleryImageAdapter;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

public class OldCarouselBuilder {

    private ImageView leftArrowImageView;
    private ImageView rightArrowImageView;
    private Gallery gallery;
    private GalleryImageAdapter galImageAdapter;
    private List<String> drawables;
    /**
     * Index into drawables shared by the arrow handlers and the selection listener; it starts at
     * the index passed to build.
     */
    private int selectedImagePosition = 0;

    private View carouselView;

    /**
     * Performs network I/O on the calling thread, so it cannot run on Android's main thread. The
     * stream and the connection are closed in finally blocks even when decoding throws.
     */
    public static Drawable drawableFromUrl(String id_uri) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(id_uri).openConnection();
        try {
            conn.connect();
            InputStream is = conn.getInputStream();
            try {
                Bitmap im = BitmapFactory.decodeStream(is);
                return new BitmapDrawable(im);
            } finally {
                is.close();
            }
        } finally {
            conn.disconnect();
        }
    }


    /**
     * Protected, so instances come from build.
     */
    protected OldCarouselBuilder() {};

    /**
     * selectedItemIndex should lie within drawablesUrl; the gallery is told to select it only when
     * the list is non-empty.
     */
    public static OldCarouselBuilder build(final Context context, Activity activity, int selectedItemIndex, List<String> drawablesUrl, final IOnGaleryItemSelect iOnGaleryItemSelect) {
        final OldCarouselBuilder carouselBuilder = new OldCarouselBuilder();

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        final View carouselLayout = inflater.inflate(R.layout.galery, null);
        carouselBuilder.selectedImagePosition = selectedItemIndex;


        carouselBuilder.setLeftArrowImageView((ImageView) carouselLayout.findViewById(R.id.left_arrow_imageview));
        carouselBuilder.setRightArrowImageView((ImageView) carouselLayout.findViewById(R.id.right_arrow_imageview));
        carouselBuilder.gallery = (Gallery) carouselLayout.findViewById(R.id.gallery);

        carouselBuilder.setCarouselView(carouselLayout);
        carouselBuilder.drawables = drawablesUrl;

        carouselBuilder.getLeftArrowImageView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // At index 0 the position stays put but setSelection still runs, so the gallery
                // re-selects the first item.
                if (carouselBuilder.selectedImagePosition > 0) carouselBuilder.selectedImagePosition--;
                carouselBuilder.gallery.setSelection(carouselBuilder.selectedImagePosition, false);
            }
        });

        carouselBuilder.rightArrowImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With 5 URLs the position stops at 4; an empty list makes the bound -1, so the
                // position never increases.
                if (carouselBuilder.selectedImagePosition < carouselBuilder.drawables.size() - 1)
                    carouselBuilder.selectedImagePosition++;
                carouselBuilder.gallery.setSelection(carouselBuilder.selectedImagePosition, false);
            }
        });


        // On Gallery item selected
        carouselBuilder.gallery.setOnItemSelectedListener(new Gallery.OnItemSelectedListener() {

            public void onItemSelected(AdapterView<?> parent, View view, final int pos, long id) {
                carouselBuilder.selectedImagePosition = pos;

                // Set arrow images enabled or disabled according to the position of the images
                if (carouselBuilder.selectedImagePosition > 0 && carouselBuilder.selectedImagePosition < carouselBuilder.drawables.size() - 1) {
                    carouselBuilder.leftArrowImageView.setImageDrawable(context.getResources().getDrawable(R.drawable.arrow_left_enabled));
                    carouselBuilder.rightArrowImageView.setImageDrawable(context.getResources().getDrawable(R.drawable.arrow_right_enabled));
                } else if (carouselBuilder.selectedImagePosition == 0) {
                    carouselBuilder.leftArrowImageView.setImageDrawable(context.getResources().getDrawable(R.drawable.arrow_left_disabled));
                    if (carouselBuilder.drawables.size() > 1)
                        carouselBuilder.rightArrowImageView.setImageDrawable(context.getResources().getDrawable(R.drawable.arrow_right_enabled));
                } else if (carouselBuilder.selectedImagePosition == (carouselBuilder.drawables.size() - 1)) {
                    carouselBuilder.rightArrowImageView.setImageDrawable(context.getResources().getDrawable(R.drawable.arrow_right_disabled));
                    carouselBuilder.leftArrowImageView.setImageDrawable(context.getResources().getDrawable(R.drawable.arrow_left_enabled));
                }

                // Fires for every reported selection, including the one requested during build.
                iOnGaleryItemSelect.onItemSelect(carouselBuilder.selectedImagePosition);

                // Reset all borders, then highlight the selected image in the Gallery
                int count = carouselBuilder.gallery.getChildCount();

                // Only the children currently laid out are reset, and each must be an ImageView
                // for the cast.
                for (int i = 0; i < count; i++) {
                    ImageView img = (ImageView) carouselBuilder.gallery.getChildAt(i);
                    img.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.image_border));
                    img.setPadding(1, 1, 1, 1);
                }

                ImageView img = (ImageView) carouselBuilder.gallery.getSelectedView();
                img.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.selected_image_border));
                // The selected image gets 13 pixels of bottom padding, while the others get 1 on
                // every side.
                img.setPadding(0, 0, 0, 13);
            }

            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });

        carouselBuilder.galImageAdapter = new GalleryImageAdapter(activity, drawablesUrl);
        carouselBuilder.gallery.setAdapter(carouselBuilder.galImageAdapter);

        if (carouselBuilder.drawables.size() > 0)
            carouselBuilder.gallery.setSelection(carouselBuilder.selectedImagePosition, false);
        // A single image has no neighbour, so the right arrow starts disabled; the left one turns
        // disabled when the selection callback runs for position 0.
        if (carouselBuilder.drawables.size() == 1) {
            carouselBuilder.rightArrowImageView.setImageDrawable(context.getResources().getDrawable(R.drawable.arrow_right_disabled));
        }

        carouselBuilder.setCarouselView(carouselLayout);

        return carouselBuilder;
    }


    public View getCarouselView() {
        return carouselView;
    }

    public void setCarouselView(View carouselView) {
        this.carouselView = carouselView;
    }

    public ImageView getLeftArrowImageView() {
        return leftArrowImageView;
    }

    public void setLeftArrowImageView(ImageView leftArrowImageView) {
        this.leftArrowImageView = leftArrowImageView;
    }

    public ImageView getRightArrowImageView() {
        return rightArrowImageView;
    }

    public void setRightArrowImageView(ImageView rightArrowImageView) {
        this.rightArrowImageView = rightArrowImageView;
    }

    public Gallery getGallery() {
        return gallery;
    }

    public void setGallery(Gallery gallery) {
        this.gallery = gallery;
    }

    public int getSelectedImagePosition() {
        return selectedImagePosition;
    }

    public void setSelectedImagePosition(int selectedImagePosition) {
        this.selectedImagePosition = selectedImagePosition;
    }

    /**
     * Receives the position each time the gallery reports a selection.
     */
    public interface IOnGaleryItemSelect {
        public void onItemSelect(int position);
    }

    public void setOnItemSelect() {

    }
}
