/*
 * Logs checkpoint times as millisecond offsets from one start point. Call startMeasure, then
 * addMeasure at each checkpoint, then printMeasure with one label per checkpoint. Measures are
 * never cleared.
 */
package zentetia.inkhunterreleasecamera.camera.util;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class TimeMeasureHelper {
    /**
     * Stays 0 if startMeasure is never called, so logged values are then raw nanoTime readings.
     */
    private long begin = 0;
    private List<Long> measure = new ArrayList<>();
    private String TAG;

    public TimeMeasureHelper(String TAG) {
        this.TAG = TAG;
    }

    public void startMeasure() {
        begin = System.nanoTime();
    }

    public void addMeasure() {
        measure.add(System.nanoTime());
    }

    // logs the milliseconds from startMeasure to each measure, when a label exists for every measure
    public void printMeasure(String[] infoList) {
        if (infoList.length == measure.size()) {
            int cntr = 0;
            for (Long l : measure) {
                // Divides nanoseconds by 1,000,000; for example, begin 1,000,000 and stamp
                // 3,500,000 log 2.5.
                Log.d(TAG, "~ " + infoList[cntr++] + "  " + (double) (l - begin) / 1000000);
            }
        }
    }

}
