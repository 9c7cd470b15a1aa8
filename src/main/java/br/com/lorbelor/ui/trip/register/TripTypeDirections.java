/*
 * Groups four argument-free navigation actions behind the static companion, each returning a new
 * ActionOnlyNavDirections for its R.id action: openRoutineTypeSelection,
 * openSpecialArriveConfigure, openSpecialOriginExplain and openTripTypeSelection. The companion
 * holds no state, so the same instance serves every caller.
 */
package br.com.lorbelor.ui.trip.register;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import br.com.lorbelor.R;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class TripTypeDirections {
    public static final Companion companion = new Companion(null);

    public static final class Companion {
        private Companion() {
        }

        public final NavDirections actionRoutineTypeSelection() {
            return new ActionOnlyNavDirections(R.id.openRoutineTypeSelection);
        }

        public final NavDirections actionSpecialArriveConfigure() {
            return new ActionOnlyNavDirections(R.id.openSpecialArriveConfigure);
        }

        public final NavDirections actionSpecialOriginExplain() {
            return new ActionOnlyNavDirections(R.id.openSpecialOriginExplain);
        }

        public final NavDirections actionTripTypeSelection() {
            return new ActionOnlyNavDirections(R.id.openTripTypeSelection);
        }

        /**
         * Delegates to the private constructor; the static field passes null as the marker.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

}
