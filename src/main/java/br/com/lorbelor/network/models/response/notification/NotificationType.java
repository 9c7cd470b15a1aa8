package br.com.lorbelor.network.models.response.notification;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.u.c;

import kotlin.u.c.k_2;

/**
 * Written to a parcel by constant name, so only the names, not their order, must match between
 * writer and reader.
 */
public enum NotificationType implements Parcelable {
    @c("TEXT") TEXT,
    @c("CHOICE") CHOICE,
    @c("DETAIL") DETAIL;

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
            return Enum.valueOf(NotificationType.class, in.readString());
        }

        @Override
        public final Object[] newArray(int i) {
            return new NotificationType[i];
        }
    }
}
