/*
 * Describes one account history entry (id, timestamp, text, type and amount) read by Gson. It
 * crosses a Parcel in a fixed field order that the Parcel constructor and writeToParcel share.
 */
package br.com.lorbelor.network.models.response.account

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import java.util.Date

data class History constructor(
        @SerializedName("id") val id: Int = 0,
        @SerializedName("createdAt") val createdAt: Date = Date(),
        @SerializedName("description") val description: String = "",
        @SerializedName("type") val type: HistoryType = HistoryType.OTHER,
        @SerializedName("value") val value: Double = 0.0
) : Parcelable {
    constructor(parcel: Parcel) : this(
            parcel.readInt(),
            parcel.readSerializable() as Date,
            parcel.readString()!!,
            parcel.readString()!!.let { HistoryType.valueOf(it) },
            parcel.readDouble()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeSerializable(createdAt)
        parcel.writeString(description)
        parcel.writeString(type.name)
        parcel.writeDouble(value)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<History> {
        override fun createFromParcel(parcel: Parcel): History {
            return History(parcel)
        }

        override fun newArray(size: Int): Array<History?> {
            return arrayOfNulls(size)
        }
    }
}
