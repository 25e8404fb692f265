/*
 * Draws a before-and-after split of one source bitmap on a MySurfaceView. Left of a movable
 * divider the current lens is shown, right of it the next lens in Lenses.lenses. setImage stores
 * the source and picks lens 0; proceed(delimiter) then locks the canvas, fetches both filtered
 * bitmaps through getBitmapAtLazy and draws the two halves cover-scaled about the canvas centre.
 * Filtered results are cached by lens index until emptyData recycles them. setCurrentIndex and the
 * drawing share the object lock, so the index cannot change mid-frame.
 */
package zentetia.inkhunterreleasecamera.camera.lense;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.Log;

import zentetia.inkhunterreleasecamera.camera.lense.filters.BaseLense;
import zentetia.inkhunterreleasecamera.camera.lense.filters.DefaultLense;
import zentetia.inkhunterreleasecamera.camera.lense.filters.Lenses;
import zentetia.inkhunterreleasecamera.camera.staff.MySurfaceView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.GPUImageFilter;

public class LenseProcessorCanvas {

    static class BitmapPair{
        public Bitmap left,right;

        public BitmapPair(Bitmap left, Bitmap right) {
            this.left = left;
            this.right = right;
        }
    }
    boolean filterInit = false;
    List<BitmapPair> bitmapPairs = new ArrayList<BitmapPair>();
    /**
     * -1 means no lens chosen yet; proceed then draws nothing and only posts the canvas.
     */
    int currentIndex = -1;
    Map<Integer,Bitmap> actualBitmaps = new HashMap<>(); // индекс в lenses

    private MySurfaceView surfaceView;
    /**
     * Last divider position as a fraction of the output width, kept so redraw can repeat it.
     */
    private float delimiter;
    /**
     * True until the divider first moves under 1 - margin; while true the divider is clamped and
     * drawn with a white handle.
     */
    boolean firstLaunch = true;
    int firstDelimiter = -1;
    boolean delimiterLeftSide = false;
    /**
     * With 0.1 the divider is held at or below 0.9 of the width during first launch.
     */
    float margin = 0.1f;
    private final GPUImage gpuImageLeft;
    private  final GPUImage gpuImageRight;
    private Bitmap bitmap;
    private Context ctx;

    public void redraw (){
        proceed(delimiter);
    }
    public Bitmap getCurrentImage(){
        return getBitmapAtLazy(currentIndex);
    }

    public String getCurrentFilterName(){
        // Returns the current lens's class name, or a fixed fallback string when the index is out
        // of range, such as -1 before setImage.
        return currentIndex < Lenses.lenses.length && currentIndex >= 0 ? Lenses.lenses[currentIndex].getClass().toString() : "NO NAME BITCH";
    }

    public LenseProcessorCanvas(MySurfaceView surfaceView,Context ctx) {
        this.surfaceView = surfaceView;

        gpuImageLeft = new GPUImage(ctx);
        gpuImageRight = new GPUImage(ctx);

        this.ctx = ctx;
    }

    /**
     * Filters the same image with two filters on separate GPUImage instances and returns both
     * results; the lens cache is not touched.
     */
    public BitmapPair getPair(GPUImageFilter filterLeft, GPUImageFilter filterRight, Bitmap image){
        gpuImageLeft.setImage(image);
        gpuImageLeft.setFilter(filterLeft);
        gpuImageRight.setImage(image);
        gpuImageRight.setFilter(filterRight);

        BitmapPair bitmapPair = new BitmapPair(gpuImageLeft.getBitmapWithFilterApplied(), gpuImageRight.getBitmapWithFilterApplied());
        filterInit = true;

        return bitmapPair;
    }

    public void onDestroy(){
        emptyData();
    }

