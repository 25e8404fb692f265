// Stand-in for GPUImage for Android 1.4.1: base of the blend filters, which combine the image with a second bitmap.
package jp.co.cyberagent.android.gpuimage;

import android.graphics.Bitmap;

/**
 * The second bitmap is stretched over the image (nearest pixel). Its colours are premultiplied by
 * its alpha, as in a GL texture made from a Bitmap, so a translucent overlay blends in only
 * partly. Without a second bitmap the image passes through unchanged.
 */
public abstract class GPUImageTwoInputFilter extends GPUImageFilter {

    private Bitmap bitmap;

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    /** Recycles the second bitmap and forgets it. */
    public void recycleBitmap() {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
        bitmap = null;
    }

    @Override
    void apply(FilterImage image) {
        Bitmap second = bitmap;
        if (second == null || second.isRecycled()) {
            return;
        }
        FilterImage overlay = FilterImage.of(second);
        float[] base = new float[4];
        float[] top = new float[4];
        for (int y = 0; y < image.height; y++) {
            int oy = Math.min(overlay.height - 1, y * overlay.height / image.height);
            for (int x = 0; x < image.width; x++) {
                int ox = Math.min(overlay.width - 1, x * overlay.width / image.width);
                int i = y * image.width + x;
                FilterImage.read(image.argb[i], base);
                FilterImage.read(overlay.argb[oy * overlay.width + ox], top);
                for (int c = 0; c < 3; c++) {
                    top[c] *= top[3];
                }
                blend(base, top);
                image.argb[i] = FilterImage.write(base);
            }
        }
    }

    /** Blends overlay (premultiplied {r, g, b, a}) into base ({r, g, b, a}), in place. */
    abstract void blend(float[] base, float[] overlay);
}
