package tattoo.zentetia.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;

public class Debug {

    /**
     * True for a build marked debuggable in its manifest.
     */
    public static boolean isDebuggable(Context context) {
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
