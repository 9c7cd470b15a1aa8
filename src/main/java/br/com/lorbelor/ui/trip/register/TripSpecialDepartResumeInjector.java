/*
 * Declares one inject method that takes a TripSpecialDepartResumeFragment.
 */
package br.com.lorbelor.ui.trip.register;

public interface TripSpecialDepartResumeInjector {
  public void inject (TripSpecialDepartResumeFragment tripSpecialDepartResumeFragment);
}
