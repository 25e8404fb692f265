/*
 * Renders a split comparison of one source bitmap on a SurfaceView: the lens at currentIndex fills
 * the area left of a divider, and the next lens, wrapping to index 0, fills the rest. setImage
 * supplies the source and selects lens 0. proceed takes the divider as a fraction of the width,
 * stores it for redraw, and draws under the lock it shares with setCurrentIndex. getBitmapAtLazy
 * filters the source once per lens and caches the results, which emptyData recycles.
 */
package tattoo.inkhunter.camera.lense;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.GPUImageFilter;

import tattoo.zentetia.camera.lense.filters.BaseLense;
import tattoo.zentetia.camera.lense.filters.DefaultLense;
import tattoo.zentetia.camera.lense.filters.Lenses;
import tattoo.zentetia.camera.staff.MySurfaceView;

public class LenseProcessorCanvas {
    /**
     * One GPUImage per side; getPair gives each its own image and filter.
     */
    private final GPUImage gpuImageLeft;
    private final GPUImage gpuImageRight;
    private Context ctx;
    private MySurfaceView surfaceView;
    boolean filterInit = false;
    List<BitmapPair> bitmapPairs = new ArrayList<BitmapPair>();
    static class BitmapPair {
        public BitmapPair(Bitmap left, Bitmap right) {
            this.left = left;
            this.right = right;
        }
        public Bitmap left;
        public Bitmap right;
    };
    /**
     * Lens drawn left of the divider; while this is -1, proceed draws nothing.
     */
    int currentIndex = -1;

    /**
     * Unfiltered source from which every lens result is derived.
     */
    private Bitmap bitmap;
    /**
     * Divider after the first-launch clamp, which redraw replays.
     */
    private float delimiter;
    public LenseProcessorCanvas(MySurfaceView surfaceView, Context ctx) {
        this.surfaceView = surfaceView;
        gpuImageLeft = new GPUImage(ctx);
        gpuImageRight = new GPUImage(ctx);
        this.ctx = ctx;
    }

    public void redraw() {
        proceed(delimiter);
    }

    public Bitmap getCurrentImage() {
        return getBitmapAtLazy(currentIndex);
    }

    /**
     * Gives the class toString form, such as "class a.b.Lens", which LenseViewPager.setLense
     * matches against.
     */
    public String getCurrentFilterName() {
        if (currentIndex < Lenses.lenses.length && currentIndex >= 0) {
            return Lenses.lenses[currentIndex].getClass().toString();
        }
        return "NO NAME BITCH";
    }


    /**
     * Filters the same bitmap both ways; each call replaces the image and filter that setImage
     * left on gpuImageLeft.
     */
    public BitmapPair getPair(GPUImageFilter left, GPUImageFilter right, final Bitmap bitmap) {
        gpuImageLeft.setImage(bitmap);
        gpuImageLeft.setFilter(left);
        gpuImageRight.setImage(bitmap);
        gpuImageRight.setFilter(right);
        BitmapPair pair = new BitmapPair(gpuImageLeft.getBitmapWithFilterApplied(), gpuImageRight.getBitmapWithFilterApplied());
        filterInit = true;
        return pair;
    }

    public void onDestroy() {
        emptyData();
    }

    /**
     * An index that is already chosen is kept; bitmaps cached for an earlier source stay in
     * actualBitmaps until emptyData runs.
     */
    public void setImage(Bitmap bitmap) {
        BaseLense[] lenses = Lenses.lenses;
        gpuImageLeft.setImage(bitmap);
        this.bitmap = bitmap;
        if (lenses.length > 1 && currentIndex == -1) {
            currentIndex = 0;
        }
    }

    /**
     * The source bitmap is never cached, so only filtered results are recycled here.
     */
    public void emptyData() {
        for (Map.Entry<Integer, Bitmap> entry: actualBitmaps.entrySet()) {
            entry.getValue().recycle();
        }
        System.gc();
        actualBitmaps.clear();
    }

    /**
     * Uses the same lock as the drawing block in proceed, so the index cannot change mid-frame.
     */
    public void setCurrentIndex(int currentIndex) {
        synchronized (this) {
            this.currentIndex = currentIndex;
            Log.d("LENSES", "CURRIND = "+ this.currentIndex);
        }
    }

    /**
     * Centers a source-sized rectangle: a 1080x1920 canvas with a 1000x1000 source gives 40, 460,
     * 1040, 1460.
     */
    private Rect calculateCanvasRect(int canvasWidth, int canvasHeight, int sourceWidth, int sourceHeight) {
        return new Rect((canvasWidth - sourceWidth) / 2, (canvasHeight - sourceHeight) / 2, sourceWidth + (canvasWidth - sourceWidth) / 2, sourceHeight + (canvasHeight - sourceHeight) / 2);
    }

