/*
 * Static setters that write a session object and an analytics instance straight into a
 * PaymentFragment's fields; setPreferences is the one that assigns sessionManager.
 */
package br.com.lorbelor.ui.payment;

import br.com.lorbelor.dialog.UserSession;

import com.google.firebase.analytics.FirebaseAnalytics;

public final class PaymentFragmentMembersInjector {
  public static void setPreferences(PaymentFragment fragment, UserSession sessionManager) {
    fragment.sessionManager = sessionManager;
  }

  public static void setFirebaseAnalytics(PaymentFragment fragment, FirebaseAnalytics firebaseAnalytics) {
    fragment.firebaseAnalytics = firebaseAnalytics;
  }
}
