package tattoo.zentetia.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import tattoo.zentetia.R;

public class ImageUtil {

    public static boolean isImageUpziped(Context context)  {
        // Only the array length matters here, and i runs from 1 to 6 to build each file name.
        int[] drawable = new int[]{R.drawable.sketch1,R.drawable.sketch2,R.drawable.sketch3,R.drawable.sketch4,R.drawable.sketch5,R.drawable.sketch6};
        boolean isImageUnziped = true;
        int i = 1;
        for(int drawab: drawable){
            String fName = "local_stored_sketch" + i;
            i++;
            try {
                // Any missing file or lookup failure makes the result false, but the loop still
                // checks the remaining names.
                if(!FileUtil.getFileFromAppStorageNoCreate(context, fName).exists()) isImageUnziped = false;
            } catch (Exception e) {
                e.printStackTrace();
                isImageUnziped = false;
            }
        }
        return isImageUnziped;
    }


    public static List<String> getLocalStoragedTattoos(Context context) throws IOException {
        int[] drawable = new int[]{R.drawable.sketch1,R.drawable.sketch2,R.drawable.sketch3,R.drawable.sketch4,R.drawable.sketch5,R.drawable.sketch6};
        List<String> tattoosList = new ArrayList<>();
        int i = 1;
        for(int drawab: drawable){
            String fName =  "local_stored_sketch" + i;

            i++;
            File out = FileUtil.getFileFromAppStorageNoCreate(context, fName);
            // An existing file is reused as it is, and only missing files are decoded and written,
            // so the returned list always follows sketch1 to sketch6 order.
            if(out.exists()){
                tattoosList.add("file://" + out.getAbsolutePath() );
            } else {
                Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), drawab);
                // Only images with a side over 640 are scaled: the longer side becomes 640 and the
                // aspect ratio is kept, so 1280x960 gives scale 0.5 and 640x480, while 1000x300
                // gives 0.64 and 640x192.
                if (bitmap.getWidth() > 640 || bitmap.getHeight() > 640) {
                    int maxSide = 640;
                    float scale = maxSide / (float) Math.max(bitmap.getWidth(), bitmap.getHeight());
                    Bitmap bitmap1 = Bitmap.createScaledBitmap(bitmap,
                            (int) (bitmap.getWidth() * scale), (int) (bitmap.getHeight() * scale), false);

                    out = saveImageFromBitmap(context, fName, bitmap1);
                    tattoosList.add("file://"+ out.getAbsolutePath());
                    // Both bitmaps are recycled only after the PNG write, because compress needs
                    // them intact.
                    bitmap.recycle();
                    bitmap1.recycle();

                } else {
                    out = saveImageFromBitmap(context, fName, bitmap);
                    tattoosList.add("file://"+ out.getAbsolutePath());
                    bitmap.recycle();
                }
            }
        }

        return tattoosList;
    }


    public static File saveImageFromBitmap(Context context, String fname, Bitmap bitmap) throws IOException {
        File filePath = FileUtil.getFileFromAppStorage(context,fname);
        FileOutputStream fos = new FileOutputStream(filePath);
        // PNG ignores the quality value, so 80 has no effect.
        bitmap.compress(Bitmap.CompressFormat.PNG, 80, fos);
        fos.flush();
        fos.close();
        return filePath;
    }


    public static File saveImageToRandomFile(Context context, Bitmap bitmap) throws IOException {
        File file = FileUtil.generateRandomFile(context);
        FileOutputStream fos = new FileOutputStream(file);
        bitmap.compress(Bitmap.CompressFormat.PNG, 80, fos);
        fos.flush();
        fos.close();
        return file;
    }


    public static File saveShareImage(Context context, Bitmap bitmap) throws IOException {
        return FileUtil.getFileFromAppStorage(context, "SHAREFKNIM");
    }
}
