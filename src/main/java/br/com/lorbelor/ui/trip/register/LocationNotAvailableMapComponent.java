/*
 * Declares one inject method receiving a LocationNotAvailableMapFragment; nothing else.
 */
package br.com.lorbelor.ui.trip.register;

public interface LocationNotAvailableMapComponent {
  void inject(LocationNotAvailableMapFragment fragment);
}
