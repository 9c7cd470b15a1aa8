/*
 * Assigns a FirebaseAnalytics instance to a LorbelorInfo2's public field, after which the
 * fragment's getter returns it instead of throwing.
 */
package br.com.lorbelor.ui.splash;

import com.google.firebase.analytics.FirebaseAnalytics;

// Injection
public final class LorbelorInfo2AnalyticsInjector {
  public static void injectFirebaseAnalytics(LorbelorInfo2 lorbelorInfo2,
      FirebaseAnalytics firebaseAnalytics) {
    lorbelorInfo2.firebaseAnalytics = firebaseAnalytics;
  }
}
