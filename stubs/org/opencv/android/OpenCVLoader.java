// Stand-in for OpenCV's Android loader: initDebug() loads the native library that openpnp's OpenCV jar carries.
package org.opencv.android;

public class OpenCVLoader {
    public static boolean initDebug() {
        try {
            nu.pattern.OpenCV.loadLocally();
            return true;
        } catch (Throwable e) {
            return false;
        }
    }
}
