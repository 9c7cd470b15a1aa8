package br.com.lorbelor.network.models.response.notification;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.u.c;

import kotlin.u.c.k_2;

/**
 * Parcels carry the constant name rather than the ordinal. Reordering constants is harmless, but a
 * renamed constant no longer reads back.
 */
public enum NotificationSubType implements Parcelable {
    @c("TEXT") TEXT,
    @c("WELCOME") WELCOME,
    @c("CHOICE") CHOICE,
    @c("TRIP") TRIP,
    @c("TRIP_OFFER") TRIP_OFFER,
    @c("TRIP_CANCELLED") TRIP_CANCELLED,
    @c("TRIP_NEW_PASSENGER_OFFER") TRIP_NEW_PASSENGER_OFFER,
    @c("TRIP_STARTED") TRIP_STARTED,
    @c("TRIP_FINISHED") TRIP_FINISHED,
    @c("TRIP_DRIVER_FOUND") TRIP_DRIVER_FOUND,
    @c("DOCUMENTATION_DISAPPROVED") DOCUMENTATION_DISAPPROVED,
    @c("DOCUMENTATION_APPROVED") DOCUMENTATION_APPROVED;

    public static final Parcelable.Creator CREATOR = new Creator();

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        k_2.e(parcel, "parcel");
        parcel.writeString(name());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final class Creator implements android.os.Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel in) {
            k_2.e(in, "in");
            // Enum.valueOf throws IllegalArgumentException for a string that names no constant,
            // and NullPointerException for null.
            return Enum.valueOf(NotificationSubType.class, in.readString());
        }

        @Override
        public final Object[] newArray(int i) {
            // Returns an array of i null slots.
            return new NotificationSubType[i];
        }
    }
}
