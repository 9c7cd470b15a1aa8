/*
 * Sets a TripConfigureNavigationFragment's remoteConfig field to the given AppRemoteConfig and
 * touches no other field.
 */
package br.com.lorbelor.ui.trip.register;

import br.com.lorbelor.dialog.AppRemoteConfig;

public final class TripConfigureNavigationFragmentMembersInjector {
   public static void injectNavigator(TripConfigureNavigationFragment instance, AppRemoteConfig appRemoteConfig) {
      instance.remoteConfig = appRemoteConfig;
   }
}
