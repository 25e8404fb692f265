// Stand-in for GPUImage for Android 1.4.1 (jp.co.cyberagent.android.gpuimage.GPUImage): applies a filter to a Bitmap on the CPU, no OpenGL.
package jp.co.cyberagent.android.gpuimage;

import android.content.Context;
import android.graphics.Bitmap;

public class GPUImage {

    private GPUImageFilter filter = new GPUImageFilter();
    private Bitmap image;

    public GPUImage(Context context) {
    }

    public void setFilter(GPUImageFilter filter) {
        this.filter = filter != null ? filter : new GPUImageFilter();
    }

    public void setImage(Bitmap bitmap) {
        this.image = bitmap;
    }

    /** A new ARGB_8888 bitmap of the image's size with the filter applied; the image is left as it was. */
    public Bitmap getBitmapWithFilterApplied() {
        if (image == null) {
            throw new IllegalStateException("No image set: call setImage(Bitmap) first.");
        }
        FilterImage pixels = FilterImage.of(image);
        filter.apply(pixels);
        return pixels.toBitmap();
    }

    /** Forgets the current image (the caller's bitmap is not recycled). */
    public void deleteImage() {
        image = null;
    }
}
