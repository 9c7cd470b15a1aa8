/*
 * Assigns a FirebaseAnalytics instance to a LorbelorInfo's public field, after which the
 * fragment's getter returns it instead of throwing.
 */
package br.com.lorbelor.ui.splash;

import com.google.firebase.analytics.FirebaseAnalytics;

// Injection
public final class LorbelorInfoAnalyticsInjector {
  public static void injectFirebaseAnalytics(LorbelorInfo lorbelorInfo,
      FirebaseAnalytics firebaseAnalytics) {
    lorbelorInfo.firebaseAnalytics = firebaseAnalytics;
  }
}
