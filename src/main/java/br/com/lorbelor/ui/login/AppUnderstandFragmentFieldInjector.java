/*
 * Writes a FirebaseAnalytics instance into the public field of an AppUnderstandFragment, for use
 * by an injector.
 */
package br.com.lorbelor.ui.login;

import com.google.firebase.analytics.FirebaseAnalytics;

public final class AppUnderstandFragmentFieldInjector {
   public static void injectFirebaseAnalytics(AppUnderstandFragment fragment, FirebaseAnalytics firebaseAnalytics) {
      fragment.firebaseAnalytics = firebaseAnalytics;
   }
}
