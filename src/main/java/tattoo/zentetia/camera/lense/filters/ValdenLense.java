/*
 * Lens that rebuilds its filter chain on every apply, because the first step screen-blends a solid
 * tinted overlay that must match the size of each input. The chain then shifts the hue, adds sepia
 * and raises saturation and contrast. The overlay is released once the result has been read back.
 */
package tattoo.zentetia.camera.lense.filters;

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
        super();
    }

    @Override
    public Bitmap apply(Bitmap bitmap, Context context) {
        // Replacing the group stops filters from earlier calls from piling up, since add appends.
        // Before the first apply, getFilter returns the empty group that BaseLense creates.
        gpuImageFilterGroup = new GPUImageFilterGroup();

        Bitmap b = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(),
                bitmap.getConfig());
        // An alpha of 76 out of 255 makes the tint about 30% opaque.
        b.eraseColor(Color.argb(76, 0, 68, 204));

        GPUImageScreenBlendFilter imageBlendFilter = new GPUImageScreenBlendFilter();
        imageBlendFilter.setBitmap(b);
        GPUImageHueFilter gpuImageCLFilter = new GPUImageHueFilter();
        gpuImageCLFilter.setHue(-10f);
        GPUImageSepiaFilter gpuImageAmatorkaFilter = new GPUImageSepiaFilter();
        gpuImageAmatorkaFilter.setIntensity(0.3f);
        GPUImageSaturationFilter gpuImageSaturationFilter = new GPUImageSaturationFilter();
        gpuImageSaturationFilter.setSaturation(1.55f);


        GPUImageContrastFilter gpuImageContrastFilter = new GPUImageContrastFilter();
        gpuImageContrastFilter.setContrast(1.05f);
        add(imageBlendFilter)
                .add(gpuImageCLFilter)
                .add(gpuImageAmatorkaFilter)
                .add(gpuImageSaturationFilter)
                .add(gpuImageContrastFilter);

        GPUImage gpuImage = new GPUImage(context);

        gpuImage.setFilter(getFilter());
        gpuImage.setImage(bitmap);
        Bitmap b2;
        b2 = gpuImage.getBitmapWithFilterApplied().copy(bitmap.getConfig(), false);
        // The overlay is recycled only after the result has been read, because the blend samples
        // it during rendering.
        imageBlendFilter.recycleBitmap();
        gpuImage.deleteImage();
        return b2;

    }
}
