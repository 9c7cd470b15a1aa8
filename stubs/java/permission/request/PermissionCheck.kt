/*
 * Stand-in for the run-time permission helper the app imports as `permission.request` (a package of
 * no served library), written from the app's callers (ui/trip/register/TripSelectDestinationFragment). 
 * Whether every given permission is granted.
 */
package permission.request

import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

object PermissionCheck {
    @JvmStatic
    fun hasPermissions(context: Context, vararg permissions: Permission): Boolean = permissions.all {
        ContextCompat.checkSelfPermission(context, it.manifestName) == PackageManager.PERMISSION_GRANTED
    }
}
