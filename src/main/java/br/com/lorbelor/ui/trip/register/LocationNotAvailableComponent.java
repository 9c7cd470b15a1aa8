/*
 * Declares one inject method receiving a LocationNotAvailableFragment; nothing else.
 */
package br.com.lorbelor.ui.trip.register;

public interface LocationNotAvailableComponent {
  void inject(LocationNotAvailableFragment fragment);
}
