/*
 * Holds a geocoded place (formatted text, coordinates and place id) mapped by Gson and carried
 * through an Android Parcel. writeToParcel and createFromParcel use the same order (string,
 * double, double, string). Swapping either side would mix up latitude and longitude or misread the
 * strings.
 */
package br.com.lorbelor.network.models.response.trip

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Address(
    @SerializedName("formatted")
    val formatted: String = "",
    @SerializedName("latitude")
    val latitude: Double = 0.0,
    @SerializedName("longitude")
    val longitude: Double = 0.0,
    @SerializedName("placeId")
    val placeId: String = ""
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(formatted)
        parcel.writeDouble(latitude)
        parcel.writeDouble(longitude)
        parcel.writeString(placeId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Address> {
        override fun createFromParcel(parcel: Parcel): Address {
            return Address(
                parcel.readString()!!,
                parcel.readDouble(),
                parcel.readDouble(),
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<Address?> {
            return arrayOfNulls(size)
        }
    }
}
