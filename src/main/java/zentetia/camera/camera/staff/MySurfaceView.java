/*
 * SurfaceView that draws a bitmap centred on its canvas and scales it about the canvas centre
 * until it covers the whole surface, cropping any overflow. drawBitmap locks the holder's canvas,
 * sets the scale matrix, optionally draws, and posts the canvas back. The scale it chose stays
 * readable in mScale. Each call's duration is logged in milliseconds.
 */
package zentetia.camera.camera.staff;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceView;

public class MySurfaceView extends SurfaceView {
    /**
     * Last cover scale chosen by drawBitmap. It stays 1 until a canvas has been locked once.
     */
    public float mScale = 1f;
    private boolean inited = false;

    public MySurfaceView(Context context) {
        super(context);
        this.getHolder().setFormat(PixelFormat.RGBA_8888);
    }

    public MySurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.getHolder().setFormat(PixelFormat.RGBA_8888);
    }

    public MySurfaceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.getHolder().setFormat(PixelFormat.RGBA_8888);
    }

    public void setInited(boolean inited) {
        this.inited = inited;
    }

    /**
     * Places the bitmap at its own size in the middle of the canvas. For example, a 640x480 bitmap
     * on a 1080x1920 canvas gives (220, 720, 860, 1200). The matrix then enlarges this rectangle
     * about the same centre.
     */
    public Rect calculateOutRect(Bitmap mCacheBitmap, int canvas_w, int canvas_h) {
        return new Rect((canvas_w-mCacheBitmap.getWidth())/2, (canvas_h-mCacheBitmap.getHeight())/2,
                ((canvas_w-mCacheBitmap.getWidth())/2+mCacheBitmap.getWidth()),((canvas_h-mCacheBitmap.getHeight())/2+mCacheBitmap.getHeight()));
    }

    public void drawBitmap(Bitmap mCacheBitmap, Boolean draw) {
        long start = System.nanoTime();

        synchronized (this) {
            Canvas canvas = super.getHolder().lockCanvas();
            // lockCanvas returns null when the surface is not ready, and the frame is then skipped
            // with nothing to unlock.
            if (canvas == null) {
                return;
            }
            int width = mCacheBitmap.getWidth();
            int height = mCacheBitmap.getHeight();
            int canvas_w = canvas.getWidth();
            int canvas_h = canvas.getHeight();
            // For 640x480 on 1080x1920 the factors are 1.6875 and 4.0, so mScale becomes 4.0 and
            // the widened image is cropped at the sides.
            float scaleWidth = ((float) canvas_w) / width;
            float scaleHeight = ((float) canvas_h) / height;
            // scale so the bitmap covers the whole canvas
            mScale = Math.max(scaleHeight, scaleWidth);
            Matrix scaleMatrix = new Matrix();
            scaleMatrix.setScale(mScale, mScale, canvas.getWidth() / 2, canvas.getHeight() / 2);
            canvas.setMatrix(scaleMatrix);
            if (draw) {
                canvas.drawBitmap(mCacheBitmap, new Rect(0, 0, mCacheBitmap.getWidth(),
                                mCacheBitmap.getHeight()),
                        calculateOutRect(mCacheBitmap, canvas_w,  canvas_h),
                        new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
            }
            // The canvas is posted even when draw is false, in which case the bitmap is not drawn
            // on it.
            getHolder().unlockCanvasAndPost(canvas);
        }

        long end = System.nanoTime();
        // Converts nanoseconds to milliseconds.
        double time = ((long) (end - start)) / 1000000.0;
        Log.d(getClass().toString(), "time ->" + time + " ");
    }
}
