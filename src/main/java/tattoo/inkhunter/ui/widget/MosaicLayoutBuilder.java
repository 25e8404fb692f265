/*
 * Builds block patterns for a mosaic gallery layout and attaches them together with an adapter. A
 * pattern is an array of BIG and SMALL blocks, either chosen per index from the block count or all
 * BIG. calculateHeight simulates packing those blocks into a four-column grid and counts the
 * occupied rows. That count goes to setAdapter along with the adapter. LazyList grows on demand,
 * so the simulated grid needs no fixed height.
 */
package tattoo.inkhunter.ui.widget;

import android.graphics.Rect;
import android.widget.ArrayAdapter;

import java.util.ArrayList;
import java.util.List;

import tattoo.inkhunter.R;
import tattoo.zentetia.handler.SketchItemHandler;
import tattoo.zentetia.model.SectionModelMosaic;
import tattoo.zentetia.ui.activity.main.tattoosgallery.list.adapternative.mosaic.MosaicAdapter;
import tattoo.inkhunter.ui.thirdparty.androidmosaiclayout.views.BlockPattern;
import tattoo.inkhunter.ui.thirdparty.androidmosaiclayout.views.MosaicLayout;

/**
 * Mosaic layout builder
 */
public class MosaicLayoutBuilder {

    /**
     * Calculates a height
     *
     * @param pattern pattern
     * @return height
     */
    private static int calculateHeight(BlockPattern.BLOCK_PATTERN[] pattern) {
        // The grid is a list of rows, each a LazyList of Boolean cells. Reading a row index past
        // the end appends new all-free rows.
        LazyList<LazyList<Boolean>> lazyList = new LazyList<LazyList<Boolean>>(new LazyList.DefaultValueAllocator<LazyList<Boolean>>() {
            @Override
            public LazyList<Boolean> allocate_default() {
                LazyList<Boolean> tmp3 = new LazyList<Boolean>(new LazyList.DefaultValueAllocator<Boolean>() {
                    @Override
                    public Boolean allocate_default() {
                        return false;
                    }
                });
                // Prefills columns 0 to 3 so every row starts with four free cells. The Boolean
                // allocator only matters for reads past column 3.
                for (int t = 0; t < 4; t++) {
                    tmp3.add(false);
                }
                return tmp3;
            }
        });

        // mx and my are the placement cursor's column and row. The cursor moves left to right,
        // then top to bottom.
        int mx = 0, my = 0;
        for (BlockPattern.BLOCK_PATTERN m : pattern) {
            Rect size = BlockPattern.getSize(m);
            boolean free = false;
            while (!free) {
                // Skips occupied cells, and when the block would not fit from mx, wraps to column
                // 0 of the next row. For example, mx 3 with width 2 gives 5 > 4, so the cursor
                // moves down a row.
                while (lazyList.get(my).get(mx)) {
                    if (mx + size.width() > 4) {
                        mx = 0;
                        ++my;
                    } else {
                        ++mx;
                    }
                }

                free = true;
                // Checks every cell the block would cover: fx steps through rows up to the block's
                // height, and fy through columns up to its width.
                for (int fx = 0; fx < size.height(); fx++) {
                    for (int fy = 0; fy < size.width(); fy++) {
                        if (lazyList.get(my + fx).get(mx + fy)) {
                            free = false;
                            break;
                        }
                    }
                    if (!free)
                        break;
                }
            }

            // Marks the block's cells as taken. The get calls in the check above already created
            // each row and column used here, so set stays in range.
            for (int fx = 0; fx < size.height(); fx++) {
                for (int fy = 0; fy < size.width(); fy++) {
                    lazyList.get(my + fx).set(mx + fy, true);
                }
            }

            // Moves past the placed block and wraps to the next row once the cursor reaches column
            // 4.
            mx += size.width();
            if (mx >= 4) {
                mx = 0;
                ++my;
            }
        }

        // The height is the index of the first row with no taken cell in columns 0 to 3, or the
        // row count if no row is empty.
        int y = 0;
        for (y = 0; y < lazyList.size(); y++) {
            boolean empty = true;
            for (int x = 0; x < 4; x++) {
                if (lazyList.get(y).get(x)) {
                    empty = false;
                    break;
                }
            }
            if (empty) {
                break;
            }
        }

        return y;
    }

    /**
     * Builds pattern
     *
     * @param count count of blocks
     * @return pattern
     */
    private static BlockPattern.BLOCK_PATTERN[] build(int count) {
        BlockPattern.BLOCK_PATTERN[] array = new BlockPattern.BLOCK_PATTERN[count];

        for (int i = 0; i < count; ++i) {
            // Places BIG blocks at the indices isBigSquare picks for this count and SMALL blocks
            // everywhere else.
            array[i] = isBigSquare(count, i) ? BlockPattern.BLOCK_PATTERN.BIG : BlockPattern.BLOCK_PATTERN.SMALL;
        }

        return array;
    }

