/*
 * Declares one inject method receiving a TripRoutineTypeSelectionFragment; nothing else.
 */
package br.com.lorbelor.ui.trip.register;

public interface TripRoutineTypeSelectionComponent {
  void inject(TripRoutineTypeSelectionFragment fragment);
}
