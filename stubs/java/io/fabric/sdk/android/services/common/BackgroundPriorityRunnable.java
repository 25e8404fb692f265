// Stand-in for Fabric's io.fabric.sdk.android.services.common.BackgroundPriorityRunnable (Fabric SDK 1.4.x):
// a Runnable whose run() calls onRun(). The project passes anonymous subclasses to runOnUiThread, so the
// thread priority is left as it is.
package io.fabric.sdk.android.services.common;

public abstract class BackgroundPriorityRunnable implements Runnable {

    @Override
    public final void run() {
        onRun();
    }

    protected abstract void onRun();
}
