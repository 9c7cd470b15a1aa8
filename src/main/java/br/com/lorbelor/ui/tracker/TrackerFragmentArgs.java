/*
 * Navigation arguments for the tracker screen, holding one required int, superTripId. toBundle
 * stores it under the key "superTripId", and fromBundle reads it back through the shared factory,
 * which rejects a bundle that lacks that key. Equality and hashing use only that int.
 */
package br.com.lorbelor.ui.tracker;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import kotlin.jvm.internal.Intrinsics;

public final class TrackerFragmentArgs implements NavArgs {
    /**
     * Single shared factory; fromBundle delegates to it, so the parsing rules live in one place.
     */
    public static final TrackerFragmentArgs.TrackerFragmentArgsFactory factory = new TrackerFragmentArgs.TrackerFragmentArgsFactory((kotlin.jvm.internal.DefaultConstructorMarker) null);
    private final int superTripId;

    public final int getSuperTripId() {
        return this.superTripId;
    }

    public TrackerFragmentArgs(int superTripId) {
        this.superTripId = superTripId;
    }

    public final Bundle toBundle() {
        Bundle result = new Bundle();
        result.putInt("superTripId", this.superTripId);
        return result;
    }

    public static final TrackerFragmentArgs fromBundle(Bundle bundle) {
        return factory.create(bundle);
    }

    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof TrackerFragmentArgs) {
                TrackerFragmentArgs otherArgs = (TrackerFragmentArgs)other;
                if (this.superTripId == otherArgs.superTripId) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    public int hashCode() {
        // The id itself serves as the hash, consistent with equals comparing only superTripId; for
        // example, id 7 hashes to 7.
        return this.superTripId;
    }

    public String toString() {
        return "TrackerFragmentArgs(superTripId=" + this.superTripId + ")";
    }

    public static final class TrackerFragmentArgsFactory {
        private TrackerFragmentArgsFactory() {
        }

        public final TrackerFragmentArgs create(Bundle bundle) {
            Intrinsics.checkNotNullParameter(bundle, "bundle");
            // The class loader is set before any read so the bundle can unparcel its contents with
            // this app's classes.
            bundle.setClassLoader(TrackerFragmentArgs.class.getClassLoader());
            int superTripId;
            // The argument has no default, so a missing key throws IllegalArgumentException
            // instead of yielding 0.
            if (bundle.containsKey("superTripId")) {
                superTripId = bundle.getInt("superTripId");
                return new TrackerFragmentArgs(superTripId);
            } else {
                throw new IllegalArgumentException("Required argument \"superTripId\" is missing and does not have an android:defaultValue");
            }
        }

        public TrackerFragmentArgsFactory(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }
    }
}
