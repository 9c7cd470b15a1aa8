/*
 * Lists kinds of account history entries, which Gson binds from a JSON string equal to each
 * constant's own name. The enum parcels itself as that same name. writeToParcel and the nested
 * Creator mirror each other: one string goes out, and valueOf turns it back into a constant on the
 * way in.
 */
package br.com.lorbelor.network.models.response.account;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public enum HistoryType implements Parcelable {

    /**
     * Each annotation repeats its constant name, so the JSON text "TRIP_CANCEL" and the parcel
     * text for TRIP_CANCEL are the same string.
     */
    @SerializedName(value = "OTHER")
    OTHER,

    @SerializedName(value = "TRIP_PAYMENT")
    TRIP_PAYMENT,

    @SerializedName(value = "TRIP_RECEIVED")
    TRIP_RECEIVED,

    @SerializedName(value = "CREDIT")
    CREDIT,

    @SerializedName(value = "DEBIT")
    DEBIT,

    @SerializedName(value = "CREDIT_EXCHANGE")
    CREDIT_EXCHANGE,

    @SerializedName(value = "PROMOTION")
    PROMOTION,

    @SerializedName(value = "CREDIT_VIA_CARD")
    CREDIT_VIA_CARD, //credit added with card

    @SerializedName(value = "TRIP_CANCEL")
    TRIP_CANCEL, //when trip not happen

    @SerializedName(value = "REFUND")
    REFUND,

    @SerializedName(value = "PAYMENT_FAILED")
    PAYMENT_FAILED; // when was not able to receive payment

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        parcel.writeString(name());
    }

    public static final Parcelable.Creator CREATOR = new Creator();

    public static final class Creator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel in) {
            Intrinsics.checkNotNullParameter(in, "in");
            // An unknown or null string makes valueOf throw, so only parcels written by
            // writeToParcel read back.
            return HistoryType.valueOf(in.readString());
        }

        @Override
        public final Object[] newArray(int length) {
            return new HistoryType[length];
        }
    }
}
