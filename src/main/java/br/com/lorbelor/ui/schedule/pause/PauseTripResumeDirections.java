/*
 * Routes PauseTripResumeFragment to payments. openPauseTripAction returns the openPayment action
 * from TripNavigationDirections, which the fragment uses when the PARTNER_GENERIC_FAIL dialog's
 * button is pressed.
 */
package br.com.lorbelor.ui.schedule.pause;

import androidx.navigation.NavDirections;

import br.com.lorbelor.TripNavigationDirections;

public final class PauseTripResumeDirections {
    public static final PauseTripResumeDirectionsCompanion Companion = new PauseTripResumeDirectionsCompanion(null);

    public static final class PauseTripResumeDirectionsCompanion {
        private PauseTripResumeDirectionsCompanion() {
        }


        public final NavDirections openPauseTripAction() {
            return TripNavigationDirections.Actions.openPayment();
        }

        public PauseTripResumeDirectionsCompanion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }
    }
}
