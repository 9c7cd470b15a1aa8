/*
 * Stand-in for the run-time permission helper the app imports as `permission.request` (a package of
 * no served library), written from the app's callers (ui/trip/register/TripSelectDestinationFragment). 
 * Asks for permissions from a fragment: start(fragment) begins. Granted already: the granted listener
 * hears true at once. Otherwise, with the rationale enabled and the system saying an explanation is
 * due, the response listener gets a token to continue or give up; the system is asked after the delay
 * (on the main looper). The fragment must hand its onRequestPermissionsResult to
 * PermissionRequest.onRequestPermissionsResult, which tells the granted listener whether all were
 * granted.
 */
package permission.request

import android.content.pm.PackageManager
import android.os.Handler
import android.os.Looper
import androidx.fragment.app.Fragment
import permission.request.response.PermissionToken

class PermissionRequest private constructor() {

    private var delayMillis = 0L
    private var permissions: List<Permission> = emptyList()
    private var rationaleEnabled = false
    private var responseListener: ((PermissionToken) -> Unit)? = null
    private var grantedListener: ((Boolean) -> Unit)? = null
    private var fragment: Fragment? = null

    fun setDelayMillis(delayMillis: Long) {
        this.delayMillis = delayMillis
    }

    fun setPermissions(permissions: List<Permission>) {
        this.permissions = permissions.toList()
    }

    fun setRationaleEnabled(enabled: Boolean) {
        rationaleEnabled = enabled
    }

    fun setResponseListener(listener: (token: PermissionToken) -> Unit) {
        responseListener = listener
    }

    fun setGrantedListener(listener: (granted: Boolean) -> Unit) {
        grantedListener = listener
    }

    fun start(fragment: Fragment) {
        this.fragment = fragment
        if (PermissionCheck.hasPermissions(fragment.requireContext(), *permissions.toTypedArray())) {
            grantedListener?.invoke(true)
            return
        }
        val explain = responseListener
        if (rationaleEnabled && explain != null &&
            permissions.any { fragment.shouldShowRequestPermissionRationale(it.manifestName) }
        ) {
            explain(object : PermissionToken {
                override fun continuePermissionRequest(proceed: Boolean) {
                    if (proceed) askSystem(fragment) else grantedListener?.invoke(false)
                }
            })
        } else {
            askSystem(fragment)
        }
    }

    @Suppress("DEPRECATION")
    private fun askSystem(fragment: Fragment) {
        synchronized(pending) { pending.add(this) }
        Handler(Looper.getMainLooper()).postDelayed({
            if (fragment.isAdded) {
                fragment.requestPermissions(permissions.map { it.manifestName }.toTypedArray(), REQUEST_CODE)
            } else {
                synchronized(pending) { pending.remove(this) }
            }
        }, delayMillis)
    }

    companion object {
        private const val REQUEST_CODE = 7002
        private val pending = mutableListOf<PermissionRequest>()

        @JvmStatic
        fun create(): PermissionRequest = PermissionRequest()

        @JvmStatic
        fun onRequestPermissionsResult(fragment: Fragment, requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
            if (requestCode != REQUEST_CODE) {
                return
            }
            val request = synchronized(pending) {
                pending.firstOrNull { it.fragment === fragment }?.also { pending.remove(it) }
            } ?: return
            request.grantedListener?.invoke(grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED })
        }
    }
}
