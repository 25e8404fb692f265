/*
 * Lens with a single vignette centred at (0.5, 0.5) that fades in between distance 0.4 and 0.75
 * from the centre.
 */
package zentetia.camera.camera.lense.filters;

import android.graphics.PointF;

import jp.co.cyberagent.android.gpuimage.GPUImageVignetteFilter;

public class VignetteFilter extends BaseLense {
    public VignetteFilter() {
        final GPUImageVignetteFilter gpuImageVignetteFilter = new GPUImageVignetteFilter();
        gpuImageVignetteFilter.setVignetteCenter(new PointF(0.5f, 0.5f));
        gpuImageVignetteFilter.setVignetteStart(0.4f);
        gpuImageVignetteFilter.setVignetteEnd(0.75f);

        add(gpuImageVignetteFilter);


    }
}
