/*
 * Picks a camera size from a map of sizes to fps values. Sizes under 13.5 fps are dropped, and of
 * the rest the size that needs the smallest cover scale for the surface wins. toCameraSizeMap
 * turns fps keys of the form WIDTHxHEIGHT into the matching entries of nativeSizes.
 */
package tattoo.zentetia.camera.util;

import android.hardware.Camera;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CalculatePerformanceUtil {
    public static Camera.Size calculateBestSize(Map<Camera.Size, Double> value, int width, int height)
    {
        PerfomanceList perfomanceList = new PerfomanceList(value)
                .filterByFps(13.5f);
        // If no size reaches the threshold, this takes the fastest size. An
        // empty map makes at(0) throw.
        if (perfomanceList.isEmpty()){
            // The list is built anew because the filtered one is empty.
            return new PerfomanceList(value)
                    .sortBy(Collections.reverseOrder(PerfomanceList.comparatorFps))
                    .at(0)
                    .first;
        }
        // The smallest scale factor comes first. On a 1080x1920 surface, 1920x1080 scores 1.78 and
        // 1280x720 scores 2.67, so 1920x1080 is chosen.
        perfomanceList.sortBy(PerfomanceList.getComparatorByResolution(width, height));
        return perfomanceList
                .at(0)
                .first;
    }

    public static Map<Camera.Size, Double> toCameraSizeMap(Map<String, Double> value, List<Camera.Size> nativeSizes){
        Map<Camera.Size, Double> result = new HashMap<>();
        if (nativeSizes == null) return null;
        for (Map.Entry<String, Double> entry: value.entrySet()){
            // A key such as 1280x720 gives width 1280 and height 720; a key that lacks the x or a
            // number throws.
            String[] sizes = entry.getKey().split("x");
            int width1 = Integer.parseInt(sizes[0]);
            int height1 = Integer.parseInt(sizes[1]);
            Camera.Size res = null;
            for (Camera.Size size: nativeSizes){
                if (size.height == height1 && size.width == width1){
                    res = size;
                    break;
                }
            }
            // Keys with no matching native size are dropped.
            if (res != null)
            {
                result.put(res, entry.getValue());
            }
        }
        return result;
    }
}
