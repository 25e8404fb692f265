// Stand-in for GPUImage for Android 1.4.1: vignette, fading to black by smoothstep(start, end, distance from the centre).
package jp.co.cyberagent.android.gpuimage;

import android.graphics.PointF;

/**
 * Distances are in texture coordinates (0..1 on both axes), so the vignette follows the image's
 * aspect ratio.
 */
public class GPUImageVignetteFilter extends GPUImageFilter {

    private float centerX = 0.5f;
    private float centerY = 0.5f;
    private float start = 0.3f;
    private float end = 0.75f;

    public GPUImageVignetteFilter() {
    }

    public void setVignetteCenter(PointF center) {
        this.centerX = center.x;
        this.centerY = center.y;
    }

    public void setVignetteStart(float start) {
        this.start = start;
    }

    public void setVignetteEnd(float end) {
        this.end = end;
    }

    @Override
    void filterPixel(float[] rgba, float u, float v) {
        float dx = u - centerX;
        float dy = v - centerY;
        float percent = smoothstep(start, end, (float) Math.sqrt(dx * dx + dy * dy));
        for (int c = 0; c < 3; c++) {
            rgba[c] = rgba[c] * (1f - percent);
        }
    }

    private static float smoothstep(float edge0, float edge1, float x) {
        float t = (x - edge0) / (edge1 - edge0);
        t = Math.max(0f, Math.min(1f, t));
        return t * t * (3f - 2f * t);
    }
}
