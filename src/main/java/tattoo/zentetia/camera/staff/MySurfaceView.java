/*
 * SurfaceView that draws a bitmap scaled to cover the whole surface, centred and cropped where the
 * aspect ratios differ. Every constructor sets an RGBA_8888 format. drawBitmap locks the canvas,
 * sets one scale about its centre, draws, posts and logs the elapsed time.
 */
package tattoo.zentetia.camera.staff;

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
    public MySurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getHolder().setFormat(PixelFormat.RGBA_8888);
    }

    public MySurfaceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        getHolder().setFormat(PixelFormat.RGBA_8888);
    }

    public MySurfaceView(Context context) {
        super(context);
        getHolder().setFormat(PixelFormat.RGBA_8888);
    }

    public float mScale = 1;

    private boolean inited = false;

    public void setInited(boolean inited) {
        this.inited = inited;
    }

    /**
     * Centres a bitmap-sized rect in the area using integer division. For a width of 1080 and a
     * 720-wide bitmap, left is 180 and right is 900; a bitmap wider than the area gets a negative
     * left.
     */
    public Rect calculateOutRect(Bitmap bitmap, int width, int height) {
        return new Rect((width - bitmap.getWidth()) / 2, (height - bitmap.getHeight()) / 2, (width - bitmap.getWidth()) / 2 + bitmap.getWidth(), (height - bitmap.getHeight()) / 2 + bitmap.getHeight());
    }

    public void drawBitmap(Bitmap bitmap, Boolean oneforall) {
        long l = System.nanoTime();
        synchronized (this) {
            boolean oneForAll = oneforall;
            Canvas canvas = super.getHolder().lockCanvas();
            // The canvas is null while the surface is not ready, and then nothing is drawn or
            // posted.
            if (canvas == null) {
                return;
            }
            int bw = bitmap.getWidth();
            int bh = bitmap.getHeight();
            int cw = canvas.getWidth();
            int ch = canvas.getHeight();
            float scale_x = (float) cw / bw;
            float scale_y = (float) ch / bh;
            // The larger ratio makes the image cover the canvas. A 1280x720 bitmap on a 1080x1920
            // canvas gets max(0.84, 2.67) = 2.67, so its width overflows and is cropped.
            mScale = Math.max(scale_y, scale_x);
            Matrix m = new Matrix();
            m.setScale(mScale, mScale, canvas.getWidth()/2, canvas.getHeight()/2);
            canvas.setMatrix(m);
            // With false, the canvas is posted without the bitmap.
            if (oneForAll)
                canvas.drawBitmap(bitmap,
                        new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()),
                        calculateOutRect(bitmap, cw, ch),
                        new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
            getHolder().unlockCanvasAndPost(canvas);
        }

        Log.d(getClass().toString(), "time ->" + (double) (System.nanoTime() - l) / 1E06 + " ");
    }
}
