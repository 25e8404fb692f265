/*
 * Renders a split comparison of two lense effects on a SurfaceView. The source bitmap from
 * setImage is run through the lense at currentIndex and the one after it, and each result is
 * cached by index in actualBitmaps. proceed draws the first result left of the delimiter fraction
 * and the second result right of it. setCurrentIndex and the drawing block in proceed both lock on
 * this, so the index cannot change mid-frame. Cached outputs stay until emptyData (also run by
 * onDestroy) recycles them.
 */
package zentetia.camera.camera.lense;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.Log;

import zentetia.camera.camera.lense.filters.BaseLense;
import zentetia.camera.camera.lense.filters.DefaultLense;
import zentetia.camera.camera.lense.filters.Lenses;
import zentetia.camera.camera.staff.MySurfaceView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.GPUImageFilter;

public class LenseProcessorCanvas {

    /**
     * Two GPUImage instances let getPair filter one image two ways; setImage also loads the source
     * into the left one, so getPair and setImage overwrite each other's image there.
     */
    private final GPUImage gpuImageLeft;
    private final GPUImage gpuImageRight;
    boolean filterInit = false;

    List<BitmapPair> bitmapPairs = new ArrayList<>();
    private Bitmap bitmap;

    private Context ctx;
    private MySurfaceView surfaceView;

    public LenseProcessorCanvas(MySurfaceView surfaceView, Context ctx) {
        this.surfaceView = surfaceView;
        gpuImageLeft = new GPUImage(ctx);
        gpuImageRight = new GPUImage(ctx);
        this.ctx = ctx;
    }

    /**
     * -1 means no image yet and proceed draws nothing; getBitmapAtLazy guards only the upper
     * bound, so getCurrentImage must not run while this is -1.
     */
    int currentIndex = -1;
    Map<Integer, Bitmap> actualBitmaps = new HashMap<>();

    public void redraw() {
        proceed(delimiter);
    }

    public Bitmap getCurrentImage() {
        return getBitmapAtLazy(currentIndex);
    }

    public String getCurrentFilterName() {
        return currentIndex < Lenses.lenses.length && currentIndex >= 0 ? Lenses.lenses[currentIndex].getClass().toString() : "NO NAME BITCH";
    }

    public BitmapPair getPair(GPUImageFilter filterLeft, GPUImageFilter filterRight, Bitmap image) {
        gpuImageLeft.setImage(image);
        gpuImageLeft.setFilter(filterLeft);
        gpuImageRight.setImage(image);
        gpuImageRight.setFilter(filterRight);
        BitmapPair bitmapPair = new BitmapPair(gpuImageLeft.getBitmapWithFilterApplied(), gpuImageRight.getBitmapWithFilterApplied());
        filterInit = true;
        return bitmapPair;
    }

    public void onDestroy() {
        emptyData();
    }

    /**
     * actualBitmaps is not cleared here, so emptyData has to run before a new source or stale
     * lense outputs are drawn; the index moves to 0 only on the first image and only when more
     * than one lense exists.
     */
    public void setImage(Bitmap bitmap1) {
        BaseLense[] lenses = Lenses.lenses;
        gpuImageLeft.setImage(bitmap1);
        this.bitmap = bitmap1;
        if (lenses.length > 1 && currentIndex == -1) {
            currentIndex = 0;
        }
    }

    public void emptyData() {
        // Each cached bitmap is recycled before the map is cleared, so bitmaps handed out earlier
        // by getBitmapAtLazy are unusable afterwards.
        for (Map.Entry<Integer, Bitmap> v : actualBitmaps.entrySet()) {
            v.getValue().recycle();
        }
        System.gc();
        actualBitmaps.clear();
    }

    public void setCurrentIndex(int currentIndex) {
        synchronized (this) {
            this.currentIndex = currentIndex;
            Log.d("LENSES", "CURRIND = " + this.currentIndex);
        }
    }

    /**
     * Centers a bw by bh box in a cw by ch area: 1080x1920 and 1000x1000 give (40, 460, 1040,
     * 1460).
     */
    private Rect calculateCanvasRect(int cw, int ch, int bw, int bh) {
        return new Rect((cw - bw) / 2, (ch - bh) / 2, (cw - bw) / 2 + bw, (ch - bh) / 2 + bh);
    }

    private float delimiter;
    /**
     * While true, the delimiter is clamped to at most 1 - margin and a handle is drawn at it;
     * nothing here sets it back to true once cleared.
     */
    boolean firstLaunch = true;
    int firstDelimiter=-1;

    boolean  delimiterLeftSide=false;

