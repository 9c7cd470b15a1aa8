/*
 * Declares one inject method receiving a TripResumeFragment; nothing else.
 */
package br.com.lorbelor.ui.trip.register;

public interface TripResumeComponent {
  void inject(TripResumeFragment fragment);
}
