package br.com.lorbelor.network.models.response.trip;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.u.c;

import kotlin.u.c.k_2;

/**
 * Parcels store name() rather than the ordinal. Constants may be reordered freely, but a renamed
 * one no longer reads back.
 */
public enum TripStatus implements Parcelable {
    @c("NONE") NONE,
    @c("EXPIRED") EXPIRED,
    @c("NEUTRAL") NEUTRAL,
    @c("CANCEL") CANCEL,
    @c("HAPPENING_NOW") HAPPENING_NOW,
    @c("DONE") DONE,
    @c("SUSPENDED") SUSPENDED,
    @c("DRIVER_NOTIFIED") DRIVER_NOTIFIED,
    @c("DRIVER_CONFIRMED") DRIVER_CONFIRMED;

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
            // Throws IllegalArgumentException if the string names no constant, or
            // NullPointerException if it is null.
            return Enum.valueOf(TripStatus.class, in.readString());
        }

        @Override
        public final Object[] newArray(int i) {
            return new TripStatus[i];
        }
    }
}
