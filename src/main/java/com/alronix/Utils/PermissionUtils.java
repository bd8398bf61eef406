/*
 * Checks and requests runtime permissions through the framework's Context and Activity calls.
 */
package com.alronix.Utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

public class PermissionUtils {

    /** True when every one of the permissions is granted. */
    public static boolean hasPermissions(Context context, String... permissions) {
        // An empty list gives true; the first permission not granted returns false.
        for (String permission : permissions) {
            if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static void requestPermissions(Activity activity, int requestCode, String... permissions) {
        // The answer arrives later in the activity's onRequestPermissionsResult, carrying this
        // requestCode.
        activity.requestPermissions(permissions, requestCode);
    }
}
