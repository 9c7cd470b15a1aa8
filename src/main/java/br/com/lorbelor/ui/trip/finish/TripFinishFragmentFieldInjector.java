/*
 * Assigns the injected UserSession to TripFinishFragment's userSession field by writing the field
 * directly.
 */
package br.com.lorbelor.ui.trip.finish;

import br.com.lorbelor.dialog.UserSession;

public final class TripFinishFragmentFieldInjector {
    public static void injectRepository(TripFinishFragment instance, UserSession repository) {
        instance.userSession = repository;
    }
}
