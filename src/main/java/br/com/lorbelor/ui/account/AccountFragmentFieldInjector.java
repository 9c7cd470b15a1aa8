/*
 * Writes injected dependencies straight into AccountFragment's fields, one static setter per
 * field. Each call overwrites the field's previous value, and the instance must not be null.
 */
package br.com.lorbelor.ui.account;

import br.com.lorbelor.dialog.UserSession;

import com.google.firebase.analytics.FirebaseAnalytics;

public final class AccountFragmentFieldInjector {
   public static void setPreferences(AccountFragment instance, UserSession preferences) {
      instance.preferences = preferences;
   }

   public static void setAnalytics(AccountFragment instance, FirebaseAnalytics analytics) {
      instance.analytics = analytics;
   }
}
