/*
 * A single vignette centred on the image, with 0.5, 0.5 as normalised coordinates, that starts
 * darkening at 0.4 and reaches full effect at 0.75.
 */
package zentetia.inkhunterreleasecamera.camera.lense.filters;

import android.graphics.PointF;

import jp.co.cyberagent.android.gpuimage.GPUImageVignetteFilter;

public class VignetteFilter extends BaseLense {
    public VignetteFilter() {
        GPUImageVignetteFilter vignette = new GPUImageVignetteFilter();
        vignette.setVignetteCenter(new PointF(0.5f, 0.5f));
        vignette.setVignetteStart(0.4f);
        vignette.setVignetteEnd(0.75f);

        add(vignette);

    }
}
