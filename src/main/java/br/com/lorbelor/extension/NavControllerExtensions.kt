/*
 * Navigates only when the current destination can resolve the action, so a repeated tap or a
 * missing destination is ignored instead of making navigate throw.
 */
package br.com.lorbelor.extension

import androidx.navigation.NavAction
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavDirections

fun NavController.safeNavigate(action: NavDirections) {
    val currentDestination: NavDestination? = currentDestination
    var navAction: NavAction? = null
    if (currentDestination != null) {
        navAction = currentDestination.getAction(action.actionId)
    }
    // only navigate when the current destination knows the action
    if (navAction != null) {
        navigate(action)
    }
}
