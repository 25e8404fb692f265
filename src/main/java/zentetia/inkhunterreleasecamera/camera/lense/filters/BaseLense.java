/*
 * Holds a GPUImage filter group that subclasses fill through chained add calls, and renders a
 * bitmap through it. apply creates a fresh GPUImage for each call, filters the input, and copies
 * the result into an immutable bitmap in the input's config. It then deletes the GPUImage's image,
 * and the input bitmap itself is left untouched.
 */
package zentetia.inkhunterreleasecamera.camera.lense.filters;

import android.content.Context;
import android.graphics.Bitmap;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageFilterGroup;

public class BaseLense {

    protected GPUImageFilterGroup gpuImageFilterGroup = new GPUImageFilterGroup();

    public BaseLense add(GPUImageFilter gpuImageFilter) {
        gpuImageFilterGroup.addFilter(gpuImageFilter);
        return this;
    }

    public Bitmap apply(Bitmap bitmap, Context ctx) {
        GPUImage gpuImage = new GPUImage(ctx);
        gpuImage.setFilter(getFilter());
        gpuImage.setImage(bitmap);
        Bitmap _return = gpuImage.getBitmapWithFilterApplied().copy(bitmap.getConfig(), false);
        gpuImage.deleteImage();
        return _return;
    }

    public GPUImageFilter getFilter() {
        return gpuImageFilterGroup;
    }
}
