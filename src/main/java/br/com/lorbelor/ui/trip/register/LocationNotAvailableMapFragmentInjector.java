/*
 * injectAnalytics writes the FirebaseAnalytics straight into the fragment's firebaseAnalytics
 * field, so that field cannot be private.
 */
package br.com.lorbelor.ui.trip.register;

import com.google.firebase.analytics.FirebaseAnalytics;

public final class LocationNotAvailableMapFragmentInjector {
  public static void injectAnalytics(
      LocationNotAvailableMapFragment locationNotAvailableMapFragment, FirebaseAnalytics analytics) {
    locationNotAvailableMapFragment.firebaseAnalytics = analytics;
  }
}