    /**
     * Gap kept at the right edge while the first-launch hint is shown.
     */
    float margin = 0.1f;
    public void proceed(final float delimiter) {

        // With delimiterLeftSide false, the first divider below 1 - margin (0.9) ends the
        // first-launch hint.
        if (delimiterLeftSide && delimiter > margin && delimiter < 0.99) {
            firstLaunch = false;
        } else if (!delimiterLeftSide && delimiter < 1 - margin) {
            firstLaunch = false;
        }

        float fin_delimiter;
        // For example, 0.97 on first launch is drawn at 0.9, so the hint stays visible.
        if (firstLaunch) {
            fin_delimiter = Math.min(delimiter, 1 - margin);
            if (firstDelimiter == -1) {
                delimiterLeftSide = false;
            }
        } else {
            fin_delimiter = delimiter;
        }
        this.delimiter = fin_delimiter;
        Log.d("LENSES", "DElimiter = "+ fin_delimiter);

        synchronized (this) {
            // Returning before lockCanvas leaves no canvas locked.
            if (this.currentIndex == -1) return;
            Canvas canvas = surfaceView.getHolder().lockCanvas();
            if (canvas == null) return;
            Log.d("LENSES", "Canvas H = " + surfaceView.getHeight());

            Bitmap bitmapLeft = getBitmapAtLazy(this.currentIndex);
            // Past the last lens, getBitmapAtLazy wraps the index to 0.
            Bitmap bitmapRight = getBitmapAtLazy(this.currentIndex + 1);
            if ((bitmapLeft != null) && (bitmapRight != null)) {

                int w = bitmap.getWidth();
                int h = bitmap.getHeight();

                int new_width = canvas.getWidth();
                int new_height = canvas.getHeight();

                float scaleWidth = ((float) new_width) / w;
                float scaleHeight = ((float) new_height) / h;
                // The larger ratio fills the canvas: 1000x1000 on 1080x1920 gives 1.08 and 1.92,
                // so the scale is 1.92.
                float scale = Math.max(scaleHeight, scaleWidth);

                Rect canvasRect = surfaceView.calculateOutRect(bitmap, new_width, new_height);
                Rect sourceDstLeft = new Rect();
                // The right rectangle starts at this one's right edge, so the two halves meet
                // without a gap.
                sourceDstLeft.set(canvasRect.left,
                        canvasRect.top,
                        (int)(canvasRect.left + (canvasRect.width() * fin_delimiter)),
                        canvasRect.bottom);

                Rect sourceDstRight = new Rect();
                sourceDstRight.set(sourceDstLeft.right,
                        sourceDstLeft.top,
                        canvasRect.right,
                        canvasRect.bottom);

                Matrix mtx = new Matrix();
                mtx.setScale(scale, scale, canvas.getWidth() / 2, canvas.getHeight() / 2);
                canvas.setMatrix(mtx);

                // Both cuts use bitmapLeft's size, so the two filtered bitmaps must have the same
                // dimensions.
                canvas.drawBitmap(bitmapLeft, new Rect(0, 0, (int) (bitmapLeft.getWidth() * fin_delimiter), bitmapLeft.getHeight()), sourceDstLeft, new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
                canvas.drawBitmap(bitmapRight, new Rect((int) (bitmapLeft.getWidth() * fin_delimiter), 0, bitmapLeft.getWidth(), bitmapLeft.getHeight()), sourceDstRight, new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));

                if (firstLaunch) {
                    int left = sourceDstLeft.right;
                    Paint p = new Paint();
                    p.setColor(Color.WHITE);
                    canvas.drawRect((float) left - ((float) 2), 0, (float) left + ((float) 2), canvas.getHeight(), p);

                    int height = 120;
                    int width = 40;
                    // Undoes the canvas matrix so the handle appears 40x120 on screen: at scale 2
                    // it is drawn 20x60, truncated to int.
                    if (scale != 0) {
                        height /= scale;
                        width /= scale;
                    }
                    canvas.drawRect((float) left - (width / 2), (float) (canvas.getHeight() / 2 - height / 2),
                            (float) left + (width / 2), (float) (canvas.getHeight() / 2 + height / 2), p);
                }
            }

            // Also runs when a bitmap was missing, so the surface is not left locked.
            surfaceView.getHolder().unlockCanvasAndPost(canvas);

        }
    }
    /**
     * While this is -1, a first-launch frame resets delimiterLeftSide to false.
     */
    int firstDelimiter = -1;
    /**
     * When true, proceed instead ends the hint once the divider lies strictly between margin and
     * 0.99.
     */
    boolean delimiterLeftSide = false;
    boolean firstLaunch = true;

    /**
     * Filtered bitmaps keyed by lens index.
     */
    Map<Integer, Bitmap> actualBitmaps = new HashMap<Integer, Bitmap>();
    public Bitmap getBitmapAtLazy(int index) {
        if (index >= Lenses.lenses.length) {
            index = 0;
        }

        Bitmap ret = actualBitmaps.get(index);
        if (ret == null) {
            // Not cached, so emptyData never recycles the shared source.
            if (Lenses.lenses[index] instanceof DefaultLense) {
                return bitmap; // THis avoid extra memory usage for noFilter View
            } else {
                ret = Lenses.lenses[index].apply(bitmap, ctx);
            }
            actualBitmaps.put(index, ret);
        }
        return ret;
    }
}
