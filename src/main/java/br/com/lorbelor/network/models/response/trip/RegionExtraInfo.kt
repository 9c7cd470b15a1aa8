/*
 * Holds region details from JSON (origin and optional destination addresses, a departure location,
 * a special-origin flag and a message) and writes them to a parcel in field order. The nullable
 * destination and the boolean are encoded as ints, and the creator must read everything back in
 * exactly this sequence.
 */
package br.com.lorbelor.network.models.response.trip

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class RegionExtraInfo(
    @SerializedName("addressFrom")
    val addressFrom: Address = Address(),
    @SerializedName("addressTo")
    val addressTo: Address? = null,
    @SerializedName("departureLocation")
    val departureLocation: String = "",
    @SerializedName("isSpecialOrigin")
    val isSpecialOrigin: Boolean = false,
    @SerializedName("message")
    val message: String = ""
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        addressFrom.writeToParcel(dest, 0)
        val addressTo = addressTo
        // A 0 marks a missing destination; a 1 is followed by the address's own parcel data.
        if (addressTo == null) {
            writeInt(0)
        } else {
            writeInt(1)
            addressTo.writeToParcel(dest, 0)
        }
        writeString(departureLocation)
        // The boolean is stored as 1 or 0; the creator treats any nonzero int as true.
        writeInt((if (isSpecialOrigin) 1 else 0))
        writeString(message)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<RegionExtraInfo> {
            override fun createFromParcel(source: Parcel): RegionExtraInfo = RegionExtraInfo(
                Address.CREATOR.createFromParcel(source),
                if (source.readInt() == 0)
                    null
                else
                    Address.CREATOR.createFromParcel(source),
                source.readString()!!,
                source.readInt() != 0,
                source.readString()!!
            )
            override fun newArray(size: Int): Array<RegionExtraInfo?> = arrayOfNulls(size)
        }
    }
}
