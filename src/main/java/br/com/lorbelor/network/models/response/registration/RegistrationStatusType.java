/*
 * Tracks a registration's review stage as delivered in server JSON and carries it through a Parcel
 * between Android components. Each constant's JSON string comes from @SerializedName, while
 * parceling uses the Java constant name.
 */
package br.com.lorbelor.network.models.response.registration;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public enum RegistrationStatusType implements Parcelable {
    @SerializedName("NONE") NONE,
    @SerializedName("PENDING") PENDING,
    @SerializedName("NEW_REGISTRATION") NEW_REGISTRATION,
    /**
     * The JSON string here differs from the constant name: Gson accepts only
     * "AWAITNIG_EVALUATION", while a parcel stores "AWAITING_EVALUATION". Changing either spelling
     * alters only that one path.
     */
    @SerializedName("AWAITNIG_EVALUATION") AWAITING_EVALUATION,
    @SerializedName("EVALUATION") EVALUATION,
    @SerializedName("DISAPPROVED") DISAPPROVED,
    @SerializedName("APPROVED") APPROVED;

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
            return Enum.valueOf(RegistrationStatusType.class, in.readString());
        }

        @Override
        public final Object[] newArray(int i) {
            return new RegistrationStatusType[i];
        }
    }
}
