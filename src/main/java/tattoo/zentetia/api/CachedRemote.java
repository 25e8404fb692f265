/*
 * Stores and restores one Serializable value per named file in app storage through Java
 * serialization. Subclasses supply the default filename and whether caching is enabled, and a null
 * filename argument falls back to that default. The static requestCreated flag is shared by all
 * instances and gates every read.
 */
package tattoo.zentetia.api;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import tattoo.zentetia.util.FileUtil;

public abstract class CachedRemote<T extends Serializable> {

    public Context context;

    public CachedRemote(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * Static, so one value governs readFromCache across all subclasses; it starts true, and cache
     * sets it true again after a write error.
     */
    public static boolean requestCreated = true;

    public abstract boolean isEnambleCaching();

    public T readFromCache(String filename) {
        if(requestCreated) {
            try {
                File f = FileUtil.getFileFromAppStorage(context, filename == null ? getCacheFilename() : filename);

                FileInputStream fis = new FileInputStream(f);
                try {
                    ObjectInputStream ois = new ObjectInputStream(fis);

                    // Unchecked cast: a file holding another type only fails where the caller uses
                    // the result as T.
                    return (T) ois.readObject();
                } finally {
                    fis.close();
                }

            } catch (IOException e) {
                e.printStackTrace();
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }
        // Reached when requestCreated is false or reading threw, so callers must treat null as a
        // cache miss.
        return null;
    }

    public abstract String getCacheFilename();

    public boolean cache(T value, String filename) {
        try {
            ObjectOutputStream output = new ObjectOutputStream(
                    new FileOutputStream(FileUtil.getFileFromAppStorage(context, filename == null ? getCacheFilename() : filename)));
            try {
                output.writeObject(value);
            } finally {
                output.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
            requestCreated = true;
            return false;
        }
        return true;
    }
}
