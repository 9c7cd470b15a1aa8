/*
 * Declares one injection entry point for a TripSelectDestinationFragment's dependencies.
 */
package br.com.lorbelor.ui.trip.register;

public interface TripSelectDestinationInjector {
    void injectTripSelectDestinationFragment(TripSelectDestinationFragment fragment);
}
