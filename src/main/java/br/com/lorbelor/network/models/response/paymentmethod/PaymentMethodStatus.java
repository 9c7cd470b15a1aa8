package br.com.lorbelor.network.models.response.paymentmethod;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.u.c;

import kotlin.u.c.k_2;

/**
 * The parcel form is name(), for example "PENDING". The ordinal is never written, so reordering is
 * harmless.
 */
public enum PaymentMethodStatus implements Parcelable {
    @c("OK") OK,
    @c("PENDING") PENDING,
    @c("INVALID") INVALID;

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
            return Enum.valueOf(PaymentMethodStatus.class, in.readString());
        }

        @Override
        public final Object[] newArray(int i) {
            return new PaymentMethodStatus[i];
        }
    }
}
