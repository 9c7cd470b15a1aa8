/*
 * Declares the injection entry point that fills an AlternativeTransportDialog's dependencies.
 */
package br.com.lorbelor.ui.trip.transport;

public interface AlternativeTransportFragmentComponent {
    void inject(AlternativeTransportDialog instance);
}
