/*
 * Writes the FirebaseAnalytics instance straight into the fragment's public field, replacing any
 * earlier value.
 */
package br.com.lorbelor.ui.login.reset;

import com.google.firebase.analytics.FirebaseAnalytics;

public final class ResetPasswordFragmentMembersInjector {
  public static void injectFirebaseAnalytics(ResetPasswordFragment instance,
      FirebaseAnalytics firebaseAnalytics) {
    instance.firebaseAnalytics = firebaseAnalytics;
  }
}
