/*
 * Supplies the argument-free action for openRoutineTripConfigure through a Companion object held
 * in the static field companion.
 */
package br.com.lorbelor.ui.trip.register;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import br.com.lorbelor.R;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class TripRoutineConfigureNavigation {
	public static final Companion companion = new Companion(null);

	public static final class Companion {
		private Companion() {
		}

		public final NavDirections openRoutineTripConfigureAction() {
			return new ActionOnlyNavDirections(R.id.openRoutineTripConfigure);
		}

		/**
		 * The marker argument is unused; it only chains to the private constructor, and companion
		 * passes null.
		 */
		public Companion(DefaultConstructorMarker marker) {
			this();
		}
	}
}
