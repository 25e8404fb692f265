package tattoo.inkhunter.ui.util;

import android.content.Context;
import android.graphics.Typeface;

import java.util.Hashtable;

import tattoo.inkhunter.util.CacheUtil;

/**
 * Font cache
 */
public class FontCache {

    /**
     * Keys are asset paths from get() and cache file names from getFromFile(); Hashtable
     * synchronizes each call.
     */
    private static Hashtable<String, Typeface> fontCache = new Hashtable<String, Typeface>();

    /**
     * Returns a typeface from the assets, cached
     *
     * @param name    font name without folder and extension
     * @param context context
     * @return typeface or null on failure
     */
    public static Typeface get(String name, Context context) {
        // The key includes folder and extension, e.g. name "bold" gives "fonts/bold.ttf".
        String fileName = "fonts/" + name + ".ttf";
        Typeface tf = fontCache.get(fileName);
        if (tf == null) {
            try {
                tf = Typeface.createFromAsset(context.getAssets(), fileName);
            } catch (Exception e) {
                // Failures are not cached, so the next call tries the asset again.
                return null;
            }
            fontCache.put(fileName, tf);
        }
        return tf;
    }

    /**
     * Returns a typeface loaded from a cached file
     *
     * @param fileName file name in the cache
     * @param context  context
     * @return typeface or null on failure
     */
    public static Typeface getFromFile(String fileName, Context context) {

        // Always loads from the file without checking the map, then stores or replaces the entry.
        Typeface tf = null;
        try {
            String readFileFromCache = new CacheUtil().readFileFromCache(context, fileName);
            tf = Typeface.createFromFile(readFileFromCache);

        } catch (Exception e) {
            return null;
        }
        fontCache.put(fileName, tf);
        return tf;
    }
}
