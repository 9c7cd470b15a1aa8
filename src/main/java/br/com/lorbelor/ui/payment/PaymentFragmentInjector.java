/*
 * Static setters that assign the analytics and session objects straight onto a
 * PaymentCardRegisterFragment's fields, one field per method, with no checks, so a null argument
 * is stored as it is.
 */
package br.com.lorbelor.ui.payment;

import br.com.lorbelor.dialog.UserSession;
import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Field setters for PaymentCardRegisterFragment, used during injection.
 */
public final class PaymentFragmentInjector {
  public static void setAnalytics(PaymentCardRegisterFragment fragment, FirebaseAnalytics firebaseAnalytics) {
    fragment.firebaseAnalytics = firebaseAnalytics;
  }

  public static void setSessionManager(PaymentCardRegisterFragment fragment, UserSession sessionManager) {
    fragment.sessionManager = sessionManager;
  }
}
