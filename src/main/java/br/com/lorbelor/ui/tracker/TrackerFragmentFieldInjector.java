/*
 * Static setters that write TrackerFragment's injected fields directly, one dependency per field:
 * the UserSession goes into sessionManager, FirebaseAnalytics into firebaseAnalytics and
 * RouteManager into routeSessionManager.
 */
package br.com.lorbelor.ui.tracker;

import br.com.lorbelor.dialog.RouteManager;
import br.com.lorbelor.dialog.UserSession;

import com.google.firebase.analytics.FirebaseAnalytics;

public final class TrackerFragmentFieldInjector {
    public static void injectTripRepository(TrackerFragment instance, UserSession sessionManager) {
        instance.sessionManager = sessionManager;
    }

    public static void injectAnalytics(TrackerFragment instance, FirebaseAnalytics firebaseAnalytics) {
        instance.firebaseAnalytics = firebaseAnalytics;
    }

    public static void injectSession(TrackerFragment instance, RouteManager routeSessionManager) {
        instance.routeSessionManager = routeSessionManager;
    }
}
