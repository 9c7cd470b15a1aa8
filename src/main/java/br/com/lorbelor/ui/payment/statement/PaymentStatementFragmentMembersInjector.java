/*
 * Static setter that stores an analytics instance directly into a PaymentStatementFragment's
 * public field.
 */
package br.com.lorbelor.ui.payment.statement;

import com.google.firebase.analytics.FirebaseAnalytics;

public final class PaymentStatementFragmentMembersInjector {
  public static void setFirebaseAnalytics(PaymentStatementFragment fragment, FirebaseAnalytics firebaseAnalytics) {
    fragment.firebaseAnalytics = firebaseAnalytics;
  }
}
