/*
 * Picasso transformation that copies the decoded bitmap into a four-channel 8-bit OpenCV matrix
 * and hands its native address to MarkerProcessor.whiteToTransparent. It then converts the matrix
 * into a new bitmap of the same size and config, frees the matrix and recycles the source. The key
 * is the uri plus "KK", or a random number when uri is null, so null-uri results never share a
 * cache key.
 */
package com.zentetia.app.util;

import android.graphics.Bitmap;
import android.util.Log;

import com.zentetia.app.util.preprocessor.MarkerProcessor;
import com.squareup.picasso.Transformation;

import java.util.Random;

import org.opencv.android.Utils;
import org.opencv.core.CvType;
import org.opencv.core.Mat;

public class BitmapBackgroundTransformPicasso implements Transformation {

    private String uri;

    public BitmapBackgroundTransformPicasso(String uri) {
        this.uri = uri;
    }

    @Override
    public Bitmap transform(Bitmap source) {
        Log.d("TRANSFORMING",key());
        Mat mat =  new Mat(source.getHeight(),source.getWidth(), CvType.CV_8UC4);
        Bitmap result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), source.getConfig());
        Utils.bitmapToMat(source, mat);

        MarkerProcessor.whiteToTransparent(mat.getNativeObjAddr());

        Utils.matToBitmap(mat, result);
        mat.release();
        source.recycle();

        return result;
    }

    @Override
    public String key() {
        return (uri == null ? String.valueOf(new Random().nextDouble()) : uri) + "KK";
    }
}
