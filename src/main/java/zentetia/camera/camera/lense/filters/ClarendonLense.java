/*
 * Fixed lens that raises contrast to 1.4 after a saturation pass set to 1, the value GPUImage
 * treats as unchanged saturation.
 */
package zentetia.camera.camera.lense.filters;

import jp.co.cyberagent.android.gpuimage.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSaturationFilter;

public class ClarendonLense extends BaseLense {
    public ClarendonLense() {
        final GPUImageSaturationFilter gpuImageSaturationFilter = new GPUImageSaturationFilter();
        gpuImageSaturationFilter.setSaturation(1f);
        final GPUImageContrastFilter gpuImageContrastFilter = new GPUImageContrastFilter();
        gpuImageContrastFilter.setContrast(1.4f);

        // The group applies filters in the order they were added, so saturation runs before
        // contrast.
        add(gpuImageSaturationFilter).add(gpuImageContrastFilter);
    }
}
