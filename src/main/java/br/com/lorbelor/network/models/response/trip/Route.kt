/*
 * Models a trip route from JSON: start and end addresses, an optional special pickup address, an
 * encoded path string, a path length and an optional length in kilometres. writeToParcel emits
 * these in declaration order, putting an int flag before each nullable field, and CREATOR reads
 * them back in the same order, so the two methods must change together.
 */
package br.com.lorbelor.network.models.response.trip

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Route(
    @SerializedName("addressFrom")
    val addressFrom: Address = Address(),
    @SerializedName("addressTo")
    val addressTo: Address = Address(),
    @SerializedName("addressSpecialPickup")
    val addressSpecialPickup: Address? = null,
    @SerializedName("encodedPath")
    val encodedPath: String = "",
    @SerializedName("pathLength")
    val pathLength: Double = 0.0,
    @SerializedName("pathLengthInKm")
    val pathLengthInKm: Int? = 0
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        addressFrom.writeToParcel(dest, 0)
        addressTo.writeToParcel(dest, 0)
        val addressSpecialPickup = addressSpecialPickup
        if (addressSpecialPickup == null) {
            writeInt(0)
        } else {
            writeInt(1)
            addressSpecialPickup.writeToParcel(dest, 0)
        }
        writeString(encodedPath)
        writeDouble(pathLength)
        // Read once into a local; null writes only the flag 0, while 12 writes 1 and then 12,
        // taking two ints.
        val pathLengthInKm = pathLengthInKm
        if (pathLengthInKm == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(pathLengthInKm)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Route> {
            // Each nullable field consumes its flag int first; reading in any other order would
            // misalign every later value.
            override fun createFromParcel(source: Parcel): Route = Route(
                    Address.CREATOR.createFromParcel(source),
                    Address.CREATOR.createFromParcel(source),
                    if (source.readInt() == 0)
                        null
                    else
                        Address.CREATOR.createFromParcel(source),
                    source.readString()!!,
                    source.readDouble(),
                    if (source.readInt() == 0)
                        null
                    else
                        source.readInt()
            )
            override fun newArray(size: Int): Array<Route?> = arrayOfNulls(size)
        }
    }
}
