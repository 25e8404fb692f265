/*
 * Builds its filters inside apply rather than in the constructor. A blue screen-blend overlay
 * sized to the input comes first, then hue -10, sepia 0.3, saturation 1.55 and contrast 1.05, all
 * rendered in one GPUImage pass.
 */
package zentetia.inkhunterreleasecamera.camera.lense.filters;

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

    @Override
    public Bitmap apply(Bitmap bitmap, Context ctx) {
        // The group is rebuilt on each call, because the overlay must match each input's size and
        // add would otherwise keep appending filters from earlier calls.
        gpuImageFilterGroup = new GPUImageFilterGroup();

        Bitmap blendBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());
        // Solid overlay with alpha 76 of 255, about 30%, in a blue tone, screen-blended over the
        // photo.
        blendBitmap.eraseColor(Color.argb(76, 0, 68, 204));

        GPUImageScreenBlendFilter gpuImageScreenBlendFilter = new GPUImageScreenBlendFilter();
        gpuImageScreenBlendFilter.setBitmap(blendBitmap);

        GPUImageHueFilter hue = new GPUImageHueFilter();
        hue.setHue(-10);
        GPUImageSepiaFilter sepia = new GPUImageSepiaFilter();
        sepia.setIntensity(0.3f);
        GPUImageSaturationFilter saturation = new GPUImageSaturationFilter();
        saturation.setSaturation(1.55f);

        GPUImageContrastFilter contrast = new GPUImageContrastFilter();
        contrast.setContrast(1.05f);
        add(gpuImageScreenBlendFilter)
                .add(hue)
                .add(sepia)
                .add(saturation)
                .add(contrast);

        GPUImage gpuImage = new GPUImage(ctx);
        gpuImage.setFilter(getFilter());
        gpuImage.setImage(bitmap);
        Bitmap _return = gpuImage.getBitmapWithFilterApplied().copy(bitmap.getConfig(), false);
        // The overlay is recycled only after the result has been copied out, since the blend
        // filter reads it while rendering.
        gpuImageScreenBlendFilter.recycleBitmap();
        gpuImage.deleteImage();
        return _return;

    }


}
