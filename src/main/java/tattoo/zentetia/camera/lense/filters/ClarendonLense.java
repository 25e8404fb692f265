/*
 * Preset lens that applies a saturation filter set to 1 and then a contrast filter at 1.4, which
 * is above the library's neutral contrast of 1.
 */
package tattoo.zentetia.camera.lense.filters;

import jp.co.cyberagent.android.gpuimage.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSaturationFilter;

public class ClarendonLense extends BaseLense {
    public ClarendonLense() {
        GPUImageSaturationFilter gpuImageSaturationFilter = new GPUImageSaturationFilter();
        gpuImageSaturationFilter.setSaturation(1f);

        GPUImageContrastFilter gpuImageContrastFilter = new GPUImageContrastFilter();
        gpuImageContrastFilter.setContrast(1.4f);

        add(gpuImageSaturationFilter).add(gpuImageContrastFilter);
    }
}
