/*
 * Assigns an AppRemoteConfig straight into a TripSelectDestinationFragment's remoteConfig field,
 * with no null check.
 */
package br.com.lorbelor.ui.trip.register;

import br.com.lorbelor.dialog.AppRemoteConfig;

public final class TripSelectDestinationFragmentInjector {
    public static void injectRemoteConfig(TripSelectDestinationFragment tripSelectDestinationFragment,
            AppRemoteConfig appRemoteConfig) {
        tripSelectDestinationFragment.remoteConfig = appRemoteConfig;
    }
}
