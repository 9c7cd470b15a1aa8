/*
 * Names the action a delivery response asks for, mapped from JSON by @SerializedName. The value
 * passes through a Parcel as the constant's name and is restored with valueOf.
 */
package br.com.lorbelor.network.models.response.trip;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public enum DeliveryActionResponse implements Parcelable {
    @SerializedName("NONE") NONE,
    @SerializedName("IDENTIFY_RECIPIENT") IDENTIFY_RECIPIENT,
    @SerializedName("REQUIRE_DOCUMENT") REQUIRE_DOCUMENT,
    @SerializedName("REQUIRE_SIGNATURE") REQUIRE_SIGNATURE;

    public static final Parcelable.Creator CREATOR = new Creator();

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        parcel.writeString(name());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final class Creator implements android.os.Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel in) {
            Intrinsics.checkNotNullParameter(in, "in");
            return Enum.valueOf(DeliveryActionResponse.class, in.readString());
        }

        @Override
        public final Object[] newArray(int i) {
            // Parcel calls this when reading an array of these values; it returns an array of the
            // requested length with null slots, which Parcel then fills.
            return new DeliveryActionResponse[i];
        }
    }
}
