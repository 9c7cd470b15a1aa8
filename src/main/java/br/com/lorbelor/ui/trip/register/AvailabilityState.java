/*
 * Three states: none, available, or available but disabled.
 */
package br.com.lorbelor.ui.trip.register;

public enum AvailabilityState {
    NONE, AVAILABLE, AVAILABLE_BUT_DISABLED
}
