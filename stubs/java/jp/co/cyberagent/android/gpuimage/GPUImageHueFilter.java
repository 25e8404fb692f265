// Stand-in for GPUImage for Android 1.4.1: hue rotation in the YIQ colour space (luma and chroma kept).
package jp.co.cyberagent.android.gpuimage;

public class GPUImageHueFilter extends GPUImageFilter {

    /** The angle, in radians, taken off the hue angle atan2(Q, I). */
    private float hueAdjust = 0.0f;

    public GPUImageHueFilter() {
    }

    /** Hue shift in degrees; 0 leaves the image unchanged. */
    public void setHue(float hue) {
        this.hueAdjust = (float) Math.toRadians(hue % 360.0f);
    }

    @Override
    void filterPixel(float[] rgba, float u, float v) {
        float r = rgba[0], g = rgba[1], b = rgba[2];
        float y = 0.299f * r + 0.587f * g + 0.114f * b;
        float i = 0.595716f * r - 0.274453f * g - 0.321263f * b;
        float q = 0.211456f * r - 0.522591f * g + 0.311350f * b;

        double hue = Math.atan2(q, i) - hueAdjust;
        double chroma = Math.sqrt(i * i + q * q);
        i = (float) (chroma * Math.cos(hue));
        q = (float) (chroma * Math.sin(hue));

        rgba[0] = y + 0.9563f * i + 0.6210f * q;
        rgba[1] = y - 0.2721f * i - 0.6474f * q;
        rgba[2] = y - 1.1070f * i + 1.7046f * q;
    }
}
