/*
 * Navigation arguments for the trip finish screen: two required ints, supertripId and tripId, and
 * an optional boolean hasToCleanRate that defaults to true. toBundle writes them under their field
 * names, and fromBundle reads the same keys back through the shared factory, so the key strings on
 * both sides must stay identical. Equality, hashing and toString cover all three values.
 */
package br.com.lorbelor.ui.trip.finish;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import kotlin.jvm.internal.Intrinsics;

public final class TripFinishFragmentArgs implements NavArgs {
    /**
     * Shared parser instance used by the static fromBundle.
     */
    public static final TripFinishFragmentArgs.TripFinishFragmentArgsFactory factory = new TripFinishFragmentArgs.TripFinishFragmentArgsFactory((kotlin.jvm.internal.DefaultConstructorMarker)null);
    private final int supertripId;
    private final int tripId;
    private final boolean hasToCleanRate;

    public final int getSupertripId() {
        return this.supertripId;
    }

    public final int getTripId() {
        return this.tripId;
    }

    public final boolean getHasToCleanRate() {
        return this.hasToCleanRate;
    }

    public TripFinishFragmentArgs(int supertripId, int tripId, boolean hasToCleanRate) {
        this.supertripId = supertripId;
        this.tripId = tripId;
        this.hasToCleanRate = hasToCleanRate;
    }

    // hasToCleanRate defaults to true when bit 2 of mask is set.
    public TripFinishFragmentArgs(int supertripId, int tripId, boolean hasToCleanRate, int mask, kotlin.jvm.internal.DefaultConstructorMarker marker) {
        this(supertripId, tripId, (mask & 4) != 0 ? true : hasToCleanRate);
    }

    public final Bundle toBundle() {
        Bundle result = new Bundle();
        result.putInt("supertripId", this.supertripId);
        result.putInt("tripId", this.tripId);
        result.putBoolean("hasToCleanRate", this.hasToCleanRate);
        return result;
    }

    public static final TripFinishFragmentArgs fromBundle(Bundle bundle) {
        // Delegates to the factory, which throws IllegalArgumentException if either id key is
        // absent.
        return factory.fromBundle(bundle);
    }

    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof TripFinishFragmentArgs) {
                TripFinishFragmentArgs otherArgs = (TripFinishFragmentArgs)other;
                // Identity returns true at once; otherwise all three fields must match.
                if (this.supertripId == otherArgs.supertripId && this.tripId == otherArgs.tripId && this.hasToCleanRate == otherArgs.hasToCleanRate) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    public int hashCode() {
        // Combines the fields with multiplier 31 and adds 1 for true. For example, supertripId 2,
        // tripId 5 and true give (2*31+5)*31+1 = 67*31+1 = 2078, while false gives 2077. The
        // arithmetic wraps silently on overflow.
        int result = (this.supertripId * 31 + this.tripId) * 31;
        int cleanRateHash = this.hasToCleanRate ? 1 : 0;
        if (cleanRateHash != 0) {
            cleanRateHash = 1;
        }

        return result + cleanRateHash;
    }

    public String toString() {
        return "TripFinishFragmentArgs(supertripId=" + this.supertripId + ", tripId=" + this.tripId + ", hasToCleanRate=" + this.hasToCleanRate + ")";
    }

    public static final class TripFinishFragmentArgsFactory {
        private TripFinishFragmentArgsFactory() {
        }

        public final TripFinishFragmentArgs fromBundle(Bundle bundle) {
            Intrinsics.checkNotNullParameter(bundle, "bundle");
            // Set before reading so the bundle unparcels with this app's class loader.
            bundle.setClassLoader(TripFinishFragmentArgs.class.getClassLoader());
            int supertripId;
            // supertripId is checked before tripId, so when both are missing the error names
            // supertripId.
            if (bundle.containsKey("supertripId")) {
                supertripId = bundle.getInt("supertripId");
                int tripId;
                if (bundle.containsKey("tripId")) {
                    tripId = bundle.getInt("tripId");
                    boolean hasToCleanRate;
                    // Unlike the two ids, a missing flag is not an error; it falls back to true,
                    // matching the mask constructor's default.
                    if (bundle.containsKey("hasToCleanRate")) {
                        hasToCleanRate = bundle.getBoolean("hasToCleanRate");
                    } else {
                        hasToCleanRate = true;
                    }

                    return new TripFinishFragmentArgs(supertripId, tripId, hasToCleanRate);
                } else {
                    throw new IllegalArgumentException("Required argument \"tripId\" is missing and does not have an android:defaultValue");
                }
            } else {
                throw new IllegalArgumentException("Required argument \"supertripId\" is missing and does not have an android:defaultValue");
            }
        }

        public TripFinishFragmentArgsFactory(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }
    }
}
