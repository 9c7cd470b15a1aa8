/*
 * Declares one inject method receiving a TripNewRoutineTypeFragment; nothing else.
 */
package br.com.lorbelor.ui.trip.register;

public interface TripNewRoutineTypeComponent {
  void inject(TripNewRoutineTypeFragment fragment);
}
