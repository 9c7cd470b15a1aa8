/*
 * Assigns the FirebaseAnalytics instance directly to the fragment's public field, replacing any
 * earlier value.
 */
package br.com.lorbelor.ui.login.register;

import com.google.firebase.analytics.FirebaseAnalytics;

public final class UserRegisterFragmentMembersInjector {
  public static void injectFirebaseAnalytics(UserRegisterFragment instance, FirebaseAnalytics firebaseAnalytics) {
    instance.firebaseAnalytics = firebaseAnalytics;
  }
}
