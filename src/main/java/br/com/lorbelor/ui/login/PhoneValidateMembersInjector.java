/*
 * Static setter that assigns the analytics object directly into a PhoneValidateFragment field.
 */
package br.com.lorbelor.ui.login;

import com.google.firebase.analytics.FirebaseAnalytics;

public final class PhoneValidateMembersInjector {
  public static void injectAnalytics(PhoneValidateFragment instance, FirebaseAnalytics analytics) {
    instance.firebaseAnalytics = analytics;
  }
}
