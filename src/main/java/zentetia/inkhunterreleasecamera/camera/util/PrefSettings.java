package zentetia.inkhunterreleasecamera.camera.util;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefSettings {
    SharedPreferences sharedpreferences = null;

    /**
     * Every instance uses the same private preferences file, "ANDROID_ZENTETIA_PREF".
     */
    public PrefSettings(Context ctx) {
        sharedpreferences = ctx.getSharedPreferences("ANDROID_ZENTETIA_PREF", Context.MODE_PRIVATE);

    }

}
