/*
 * Stand-in for the run-time permission helper the app imports as `permission.request` (a package of
 * no served library), written from the app's callers (ui/trip/register/TripSelectDestinationFragment). 
 * The answer to a rationale: go on and ask the system, or give up.
 */
package permission.request.response

interface PermissionToken {
    fun continuePermissionRequest(proceed: Boolean)
}
