// Stand-in for Fabric's io.fabric.sdk.android.Fabric (Fabric SDK 1.4.x): with(Context, Kit...) keeps one
// Fabric instance and the kits handed to it. Nothing is sent anywhere.
package io.fabric.sdk.android;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class Fabric {

    private static Fabric singleton;

    private final Context context;
    private final List<Kit<?>> kits = new ArrayList<>();

    private Fabric(Context context) {
        this.context = context;
    }

    /**
     * The first call makes the instance; later calls add kits that are not there yet.
     */
    public static synchronized Fabric with(Context context, Kit<?>... kits) {
        if (singleton == null) {
            singleton = new Fabric(context == null ? null : context.getApplicationContext());
        }
        if (kits != null) {
            for (Kit<?> kit : kits) {
                boolean known = false;
                for (Kit<?> k : singleton.kits) {
                    if (k.getClass() == kit.getClass()) {
                        known = true;
                        break;
                    }
                }
                if (!known) {
                    singleton.kits.add(kit);
                }
            }
        }
        return singleton;
    }
}
