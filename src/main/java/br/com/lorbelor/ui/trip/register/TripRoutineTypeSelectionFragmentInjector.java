/*
 * Sets a TripRoutineTypeSelectionFragment's analytics field to the given FirebaseAnalytics
 * instance and touches no other field.
 */
package br.com.lorbelor.ui.trip.register;

import com.google.firebase.analytics.FirebaseAnalytics;

public final class TripRoutineTypeSelectionFragmentInjector {
   public static void injectFirebaseAnalytics(TripRoutineTypeSelectionFragment instance, FirebaseAnalytics firebaseAnalytics) {
      instance.analytics = firebaseAnalytics;
   }
}
