/*
 * Holds one alternative-transport record mapped by Gson from the keys id, active, type, userId and
 * year, and flattens it into an Android Parcel for passing between components. writeToParcel and
 * CREATOR.createFromParcel must walk the fields in the same order (id, active, type, userId,
 * year), because a Parcel has no field names.
 */
package br.com.lorbelor.network.models.response.transport

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class AlternativeTransportResponse(
    @SerializedName("id") val id: String = "",
    @SerializedName("active") val active: Boolean = false,
    @SerializedName("type") val type: AlternativeTransportType = AlternativeTransportType.NONE,
    @SerializedName("userId") val userId: Int = 0,
    @SerializedName("year") val year: Int = 0
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        // The Boolean is stored as an int, 1 for true and 0 for false, and reading treats any
        // non-zero value as true.
        parcel.writeInt(if (active) 1 else 0)
        // Only the constant's name is stored, and valueOf turns it back, so the stored name must
        // match an existing constant when the parcel is read.
        parcel.writeString(type.name)
        parcel.writeInt(userId)
        parcel.writeInt(year)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AlternativeTransportResponse> {
        override fun createFromParcel(parcel: Parcel): AlternativeTransportResponse {
            return AlternativeTransportResponse(
                parcel.readString()!!,
                parcel.readInt() != 0,
                AlternativeTransportType.valueOf(parcel.readString()!!),
                parcel.readInt(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<AlternativeTransportResponse?> {
            return arrayOfNulls(size)
        }
    }
}
