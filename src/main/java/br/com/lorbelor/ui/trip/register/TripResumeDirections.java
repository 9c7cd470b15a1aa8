package br.com.lorbelor.ui.trip.register;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import br.com.lorbelor.R;

/**
 * The only action is openTripResume, and it carries no arguments.
 */
public final class TripResumeDirections {
    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        private Companion() {
        }

        public Companion(kotlin.u.c.g_2 marker) {
            this();
        }

        public final NavDirections toTripResume() {
            return new ActionOnlyNavDirections(R.id.openTripResume);
        }
    }
}
