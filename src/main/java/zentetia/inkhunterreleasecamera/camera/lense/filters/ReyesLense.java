/*
 * Lense whose constructor takes a width and height and builds a soft-light blend filter and an
 * ARGB_8888 bitmap of that size.
 */
package zentetia.inkhunterreleasecamera.camera.lense.filters;

import android.graphics.Bitmap;

import jp.co.cyberagent.android.gpuimage.GPUImageSoftLightBlendFilter;

import tattoo.zentetia.camera.lense.filters.BaseLense;

public class ReyesLense extends BaseLense {
    public ReyesLense(int width, int height) {
        GPUImageSoftLightBlendFilter softLightBlendFilter = new GPUImageSoftLightBlendFilter();  //мягкий свет
        Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
    }
}
