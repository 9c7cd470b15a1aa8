/*
 * Static setter that assigns the analytics object directly into a PhoneRegisterFragment field.
 */
package br.com.lorbelor.ui.login;

import com.google.firebase.analytics.FirebaseAnalytics;

public final class PhoneRegisterMembersInjector {
  public static void injectAnalytics(PhoneRegisterFragment instance, FirebaseAnalytics analytics) {
    instance.firebaseAnalytics = analytics;
  }
}
