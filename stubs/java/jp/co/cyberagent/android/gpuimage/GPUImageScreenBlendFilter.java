// Stand-in for GPUImage for Android 1.4.1: screen blend, 1 - (1 - image) * (1 - overlay) on every channel.
package jp.co.cyberagent.android.gpuimage;

public class GPUImageScreenBlendFilter extends GPUImageTwoInputFilter {

    public GPUImageScreenBlendFilter() {
    }

    @Override
    void blend(float[] base, float[] overlay) {
        for (int c = 0; c < 4; c++) {
            base[c] = 1f - (1f - base[c]) * (1f - overlay[c]);
        }
    }
}
