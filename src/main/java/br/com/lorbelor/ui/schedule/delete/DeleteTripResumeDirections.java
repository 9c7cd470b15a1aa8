/*
 * Exposes one navigation action for the delete-trip screen through a static Companion.
 * actionDeleteTrip builds no directions of its own. It returns TripNavigationDirections'
 * openPayment directions, so the action leads to the payment destination.
 */
package br.com.lorbelor.ui.schedule.delete;

import androidx.navigation.NavDirections;

import br.com.lorbelor.TripNavigationDirections;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class DeleteTripResumeDirections {
    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }

        public final NavDirections actionDeleteTrip() {
            return TripNavigationDirections.Companion.openPayment();
        }
    }
}
