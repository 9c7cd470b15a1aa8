/*
 * Stand-in for the run-time permission helper the app imports as `permission.manager` (a package of
 * no served library), written from the app's callers (ui/tracker/TrackerFragment). Asked to explain
 * why the permissions are needed; the explanation answers through the Response.
 */
package permission.manager

fun interface RationaleListener {
    fun onRationale(response: Response)

    interface Response {
        /** true asks the system for the permissions, false gives up (the listener hears "denied"). */
        fun proceed(proceed: Boolean)
    }
}
