/*
 * Asks ContextCompat about each permission and stops at the first one that is not granted.
 */
package br.com.lorbelor.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

/**
 * Tells whether every permission of a list is granted.
 */
public class PermissionsUtil {

    /**
     * A null context, a null array or an empty array skips the loop and reports true.
     */
    public static boolean hasPermissions(Context context, String... permissions) {
        if (context != null && permissions != null) {
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }
}
