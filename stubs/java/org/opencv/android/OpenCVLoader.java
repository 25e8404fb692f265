// Stand-in for the OpenCV Android SDK 3.x (org.opencv.android): loads the OpenCV natives of the
// org.openpnp:opencv jar (host .so) instead of an Android library or the OpenCV Manager app.
package org.opencv.android;

import android.content.Context;
import android.util.Log;

public class OpenCVLoader {
    private static final String TAG = "OpenCVLoader";

    public static final String OPENCV_VERSION_3_0_0 = "3.0.0";

    private static boolean sLoaded = false;

    /** Loads the natives once (nu.pattern.OpenCV.loadLocally); true when they are usable. */
    public static synchronized boolean initDebug() {
        if (!sLoaded) {
            try {
                nu.pattern.OpenCV.loadLocally();
                sLoaded = true;
            } catch (Throwable t) {
                Log.e(TAG, "Cannot load the OpenCV native library", t);
            }
        }
        return sLoaded;
    }

    /**
     * Loads like {@link #initDebug()} (any version string is accepted), then reports SUCCESS or
     * INIT_FAILED to the callback on the calling thread.
     */
    public static boolean initAsync(String version, Context appContext, LoaderCallbackInterface callback) {
        boolean loaded = initDebug();
        if (callback != null) {
            callback.onManagerConnected(loaded ? LoaderCallbackInterface.SUCCESS : LoaderCallbackInterface.INIT_FAILED);
        }
        return loaded;
    }
}
