package tattoo.inkhunter.ui.thirdparty.androidmosaiclayout.views;

import android.graphics.Rect;

/**
 * Block shapes of a mosaic. Sizes are in grid cells of a four-column MosaicLayout.
 */
public class BlockPattern {

    public enum BLOCK_PATTERN {
        /**
         * Two columns by two rows.
         */
        BIG,
        /**
         * One cell.
         */
        SMALL
    }

    /**
     * Returns the block's size as a Rect at 0,0: width() is the number of columns, height() the
     * number of rows.
     */
    public static Rect getSize(BLOCK_PATTERN pattern) {
        switch (pattern) {
            case BIG:
                return new Rect(0, 0, 2, 2);
            case SMALL:
            default:
                return new Rect(0, 0, 1, 1);
        }
    }
}
