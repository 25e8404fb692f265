// Stand-in for the OpenCV Android SDK 3.x (org.opencv.android): the package-install question that
// LoaderCallbackInterface.onPackageInstall receives. Nothing here ever installs a package.
package org.opencv.android;

public interface InstallCallbackInterface {
    String getPackageName();

    void install();

    void cancel();
}
