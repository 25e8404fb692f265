/*
 * Decodes encoded image bytes into a bitmap and inserts it into the shared MediaStore image
 * collection; a private helper also builds a timestamped file path under the app's files
 * directory.
 */
package com.zentetia.app.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.provider.MediaStore;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

public class StorageBitmapUtil {

    private static File getOutputMediaFile(Context ctx) {
        File mediaStorageDir = ctx.getFilesDir();
        if (!mediaStorageDir.exists() && !mediaStorageDir.mkdirs()) {
            return null;
        }
        // Create a media file name
        String timeStamp = new SimpleDateFormat("ddMMyyyy_HHmm").format(new Date());
        String mImageName = "MI_" + timeStamp + ".jpg";
        File mediaFile = new File(mediaStorageDir.getPath() + File.separator + mImageName);
        return mediaFile;
    }

    public static void storeImage(byte[] image, Context ctx) {
        Bitmap bmp = BitmapFactory.decodeByteArray(image, 0, image.length);
        // Every image is inserted with the same fixed title and description strings.
        MediaStore.Images.Media.insertImage(ctx.getContentResolver(), bmp, "File 1", "descr");
    }
}
