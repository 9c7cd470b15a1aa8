/*
 * Injection entry point that BaseTripFinishFragment calls when the fragment first attaches.
 */
package br.com.lorbelor.ui.trip.finish;

public interface TripFinishInjector {
    void injectTripFinishFragment(TripFinishFragment fragment);
}
