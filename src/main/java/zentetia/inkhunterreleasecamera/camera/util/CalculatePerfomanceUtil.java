/*
 * Chooses a camera preview size from frame rates measured per size. It also converts rate maps
 * keyed by "WxH" strings into maps keyed by the camera's own size objects.
 */
package zentetia.inkhunterreleasecamera.camera.util;

import android.annotation.TargetApi;
import android.hardware.Camera;
import android.os.Build;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CalculatePerfomanceUtil {
    @TargetApi(Build.VERSION_CODES.ECLAIR)
    public static Camera.Size calculateBestSize(Map<Camera.Size, Double> perfs, int surfaceWidth, int surfaceHeight){
        float throusholdFps = 13.5f;
        PerfomanceList perfomanceList =  new PerfomanceList(perfs);

        // Drops sizes below 13.5 fps from a fresh copy. If none remain, the fastest size overall
        // wins; otherwise the size needing the least scaling to cover the surface wins.
        perfomanceList = perfomanceList.filterByFps(throusholdFps);
        Camera.Size bestSize;
        if(perfomanceList.isEmpty()){
            bestSize = new PerfomanceList(perfs).sortBy(Collections.reverseOrder(PerfomanceList.comparatorFps)).at(0).first;
        }
        else{
            perfomanceList.sortBy(PerfomanceList.getComparatorByResolution(surfaceWidth, surfaceHeight));
            bestSize = perfomanceList.at(0).first;
        }
        return bestSize;
    }

    public static Map<Camera.Size, Double> toCameraSizeMap(Map<String, Double> perfomance, List<Camera.Size> resolutionList){
        Map<Camera.Size, Double>  converted = new HashMap<Camera.Size, Double>();
        if (resolutionList == null)
            return null;
        for(Map.Entry<String, Double> unconverted_perf: perfomance.entrySet()){
            // Keys are read as width, "x", height, so "640x480" gives 640 and 480; other shapes
            // throw on parsing.
            String[] xes = unconverted_perf.getKey().split("x");
            int width =  Integer.parseInt(xes[0]);
            int height = Integer.parseInt(xes[1]);
            Camera.Size c_size = null;
            for(Camera.Size size: resolutionList)
                if(size.height == height && size.width == width){
                    c_size = size;
                    break;
                }
            // Sizes the camera does not list are left out of the result.
            if(c_size!=null)
                converted.put(c_size, unconverted_perf.getValue());
        }
        return converted;
    }
}
