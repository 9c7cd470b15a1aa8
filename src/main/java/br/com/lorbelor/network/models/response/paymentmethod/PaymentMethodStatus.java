/*
 * Holds the state of a payment method as sent by the server, mapped from JSON by @SerializedName.
 * Gson leaves the field null for a string that matches no constant.
 */
package br.com.lorbelor.network.models.response.paymentmethod;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public enum PaymentMethodStatus implements Parcelable {
    @SerializedName("OK") OK,
    @SerializedName("PENDING") PENDING,
    @SerializedName("INVALID") INVALID;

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
            // Reads back the name written by writeToParcel; a PENDING value round-trips as the
            // string "PENDING", and valueOf returns the same constant.
            return Enum.valueOf(PaymentMethodStatus.class, in.readString());
        }

        @Override
        public final Object[] newArray(int i) {
            return new PaymentMethodStatus[i];
        }
    }
}
