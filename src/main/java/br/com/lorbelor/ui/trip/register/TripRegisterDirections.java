package br.com.lorbelor.ui.trip.register;

import android.os.Bundle;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import br.com.lorbelor.R;

/**
 * Actions out of this registration step: openDestinationTo with three flags and openTripCost with
 * none.
 */
public final class TripRegisterDirections {
    public static final Companion Companion = new Companion(null);

    private static final class OpenDestinationTo implements NavDirections {
        private final boolean isAddressFrom;
        private final boolean isFirstRouteCreate;
        private final boolean isTripFromAddress;

        public OpenDestinationTo() {
            // Mask 7 sets every bit, so all three flags are false.
            this(false, false, false, 7, null);
        }

        public OpenDestinationTo(boolean isTripFromAddress, boolean isAddressFrom, boolean isFirstRouteCreate) {
            this.isTripFromAddress = isTripFromAddress;
            this.isAddressFrom = isAddressFrom;
            this.isFirstRouteCreate = isFirstRouteCreate;
        }

        // Uses false for every argument whose bit is set in mask
        public OpenDestinationTo(boolean isTripFromAddress, boolean isAddressFrom, boolean isFirstRouteCreate,
                int mask, kotlin.u.c.g_2 marker) {
            this((mask & 1) != 0 ? false : isTripFromAddress, (mask & 2) != 0 ? false : isAddressFrom,
                    (mask & 4) != 0 ? false : isFirstRouteCreate);
        }

        @Override
        public boolean equals(Object other) {
            if (this != other) {
                if (other instanceof OpenDestinationTo) {
                    OpenDestinationTo that = (OpenDestinationTo) other;
                    if (this.isTripFromAddress == that.isTripFromAddress &&
                            this.isAddressFrom == that.isAddressFrom &&
                            this.isFirstRouteCreate == that.isFirstRouteCreate) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int tripFromAddress = this.isTripFromAddress ? 1 : 0;
            int addressFrom = this.isAddressFrom ? 1 : 0;
            int firstRouteCreate = this.isFirstRouteCreate ? 1 : 0;
            // For example, (true, false, true) gives (1 * 31 + 0) * 31 + 1 = 962.
            return (((tripFromAddress * 31) + addressFrom) * 31) + firstRouteCreate;
        }

        @Override
        public String toString() {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("OpenDestinationTo(isTripFromAddress=");
            stringBuilder.append(this.isTripFromAddress);
            stringBuilder.append(", isAddressFrom=");
            stringBuilder.append(this.isAddressFrom);
            stringBuilder.append(", isFirstRouteCreate=");
            stringBuilder.append(this.isFirstRouteCreate);
            stringBuilder.append(")");
            return stringBuilder.toString();
        }

        @Override
        public Bundle getArguments() {
            // These keys must match the argument names the destination reads.
            Bundle bundle = new Bundle();
            bundle.putBoolean("isTripFromAddress", this.isTripFromAddress);
            bundle.putBoolean("isAddressFrom", this.isAddressFrom);
            bundle.putBoolean("isFirstRouteCreate", this.isFirstRouteCreate);
            return bundle;
        }

        @Override
        public int getActionId() {
            return R.id.openDestinationTo;
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(kotlin.u.c.g_2 marker) {
            this();
        }

        // Uses false for every argument whose bit is set in mask
        public static NavDirections toDestinationToWithDefaults(Companion companion, boolean isTripFromAddress,
                boolean isAddressFrom, boolean isFirstRouteCreate, int mask, Object marker) {
            // For example, mask 2 forces isAddressFrom to false and keeps the other two values as
            // passed.
            return companion.toDestinationTo((mask & 1) != 0 ? false : isTripFromAddress,
                    (mask & 2) != 0 ? false : isAddressFrom, (mask & 4) != 0 ? false : isFirstRouteCreate);
        }

        public final NavDirections toDestinationTo(boolean isTripFromAddress, boolean isAddressFrom,
                boolean isFirstRouteCreate) {
            return new OpenDestinationTo(isTripFromAddress, isAddressFrom, isFirstRouteCreate);
        }

        public final NavDirections toTripCost() {
            // Carries no arguments.
            return new ActionOnlyNavDirections(R.id.openTripCost);
        }
    }
}
