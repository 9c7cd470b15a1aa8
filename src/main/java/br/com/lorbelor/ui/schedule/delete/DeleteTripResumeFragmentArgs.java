/*
 * Typed holder for the delete screen's single navigation argument, the int tripId.
 * Companion.fromBundle rebuilds it from a Bundle, and instances compare by value.
 */
package br.com.lorbelor.ui.schedule.delete;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class DeleteTripResumeFragmentArgs
implements NavArgs
{
    public static final Companion Companion = new Companion((DefaultConstructorMarker)null);

    private final int tripId;

    public final int getTripId() {
        return this.tripId;
    }

    public DeleteTripResumeFragmentArgs(int tripId) {
        this.tripId = tripId;
    }

    public static final DeleteTripResumeFragmentArgs fromBundle(Bundle bundle) {
        return Companion.fromBundle(bundle);
    }

    @Override
    public boolean equals(Object other) {
        // Returns true at once for the same instance. Otherwise the object is equal only to
        // another instance with the same tripId.
        if (this != other) {
            return other instanceof DeleteTripResumeFragmentArgs &&
                this.tripId == ((DeleteTripResumeFragmentArgs)other).tripId;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Agrees with equals, since only tripId is compared.
        return this.tripId;
    }

    @Override
    public String toString() {
        return "DeleteTripResumeFragmentArgs(tripId=" + this.tripId + ")";
    }


    public static final class Companion {
        public final DeleteTripResumeFragmentArgs fromBundle(Bundle bundle) {

          Intrinsics.checkNotNullParameter(bundle, "bundle");
          bundle.setClassLoader(DeleteTripResumeFragmentArgs.class.getClassLoader());
          // The key is checked first because getInt returns 0 for a missing key. Without the
          // check, an absent id could not be told apart from trip 0.
          if (bundle.containsKey("tripId")) {
              int tripId = bundle.getInt("tripId");

              return new DeleteTripResumeFragmentArgs(tripId);
          }
          throw new IllegalArgumentException("Required argument \"tripId\" is missing and does not have an android:defaultValue");
        }

        private Companion() {

        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

    }
}
