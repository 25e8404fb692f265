// Stand-in for GPUImage for Android 1.4.1: contrast around mid grey, (c - 0.5) * contrast + 0.5.
package jp.co.cyberagent.android.gpuimage;

public class GPUImageContrastFilter extends GPUImageFilter {

    /** 0..4, 1 leaves the image unchanged. */
    private float contrast = 1.0f;

    public GPUImageContrastFilter() {
    }

    public void setContrast(float contrast) {
        this.contrast = contrast;
    }

    @Override
    void filterPixel(float[] rgba, float u, float v) {
        for (int c = 0; c < 3; c++) {
            rgba[c] = (rgba[c] - 0.5f) * contrast + 0.5f;
        }
    }
}
