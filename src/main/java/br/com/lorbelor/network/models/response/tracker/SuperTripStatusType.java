/*
 * Lists the states of a super trip and makes them Parcelable by name. With no @SerializedName,
 * Gson matches JSON strings against the constant names themselves.
 */
package br.com.lorbelor.network.models.response.tracker;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public enum SuperTripStatusType implements Parcelable {

    CREATED,
    OFFERED,
    ACCEPTED,
    REJECTED,
    STARTED,
    FINISHED;


    public static final Parcelable.Creator CREATOR = new Creator();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        parcel.writeString(name());
    }

    public static final class Creator implements android.os.Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel in) {
            Intrinsics.checkNotNullParameter(in, "in");
            // A null or unknown string makes valueOf throw, so the parcel must hold a name written
            // by writeToParcel.
            return Enum.valueOf(SuperTripStatusType.class, in.readString());
        }

        @Override
        public final Object[] newArray(int i) {
            return new SuperTripStatusType[i];
        }
    }
}
