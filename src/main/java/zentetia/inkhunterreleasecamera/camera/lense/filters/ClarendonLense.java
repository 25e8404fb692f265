/*
 * Raises contrast to 1.4 after a saturation filter set to 1.0, which is GPUImage's neutral
 * saturation, so only contrast alters the image.
 */
package zentetia.inkhunterreleasecamera.camera.lense.filters;

import jp.co.cyberagent.android.gpuimage.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSaturationFilter;

public class ClarendonLense extends BaseLense {
    public ClarendonLense() {
        GPUImageSaturationFilter saturation = new GPUImageSaturationFilter();
        saturation.setSaturation(1.0f);
        GPUImageContrastFilter contrast = new GPUImageContrastFilter();
        contrast.setContrast(1.4f);
        add(saturation).add(contrast);
    }
}
