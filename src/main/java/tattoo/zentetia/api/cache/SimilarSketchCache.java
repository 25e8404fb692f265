/*
 * Caches each parent sketch's similar-sketch list in its own serialized file for ten minutes;
 * saveToCache stamps it in seconds, and readIfExist returns it only while fresh.
 */
package tattoo.zentetia.api.cache;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.List;

import tattoo.zentetia.model.Sketch;
import tattoo.zentetia.util.FileUtil;

public class SimilarSketchCache {

    /**
     * Serialized as a whole with no declared serialVersionUID, so changing its fields makes older
     * files fail to read, which readIfExist reports as null.
     */
    private static class SimilarSketches implements Serializable {

        public SimilarSketches() { }

        public SimilarSketches(List<Sketch> sketches, long timestamp) {
            this.sketches = sketches;
            this.timestamp = timestamp;
        }

        List<Sketch> sketches;
        long timestamp;
    }

    private static File getFileFromSketch(Context context, Sketch sketch) {
        // The name depends only on the id, so sketch 42 maps to similar_sketch_42.data and a later
        // save overwrites the earlier one.
        return FileUtil.getFileFromAppStorageNoCreate(context, "similar_sketch_" + sketch.getId() + ".data");
    }

    public static void saveToCache(Context context, Sketch parentSketch, List<Sketch> listSketches) {
        // Failures of any kind, such as a Sketch that cannot be serialized, are swallowed, so
        // callers get no signal.
        try {
            File sketches = getFileFromSketch(context, parentSketch);
            ObjectOutputStream ois = new ObjectOutputStream(new FileOutputStream(sketches));

            SimilarSketches ss = new SimilarSketches(listSketches, System.currentTimeMillis()/1000);
            ois.writeObject(ss);
            ois.close();
        } catch (Exception e) {	}
    }

    public static final long experiationTime = 10 * 60; /* in seconds */

    public static List<Sketch> readIfExist(Context context, Sketch parentSketch) {
        try {
            File sketches = getFileFromSketch(context, parentSketch);
            if (!sketches.exists()) {
                return null;
            }

            FileInputStream fis = new FileInputStream(sketches);
            SimilarSketches result;
            try {
                ObjectInputStream ois = new ObjectInputStream(fis);
                result = (SimilarSketches)ois.readObject();
            } finally {
                fis.close();
            }

            //if the cache is expired, remove it
            if(System.currentTimeMillis()/1000 - result.timestamp > experiationTime) {
                sketches.delete();
                return null;
            }

            return result.sketches;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
