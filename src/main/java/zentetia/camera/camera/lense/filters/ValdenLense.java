/*
 * Lens whose filter group is rebuilt on every apply call, because its first stage is a screen
 * blend that needs an overlay bitmap the same size as the input. The overlay is filled with one
 * colour, then hue, sepia, saturation and contrast stages follow. The overlay is recycled once the
 * result has been copied out.
 */
package zentetia.camera.camera.lense.filters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageFilterGroup;
import jp.co.cyberagent.android.gpuimage.GPUImageHueFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSaturationFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageScreenBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSepiaFilter;

public class ValdenLense extends BaseLense {
    public ValdenLense() {
    }

    @Override
    public Bitmap apply(Bitmap bitmap, Context ctx) {
        // Replaces the inherited group so that filters from an earlier call do not pile up. The
        // empty constructor leaves the group empty until this point.
        gpuImageFilterGroup = new GPUImageFilterGroup();

        // The mask takes the input's size and config so that the blend covers every pixel.
        final Bitmap newMask = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());
        newMask.eraseColor(Color.argb(76, 0, 68, 204));

        final GPUImageScreenBlendFilter gpuImageScreenBlendFilter = new GPUImageScreenBlendFilter();
        gpuImageScreenBlendFilter.setBitmap(newMask);
        final GPUImageHueFilter gpuImageHueFilter = new GPUImageHueFilter();
        gpuImageHueFilter.setHue(-10f);
        final GPUImageSepiaFilter sepiaFilter = new GPUImageSepiaFilter();
        sepiaFilter.setIntensity(0.3f);
        final GPUImageSaturationFilter gpuImageSaturationFilter = new GPUImageSaturationFilter();
        gpuImageSaturationFilter.setSaturation(1.55f);
        final GPUImageContrastFilter gpuImageContrastFilter = new GPUImageContrastFilter();
        gpuImageContrastFilter.setContrast(1.05f);

        add(gpuImageScreenBlendFilter).add(gpuImageHueFilter)
                .add(sepiaFilter).add(gpuImageSaturationFilter).add(gpuImageContrastFilter);

        final GPUImage gpuImage = new GPUImage(ctx);
        gpuImage.setFilter(getFilter());
        gpuImage.setImage(bitmap);
        final Bitmap result = gpuImage.getBitmapWithFilterApplied().copy(bitmap.getConfig(), false);

        // Frees the mask after rendering. The result is a separate copy, so it stays valid.
        gpuImageScreenBlendFilter.recycleBitmap();
        gpuImage.deleteImage();
        return result;
    }
}
