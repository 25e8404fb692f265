/*
 * Gathers device details from Build and a copy of the given performance figures into one map under
 * the keys "perfomance" and "deviceInfo".
 */
package zentetia.inkhunterreleasecamera.camera.util;

import android.os.Build;

import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

public class FirebaseHelper {

public void logPerfomance(Map<String, Double> perfomances) throws JSONException {
        Map<String, String> deviceInfo = new HashMap<String, String>();
        List<Map<String, String>> output = new ArrayList<Map<String, String>>();
        Build b = new Build();
        Field[] fields = Build.class.getFields();
        // Reflects over Build's public fields and stores, by field name, each one whose type can
        // hold a String; a field that cannot be read is printed and skipped.
        for (Field f : fields) {
        Type t = f.getGenericType();
        if (f.getType().isAssignableFrom(String.class)) {
        try {
        deviceInfo.put(f.getName(), String.class.cast(f.get(b)));

        } catch (IllegalAccessException e) {
        e.printStackTrace();
        }
        }
        }
        // Adds the SDK string under its own key; the other four puts write values the loop already
        // stored under the same field names.
        deviceInfo.put("SDK VERSION", Build.VERSION.SDK);
        deviceInfo.put("DEVICE", Build.DEVICE);
        deviceInfo.put("MODEL", Build.MODEL);
        deviceInfo.put("PRODUCT", Build.PRODUCT);
        deviceInfo.put("HARDWARE", Build.HARDWARE);

        Map<String, Double> perfomanceInf = new HashMap<String, Double>();
        for (Map.Entry<String, Double> perf : perfomances.entrySet()) {
        perfomanceInf.put(perf.getKey(), perf.getValue());
        }
        Map<String, Map> infoMap = new HashMap<String, Map>();

        infoMap.put("perfomance", perfomanceInf);
        infoMap.put("deviceInfo", deviceInfo);



        }
        }
