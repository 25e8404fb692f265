// Stand-in for com.crashlytics.android.ndk.CrashlyticsNdk (Crashlytics NDK 2.x): a Fabric kit that the
// project only constructs and hands to Fabric.with. Native crashes are not collected.
package com.crashlytics.android.ndk;

import io.fabric.sdk.android.Kit;

public class CrashlyticsNdk extends Kit<Void> {

    public CrashlyticsNdk() {
    }
}
