package tattoo.zentetia.ui.util;

import android.content.Context;

/**
 * dp to pixel conversion for the current screen density.
 */
public class PixelDpConverter {

    /**
     * Example: 10 dp on a 3.0 density screen gives 30 px. The result is not rounded.
     */
    public static float convertDpToPixel(float dp, Context context) {
        return dp * context.getResources().getDisplayMetrics().density;
    }
}
