/*
 * HiltTripConfigureSingleFragment casts its component to this contract and calls inject once on
 * attach.
 */
package br.com.lorbelor.ui.trip.register;

public interface TripConfigureSingleInjector {
  public void inject (TripConfigureSingleFragment tripConfigureSingleFragment);
}
