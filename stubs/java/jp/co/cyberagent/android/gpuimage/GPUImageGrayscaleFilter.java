// Stand-in for GPUImage for Android 1.4.1: grayscale, every channel set to the Rec. 709 luminance.
package jp.co.cyberagent.android.gpuimage;

public class GPUImageGrayscaleFilter extends GPUImageFilter {

    public GPUImageGrayscaleFilter() {
    }

    @Override
    void filterPixel(float[] rgba, float u, float v) {
        float luminance = luminance(rgba);
        rgba[0] = luminance;
        rgba[1] = luminance;
        rgba[2] = luminance;
    }
}
