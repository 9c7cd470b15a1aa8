/*
 * Declares the single injection entry point that fills a TripConfigureNavigationFragment's
 * dependencies.
 */
package br.com.lorbelor.ui.trip.register;

public interface TripConfigureNavigationFragmentInjector {
    void inject(TripConfigureNavigationFragment instance);
}
