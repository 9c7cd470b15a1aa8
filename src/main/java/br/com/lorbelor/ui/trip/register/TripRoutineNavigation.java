/*
 * Offers two argument-free NavDirections, one toward routine trip type and one toward single trip
 * configuration, through the shared static companion.
 */
package br.com.lorbelor.ui.trip.register;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import br.com.lorbelor.R;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class TripRoutineNavigation {
	public static final Companion companion = new Companion(null);

	public static final class Companion {
		private Companion() {
		}

		public final NavDirections openRoutineTripTypeAction() {
			return new ActionOnlyNavDirections(R.id.openRoutineTripType);
		}

		/**
		 * Returns a fresh ActionOnlyNavDirections with no arguments on each call.
		 */
		public final NavDirections openSingleTripConfigureAction() {
			return new ActionOnlyNavDirections(R.id.openSingleTripConfigure);
		}

		/**
		 * The marker argument is unused; it only reaches the private constructor, and companion
		 * passes null.
		 */
		public Companion(DefaultConstructorMarker marker) {
			this();
		}
	}
}
