/*
 * Builds the NavDirections used to leave the trip cost screen, exposed through a single Companion
 * instance held in the static field companion.
 */
package br.com.lorbelor.ui.trip.register;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import br.com.lorbelor.R;
import br.com.lorbelor.TripNavigationDirections;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class TripCostNavigation {
    public static final Companion companion = new Companion(null);

    public static final class Companion {
        private Companion() {
        }

        /**
         * Each call returns a new ActionOnlyNavDirections holding only the action id, with no
         * arguments.
         */
        public final NavDirections openCostExplainAction() {
            return new ActionOnlyNavDirections(R.id.openCostExplain);
        }

        public final NavDirections openLocationNotAvailableAction() {
            return new ActionOnlyNavDirections(R.id.openLocationNotAvailable);
        }

        /**
         * Delegates to TripNavigationDirections.Actions.openResendProfilePhoto and passes the flag
         * through unchanged.
         */
        public final NavDirections openLocationAction(boolean resendProfilePhoto) {
            return TripNavigationDirections.Actions.openResendProfilePhoto(resendProfilePhoto);
        }

        public final NavDirections openTripConfigureNavigationAction() {
            return new ActionOnlyNavDirections(R.id.openTripConfigureNavigation);
        }

        /**
         * Ignores the marker and chains to the private constructor; the static field passes null.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
