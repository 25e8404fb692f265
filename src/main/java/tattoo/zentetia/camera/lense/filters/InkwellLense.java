/*
 * Preset lens that chains sepia at intensity 0.3, contrast at 1.28, a brightness lift of 0.01 and
 * then grayscale, in that order.
 */
package tattoo.zentetia.camera.lense.filters;

import jp.co.cyberagent.android.gpuimage.GPUImageBrightnessFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageGrayscaleFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSepiaFilter;

public class InkwellLense extends BaseLense {
    public InkwellLense() {
        GPUImageSepiaFilter gpuImageAmatorkaFilter = new GPUImageSepiaFilter();
        gpuImageAmatorkaFilter.setIntensity(0.3f);

        GPUImageContrastFilter gpuImageContrastFilter = new GPUImageContrastFilter();
        gpuImageContrastFilter.setContrast(1.28f);

        GPUImageBrightnessFilter gpuImageBrightnessFilter = new GPUImageBrightnessFilter();
        gpuImageBrightnessFilter.setBrightness(0.01f);

        // Grayscale runs last, so the output is monochrome and the earlier steps only shape the
        // tones that it converts.
        GPUImageGrayscaleFilter gpuImageGrayscaleFilter = new GPUImageGrayscaleFilter();
        add(gpuImageAmatorkaFilter).add(gpuImageContrastFilter).add(gpuImageBrightnessFilter).add(gpuImageGrayscaleFilter);
    }
}
