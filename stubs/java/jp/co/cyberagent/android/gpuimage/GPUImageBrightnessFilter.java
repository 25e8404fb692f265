// Stand-in for GPUImage for Android 1.4.1: brightness, colour + brightness.
package jp.co.cyberagent.android.gpuimage;

public class GPUImageBrightnessFilter extends GPUImageFilter {

    /** -1..1, 0 leaves the image unchanged. */
    private float brightness = 0.0f;

    public GPUImageBrightnessFilter() {
    }

    public void setBrightness(float brightness) {
        this.brightness = brightness;
    }

    @Override
    void filterPixel(float[] rgba, float u, float v) {
        for (int c = 0; c < 3; c++) {
            rgba[c] += brightness;
        }
    }
}
