/*
 * Background thread that first calls MarkerProcessor.saveMarker. It then copies the given OpenCV
 * Mat into a same-size ARGB_8888 Bitmap, saves that bitmap through ImageHelper and reports the
 * resulting file name to the IOnDone callback.
 */
package com.zentetia.app.worker;

import android.content.Context;
import android.graphics.Bitmap;

import com.zentetia.app.util.helper.ImageHelper;
import com.zentetia.app.util.preprocessor.MarkerProcessor;

import java.io.IOException;

import org.opencv.android.Utils;
import org.opencv.core.Mat;

public class SaveImageThread extends Thread
{
    private final IOnDone onDone;
    private final Context ctx;
    private Mat mat;

    public SaveImageThread(Mat mat, Context ctx, IOnDone onDone) {
        this.mat = mat;
        this.ctx = ctx;
        this.onDone = onDone;
    }

    @Override
    public void run() {
        MarkerProcessor.saveMarker();

        Bitmap bitmap = Bitmap.createBitmap(mat.width(), mat.height(), Bitmap.Config.ARGB_8888);
        Utils.matToBitmap(mat, bitmap);

        // If saving throws an IOException, the callback still runs, with this initial value.
        String bitmapFileName="";
        try {
            bitmapFileName = ImageHelper.saveImageToStorage(bitmap, ctx, null);
        } catch (IOException e) {
            e.printStackTrace();
        }

        // The callback runs on this worker thread, not on the UI thread.
        onDone.onDone(bitmapFileName);
    }
}