    /**
     * Returns array of blocks with big sign
     *
     * @param count count of blocks
     * @return pattern
     */
    private static BlockPattern.BLOCK_PATTERN[] buildWithBigCells(int count) {
        BlockPattern.BLOCK_PATTERN[] array = new BlockPattern.BLOCK_PATTERN[count];

        for (int i = 0; i < count; ++i) {
            array[i] = BlockPattern.BLOCK_PATTERN.BIG;
        }

        return array;
    }

    /**
     * Build mosaic layout
     *
     * @param mosaicLayout mosaic layout
     * @param adapter      adapter
     * @param count        count of blocks
     */
    public static void build(MosaicLayout mosaicLayout, ArrayAdapter<Object> adapter, int count) {
        mosaicLayout.chooseRandomPattern(false);

        BlockPattern.BLOCK_PATTERN[] array = build(count);

        mosaicLayout.addPattern(array);
        // The adapter is attached together with the row count simulated for this same array.
        mosaicLayout.setAdapter(adapter, calculateHeight(array));

    }

    /**
     * Builds mosaic by mosaicLayout
     *
     * @param mosaicLayout mosaic layout
     * @param model        model
     * @param handler      handler
     */
    public static void buildBigSize(MosaicLayout mosaicLayout, SectionModelMosaic model, SketchItemHandler handler) {
        int count = model.getNumberOfBlocks();
        MosaicAdapter adapter = new MosaicAdapter(mosaicLayout.getContext(), R.layout.sketch_recyclerviewitem_mosaic_item, mosaicLayout, model, handler);
        // reset runs after the adapter is created and before the new pattern is added.
        mosaicLayout.reset();

        mosaicLayout.chooseRandomPattern(false);

        BlockPattern.BLOCK_PATTERN[] array = buildWithBigCells(count);

        mosaicLayout.addPattern(array);
        mosaicLayout.setAdapter(adapter, calculateHeight(array));
    }

    /**
     * Builds mosaic by mosaicLayout
     *
     * @param mosaicLayout mosaic layout
     * @param model        model
     * @param handler      handler
     */
    public static void build(MosaicLayout mosaicLayout, SectionModelMosaic model, SketchItemHandler handler) {
        int count = model.getNumberOfBlocks();
        MosaicAdapter adapter = new MosaicAdapter(mosaicLayout.getContext(), R.layout.sketch_recyclerviewitem_mosaic_item, mosaicLayout, model, handler);
        mosaicLayout.reset();
        // Hands the new adapter to the mixed BIG/SMALL overload.
        MosaicLayoutBuilder.build(mosaicLayout, adapter, count);

    }

    /**
     * Is big square
     *
     * @param square square
     * @param idx    index
     * @return is big
     */
    private static boolean isBigSquare(int square, int idx) {
        // Only counts 6, 8, 10, 12 and 16 get any BIG blocks, and every other count is all SMALL.
        // For 8, indices 0, 1, 6 and 7 are BIG and 2 to 5 are SMALL.
        switch (square) {
            case 6: {
                return idx == 0 || idx == 3;
            }

            case 8: {
                return !(idx > 1 && idx < 6);
            }

            case 10: {
                return idx == 0 || idx == 7;
            }

            case 12: {
                return idx == 0 || idx == 3 || idx == 6 || idx == 9;
            }

            case 16: {
                return idx == 0 || idx == 7 || idx == 10 || idx == 13;
            }

            default: {
                return false;
            }
        }
    }


    /**
     * Wrapper class of list
     *
     * @param <T> type
     */
    public static class LazyList<T> implements Cloneable {
        /**
         * This is the backing list. Only get grows it, and set needs an index that already exists.
         */
        List<T> list = new ArrayList<T>();
        private DefaultValueAllocator<T> allocator;

        LazyList(DefaultValueAllocator<T> allocator) {
            this.allocator = allocator;
        }

        /**
         * Returns the element by index, filling the list with default values if needed
         *
         * @param idx index
         * @return element
         */
        T get(int idx) {
            // Grows the list to idx + 2 elements, one past the index. For example, get(3) on an
            // empty list appends five default values.
            if (idx >= list.size()) {
                while (list.size() <= idx + 1) {
                    list.add(allocator.allocate_default());
                }
            }
            return list.get(idx);
        }

        /**
         * Sets the element by index
         *
         * @param idx index
         * @param val value
         */
        void set(int idx, T val) {
            // Does not grow the list, so an index not yet reached by get or add throws
            // IndexOutOfBoundsException.
            list.set(idx, val);
        }

        /**
         * Adds
         *
         * @param val value
         */
        void add(T val) {
            list.add(val);
        }

        /**
         * Returns a size
         *
         * @return size
         */
        int size() {
            return list.size();
        }

        /**
         * Abstract class default value allocator
         *
         * @param <T> type
         */
        public static abstract class DefaultValueAllocator<T> {
            /**
             * Supplies the value appended for each slot that get creates.
             */
            public abstract T allocate_default();
        }
    }
}
