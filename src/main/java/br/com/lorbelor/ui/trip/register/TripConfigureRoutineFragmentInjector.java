/*
 * Static helpers that assign a FirebaseAnalytics, an AppRemoteConfig and a UserSession to the
 * matching fields of a TripConfigureRoutineFragment. Each helper writes one field directly with no
 * null check, and the fields are independent, so the calls need no particular order.
 */
package br.com.lorbelor.ui.trip.register;

import br.com.lorbelor.dialog.AppRemoteConfig;
import br.com.lorbelor.dialog.UserSession;

import com.google.firebase.analytics.FirebaseAnalytics;

public final class TripConfigureRoutineFragmentInjector {
    public static void injectFirebaseAnalytics(TripConfigureRoutineFragment tripConfigureRoutineFragment,
            FirebaseAnalytics firebaseAnalytics) {
        tripConfigureRoutineFragment.firebaseAnalytics = firebaseAnalytics;
    }

    public static void injectRemoteConfig(TripConfigureRoutineFragment tripConfigureRoutineFragment,
            AppRemoteConfig appRemoteConfig) {
        tripConfigureRoutineFragment.remoteConfig = appRemoteConfig;
    }

    public static void injectSessionManager(TripConfigureRoutineFragment tripConfigureRoutineFragment,
            UserSession userSession) {
        tripConfigureRoutineFragment.sessionManager = userSession;
    }
}
