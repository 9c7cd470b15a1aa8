/*
 * Sets an AlternativeTransportDialog's analytics field to the given FirebaseAnalytics instance and
 * touches no other field.
 */
package br.com.lorbelor.ui.trip.transport;

import com.google.firebase.analytics.FirebaseAnalytics;

public final class AlternativeTransportFragmentAnalyticsInjector {
   public static void injectFirebaseAnalytics(AlternativeTransportDialog instance, FirebaseAnalytics firebaseAnalytics) {
      instance.analytics = firebaseAnalytics;
   }
}
