/*
 * Fixed lens that applies light sepia at 0.3, contrast of 1.28 and a small brightness lift of
 * 0.01, then grayscale.
 */
package zentetia.camera.camera.lense.filters;

import jp.co.cyberagent.android.gpuimage.GPUImageBrightnessFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageGrayscaleFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSepiaFilter;

public class InkwellLense extends BaseLense {

    public InkwellLense() {
        final GPUImageSepiaFilter gpuImageSepiaFilter = new GPUImageSepiaFilter();
        gpuImageSepiaFilter.setIntensity(0.3f);
        final GPUImageContrastFilter gpuImageContrastFilter = new GPUImageContrastFilter();
        gpuImageContrastFilter.setContrast(1.28f);
        final GPUImageBrightnessFilter gpuImageBrightnessFilter = new GPUImageBrightnessFilter();
        gpuImageBrightnessFilter.setBrightness(0.01f);
        final GPUImageGrayscaleFilter gpuImageGrayscaleFilter = new GPUImageGrayscaleFilter();
        // Grayscale is added last, so it converts the already toned and contrasted image, and no
        // sepia hue is left in the output colours.
        add(gpuImageSepiaFilter).add(gpuImageContrastFilter)
                .add(gpuImageBrightnessFilter).add(gpuImageGrayscaleFilter);

    }


}
