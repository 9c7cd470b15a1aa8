/*
 * Holds the single required navigation argument, a non-null TripResponse under the key "trip", and
 * rebuilds it from a Bundle. fromBundle hands the bundle to the Companion's parseBundle.
 * parseBundle checks the key, the argument type and the value before calling the constructor, so
 * each instance holds a trip. Equality, hashing and toString depend on trip alone.
 */
package br.com.lorbelor.ui.schedule.pause;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import br.com.lorbelor.network.models.response.trip.TripResponse;

import java.io.Serializable;

public final class PauseTripFragmentArgs implements NavArgs {
    private final TripResponse trip;

    public PauseTripFragmentArgs(TripResponse trip) {
        // Throws if trip is null, so getTrip never returns null.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(trip, "trip");
        this.trip = trip;
    }

    public final TripResponse getTrip() {
        return trip;
    }

    public static final PauseTripFragmentArgs fromBundle(Bundle bundle) {
        return Companion.parseBundle(bundle);
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof PauseTripFragmentArgs) {
                if (kotlin.jvm.internal.Intrinsics.areEqual(this.trip, ((PauseTripFragmentArgs) obj).trip)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public int hashCode() {
        TripResponse tripResponse = this.trip;
        return tripResponse != null ? tripResponse.hashCode() : 0;
    }

    public String toString() {
        return "PauseTripFragmentArgs(trip=" + this.trip + ")";
    }

    public static final PauseTripFragmentArgsCompanion Companion = new PauseTripFragmentArgsCompanion(null);

    public static final class PauseTripFragmentArgsCompanion {
        private PauseTripFragmentArgsCompanion() {
        }


        public final PauseTripFragmentArgs parseBundle(Bundle bundle) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(bundle, "bundle");
            // The class loader is set first so the bundle can unmarshal TripResponse, an app
            // class.
            bundle.setClassLoader(PauseTripFragmentArgs.class.getClassLoader());
            if (bundle.containsKey("trip")) {
                TripResponse tripResponse;
                // The type check looks at the TripResponse class itself, not the stored value, so
                // it passes or fails the same way for every bundle.
                if (Parcelable.class.isAssignableFrom(TripResponse.class) || Serializable.class.isAssignableFrom(TripResponse.class)) {
                    tripResponse = (TripResponse) bundle.get("trip");
                    // A key that is present but holds null is rejected, to match the non-null
                    // constructor.
                    if (tripResponse == null) {
                        throw new IllegalArgumentException("Argument \"trip\" is marked as non-null but was passed a null value.");
                    }
                } else {
                    throw new UnsupportedOperationException(TripResponse.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
                return new PauseTripFragmentArgs(tripResponse);
            }
            // Reached only when the key is absent; there is no default value to fall back on.
            throw new IllegalArgumentException("Required argument \"trip\" is missing and does not have an android:defaultValue");
        }

        public PauseTripFragmentArgsCompanion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }
    }
}
