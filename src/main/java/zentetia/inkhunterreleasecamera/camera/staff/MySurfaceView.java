/*
 * SurfaceView that draws a bitmap centred and scaled to cover the whole surface, cropping whatever
 * overflows. drawBitmap locks the canvas and sets a scale matrix about the canvas centre. It then
 * places the bitmap with calculateOutRect and posts the frame. mScale keeps the last scale for
 * callers to read.
 */
package zentetia.inkhunterreleasecamera.camera.staff;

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
    private boolean inited = false;
    public float mScale = 1.f;

    public MySurfaceView(Context context) {
        super(context);
        // Requests 32-bit RGBA surface buffers; every constructor sets this.
        getHolder().setFormat(PixelFormat.RGBA_8888);
    }

    public MySurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getHolder().setFormat(PixelFormat.RGBA_8888);
    }

    public MySurfaceView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        getHolder().setFormat(PixelFormat.RGBA_8888);
    }

    public boolean isInited() {
        return inited;
    }

    public void setInited(boolean inited) {
        this.inited = inited;
    }

    /**
     * Centres the bitmap at its own size: a 640x480 bitmap on a 1280x720 canvas gives left 320,
     * top 120, right 960 and bottom 600.
     */
    public Rect calculateOutRect(Bitmap mCacheBitmap, int canvas_w,
                                 int canvas_h) {
        return new Rect((canvas_w - mCacheBitmap.getWidth()) / 2,
                (canvas_h - mCacheBitmap.getHeight()) / 2, (canvas_w - mCacheBitmap
                .getWidth()) / 2 + mCacheBitmap.getWidth(),
                (canvas_h - mCacheBitmap.getHeight()) / 2
                        + mCacheBitmap.getHeight());
    }

    public void drawBitmap(Bitmap mCacheBitmap, Boolean draw) {
        long time = System.nanoTime();

        synchronized (this) {
            Canvas canvas = super.getHolder().lockCanvas();
            int width = mCacheBitmap.getWidth();
            int height = mCacheBitmap.getHeight();
            int canvas_w = canvas.getWidth();
            int canvas_h = canvas.getHeight();
            float scaleWidth = (float) canvas_w / width;
            float scaleHeight = (float) canvas_h / height;
            // Uses the larger ratio so the bitmap covers the canvas. In the example above, max(2,
            // 1.5) = 2 maps the centred rect to 0..1280 across and -120..840 down, which crops 120
            // pixels at the top and the bottom.
            mScale = Math.max(scaleHeight, scaleWidth);
            Matrix scaleMatrix = new Matrix();
            scaleMatrix.setScale(mScale, mScale, canvas.getWidth() / 2,
                    canvas.getHeight() / 2);
            canvas.setMatrix(scaleMatrix);
            // With draw false the canvas is still locked and posted, but no bitmap is drawn.
            if (draw) {
                canvas.drawBitmap(mCacheBitmap,
                        new Rect(0, 0, mCacheBitmap.getWidth(), mCacheBitmap
                                .getHeight()), calculateOutRect(mCacheBitmap,
                                canvas_w, canvas_h), new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
            }
            getHolder().unlockCanvasAndPost(canvas);
        }
        // Dividing elapsed nanoseconds by 1e6 gives the logged time in milliseconds.
        double res = System.nanoTime() - time;
        res/=1e6;
        Log.d(getClass().toString(), "time ->" + res + " ");

    }

}
