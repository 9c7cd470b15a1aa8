/*
 * Classifies trips as given by response JSON and makes the value Parcelable. Gson maps JSON
 * strings by @SerializedName, and Parcel stores the Java constant name.
 */
package br.com.lorbelor.network.models.response.trip;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public enum TripType implements Parcelable {
    /**
     * The JSON and Java names differ here: Gson reads "HOME_TO_WORK" into ARRIVE_BY, but a parcel
     * carries "ARRIVE_BY". Each path must keep using its own string.
     */
    @SerializedName("HOME_TO_WORK") ARRIVE_BY,
    @SerializedName("WORK_TO_HOME") DEPART_BY,
    @SerializedName("HOME_TO_SPECIAL_PLACE") SPECIAL_ARRIVE,
    @SerializedName("SPECIAL_PLACE_TO_HOME") SPECIAL_DEPART,
    @SerializedName("DELIVERY") DELIVERY;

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
            return Enum.valueOf(TripType.class, in.readString());
        }

        @Override
        public final Object[] newArray(int i) {
            return new TripType[i];
        }
    }
}
