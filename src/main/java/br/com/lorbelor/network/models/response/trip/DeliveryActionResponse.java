package br.com.lorbelor.network.models.response.trip;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.u.c;

import kotlin.u.c.k_2;

/**
 * Parcels store the constant name, for example "REQUIRE_SIGNATURE". Reordering is harmless, but
 * renaming breaks strings already written.
 */
public enum DeliveryActionResponse implements Parcelable {
    @c("NONE") NONE,
    @c("IDENTIFY_RECIPIENT") IDENTIFY_RECIPIENT,
    @c("REQUIRE_DOCUMENT") REQUIRE_DOCUMENT,
    @c("REQUIRE_SIGNATURE") REQUIRE_SIGNATURE;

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
            // Throws IllegalArgumentException for an unknown name and NullPointerException for a
            // null string.
            return Enum.valueOf(DeliveryActionResponse.class, in.readString());
        }

        @Override
        public final Object[] newArray(int i) {
            return new DeliveryActionResponse[i];
        }
    }
}
