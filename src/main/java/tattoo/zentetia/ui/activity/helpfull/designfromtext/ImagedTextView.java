/*
 * Renders multi-line text into bitmaps, using the font and size of an off-screen TextView that is
 * never attached to a layout. setText and setFont redraw a preview on this view over a light grey
 * background, sized from the current font metrics. getResult first steps the text size upward,
 * then draws the text on white and pads it to a square. It scales that square to 640 pixels a side
 * and passes the pixels to a native OpenCV routine that turns white pixels transparent. Both paths
 * store a string resource in place of an empty text before measuring.
 */
package tattoo.zentetia.ui.activity.helpfull.designfromtext;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.StaticLayout;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.widget.ImageView;
import android.widget.TextView;

import com.zentetia.app.util.preprocessor.MarkerProcessor;

import org.opencv.android.Utils;
import org.opencv.core.Mat;

import tattoo.zentetia.R;

public class ImagedTextView extends ImageView {
    private static final String TAG = "ImagedTextView";

    /**
     * Holds the measured width of the widest line, the total block height, and the height of one
     * line (font metrics bottom minus top).
     */
    private static class TextSize {
        float width;
        float height;
        float symbol_height;

        public TextSize(float width, float height, float symbol_height) {
            this.width = width;
            this.height = height;
            this.symbol_height = symbol_height;
        }

        public float getHeight() {
            return height;
        }

        public float getWidth() {
            return width;
        }

        @Override
        public String toString() {
            return "TextSize{" +
                    "height=" + height +
                    ", width=" + width +
                    ", symbol_height=" + symbol_height +
                    '}';
        }
    }

    /**
     * Only its Paint is used, and that Paint's size and typeface drive all measuring and drawing
     * here; each constructor creates it through initText.
     */
    TextView textView;
    private String text = "";

    /**
     * Used only by the preview in redraw; getResult fills with white instead so the native step
     * can remove the background.
     */
    public static final int backgroundColor = Color.parseColor("#f0f0f0");

    public ImagedTextView(Context context) {
        super(context);
        initText(context);
    }

