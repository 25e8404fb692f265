package tattoo.zentetia.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URI;
import java.util.Random;

public class ImageHelper {
    public static void deleteTmpFiles(){
        // getUriFilePath creates each file if it is missing, so these files exist briefly before
        // the delete below removes them.
        String tmpImage = getUriFilePath("tmpddImageOut");
        String tmpImage2 = getUriFilePath("tmpddimage");

        String[] tempsImage = {tmpImage, tmpImage2};
        for ( String tmpIm: tempsImage ) {

            new File(URI.create(tmpIm)).delete();
        }
    }

    public static String getUriFilePath(String name) {
        File file = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        File file2 = new File(file, name);
        try {
            // An IOException here is only printed, and the URI string is still returned for a file
            // that may not exist.
            file2.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return Uri.parse("file://" + file2.getAbsolutePath()).toString();

    }

    public static String getRandomFname() {
        int length = 5;
        String str = "";
        for (int i = 0; i < length; i++) {

            str += String.valueOf(new Random().nextInt(10));
        }
        // Five random digits followed by the current millisecond time; for example, digits
        // 0,7,3,4,1 and time 123456 give "07341123456".
        return str + "" + System.currentTimeMillis();
    }

    public static boolean copy(final File source, final File destination) throws IOException {
        final InputStream in = new FileInputStream(source);
        try {
            final OutputStream out = new FileOutputStream(destination);
            try {
                final byte[] buffer = new byte[1024];
                int length;
                // read returns -1 at end of stream, which ends the loop, and each chunk is at most
                // 1024 bytes; the method returns true or throws, never false.
                while ((length = in.read(buffer)) > 0) {
                    out.write(buffer, 0, length);
                }
            } finally {
                out.close();
            }
        } finally {
            in.close();
        }
        return true;
    }

    // Save bitmap to sd card
    public static String saveImageToStorage(Bitmap bitmap, Uri uri) throws IOException {
        // uri must be an absolute file: URI, since converting a java.net.URI to a File rejects
        // other schemes.
        File filePath = new File(URI.create(uri.toString()));
        FileOutputStream fos = new FileOutputStream(filePath);
        // PNG is lossless, so the quality value 80 is ignored.
        bitmap.compress(Bitmap.CompressFormat.PNG, 80, fos);
        fos.flush();
        fos.close();
        return Uri.parse("file://" + filePath.getAbsolutePath()).toString();
    }

    public static File saveImageToStorage(Bitmap bitmap, String fname) throws IOException {
        File file = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);

        File filePath = new File(file, fname);
        FileOutputStream fos = new FileOutputStream(filePath);
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fos);
        fos.flush();
        fos.close();
        return filePath;
    }

    public static Bitmap loadImage(String from) {
        try {
            FileInputStream in = new FileInputStream(new File(URI.create("file://" + from)));
            try {
                return BitmapFactory.decodeStream(in);
            } finally {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }
}
