/*
 * Builds the NavDirections the schedule screen uses to reach three destinations: a tracker with a
 * superTripId, card registration with no arguments, and trip detail with a trip id and a
 * TripResponse. Callers use the static Companion factory methods. The two private direction
 * classes that carry arguments pack them into a Bundle in getArguments and return the matching
 * R.id action. Their equals and hashCode run over those arguments, so two directions with the same
 * values compare equal.
 */
package br.com.lorbelor.ui.schedule;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import br.com.lorbelor.R;
import br.com.lorbelor.network.models.response.trip.TripResponse;

import java.io.Serializable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ScheduleDirections {
    public static final Companion Companion = new Companion(null);

    private static final class OpenTracker implements NavDirections {
        private final int superTripId;

        public OpenTracker(int superTripId) {
            this.superTripId = superTripId;
        }

        @Override
        public Bundle getArguments() {
            Bundle result = new Bundle();
            result.putInt("superTripId", superTripId);
            return result;
        }

        @Override
        public int getActionId() {
            return R.id.openTracker;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof OpenTracker)) return false;
            OpenTracker o = (OpenTracker) other;
            return superTripId == o.superTripId;
        }

        @Override
        public int hashCode() {
            // The int itself serves as the hash, which agrees with equals because equals compares
            // only superTripId.
            return superTripId;
        }

        @Override
        public String toString() {
            return "OpenTracker(superTripId=" + superTripId + ')';
        }
    }

    private static final class OpenTripDetail implements NavDirections {
        private final int tripId;
        private final TripResponse trip;

        public OpenTripDetail(int tripId, TripResponse trip) {
            this.tripId = tripId;
            this.trip = trip;
        }

        @Override
        public Bundle getArguments() {
            Bundle result = new Bundle();
            result.putInt("tripId", tripId);
            // Makes the same class-based choice as ScheduleDetailFragmentArgs.toBundle: Parcelable
            // wins over Serializable, and a null trip does not change the branch. The keys
            // "tripId" and "trip" are the ones ScheduleDetailFragmentArgs.fromBundle reads.
            if (Parcelable.class.isAssignableFrom(TripResponse.class)) {
                result.putParcelable("trip", trip);
            } else if (Serializable.class.isAssignableFrom(TripResponse.class)) {
                result.putSerializable("trip", (Serializable) (Object) trip);
            } else {
                throw new UnsupportedOperationException(TripResponse.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
            return result;
        }

        @Override
        public int getActionId() {
            return R.id.openTripDetail;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof OpenTripDetail)) return false;
            OpenTripDetail o = (OpenTripDetail) other;
            return tripId == o.tripId && Intrinsics.areEqual(trip, o.trip);
        }

        @Override
        public int hashCode() {
            // Null-safe hash. For example, tripId 4 with a null trip gives 4 * 31 + 0 = 124.
            return (tripId * 31) + (trip == null ? 0 : trip.hashCode());
        }

        @Override
        public String toString() {
            return "OpenTripDetail(tripId=" + tripId + ", trip=" + trip + ')';
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }

        public final NavDirections actionOpenTracker(int superTripId) {
            return new OpenTracker(superTripId);
        }

        public final NavDirections actionOpenCardRegister() {
            // This action has no arguments, so ActionOnlyNavDirections carries only the action id
            // and returns an empty Bundle.
            return new ActionOnlyNavDirections(R.id.openCardRegister);
        }

        public final NavDirections actionOpenTripDetail(int tripId, TripResponse trip) {
            return new OpenTripDetail(tripId, trip);
        }

        // Default-argument bridge: bit 0 of the mask makes tripId default to 0.
        public static NavDirections actionOpenTripDetail$default(Companion companion, int tripId, TripResponse trip, int i, Object obj) {
            // Any mask with bit 0 set, such as 1 or 3, replaces the passed tripId with 0. The trip
            // is passed through unchanged, and obj is ignored.
            if ((i & 1) != 0) {
                tripId = 0;
            }
            return companion.actionOpenTripDetail(tripId, trip);
        }
    }
}
