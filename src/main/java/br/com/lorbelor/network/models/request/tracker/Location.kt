/*
 * Holds a point's coordinates as a set of doubles serialized under "coordinates", and makes it
 * Parcelable. Parceling writes the element count and then each value. CREATOR reads the count back
 * and then that many doubles, so writer and reader must keep this order.
 */
package br.com.lorbelor.network.models.request.tracker

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Location(
        @SerializedName("coordinates")
    val coordinates: Set<Double> = setOf()
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The count goes first so createFromParcel knows how many doubles follow.
        dest.writeInt(coordinates.size)
        coordinates.forEach { item -> dest.writeDouble(item) }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as Location

        if (coordinates != other.coordinates) return false

        return true
    }

    override fun hashCode(): Int {
        return coordinates.hashCode()
    }

    companion object CREATOR : Parcelable.Creator<Location> {
        override fun createFromParcel(parcel: Parcel): Location {
            val itemsCount = parcel.readInt()
            // LinkedHashSet keeps the values in the order they were written to the parcel.
            val items = LinkedHashSet<Double>(itemsCount)
            for (i in 0 until itemsCount) {
                items.add(parcel.readDouble())
            }
            return Location(items)
        }

        override fun newArray(size: Int): Array<Location?> {
            return arrayOfNulls(size)
        }
    }
}
