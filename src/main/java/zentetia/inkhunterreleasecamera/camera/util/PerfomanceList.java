/*
 * Holds (size, fps) pairs in a mutable list built from a map. Filtering and sorting change the
 * list in place and return it for chaining. Two comparators are supplied: one orders by frame rate
 * and one by how much a size must be scaled to cover a given surface.
 */
package zentetia.inkhunterreleasecamera.camera.util;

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
    //sorts by fps, ascending
    public static Comparator<Pair<Camera.Size, Double>> comparatorFps = new Comparator<Pair<Camera.Size, Double>>() {
        @Override
        public int compare(Pair<Camera.Size, Double> lhs, Pair<Camera.Size, Double> rhs) {
            return Double.compare(lhs.second, rhs.second);
        }
    };

    /**
     * Orders sizes by the larger of surface/width and surface/height, ascending, so the
     * least-scaled sizes come first. For a 1280x720 surface, 1280x960 scores max(1, 0.75) = 1 and
     * sorts ahead of 640x480 at max(2, 1.5) = 2.
     */
    public static Comparator<Pair<Camera.Size, Double>> getComparatorByResolution(final int surfaceWidth, final int surfaceHeight) {
        return new Comparator<Pair<Camera.Size, Double>>() {
            float calculateScaleFactor(Pair<Camera.Size, Double> item) {
                int width = item.first.width;
                int height = item.first.height;
                float scaleForWidth = (float) surfaceWidth / width;
                float scaleForHeight = (float) surfaceHeight / height;
                float mScale = Math.max(scaleForHeight, scaleForWidth);
                return mScale;

            }

            @Override
            public int compare(Pair<Camera.Size, Double> lhs, Pair<Camera.Size, Double> rhs) {
                float lhs_scale = calculateScaleFactor(lhs);
                float rhs_scale = calculateScaleFactor(rhs);
                return Float.compare(lhs_scale, rhs_scale);

            }
        };
    }

    private List<Pair<Camera.Size, Double>> mList = new ArrayList<Pair<Camera.Size, Double>>();


    @TargetApi(Build.VERSION_CODES.ECLAIR)
    public PerfomanceList(Map<Camera.Size, Double> perfs) {
        for (Map.Entry<Camera.Size, Double> entry : perfs.entrySet()) {
            PerfomanceList.this.mList.add(new Pair<Camera.Size, Double>(entry.getKey(), entry.getValue()));
        }
    }

    public boolean isEmpty() {
        return mList.size() == 0;
    }

    public PerfomanceList sortBy(Comparator<Pair<Camera.Size, Double>> comparator) {
        // Sorts in place, so every holder of this object sees the new order.
        Collections.sort(mList, comparator);
        return this;
    }
    //removes entries slower than minFps
    public PerfomanceList filterByFps(float minFps) {
        Iterator<Pair<Camera.Size, Double>> iterator = mList.iterator();
        while (iterator.hasNext()) {
            Pair<Camera.Size, Double> next = iterator.next();
            // Entries exactly at minFps are kept.
            if (next.second < minFps)
                iterator.remove();
        }
        return this;
    }
    public Pair<Camera.Size, Double> at(int index) {
        // Throws on any index outside the list, including every index on an empty list.
        return mList.get(index);
    }



}
