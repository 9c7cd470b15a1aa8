/*
 * Assigns the given FirebaseAnalytics directly to PauseTripFragment's field, which must stay
 * reachable from this package.
 */
package br.com.lorbelor.ui.schedule.pause;

import com.google.firebase.analytics.FirebaseAnalytics;

public final class PauseTripFragmentFirebaseInjector {
    public static void injectFirebaseAnalytics(PauseTripFragment pauseTripFragment, FirebaseAnalytics firebaseAnalytics) {
        pauseTripFragment.firebaseAnalytics = firebaseAnalytics;
    }
}
