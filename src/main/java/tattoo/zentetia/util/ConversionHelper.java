package tattoo.zentetia.util;

import android.content.Context;

/**
 * Unit conversions for the current screen density.
 */
public class ConversionHelper {

    /**
     * Example: 2 dp on a 3.0 density screen gives 6 px. The result is not rounded.
     */
    public static float convertDpToPixel(float dp, Context context) {
        return dp * context.getResources().getDisplayMetrics().density;
    }
}