    /**
     * Only the left GPUImage gets the new image, and the lens cache is not cleared, so cached
     * results for an earlier image remain until emptyData. The index becomes 0 only while unset
     * and only with at least two lenses.
     */
    public void setImage(Bitmap bitmap){
        BaseLense[] lenses = Lenses.lenses;

        gpuImageLeft.setImage(bitmap);
        this.bitmap = bitmap;
        if (lenses.length>1 && currentIndex==-1){
            currentIndex=0;
        }


    }
    public void emptyData(){
        // Only filtered bitmaps are in the map; DefaultLense returns the source uncached, so the
        // source is not recycled here.
        for (Map.Entry<Integer,Bitmap> entry : actualBitmaps.entrySet()){
            entry.getValue().recycle();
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
     * Centres an image at its own size; e.g. a 600-wide image on a 1000-wide canvas spans 200 to
     * 800.
     */
    private Rect calculateCanvasRect(int widthCanvas, int heightCanvas, int widthIm, int heightIm) {
        return new Rect((widthCanvas-widthIm)/2,
                (heightCanvas-heightIm)/2,
                (widthCanvas-widthIm)/2+widthIm,
                (heightCanvas-heightIm)/2+heightIm);
    }

    public void proceed(float delimiter) {
        // With the divider on the right side, any value below 1 - margin ends first launch for
        // good; the left-side branch needs a value between margin and 0.99.
        if (delimiterLeftSide && delimiter>margin && delimiter<0.99)
            firstLaunch = false;
        else if (!delimiterLeftSide && delimiter<1-margin )
            firstLaunch = false;
        // Until then the divider is clamped, e.g. 0.95 becomes 0.9, before it is stored and drawn.
        if (firstLaunch){
            delimiter = Math.min(delimiter, 1-margin);
            if (firstDelimiter==-1)
                delimiterLeftSide = false;
        }
        this.delimiter= delimiter;
        Log.d("LENSES", "DElimiter = " + delimiter);
        synchronized (this) {
            Canvas canvas = surfaceView.getHolder().lockCanvas();

            if (currentIndex != -1 && canvas != null) {
                Log.d("LENSES", "Canvas H = " + surfaceView.getHeight());
                Bitmap filterAppliedLeft = getBitmapAtLazy(currentIndex);
                Bitmap filterAppliedRight = getBitmapAtLazy (currentIndex + 1);

                if (filterAppliedLeft != null && filterAppliedRight != null) {
                    int width = bitmap.getWidth();
                    int height = bitmap.getHeight();
                    int canvas_w = canvas.getWidth();
                    int canvas_h = canvas.getHeight();
                    float scale_w = (float) canvas_w / width;
                    float scale_h = (float) canvas_h / height;
                    float mScale = Math.max(scale_h, scale_w);

                    Rect rectOut = surfaceView.calculateOutRect(bitmap, canvas_w, canvas_h);

                    float delimiter_canvased = delimiter;
                    Rect rectLeftOut = new Rect();
                    // The output rect is split at the divider fraction: with rectOut spanning x 0
                    // to 1000 and delimiter 0.3, the left part is 0 to 300 and the right 300 to
                    // 1000. The source rects split the filtered bitmaps at the same fraction, so
                    // the halves meet at one image column.
                    rectLeftOut.set(rectOut.left, rectOut.top, (int) (rectOut.width() * delimiter_canvased + rectOut.left), rectOut.bottom);

                    Rect rectRightOut = new Rect();
                    rectRightOut.set(rectLeftOut.right, rectLeftOut.top, rectOut.right, rectOut.bottom);
                    Matrix scaleMatrix = new Matrix();
                    // Scales by the larger canvas-to-image ratio about the canvas centre, so the
                    // image covers the canvas and the overflowing side is cropped.
                    scaleMatrix.setScale(mScale,mScale,canvas.getWidth()/2,canvas.getHeight()/2);
                    canvas.setMatrix(scaleMatrix);

                    //LEFT
                    Rect rectLeftIn = new Rect(0, 0, (int) (filterAppliedLeft.getWidth() * delimiter), filterAppliedLeft.getHeight());
                    canvas.drawBitmap(filterAppliedLeft, rectLeftIn,
                            rectLeftOut, new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
                    //RIGHT
                    canvas.drawBitmap(filterAppliedRight,
                            new Rect((int) (filterAppliedLeft.getWidth() * delimiter), 0, filterAppliedLeft.getWidth(), filterAppliedLeft.getHeight()),
                             rectRightOut, new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));

                    if (firstLaunch) {
                        float x = rectLeftOut.right;
                        Paint paint = new Paint();
                        paint.setColor(Color.WHITE);
                        canvas.drawRect(x - 2, 0, x + 2, canvas.getHeight(), paint);
                        // The handle is 40 by 120 on screen: the sizes are divided by mScale
                        // because the canvas matrix multiplies them again, e.g. with mScale 2 it
                        // is drawn 20 by 60 and scaled back.
                        int wsl = 40, hsl = wsl * 3;
                        if (mScale != 0) {
                            wsl /= mScale;
                            hsl /= mScale;
                        }
                        canvas.drawRect(x - wsl / 2, canvas.getHeight() / 2 - hsl / 2, x + wsl / 2, canvas.getHeight() / 2 + hsl / 2, paint);
                    }
                }
            }
            // Posted whenever a canvas was locked, even if no lens is set or a bitmap is missing,
            // so the surface is not left locked.
            if (canvas != null)
                surfaceView.getHolder().unlockCanvasAndPost(canvas);
        }

    }

    public Bitmap getBitmapAtLazy(int position) {
        // Indices past the end wrap to 0, so the last lens is compared with the first.
        // DefaultLense returns the source itself and is never cached; every other lens is applied
        // once per index and reused.
        if (position >= Lenses.lenses.length) position = 0;
        Bitmap bitmap = actualBitmaps.get(position);
        if (bitmap == null) {
            if (Lenses.lenses[position] instanceof DefaultLense) bitmap = this.bitmap;
            else {
                bitmap = Lenses.lenses[position].apply(this.bitmap,ctx);
                actualBitmaps.put(position,bitmap);
            }
        }
        return bitmap;
    }
}
