/*
 * Static setters that assign the analytics and session objects directly into a LoginFragment's
 * fields, one dependency per method.
 */
package br.com.lorbelor.ui.login;

import com.google.firebase.analytics.FirebaseAnalytics;

import br.com.lorbelor.dialog.UserSession;

public final class LoginFragmentMembersInjector {
  public static void injectAnalytics(LoginFragment instance, FirebaseAnalytics analytics) {
    instance.firebaseAnalytics = analytics;
  }

  public static void injectSession(LoginFragment instance, UserSession session) {
    instance.session = session;
  }
}
