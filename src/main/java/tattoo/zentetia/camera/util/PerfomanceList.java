/*
 * Mutable list of camera size and fps pairs built from a map. Filtering and sorting work in place
 * and return this for chaining. Static comparators order the pairs by fps, or by how much a size
 * must be scaled to cover a surface.
 */
package tattoo.zentetia.camera.util;

import android.hardware.Camera;
import android.util.Pair;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class PerfomanceList {
    public static Comparator<Pair<Camera.Size, Double>> comparatorFps = new Comparator<Pair<Camera.Size, Double>>() {
        @Override
        public int compare(Pair<Camera.Size, Double> o1, Pair<Camera.Size, Double> o2) {
            // The sign of the fps difference, after truncation to an int, decides the order.
            return (int) (o1.second - o2.second);
        }
    };

    public static Comparator<Pair<Camera.Size, Double>> getComparatorByResolution(final int surfaceWidth, final int surfaceHeight){
        return new Comparator<Pair<Camera.Size, Double>>() {
            // Cover scale, as used when filling a surface: the larger of the two axis ratios.
            float calculateScaleFactor(Pair<Camera.Size, Double> value){
                int bw = value.first.width;
                int bh = value.first.height;
                int cw = surfaceWidth;
                int ch = surfaceHeight;
                float scale_x = (float) cw / bw;
                float scale_y = (float) ch / bh;
                return Math.max(scale_y, scale_x);
            }

            @Override
            public int compare(Pair<Camera.Size, Double> o1, Pair<Camera.Size, Double> o2) {
                return Float.compare(calculateScaleFactor(o1), calculateScaleFactor(o2));
            }
        };
    }

    private List<Pair<Camera.Size, Double>> mList = new ArrayList<>();

    public boolean isEmpty(){
        return mList.size() == 0;
    }

    /**
     * The pairs follow the map's iteration order, which a stable sort keeps among equal keys.
     */
    public PerfomanceList(Map<Camera.Size, Double> value){
        for (Map.Entry<Camera.Size, Double> entry : value.entrySet()){
            mList.add(new Pair<>(entry.getKey(), entry.getValue()));
        }
    }

    public PerfomanceList sortBy(Comparator<Pair<Camera.Size, Double>> comparator){
        Collections.sort(mList, comparator);
        return this;
    }

    public PerfomanceList filterByFps(float fps) {
        Iterator<Pair<Camera.Size, Double>> iterator = mList.iterator();
        while (iterator.hasNext()){
            // Sizes exactly at the threshold stay: for 13.5, a size at 13.4 is removed and one at
            // 13.5 is kept.
            if (iterator.next().second < fps) {
                iterator.remove();
            }
        }
        return this;
    }

    public Pair<Camera.Size, Double> at(int pos){
        return mList.get(pos);
    }
}
