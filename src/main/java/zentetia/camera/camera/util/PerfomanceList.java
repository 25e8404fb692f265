/*
 * Mutable list of (preview size, measured fps) pairs copied from a map. Filtering and sorting
 * happen in place and return the same list for chaining. Two comparators are offered: one by fps,
 * and one by how much a size must be scaled to cover a surface of given dimensions.
 */
package zentetia.camera.camera.util;

import android.annotation.TargetApi;
import android.hardware.Camera;
import android.os.Build;
import android.util.Pair;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class PerfomanceList {
    private List<Pair<Camera.Size, Double>> mList = new ArrayList<>();

    @TargetApi(Build.VERSION_CODES.ECLAIR)
    public PerfomanceList(Map<Camera.Size, Double> perfs) {
        for (Map.Entry<Camera.Size, Double> entry : perfs.entrySet()) {
            mList.add(new Pair<>(entry.getKey(), entry.getValue()));
        }
    }

    public static Comparator<Pair<Camera.Size, Double>> getComparatorByResolution(final int surfaceWidth, final int surfaceHeight) {
        return new Comparator<Pair<Camera.Size, Double>>() {
            // Uses the larger of the two axis ratios, the same cover rule as the surface view, so
            // a smaller value means less enlargement is needed.
            float calculateScaleFactor(Pair<Camera.Size, Double> o1) {
                int width = o1.first.width;
                int height = o1.first.height;
                float scaleWidth = ((float) surfaceWidth) / width;
                float scaleHeight = ((float) surfaceHeight) / height;
                float mScale = Math.max(scaleHeight, scaleWidth);
                return mScale;
            }

            @Override
            public int compare(Pair<Camera.Size, Double> lhs, Pair<Camera.Size, Double> rhs) {
                // Returns -1 whenever the left factor is not larger, equal factors included, so
                // lower scales sort first and a 0 is never returned.
                return calculateScaleFactor(lhs) > calculateScaleFactor(rhs) ? 1 : -1;
            }
        };
    }

    public static Comparator<Pair<Camera.Size, Double>> comparatorFps = new Comparator<Pair<Camera.Size, Double>>() {
        @Override
        public int compare(Pair<Camera.Size, Double> lhs, Pair<Camera.Size, Double> rhs) {
            // The difference is truncated to int, so pairs less than 1 fps apart compare as equal.
            // For example, 29.7 against 29.1 gives 0.
            return (int) (lhs.second - rhs.second);
        }
    };

    public boolean isEmpty() {
        return mList.size() == 0;
    }

    public PerfomanceList sortBy(Comparator<Pair<Camera.Size, Double>> comparator) {
        Collections.sort(mList, comparator);
        return this;
    }

    /**
     * Removes pairs below minFps through the iterator, changing this list itself rather than a
     * copy.
     */
    public PerfomanceList filterByFps(float minFps) {

        Iterator<Pair<Camera.Size, Double>> iterator = mList.iterator();
        while (iterator.hasNext()) {
            Pair<Camera.Size, Double> entry = iterator.next();
            if (entry.second < minFps) {
                iterator.remove();
            }
        }
        return this;
    }

    public Pair<Camera.Size, Double> at(int index) {
        return mList.get(index);
    }
}
