/*
 * Builds a chain of GPUImage filters and renders bitmaps through it. Subclasses fill the shared
 * group in their constructors via add, and apply renders with whatever the group holds at that
 * moment.
 */
package zentetia.camera.camera.lense.filters;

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
        // The result is copied into the input's bitmap config, and the copy is immutable because
        // the second argument is false.
        final Bitmap result = gpuImage.getBitmapWithFilterApplied().copy(bitmap.getConfig(), false);
        gpuImage.deleteImage();
        return result;
    }

    public GPUImageFilter getFilter() {
        return gpuImageFilterGroup;
    }
}
