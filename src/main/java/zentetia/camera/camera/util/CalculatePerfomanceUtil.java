/*
 * Picks a camera preview size from measured frame rates. toCameraSizeMap turns rates keyed by
 * "widthxheight" strings into rates keyed by the matching Camera.Size objects. calculateBestSize
 * then filters and sorts those pairs through PerfomanceList and returns the first size.
 */
package zentetia.camera.camera.util;

import android.annotation.TargetApi;
import android.hardware.Camera;
import android.os.Build;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CalculatePerfomanceUtil {
    /**
     * Keeps sizes measured at 13.5 fps or more, orders them by cover scale against the surface and
     * takes the first. If none qualifies, the fastest size is taken.
     */
    @TargetApi(Build.VERSION_CODES.ECLAIR)
    public static Camera.Size calculateBestSize(Map<Camera.Size, Double> perfs,
                                                int surfaceWidth,
                                                int surfaceHeight) {
        float throusholdFps = 13.5f;
        PerfomanceList perfomanceList = new PerfomanceList(perfs);
        perfomanceList = perfomanceList.filterByFps(throusholdFps);
        // When no size reaches the threshold, a fresh list is built, because filterByFps already
        // removed entries from the first one.
        if (perfomanceList.isEmpty()) {
            perfomanceList = new PerfomanceList(perfs);
            // The reversed fps comparator puts the highest rate at index 0. An empty input map
            // makes at(0) throw IndexOutOfBoundsException.
            return perfomanceList.sortBy(Collections.reverseOrder(PerfomanceList.comparatorFps)).at(0).first;
        }
        // Ascending cover scale puts first the size needing least scaling. On a 1080x1920 surface,
        // 1280x720 scores max(0.84, 2.67) = 2.67 and 1920x1080 scores 1.78, so 1920x1080 wins.
        perfomanceList.sortBy(PerfomanceList.getComparatorByResolution(surfaceWidth, surfaceHeight));

        return perfomanceList.at(0).first;
    }


    public static Map<Camera.Size, Double> toCameraSizeMap(Map<String, Double> perfomance, List<Camera.Size> resolutionList) {
        Map<Camera.Size, Double> converted = new HashMap<>();
        // A null resolution list yields null rather than an empty map.
        if (resolutionList == null) return null;
        // keys have the form "<width>x<height>"
        for (Map.Entry<String, Double> unconverted_perf : perfomance.entrySet()) {
            String[] xes = unconverted_perf.getKey().split("x");
            int width = Integer.parseInt(xes[0]);
            int height = Integer.parseInt(xes[1]);
            Camera.Size c_size = null;
            for (Camera.Size size : resolutionList) {
                if (size.height == height && size.width == width) {
                    c_size = size;
                    break;
                }
            }
            // Measured sizes that the camera list does not contain are dropped.
            if (c_size != null) {
                converted.put(c_size, unconverted_perf.getValue());
            }
        }
        return converted;
    }
}