    public ImagedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initText(context);
    }

    public ImagedTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initText(context);
    }

    public void setText(String text) {
        this.text = text;
        redraw();
    }

    /**
     * Both totals are truncated to int. For example, 3 lines with a line height of 24.5 give a
     * height of (int) 73.5 = 73.
     */
    public TextSize calculateTextSize(String[] lines) {
        Paint.FontMetrics fm = textView.getPaint().getFontMetrics();
        float symbolHeight = fm.bottom - fm.top;

        int maxWidth = 0;
        int totalHeight = (int) (symbolHeight * lines.length);
        for (String line: lines) {
            maxWidth = (int) Math.max(maxWidth, textView.getPaint().measureText(line));
        }

        return new TextSize(maxWidth, totalHeight, symbolHeight);
    }

    public static final float TEXT_SIZE_DEFAULT = 20;

    private static final int MAX_TEXT_SIZE_WIDTH = 1000;
    private static final int MAX_TEXT_SIZE_HEIGHT = 1000;

    // Grows the text size until the text no longer fits into 640px; falls back to the default size otherwise
    public void proceedTextSize(String text) {
        boolean notInited = true;
        // Java's split drops trailing empty strings, so trailing newlines add no height to the
        // measurement.
        String lines[] = text.split("\n");
        TextSize sizeHeight;
        // Tries 5, 7, 9 … 299 sp and re-measures every line each step. If the widest line first
        // measures 652 px at 41 sp, the loop stops with 41 sp left set. The default is restored
        // only if no size crosses a limit.
        for (int i = 5; i < 300; i+=2) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, i);
            sizeHeight = calculateTextSize(lines);
            Log.d(TAG, i + " - 300 ~ " +  sizeHeight.toString());
            float h = sizeHeight.getHeight();
            float w = sizeHeight.getWidth();
            if (w > 640 || h > 640 || w > MAX_TEXT_SIZE_WIDTH || h > MAX_TEXT_SIZE_HEIGHT) {
                notInited = false;
                break;
            }
        }
        if (notInited) textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, TEXT_SIZE_DEFAULT);
    }

    /**
     * Mutates both the stored text and the TextView's size, so a later redraw also uses the
     * enlarged size. Returns null when the measured width is zero.
     */
    public Bitmap getResult() {
        if (text.length() == 0)
            text = getContext().getString(R.string.empty_text_create_design);

        proceedTextSize(text);
        TextSize sizeHeight;
        String lines[] = text.split("\n");
        sizeHeight = calculateTextSize(lines);
        if(sizeHeight.getWidth() == 0 || sizeHeight.getWidth() == 0) return null;
        // The width gains twice the total block height as horizontal margin. For example, text 600
        // px wide and 120 px tall gives an 840 x 120 bitmap.
        Bitmap bitmap = Bitmap.createBitmap(
                (int)(sizeHeight.getWidth() + sizeHeight.getHeight() * 2),
                (int)sizeHeight.getHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);

        Paint transparentPaint = new Paint();
        transparentPaint.setColor(Color.WHITE);
        transparentPaint.setStyle(Paint.Style.FILL);
        canvas.drawPaint(transparentPaint);

        // The layout width equals the canvas width, so centre alignment spreads the margin evenly
        // around each line.
        StaticLayout staticLayout = new StaticLayout(text, textView.getPaint(), canvas.getWidth(),
                Layout.Alignment.ALIGN_CENTER, 1f, 0, false);
        canvas.save();
        canvas.translate(0, 0);
        staticLayout.draw(canvas);
        canvas.restore();
        Log.d(TAG, "SAVING");

        bitmap = getAsTransparent(bitmap);
        Log.d(TAG, "SAVED");
        return bitmap;
    }

    // Centers the bitmap on a square canvas, scales it to 640px and turns white pixels transparent
    private Bitmap getAsTransparent(Bitmap bitmap) {
        // The side of the square is the longer edge. For 840 x 120 this gives 840 x 840, with the
        // source drawn at left 0 and top (840 - 120) / 2 = 360.
        Bitmap result = Bitmap.createBitmap(
                Math.max(bitmap.getWidth(), bitmap.getHeight()),
                Math.max(bitmap.getWidth(), bitmap.getHeight()),
                bitmap.getConfig());
        Canvas blankcanvas = new Canvas(result);

        int left = Math.abs(blankcanvas.getWidth() - bitmap.getWidth()) / 2;
        int top = Math.abs(blankcanvas.getHeight() - bitmap.getHeight()) / 2;
        blankcanvas.drawBitmap(bitmap, left,top, new Paint(Paint.FILTER_BITMAP_FLAG));

        // The input is square, so both factors are equal. For an 840 side, 640 / 840 ≈ 0.762
        // brings the result to 640 x 640.
        float scaleX = 640/((float)result.getHeight());
        float scaleY = 640/((float)result.getWidth());
        float scale = Math.min(scaleX, scaleY);
        bitmap = Bitmap.createScaledBitmap(
                result,
                (int)(result.getWidth()*scale),
                (int)(result.getHeight()*scale),
                false);
        result.recycle();

        Log.d(TAG, "SIZE BITMAP :"+bitmap.getHeight()+" "+bitmap.getWidth());
        Mat im = new Mat();
        // The native routine edits the Mat in place through its native address. The pixels are
        // then copied back into the same bitmap, and the Mat is released to free its native
        // memory.
        Utils.bitmapToMat(bitmap, im);
        MarkerProcessor.whiteToTransparent(im.getNativeObjAddr());
        Utils.matToBitmap(im, bitmap);

        im.release();
        return bitmap;
    }

    /**
     * Measures exactly as calculateTextSize does, but adds two line heights of margin rather than
     * twice the block height, and shows the result on this ImageView.
     */
    private void redraw() {
        if (text.length() == 0)
            text = getContext().getString(R.string.empty_text_create_design);

        String lines[] = text.split("\n");
        Paint.FontMetrics fm = textView.getPaint().getFontMetrics();
        float symbolSize = fm.bottom - fm.top;
        int totalHeight = (int) (symbolSize * lines.length);
        int maxLineSize = 0;
        for (String line: lines) {
            maxLineSize = (int) Math.max(maxLineSize, textView.getPaint().measureText(line));
        }
        int w = maxLineSize;
        int h = totalHeight;
        // When there are no lines or every line measures zero width, the previously shown image is
        // kept.
        if(w == 0 || h == 0) return;
        Bitmap bitmap = Bitmap.createBitmap(
                (int)(w+symbolSize*2),
                totalHeight,
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        paint.setColor(backgroundColor);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawPaint(paint);

        StaticLayout staticLayout = new StaticLayout(text, textView.getPaint(), canvas.getWidth(),
                Layout.Alignment.ALIGN_CENTER, 1f, 0, false);
        canvas.save();
        canvas.translate(0, 0);
        staticLayout.draw(canvas);
        canvas.restore();

        setImageBitmap(bitmap);
    }

    private void initText(Context context) {
        textView = new TextView(context);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, TEXT_SIZE_DEFAULT);
    }

    /**
     * The new typeface also applies to the next getResult, because both paths draw with the same
     * Paint.
     */
    public void setFont(Typeface typeface) {
        textView.setTypeface(typeface);
        redraw();
    }
}
