/*
 * Builds the action that opens the trip-rating destination from a notification by delegating to
 * the shared trip navigation's openTripToRate with the trip ID, the leg and the local-notification
 * flag.
 */
package br.com.lorbelor.ui.notification;

import androidx.navigation.NavDirections;

import br.com.lorbelor.TripNavigationDirections;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class NotificationFragmentDirections {
    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        private Companion() {
        }

        public final NavDirections actionOpenNotification(int tripId, int tripLeg, boolean isLocalNotification) {
            return TripNavigationDirections.Companion.openTripToRate(tripId, tripLeg, isLocalNotification);
        }

        /**
         * Bit 2 (value 4) of mask marks isLocalNotification as omitted and replaces it with true.
         * For example, mask 4 with false passes true, and mask 0 passes the flag as given. No
         * other bit is checked, so tripId and tripLeg are always taken as given.
         */
        public static NavDirections actionOpenNotification$default(Companion companion, int tripId, int tripLeg, boolean isLocalNotification, int mask, Object unused) {
            if ((mask & 4) != 0) {
                isLocalNotification = true;
            }
            return companion.actionOpenNotification(tripId, tripLeg, isLocalNotification);
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
