// Stand-in for GPUImage for Android 1.4.1: saturation, mix(luminance, colour, saturation) with Rec. 709 luminance weights.
package jp.co.cyberagent.android.gpuimage;

public class GPUImageSaturationFilter extends GPUImageFilter {

    /** 0 (grey) .. 2, 1 leaves the image unchanged. */
    private float saturation = 1.0f;

    public GPUImageSaturationFilter() {
    }

    public void setSaturation(float saturation) {
        this.saturation = saturation;
    }

    @Override
    void filterPixel(float[] rgba, float u, float v) {
        float luminance = luminance(rgba);
        for (int c = 0; c < 3; c++) {
            rgba[c] = luminance + (rgba[c] - luminance) * saturation;
        }
    }
}
