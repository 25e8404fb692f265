/*
 * Loads typefaces from the app's assets by name and keeps each one in a static table, so repeated
 * requests for a font reuse one Typeface.
 */
package com.zentetia.app.util;

import android.content.Context;
import android.graphics.Typeface;

import java.util.Hashtable;

public class FontCache {
    private static Hashtable<String, Typeface> fontCache = new Hashtable<String, Typeface>();

    public static Typeface get(String name, Context context) {
        // A name such as Montserrat-Bold maps to fonts/Montserrat-Bold.ttf, which is also the
        // cache key.
        String path = "fonts/" + name + ".ttf";
        Typeface tf = fontCache.get(path);
        if(tf == null) {
            try {
                tf = Typeface.createFromAsset(context.getAssets(), path);
            }
            catch (Exception e) {
                // A failed load returns null and caches nothing, so the next call tries the asset
                // again.
                return null;
            }
            fontCache.put(path, tf);
        }
        return tf;
    }
}
