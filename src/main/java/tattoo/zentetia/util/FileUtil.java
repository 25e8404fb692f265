package tattoo.zentetia.util;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.util.UUID;

/**
 * Files of the app's private storage (getFilesDir) and cache (getCacheDir).
 */
public class FileUtil {

    /**
     * The file under that name in the app's storage, created empty if it does not exist yet.
     */
    public static File getFileFromAppStorage(Context context, String name) throws IOException {
        File file = getFileFromAppStorageNoCreate(context, name);
        if (!file.exists()) {
            file.createNewFile();
        }
        return file;
    }

    public static File getFileFromAppStorageNoCreate(Context context, String name) {
        return new File(context.getFilesDir(), toCorrectFileName(name));
    }

    public static boolean deleteFile(String path) {
        File file = new File(path);
        return file.exists() && file.delete();
    }

    public static File generateRandomFile(Context context) throws IOException {
        return getFileFromAppStorage(context, UUID.randomUUID().toString());
    }

    public static File generateRandomFileInCache(Context context) throws IOException {
        File file = new File(context.getCacheDir(), UUID.randomUUID().toString());
        file.createNewFile();
        return file;
    }

    /**
     * Replaces each character that a file name can't hold with '_'.
     */
    public static String toCorrectFileName(String name) {
        return name.replaceAll("[^a-zA-Z0-9._%+-]", "_");
    }
}
