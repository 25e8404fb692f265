// Stand-in for the OpenCV Android SDK 3.x (org.opencv.android): the result callback of OpenCVLoader.
package org.opencv.android;

public interface LoaderCallbackInterface {
    /** The library loaded and can be used. */
    int SUCCESS = 0;
    /** The library could not be loaded. */
    int INIT_FAILED = 0xff;

    void onManagerConnected(int status);

    void onPackageInstall(int operation, InstallCallbackInterface callback);
}
