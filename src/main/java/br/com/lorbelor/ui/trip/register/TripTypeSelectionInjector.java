/*
 * Declares one inject method that takes a TripTypeSelectionFragment.
 */
package br.com.lorbelor.ui.trip.register;

public interface TripTypeSelectionInjector {
  public void inject (TripTypeSelectionFragment tripTypeSelectionFragment);
}
