/*
 * Static setters, each assigning one dependency to a package-visible field of a
 * TripConfigureSingleFragment.
 */
package br.com.lorbelor.ui.trip.register;

import br.com.lorbelor.dialog.AppRemoteConfig;
import br.com.lorbelor.dialog.UserSession;
import com.google.firebase.analytics.FirebaseAnalytics;

public final class TripConfigureSingleMembersInjector  {
  /**
   * Stores the AppRemoteConfig in remoteConfig, replacing any earlier value.
   */
  public static void injectTripRepository(TripConfigureSingleFragment instance,
      AppRemoteConfig remoteConfig) {
    instance.remoteConfig = remoteConfig;
  }

  /**
   * Stores the UserSession in sessionManager.
   */
  public static void injectViewModelFactory(TripConfigureSingleFragment instance,
      UserSession sessionManager) {
    instance.sessionManager = sessionManager;
  }

  /**
   * Stores the FirebaseAnalytics instance in firebaseAnalytics.
   */
  public static void injectAnalytics(TripConfigureSingleFragment instance,
      FirebaseAnalytics firebaseAnalytics) {
    instance.firebaseAnalytics = firebaseAnalytics;
  }
}
