/*
 * Stand-in for the run-time permission helper the app imports as `permission.manager` (a package of
 * no served library), written from the app's callers (ui/tracker/TrackerFragment). Whether every
 * given permission is granted.
 */
package permission.manager

import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

object EasyPermissions {
    @JvmStatic
    fun hasPermissions(context: Context?, vararg permissions: Permission): Boolean =
        context != null && permissions.all {
            ContextCompat.checkSelfPermission(context, it.manifestName) == PackageManager.PERMISSION_GRANTED
        }
}
