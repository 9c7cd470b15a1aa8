/*
 * Declares one injection entry point that fills a TripConfigureRoutineFragment's dependencies.
 */
package br.com.lorbelor.ui.trip.register;

public interface TripConfigureRoutineInjector {
    void injectTripConfigureRoutineFragment(TripConfigureRoutineFragment fragment);
}
