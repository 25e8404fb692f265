package tattoo.inkhunter.ui.thirdparty.androidmosaiclayout.views;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Lays an adapter's item views out as a mosaic on a grid four columns wide with square cells.
 * Item i takes the i-th block of the added patterns (SMALL = one cell, BIG = two by two); the
 * patterns are used one after another, or picked at random when chooseRandomPattern(true) was
 * set, until every item has a block. Each block goes to the first free place that fits, row by
 * row from where the previous block ended.
 */
public class MosaicLayout extends ViewGroup {

    private static final int COLUMNS = 4;

    private final List<BlockPattern.BLOCK_PATTERN[]> patterns = new ArrayList<>();
    private final Random random = new Random();
    private boolean randomPattern = false;

    /**
     * Cell rectangle (columns and rows) of each child, by child index.
     */
    private final List<Rect> blocks = new ArrayList<>();
    private int rows = 0;

    public MosaicLayout(Context context) {
        super(context);
    }

    public MosaicLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MosaicLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * true: each run of blocks takes a random added pattern. false: patterns in the order added.
     */
    public void chooseRandomPattern(boolean random) {
        this.randomPattern = random;
    }

    public void addPattern(BlockPattern.BLOCK_PATTERN[] pattern) {
        if (pattern != null && pattern.length > 0) {
            patterns.add(pattern);
        }
    }

    /**
     * Replaces the children with one view per adapter item. height is the mosaic's height in
     * rows; it grows if the blocks need more.
     */
    public void setAdapter(ArrayAdapter<?> adapter, int height) {
        removeAllViews();
        blocks.clear();
        rows = height;

        int count = adapter.getCount();
        placeBlocks(blockSequence(count));
        for (int i = 0; i < count; i++) {
            View child = adapter.getView(i, null, this);
            addView(child);
        }
        requestLayout();
    }

    /**
     * Removes the children and the added patterns.
     */
    public void reset() {
        removeAllViews();
        blocks.clear();
        patterns.clear();
        rows = 0;
        requestLayout();
    }

    private List<BlockPattern.BLOCK_PATTERN> blockSequence(int count) {
        List<BlockPattern.BLOCK_PATTERN> sequence = new ArrayList<>();
        int next = 0;
        while (sequence.size() < count) {
            if (patterns.isEmpty()) {
                sequence.add(BlockPattern.BLOCK_PATTERN.SMALL);
                continue;
            }
            BlockPattern.BLOCK_PATTERN[] pattern;
            if (randomPattern) {
                pattern = patterns.get(random.nextInt(patterns.size()));
            } else {
                pattern = patterns.get(next % patterns.size());
                next++;
            }
            for (int i = 0; i < pattern.length && sequence.size() < count; i++) {
                sequence.add(pattern[i]);
            }
        }
        return sequence;
    }

    private void placeBlocks(List<BlockPattern.BLOCK_PATTERN> sequence) {
        List<boolean[]> grid = new ArrayList<>();
        int cursor = 0;
        for (BlockPattern.BLOCK_PATTERN pattern : sequence) {
            Rect size = BlockPattern.getSize(pattern);
            int width = Math.min(size.width(), COLUMNS);
            int height = size.height();
            int position = cursor;
            while (!fits(grid, position, width, height)) {
                position++;
            }
            int column = position % COLUMNS;
            int row = position / COLUMNS;
            for (int r = row; r < row + height; r++) {
                for (int c = column; c < column + width; c++) {
                    gridRow(grid, r)[c] = true;
                }
            }
            blocks.add(new Rect(column, row, column + width, row + height));
            rows = Math.max(rows, row + height);
            cursor = position + width;
        }
    }

    private static boolean fits(List<boolean[]> grid, int position, int width, int height) {
        int column = position % COLUMNS;
        int row = position / COLUMNS;
        if (column + width > COLUMNS) {
            return false;
        }
        for (int r = row; r < row + height; r++) {
            for (int c = column; c < column + width; c++) {
                if (gridRow(grid, r)[c]) {
                    return false;
                }
            }
        }
        return true;
    }

    private static boolean[] gridRow(List<boolean[]> grid, int row) {
        while (grid.size() <= row) {
            grid.add(new boolean[COLUMNS]);
        }
        return grid.get(row);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int inner = Math.max(0, width - getPaddingLeft() - getPaddingRight());
        int height = rows * inner / COLUMNS + getPaddingTop() + getPaddingBottom();

        for (int i = 0; i < getChildCount() && i < blocks.size(); i++) {
            Rect block = blocks.get(i);
            int childWidth = edge(block.right, inner) - edge(block.left, inner);
            int childHeight = edge(block.bottom, inner) - edge(block.top, inner);
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(childWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(childHeight, MeasureSpec.EXACTLY));
        }

        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int inner = Math.max(0, (r - l) - getPaddingLeft() - getPaddingRight());
        for (int i = 0; i < getChildCount() && i < blocks.size(); i++) {
            Rect block = blocks.get(i);
            int left = getPaddingLeft() + edge(block.left, inner);
            int top = getPaddingTop() + edge(block.top, inner);
            int right = getPaddingLeft() + edge(block.right, inner);
            int bottom = getPaddingTop() + edge(block.bottom, inner);
            getChildAt(i).layout(left, top, right, bottom);
        }
    }

    /**
     * Pixel offset of a grid line; cells are square, a quarter of the inner width.
     */
    private static int edge(int cells, int innerWidth) {
        return cells * innerWidth / COLUMNS;
    }
}
