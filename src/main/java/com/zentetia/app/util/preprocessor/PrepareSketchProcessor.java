/*
 * Static native calls to read or set sketch opacity and fetch the prepared image.
 */
package com.zentetia.app.util.preprocessor;

public class PrepareSketchProcessor {
    public static native float getOpacityLevel();

    public static native void setOpacityLevel(float opacity);

    public static native void getPreparedImage(long filterResult);

    public static native float getMaxOpacityLevel();
}
