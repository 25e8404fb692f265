// Stand-in for the OpenCV Android SDK 3.x (org.opencv.android): the default loader callback that
// activities subclass.
package org.opencv.android;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

/**
 * SUCCESS needs nothing. Any other status is logged and, when the context is an Activity, that
 * Activity is finished, since it cannot work without OpenCV. Install requests are cancelled:
 * there is no package manager to install from.
 */
public abstract class BaseLoaderCallback implements LoaderCallbackInterface {
    private static final String TAG = "OpenCVLoader/BaseLoaderCallback";

    protected Context mAppContext;

    public BaseLoaderCallback(Context appContext) {
        mAppContext = appContext;
    }

    @Override
    public void onManagerConnected(int status) {
        if (status == SUCCESS) {
            return;
        }
        Log.e(TAG, "OpenCV initialization failed, status " + status);
        if (mAppContext instanceof Activity) {
            ((Activity) mAppContext).finish();
        }
    }

    @Override
    public void onPackageInstall(int operation, InstallCallbackInterface callback) {
        Log.w(TAG, "No OpenCV package to install (" + (callback == null ? null : callback.getPackageName()) + ")");
        if (callback != null) {
            callback.cancel();
        }
    }
}
