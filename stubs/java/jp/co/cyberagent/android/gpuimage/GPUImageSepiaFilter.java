// Stand-in for GPUImage for Android 1.4.1: sepia tone, a colour matrix mixed with the original by intensity.
package jp.co.cyberagent.android.gpuimage;

public class GPUImageSepiaFilter extends GPUImageFilter {

    /** 0 leaves the image unchanged, 1 is full sepia. */
    private float intensity = 1.0f;

    public GPUImageSepiaFilter() {
    }

    public void setIntensity(float intensity) {
        this.intensity = intensity;
    }

    @Override
    void filterPixel(float[] rgba, float u, float v) {
        float r = rgba[0], g = rgba[1], b = rgba[2];
        float sr = 0.3588f * r + 0.7044f * g + 0.1368f * b;
        float sg = 0.2990f * r + 0.5870f * g + 0.1140f * b;
        float sb = 0.2392f * r + 0.4696f * g + 0.0912f * b;
        rgba[0] = intensity * sr + (1f - intensity) * r;
        rgba[1] = intensity * sg + (1f - intensity) * g;
        rgba[2] = intensity * sb + (1f - intensity) * b;
    }
}
