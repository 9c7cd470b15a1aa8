/*
 * Lists vehicle fuel kinds as sent in response JSON and makes them Parcelable by name.
 */
package br.com.lorbelor.network.models.response.vehicle;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public enum VehicleFuelType implements Parcelable {
    @SerializedName("GASOLINE") GASOLINE,
    @SerializedName("ETHANOL") ETHANOL,
    @SerializedName("GNV") GNV,
    @SerializedName("DIESEL") DIESEL,
    @SerializedName("FLEX") FLEX,
    @SerializedName("ELETRIC") ELETRIC;

    public static final Parcelable.Creator CREATOR = new Creator();

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        // The string written is the Java name, which matches each @SerializedName here, so a value
        // from JSON and one from a parcel use the same text, for example "FLEX".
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
            // Intrinsics.checkNotNullParameter stops at once on a null Parcel; valueOf then throws
            // on any string that is not a constant name.
            return Enum.valueOf(VehicleFuelType.class, in.readString());
        }

        @Override
        public final Object[] newArray(int i) {
            return new VehicleFuelType[i];
        }
    }
}
