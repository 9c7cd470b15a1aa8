/*
 * Holds a driver's name and photo URL from JSON and writes both to a parcel as two strings, which
 * the creator reads back in the same order.
 */
package br.com.lorbelor.network.models.response.trip

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class DriverInfo(
    @SerializedName("name")
    val name: String = "",
    @SerializedName("photoUrl")
    val photoUrl: String = ""
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(name)
        writeString(photoUrl)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<DriverInfo> {
            // Reads the strings in write order; the non-null assertions hold because both fields
            // are non-null Strings, so writeToParcel writes no null here.
            override fun createFromParcel(source: Parcel): DriverInfo = DriverInfo(
                    source.readString()!!,
                    source.readString()!!
            )
            override fun newArray(size: Int): Array<DriverInfo?> = arrayOfNulls(size)
        }
    }
}
