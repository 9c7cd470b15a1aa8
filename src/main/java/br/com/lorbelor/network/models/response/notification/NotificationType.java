/*
 * Names the three notification layouts that response JSON maps onto by @SerializedName. It makes
 * them Parcelable by writing the constant's name as a string and looking that name up again on
 * read.
 */
package br.com.lorbelor.network.models.response.notification;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public enum NotificationType implements Parcelable {
    @SerializedName("TEXT") TEXT,
    @SerializedName("CHOICE") CHOICE,
    @SerializedName("DETAIL") DETAIL;

    /**
     * Android finds the unparceling factory through this public static field named CREATOR, so the
     * field name must stay as is.
     */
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
            return Enum.valueOf(NotificationType.class, in.readString());
        }

        @Override
        public final Object[] newArray(int i) {
            return new NotificationType[i];
        }
    }
}
