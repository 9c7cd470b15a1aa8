/*
 * Assigns the given FirebaseAnalytics directly to the TripResumeFragment analytics field, with no
 * null check.
 */
package br.com.lorbelor.ui.trip.register;

import com.google.firebase.analytics.FirebaseAnalytics;

public final class TripResumeFragmentInjector {
  public static void injectAnalytics(TripResumeFragment tripResumeFragment,
      FirebaseAnalytics analytics) {
    tripResumeFragment.analytics = analytics;
  }
}
