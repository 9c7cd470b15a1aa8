/*
 * Supplies argument-free navigation actions through the shared static companion:
 * actionNewRoutineTrip() targets R.id.openNewRoutineTrip and actionRoutineTripConfigure() targets
 * R.id.openRoutineTripConfigure. Each call returns a new ActionOnlyNavDirections that can go
 * straight to NavController.navigate.
 */
package br.com.lorbelor.ui.trip.register;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import br.com.lorbelor.R;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class NewRoutineTripDirections {
    public static final Companion companion = new Companion(null);

    public static final class Companion {
        private Companion() {
        }

        public final NavDirections actionNewRoutineTrip() {
            return new ActionOnlyNavDirections(R.id.openNewRoutineTrip);
        }

        public final NavDirections actionRoutineTripConfigure() {
            return new ActionOnlyNavDirections(R.id.openRoutineTripConfigure);
        }

        /**
         * Delegates to the private constructor; the static field passes null as the marker.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

}
