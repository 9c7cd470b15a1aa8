/*
 * Writes a FirebaseAnalytics instance straight into a PauseTripResumeFragment's field, so that
 * field must stay visible to this package.
 */
package br.com.lorbelor.ui.schedule.pause;

import com.google.firebase.analytics.FirebaseAnalytics;

// Injection
public final class PauseTripResumeFragmentFirebaseInjector {
  public static void injectFirebaseAnalytics(PauseTripResumeFragment pauseTripResumeFragment,
      FirebaseAnalytics firebaseAnalytics) {
    pauseTripResumeFragment.firebaseAnalytics = firebaseAnalytics;
  }
}
