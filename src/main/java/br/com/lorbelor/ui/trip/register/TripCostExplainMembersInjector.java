/*
 * Assigns a FirebaseAnalytics instance directly to the firebaseAnalytics field of a
 * TripCostExplainFragment, replacing any earlier value.
 */
package br.com.lorbelor.ui.trip.register;

import com.google.firebase.analytics.FirebaseAnalytics;

public final class TripCostExplainMembersInjector  {
  public static void injectAnalytics(TripCostExplainFragment instance,
      FirebaseAnalytics firebaseAnalytics) {
    instance.firebaseAnalytics = firebaseAnalytics;
  }
}
