/*
 * Carries the two navigation arguments of the schedule detail screen, a TripResponse and an int
 * trip id, and converts them to and from a Bundle. toBundle writes them under the keys "trip" and
 * "tripId", and Companion.fromBundle reads those same keys back, so the key strings must match on
 * both sides. The static fromBundle only forwards to the Companion. Equality, hashing and toString
 * cover both fields.
 */
package br.com.lorbelor.ui.schedule;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import br.com.lorbelor.network.models.response.trip.TripResponse;

import java.io.Serializable;
import java.util.Objects;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ScheduleDetailFragmentArgs implements NavArgs {
    public static final Companion Companion = new Companion(null);

    private final TripResponse trip;
    private final int tripId;

    public ScheduleDetailFragmentArgs(TripResponse trip, int tripId) {
        this.trip = trip;
        this.tripId = tripId;
    }

    public final TripResponse getTrip() {
        return trip;
    }

    public final int getTripId() {
        return tripId;
    }

    public final Bundle toBundle() {
        Bundle result = new Bundle();
        // The check is made on the class, not on the instance, so TripResponse's type alone picks
        // the branch, and a null trip is still stored under the key. Parcelable is tested first,
        // so a type that implements both interfaces is parcelled.
        if (Parcelable.class.isAssignableFrom(TripResponse.class)) {
            result.putParcelable("trip", trip);
        } else if (Serializable.class.isAssignableFrom(TripResponse.class)) {
            result.putSerializable("trip", (Serializable) (Object) trip);
        } else {
            throw new UnsupportedOperationException(TripResponse.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
        result.putInt("tripId", tripId);
        return result;
    }

    public static final ScheduleDetailFragmentArgs fromBundle(Bundle bundle) {
        return Companion.fromBundle(bundle);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ScheduleDetailFragmentArgs)) return false;
        ScheduleDetailFragmentArgs o = (ScheduleDetailFragmentArgs) other;
        return Intrinsics.areEqual(trip, o.trip) && tripId == o.tripId;
    }

    @Override
    public int hashCode() {
        // Uses the usual 31 multiplier, and Objects.hashCode gives 0 for a null trip. For example,
        // a null trip with tripId 5 hashes to 5.
        return (Objects.hashCode(trip) * 31) + tripId;
    }

    @Override
    public String toString() {
        return "ScheduleDetailFragmentArgs(trip=" + trip + ", tripId=" + tripId + ')';
    }

    public static final class Companion {
        public final ScheduleDetailFragmentArgs fromBundle(Bundle bundle) {
            TripResponse trip;
            Intrinsics.checkNotNullParameter(bundle, "bundle");
            // Sets the class loader before any read, so the parcelled TripResponse can be rebuilt
            // with the app's classes.
            bundle.setClassLoader(ScheduleDetailFragmentArgs.class.getClassLoader());
            // Only the presence of the key is checked, so a key mapped to null passes and yields a
            // null trip.
            if (!bundle.containsKey("trip")) {
                throw new IllegalArgumentException("Required argument \"trip\" is missing and does not have an android:defaultValue");
            }
            if (Parcelable.class.isAssignableFrom(TripResponse.class) || Serializable.class.isAssignableFrom(TripResponse.class)) {
                // bundle.get returns whatever is stored there, so a value of another type fails at
                // this cast with ClassCastException.
                trip = (TripResponse) bundle.get("trip");
            } else {
                throw new UnsupportedOperationException(TripResponse.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
            if (!bundle.containsKey("tripId")) {
                throw new IllegalArgumentException("Required argument \"tripId\" is missing and does not have an android:defaultValue");
            }
            // tripId is read only after its key is confirmed, because getInt returns 0 for a
            // missing key and would hide that the key is absent.
            return new ScheduleDetailFragmentArgs(trip, bundle.getInt("tripId"));
        }

        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
