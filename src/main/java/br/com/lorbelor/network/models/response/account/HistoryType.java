package br.com.lorbelor.network.models.response.account;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.u.c;

import kotlin.u.c.k_2;

public enum HistoryType implements Parcelable {

    @c(value = "OTHER")
    OTHER,

    @c(value = "TRIP_PAYMENT")
    TRIP_PAYMENT,

    @c(value = "TRIP_RECEIVED")
    TRIP_RECEIVED,

    @c(value = "CREDIT")
    CREDIT,

    @c(value = "DEBIT")
    DEBIT,

    @c(value = "CREDIT_EXCHANGE")
    CREDIT_EXCHANGE,

    @c(value = "PROMOTION")
    PROMOTION,

    @c(value = "CREDIT_VIA_CARD")
    CREDIT_VIA_CARD, //credit added with card

    @c(value = "TRIP_CANCEL")
    TRIP_CANCEL, //when trip not happen

    @c(value = "REFUND")
    REFUND,

    @c(value = "PAYMENT_FAILED")
    PAYMENT_FAILED; // when was not able to receive payment

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        k_2.e(parcel, "parcel");
        // Only the name is parcelled, so renaming a constant breaks reading parcels written before
        // the rename.
        parcel.writeString(name());
    }

    public static final Parcelable.Creator CREATOR = new Creator();

    public static final class Creator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel in) {
            k_2.e(in, "in");
            // valueOf throws IllegalArgumentException for an unknown name.
            return HistoryType.valueOf(in.readString());
        }

        @Override
        public final Object[] newArray(int length) {
            return new HistoryType[length];
        }
    }
}
