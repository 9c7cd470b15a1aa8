/*
 * Static setters that write dependencies straight into package-visible fields of a
 * TripSpecialArriveConfigureFragment.
 */
package br.com.lorbelor.ui.trip.register;

import br.com.lorbelor.dialog.AppRemoteConfig;
import br.com.lorbelor.dialog.UserSession;

public final class TripSpecialArriveMembersInjector {
  /**
   * Assigns the AppRemoteConfig to remoteConfig, overwriting any previous value.
   */
  public static void injectTripRepository(TripSpecialArriveConfigureFragment instance,
      AppRemoteConfig remoteConfig) {
    instance.remoteConfig = remoteConfig;
  }

  /**
   * Assigns the UserSession to sessionManager.
   */
  public static void injectViewModelFactory(TripSpecialArriveConfigureFragment instance,
      UserSession sessionManager) {
    instance.sessionManager = sessionManager;
  }
}
