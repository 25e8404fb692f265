package tattoo.zentetia.ui.widget.textview;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import tattoo.inkhunter.ui.util.FontCache;

/**
 * TextView styled by its subclass. Every constructor reads getTextAttribute() once and applies
 * the font from assets/fonts/&lt;font&gt;.ttf and the size in sp. A style that the subclass or the
 * layout set (e.g. bold) is kept; a font missing from the assets leaves the current typeface.
 */
public abstract class TextViewBase extends TextView {

    /**
     * Size in sp and font name as FontCache takes it (no folder, no extension).
     */
    public static class TextInfo {
        public final int size;
        public final String font;

        public TextInfo(int size, String font) {
            this.size = size;
            this.font = font;
        }
    }

    public TextViewBase(Context context) {
        super(context);
        applyTextAttribute();
    }

    public TextViewBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyTextAttribute();
    }

    public TextViewBase(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyTextAttribute();
    }

    /**
     * Called from the constructor, before subclass fields are initialised.
     */
    public abstract TextInfo getTextAttribute();

    private void applyTextAttribute() {
        TextInfo info = getTextAttribute();
        if (info == null) {
            return;
        }
        Typeface current = getTypeface();
        int style = current != null ? current.getStyle() : Typeface.NORMAL;
        Typeface typeface = FontCache.get(info.font, getContext());
        if (typeface != null) {
            setTypeface(typeface, style);
        }
        setTextSize(info.size);
    }
}
