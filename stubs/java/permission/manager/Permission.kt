/*
 * Stand-in for the run-time permission helper the app imports as `permission.manager` (a package of
 * no served library), written from the app's callers (ui/tracker/TrackerFragment). The permissions
 * the app asks for, by their manifest names.
 */
package permission.manager

import android.Manifest

enum class Permission(val manifestName: String) {
    ACCESS_FINE_LOCATION(Manifest.permission.ACCESS_FINE_LOCATION),
    ACCESS_COARSE_LOCATION(Manifest.permission.ACCESS_COARSE_LOCATION)
}
