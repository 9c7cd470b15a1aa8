/*
 * Static helpers that write dependencies straight into fields of a LocationNotAvailableFragment:
 * injectLocationTracker stores the UserSession in sessionManager, and injectAnalytics stores the
 * FirebaseAnalytics in firebaseAnalytics. These direct writes require both fields to be
 * non-private.
 */
package br.com.lorbelor.ui.trip.register;

import br.com.lorbelor.dialog.UserSession;

import com.google.firebase.analytics.FirebaseAnalytics;

public final class LocationNotAvailableFragmentInjector {
  public static void injectLocationTracker(LocationNotAvailableFragment locationNotAvailableFragment,
      UserSession sessionManager) {
    locationNotAvailableFragment.sessionManager = sessionManager;
  }

  public static void injectAnalytics(LocationNotAvailableFragment locationNotAvailableFragment,
      FirebaseAnalytics analytics) {
    locationNotAvailableFragment.firebaseAnalytics = analytics;
  }
}
