/*
 * Stand-in for the run-time permission helper the app imports as `permission.manager` (a package of
 * no served library), written from the app's callers (ui/tracker/TrackerFragment). Asks for
 * permissions from a fragment: setFragment(fragment) starts the request. Granted already: the listener
 * hears true at once. Otherwise, when the system says an explanation is due and a rationale is set,
 * the rationale decides; then the system is asked with the request code. The fragment must hand its
 * onRequestPermissionsResult to PermissionRequest.onRequestPermissionsResult, which tells the listener
 * whether all were granted; with setShowAppInfo(true), a denial the system will no longer ask about
 * opens the app's settings screen.
 */
package permission.manager

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import androidx.fragment.app.Fragment

class PermissionRequest private constructor() {

    private var requestCode = DEFAULT_REQUEST_CODE
    private var permissions: List<Permission> = emptyList()
    private var showAppInfo = false
    private var rationale: RationaleListener? = null
    private var listener: ((Boolean) -> Unit)? = null
    private var fragment: Fragment? = null

    fun setRequestCode(requestCode: Int) {
        this.requestCode = requestCode
    }

    fun setPermissions(permissions: List<Permission>) {
        this.permissions = permissions.toList()
    }

    fun setShowAppInfo(showAppInfo: Boolean) {
        this.showAppInfo = showAppInfo
    }

    fun setRationale(rationale: RationaleListener) {
        this.rationale = rationale
    }

    fun setListener(listener: (granted: Boolean) -> Unit) {
        this.listener = listener
    }

    fun setFragment(fragment: Fragment) {
        this.fragment = fragment
        if (EasyPermissions.hasPermissions(fragment.context, *permissions.toTypedArray())) {
            listener?.invoke(true)
            return
        }
        val explain = rationale
        if (explain != null && permissions.any { fragment.shouldShowRequestPermissionRationale(it.manifestName) }) {
            explain.onRationale(object : RationaleListener.Response {
                override fun proceed(proceed: Boolean) {
                    if (proceed) askSystem(fragment) else listener?.invoke(false)
                }
            })
        } else {
            askSystem(fragment)
        }
    }

    @Suppress("DEPRECATION")
    private fun askSystem(fragment: Fragment) {
        synchronized(pending) { pending.add(this) }
        fragment.requestPermissions(permissions.map { it.manifestName }.toTypedArray(), requestCode)
    }

    companion object {
        private const val DEFAULT_REQUEST_CODE = 7001
        private val pending = mutableListOf<PermissionRequest>()

        @JvmStatic
        fun default(): PermissionRequest = PermissionRequest()

        @JvmStatic
        fun onRequestPermissionsResult(fragment: Fragment, requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
            val request = synchronized(pending) {
                pending.firstOrNull { it.fragment === fragment && it.requestCode == requestCode }?.also { pending.remove(it) }
            } ?: return
            val granted = grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }
            if (!granted && request.showAppInfo && permissions.none { fragment.shouldShowRequestPermissionRationale(it) }) {
                val context = fragment.requireContext()
                fragment.startActivity(
                    Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.packageName, null))
                )
            }
            request.listener?.invoke(granted)
        }
    }
}
