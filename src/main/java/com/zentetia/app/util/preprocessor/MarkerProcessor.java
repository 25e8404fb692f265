/*
 * Declares the Java side of a native marker and tattoo-overlay pipeline: every static method is
 * native, so those calls go straight to native code, images cross as long values, and Java keeps
 * no state for them. The one instance method converts an Android bitmap into an OpenCV matrix held
 * by this object, freeing any earlier one first.
 */
package com.zentetia.app.util.preprocessor;

import android.graphics.Bitmap;

import org.opencv.android.Utils;
import org.opencv.core.Mat;

public class MarkerProcessor {
    public final static String MODULE_NAME = "native_sample";
    public final static String TAG = MarkerProcessor.class.getSimpleName();

    private boolean markerFound = false;

    /**
     * Stays null until the first setTattoo call; this object owns the matrix and frees its native
     * memory through release().
     */
    private Mat tattooMat;

    public static native void nativeHideMarker();

    public static native boolean nativeProceedMarker(long matAddrRgba, float menuHeight);

    public static native void nativeTest(long matAddrRgba);

    public static native boolean nativeDrawTattoo(boolean storeLastImage, long matAddrRgba);

    public static native float getDrawParamRotate();

    public static native float getDrawParamZoom();

    public static native void resetDrawParam();

    public static native void hardResetDrawParam();

    public static native void loadLastImage(long resultImage);

    public static native void rotateIm(long resultImage);

    public static native void nativeChangeFunctional(int f, boolean is_on);

    public static native void setEnabledAugment(boolean e);

    public static native void resetSkinMask();

    public static native void saveSkinMask();

    public static native boolean setTattooImage(long imageAddr);

    public static native boolean setBackgroundImage(long pho, long OriginalStickerA);

    public static native boolean isCalibrationDone();

    public static native void recalibrateMarker();

    public static native String serializePhoto();

    public static native void deserializePhoto(String serializedPhoto);

    public static native void moveSketch(float x, float y);

    public static native void scaleSketch(float scale);

    public static native void rotateSketch(float rotation);

    public static native boolean isEnabledAugment();

    public static native boolean syncMarkerFound();

    public static native boolean isCouldnFindMarker();

    public static native boolean rotateImage(long img, int angle, boolean isRotator);

    public static native void whiteToTransparent(long rgba);

    public static native void loadBackgroundOnEditTattoo(long addr);

    public static native void prepareBackgroundOnEditTattoo();

    public static native void generateDummyMarkerOnEditTattoo();

    public void setTattoo(Bitmap bitmap) {
        // Each call creates a new Mat and releases the previous one rather than reusing it.
        if (tattooMat != null) {
            tattooMat.release();
        }
        tattooMat = new Mat();
        // The true flag un-premultiplies alpha during conversion, so partly transparent pixels
        // keep their straight colour values instead of being scaled by alpha; the result is a
        // four-channel RGBA matrix.
        Utils.bitmapToMat(bitmap, tattooMat, true);
    }
}
