/*
 * Monochrome lense: a light sepia tint, contrast raised to 1.28, a slight brightness lift, then
 * grayscale.
 */
package zentetia.inkhunterreleasecamera.camera.lense.filters;

import jp.co.cyberagent.android.gpuimage.GPUImageBrightnessFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageGrayscaleFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSepiaFilter;

public class InkwellLense extends BaseLense { //монохром
    public InkwellLense() {
        GPUImageSepiaFilter sepia = new GPUImageSepiaFilter();    //сепия
        sepia.setIntensity(0.3f);
        GPUImageContrastFilter contrast = new GPUImageContrastFilter();
        contrast.setContrast(1.28f);
        GPUImageBrightnessFilter brightness = new GPUImageBrightnessFilter();
        brightness.setBrightness(0.01f);
        GPUImageGrayscaleFilter grayscale = new GPUImageGrayscaleFilter();    //черно-белый
        // Filters run in the order added, so grayscale comes last and the output has no colour,
        // with the earlier filters only shaping its tones.
        add(sepia).add(contrast).add(brightness).add(grayscale);
    }
}
