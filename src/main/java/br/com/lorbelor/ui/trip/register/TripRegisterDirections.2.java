package br.com.lorbelor.ui.trip.register;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import br.com.lorbelor.R;

import kotlin.u.c.g_2;

public final class TripRegisterDirections {
    public static final TripRegisterDirections.Companion Companion = new TripRegisterDirections.Companion((g_2)null);

    public static final class Companion {
        /**
         * Navigates by the openTripResume action id alone, with no arguments.
         */
        public final NavDirections actionOpenTripResume() {
            return new ActionOnlyNavDirections(R.id.openTripResume);
        }

        private Companion() {
        }

        /**
         * The marker argument is ignored; only the private constructor runs.
         */
        public Companion(g_2 marker) {
            this();
        }
    }
}
