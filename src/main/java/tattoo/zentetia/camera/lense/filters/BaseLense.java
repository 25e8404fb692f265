/*
 * Wraps a GPUImage filter group: filters appended with add run in the order added, and apply
 * renders a bitmap through the group and returns a new bitmap.
 */
package tattoo.zentetia.camera.lense.filters;

import android.content.Context;
import android.graphics.Bitmap;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageFilterGroup;

public class BaseLense {
    protected GPUImageFilterGroup gpuImageFilterGroup = new GPUImageFilterGroup();

    public BaseLense() {
    }

    /**
     * Returns this so that calls chain, as the subclass constructors do.
     */
    public BaseLense add(GPUImageFilter gpuImageFilter){
        gpuImageFilterGroup.addFilter(gpuImageFilter);
        return this;
    }

    public Bitmap apply(Bitmap bitmap, Context context){
        GPUImage gpuImage = new GPUImage(context);
        gpuImage.setFilter(getFilter());
        gpuImage.setImage(bitmap);
        // The result is copied as an immutable bitmap in the source's config before deleteImage
        // frees GPUImage's image.
        Bitmap b = gpuImage.getBitmapWithFilterApplied().copy(bitmap.getConfig(), false);
        gpuImage.deleteImage();
        return b;
    }

    public GPUImageFilter getFilter() {
        return gpuImageFilterGroup;
    }
}
