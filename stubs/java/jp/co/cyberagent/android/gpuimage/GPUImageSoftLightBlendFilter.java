// Stand-in for GPUImage for Android 1.4.1: soft-light blend of the image with a second bitmap.
package jp.co.cyberagent.android.gpuimage;

/**
 * Per colour channel, with image value a, overlay value b and overlay alpha k:
 * a * (k * a + 2 * b * (1 - a)) + a * (1 - k). For an opaque overlay that is the soft light
 * (1 - 2b) * a^2 + 2b * a; a transparent overlay leaves the image as it is.
 */
public class GPUImageSoftLightBlendFilter extends GPUImageTwoInputFilter {

    public GPUImageSoftLightBlendFilter() {
    }

    @Override
    void blend(float[] base, float[] overlay) {
        float k = overlay[3];
        for (int c = 0; c < 3; c++) {
            float a = base[c];
            base[c] = a * (k * a + 2f * overlay[c] * (1f - a)) + a * (1f - k);
        }
    }
}
