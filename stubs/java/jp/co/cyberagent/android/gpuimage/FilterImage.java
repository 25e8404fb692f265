// Stand-in for GPUImage for Android 1.4.1: the pixels a filter chain works on (the framebuffer of the GPU version).
package jp.co.cyberagent.android.gpuimage;

import android.graphics.Bitmap;

/**
 * Colours as non-premultiplied ARGB ints, as Bitmap.getPixels gives them. Filters read a pixel as
 * {r, g, b, a} in 0..1; writing one back clamps to 0..1 and rounds to 8 bits, as rendering into
 * an 8-bit framebuffer does after each filter.
 */
final class FilterImage {

    final int width;
    final int height;
    final int[] argb;

    private FilterImage(int width, int height, int[] argb) {
        this.width = width;
        this.height = height;
        this.argb = argb;
    }

    static FilterImage of(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] argb = new int[width * height];
        bitmap.getPixels(argb, 0, width, 0, 0, width, height);
        return new FilterImage(width, height, argb);
    }

    Bitmap toBitmap() {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(argb, 0, width, 0, 0, width, height);
        return bitmap;
    }

    static void read(int pixel, float[] rgba) {
        rgba[0] = ((pixel >> 16) & 0xff) / 255f;
        rgba[1] = ((pixel >> 8) & 0xff) / 255f;
        rgba[2] = (pixel & 0xff) / 255f;
        rgba[3] = ((pixel >>> 24) & 0xff) / 255f;
    }

    static int write(float[] rgba) {
        return (to8Bit(rgba[3]) << 24) | (to8Bit(rgba[0]) << 16) | (to8Bit(rgba[1]) << 8) | to8Bit(rgba[2]);
    }

    private static int to8Bit(float value) {
        if (value <= 0f) return 0;
        if (value >= 1f) return 255;
        return Math.round(value * 255f);
    }
}
