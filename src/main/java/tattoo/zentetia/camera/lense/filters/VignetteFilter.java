/*
 * Lens with one vignette filter centred on the middle of the image; the darkening starts at
 * distance 0.4 from the centre and is full by 0.75, in texture coordinates.
 */
package tattoo.zentetia.camera.lense.filters;

import android.graphics.PointF;

import jp.co.cyberagent.android.gpuimage.GPUImageVignetteFilter;

public class VignetteFilter extends BaseLense {
    public VignetteFilter() {
        GPUImageVignetteFilter gpuImageVignetteFilter = new GPUImageVignetteFilter();
        gpuImageVignetteFilter.setVignetteCenter(new PointF(0.5f, 0.5f));
        gpuImageVignetteFilter.setVignetteStart(0.4f);
        gpuImageVignetteFilter.setVignetteEnd(0.75f);

        add(gpuImageVignetteFilter);
    }
}
