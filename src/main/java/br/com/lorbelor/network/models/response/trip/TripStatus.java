/*
 * Lists the states of a trip as sent by the server and lets them travel inside a Parcel. Gson
 * resolves JSON strings through @SerializedName, while Parcel writes the constant name and valueOf
 * restores it.
 */
package br.com.lorbelor.network.models.response.trip;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public enum TripStatus implements Parcelable {
    @SerializedName("NONE") NONE,
    @SerializedName("EXPIRED") EXPIRED,
    @SerializedName("NEUTRAL") NEUTRAL,
    @SerializedName("CANCEL") CANCEL,
    @SerializedName("HAPPENING_NOW") HAPPENING_NOW,
    @SerializedName("DONE") DONE,
    @SerializedName("SUSPENDED") SUSPENDED,
    @SerializedName("DRIVER_NOTIFIED") DRIVER_NOTIFIED,
    @SerializedName("DRIVER_CONFIRMED") DRIVER_CONFIRMED;

    public static final Parcelable.Creator CREATOR = new Creator();

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        parcel.writeString(name());
    }

    @Override
    public int describeContents() {
        // Zero declares that the parcelled data holds no file descriptors; it holds only a string.
        return 0;
    }

    public static final class Creator implements android.os.Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel in) {
            Intrinsics.checkNotNullParameter(in, "in");
            // Example: DRIVER_CONFIRMED is written as "DRIVER_CONFIRMED" and read back to the same
            // constant, while any other string throws.
            return Enum.valueOf(TripStatus.class, in.readString());
        }

        @Override
        public final Object[] newArray(int i) {
            return new TripStatus[i];
        }
    }
}
