/*
 * Supplies, through its Companion instance, the NavDirections for the R.id.openPauseResume action.
 * The action carries no arguments, so an ActionOnlyNavDirections holding only the id is enough.
 */
package br.com.lorbelor.ui.schedule.pause;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import br.com.lorbelor.R;

public final class PauseTripDirections {
    public static final PauseTripDirectionsCompanion Companion = new PauseTripDirectionsCompanion(null);

    public static final class PauseTripDirectionsCompanion {
        private PauseTripDirectionsCompanion() {
        }


        public final NavDirections openPauseResumeAction() {
            return new ActionOnlyNavDirections(R.id.openPauseResume);
        }

        public PauseTripDirectionsCompanion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }
    }
}
