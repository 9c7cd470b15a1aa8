/*
 * injectAnalytics assigns the FirebaseAnalytics directly to the fragment's firebaseAnalytics
 * field, with no null check.
 */
package br.com.lorbelor.ui.trip.register;

import com.google.firebase.analytics.FirebaseAnalytics;

public final class TripNewRoutineTypeFragmentInjector {
  public static void injectAnalytics(TripNewRoutineTypeFragment tripNewRoutineTypeFragment,
      FirebaseAnalytics analytics) {
    tripNewRoutineTypeFragment.firebaseAnalytics = analytics;
  }
}
