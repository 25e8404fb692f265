// Stand-in for GPUImage for Android 1.4.1 (jp.co.cyberagent.android.gpuimage): filters run on the CPU over Bitmap pixels, not as GL shaders.
package jp.co.cyberagent.android.gpuimage;

/**
 * The base filter passes every pixel through unchanged. Per-pixel filters override filterPixel.
 */
public class GPUImageFilter {

    public GPUImageFilter() {
    }

    /** Runs this filter over every pixel of image, in place. */
    void apply(FilterImage image) {
        float[] rgba = new float[4];
        for (int y = 0; y < image.height; y++) {
            float v = (y + 0.5f) / image.height;
            for (int x = 0; x < image.width; x++) {
                int i = y * image.width + x;
                FilterImage.read(image.argb[i], rgba);
                filterPixel(rgba, (x + 0.5f) / image.width, v);
                image.argb[i] = FilterImage.write(rgba);
            }
        }
    }

    /**
     * Changes one pixel, given as {r, g, b, a} in 0..1, in place. u and v are its position in
     * texture coordinates (0..1 left to right and top to bottom).
     */
    void filterPixel(float[] rgba, float u, float v) {
    }

    static float luminance(float[] rgba) {
        return 0.2125f * rgba[0] + 0.7154f * rgba[1] + 0.0721f * rgba[2];
    }
}
