package br.com.lorbelor.extension;

import androidx.navigation.NavAction;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.NavDirections;

public final class NavControllerExtensionsKt {
    public static final void safeNavigate(NavController navController, NavDirections action) {
        // NavController throws when the current destination lacks the action, for example on a
        // second quick tap. A null destination also drops the call.
        NavDestination currentDestination = navController.getCurrentDestination();
        NavAction navAction = null;
        if (currentDestination != null) {
            navAction = currentDestination.getAction(action.getActionId());
        }
        // only navigate when the current destination knows the action
        if (navAction != null) {
            navController.navigate(action);
        }
    }
}
