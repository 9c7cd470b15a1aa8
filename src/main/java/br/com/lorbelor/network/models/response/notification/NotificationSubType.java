/*
 * Lists the notification subtypes a server response can carry and lets a value cross Android
 * process or bundle boundaries. Gson matches each JSON string to a constant through its
 * @SerializedName, while Parcel writes and reads the constant's Java name, so the two paths do not
 * depend on each other.
 */
package br.com.lorbelor.network.models.response.notification;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public enum NotificationSubType implements Parcelable {
    @SerializedName("TEXT") TEXT,
    @SerializedName("WELCOME") WELCOME,
    @SerializedName("CHOICE") CHOICE,
    @SerializedName("TRIP") TRIP,
    @SerializedName("TRIP_OFFER") TRIP_OFFER,
    @SerializedName("TRIP_CANCELLED") TRIP_CANCELLED,
    @SerializedName("TRIP_NEW_PASSENGER_OFFER") TRIP_NEW_PASSENGER_OFFER,
    @SerializedName("TRIP_STARTED") TRIP_STARTED,
    @SerializedName("TRIP_FINISHED") TRIP_FINISHED,
    @SerializedName("TRIP_DRIVER_FOUND") TRIP_DRIVER_FOUND,
    @SerializedName("DOCUMENTATION_DISAPPROVED") DOCUMENTATION_DISAPPROVED,
    @SerializedName("DOCUMENTATION_APPROVED") DOCUMENTATION_APPROVED;

    public static final Parcelable.Creator CREATOR = new Creator();

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        // Storing the name rather than the ordinal means reordering the constants cannot break
        // parcels; for example, TRIP_OFFER is written as the string "TRIP_OFFER".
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
            // valueOf rejects any string that is not an exact constant name, so renaming a
            // constant breaks reading parcels written under the old name.
            return Enum.valueOf(NotificationSubType.class, in.readString());
        }

        @Override
        public final Object[] newArray(int i) {
            return new NotificationSubType[i];
        }
    }
}