    // Draws the current lense on the left of the delimiter and the next one on the right.
    public void proceed(final float delimiterCanvased) {
        // Nothing in this class sets delimiterLeftSide to true, so any value under 1 - margin
        // (0.9) ends the first-launch state: 0.95 keeps it and is drawn as 0.9, while 0.5 ends it
        // and is drawn as 0.5.
        if (delimiterLeftSide&&delimiterCanvased>margin&&delimiterCanvased<0.99){
            firstLaunch=false;
        } else if (!delimiterLeftSide&&delimiterCanvased<1-margin){
            firstLaunch=false;
        }
        float delimiter_canvased = firstLaunch ? Math.min(delimiterCanvased, 1 - margin) : delimiterCanvased;

       if (firstLaunch) {
           if (firstDelimiter==-1) {
               delimiterLeftSide=false;
           }
        }
        this.delimiter = delimiter_canvased;
        Log.d("LENSES", "DElimiter = " + delimiter_canvased);
        synchronized (this) {
            // lockCanvas returns null while the surface is not ready, so drawing and
            // unlockCanvasAndPost happen only for a non-null canvas.
            final Canvas canvas = surfaceView.getHolder().lockCanvas();
            if (currentIndex != -1) {
                if (canvas != null) {
                    Log.d("LENSES", "Canvas H = " + surfaceView.getHeight());

                    int canvasPosition = currentIndex;
                    Bitmap filterAppliedLeft = getBitmapAtLazy(canvasPosition);
                    // One past the last lense wraps to lense 0 in getBitmapAtLazy, so the last
                    // lense is paired with the first.
                    Bitmap filterAppliedRight = getBitmapAtLazy(canvasPosition + 1);

                    if (filterAppliedLeft != null && filterAppliedRight != null) {
                        int width = bitmap.getWidth();
                        int height = bitmap.getHeight();
                        int canvas_w = canvas.getWidth();
                        int canvas_h = canvas.getHeight();
                        float widthScaleK = (float) canvas_w / width;
                        float heightScaleK = (float) canvas_h / height;

                        // The larger ratio fills the canvas and crops the overflow: a 1000x1000
                        // bitmap on a 1080x1920 canvas gives max(1.92, 1.08) = 1.92.
                        float mScale = Math.max(heightScaleK, widthScaleK);

                        Rect rectOut = surfaceView.calculateOutRect(bitmap, canvas_w, canvas_h);

                        Rect rectLeftOut = new Rect();
                        // Splits rectOut at the delimiter: left 40, width 1000 and delimiter 0.3
                        // end the left part at 340, and the right part runs from 340 to
                        // rectOut.right.
                        rectLeftOut.set(rectOut.left, rectOut.top, (int) (rectOut.width() * delimiter_canvased + rectOut.left), rectOut.bottom);

                        Rect rectRightOut = new Rect();
                        rectRightOut.set(rectLeftOut.right, rectLeftOut.top, rectOut.right, rectOut.bottom);


                        Matrix scaleMatrix = new Matrix();
                        scaleMatrix.setScale(mScale, mScale, canvas.getWidth() / 2, canvas.getHeight() / 2);
                        canvas.setMatrix(scaleMatrix);

                        Rect rectLeftIn = new Rect(0, 0, (int) (filterAppliedLeft.getWidth() * delimiter_canvased), filterAppliedLeft.getHeight());
                        canvas.drawBitmap(filterAppliedLeft, rectLeftIn, rectLeftOut, new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));

                        // The right source rectangle uses the left bitmap's width, so both lense
                        // outputs are expected to share one size.
                        Rect rectRightIn = new Rect((int) (filterAppliedLeft.getWidth() * delimiter_canvased), 0, (filterAppliedLeft.getWidth()), filterAppliedLeft.getHeight());
                        canvas.drawBitmap(filterAppliedRight, rectRightIn, rectRightOut, new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));

                        if(firstLaunch) {
                            float x = rectLeftOut.right;
                            Paint paint = new Paint();
                            paint.setColor(Color.WHITE);
                            canvas.drawRect(x - 2, 0, x + 2, canvas.getHeight(), paint);
                            int wsl = 40;
                            int hsl = wsl * 3;
                            if(mScale!=0) {
                                // The canvas matrix scales these sizes up again, so the handle
                                // stays about 40x120 pixels on screen: with mScale 2 it is drawn
                                // as 20x60 before scaling.
                                wsl=(int)(wsl/mScale);
                                hsl=(int)(hsl/mScale);
                            }

                            canvas.drawRect(x - wsl / 2, canvas.getHeight() / 2 - hsl / 2, x + wsl / 2, canvas.getHeight() / 2 + hsl / 2, paint);

                        }
                    }
                    surfaceView.getHolder().unlockCanvasAndPost(canvas);
                }
            }
        }
    }

    public Bitmap getBitmapAtLazy(int position) {

        if (position >= Lenses.lenses.length) {
            position = 0;
        }
        Bitmap bitmap1 = actualBitmaps.get(position);
        if (bitmap1 == null) {
            // The default lense yields the source bitmap itself and is not cached, so emptyData
            // never recycles the source.
            if (Lenses.lenses[position] instanceof DefaultLense) {
                bitmap1 = bitmap;
            } else {
                bitmap1 = Lenses.lenses[position].apply(bitmap, ctx);
                actualBitmaps.put(position, bitmap1);
            }
        }
        return bitmap1;
    }

    static class BitmapPair {
        public BitmapPair(Bitmap left, Bitmap right) {
            this.left = left;
            this.right = right;
        }

        public Bitmap left;
        public Bitmap right;
    }

    float margin=0.1f;
}
