/*
 * Holds a set of coordinates decoded from JSON by Gson and flattens it into a Parcel as a count
 * followed by each double, which createFromParcel reads back in the same order.
 */
package br.com.lorbelor.network.models.response.tracker

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Location(
  @SerializedName("coordinates")
  val coordinates: Set<Double> = emptySet()
): Parcelable {

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeInt(coordinates.size)
    coordinates.forEach {
      parcel.writeDouble(it)
    }
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object CREATOR : Parcelable.Creator<Location> {
    override fun createFromParcel(parcel: Parcel): Location {
      val coordinatesSize = parcel.readInt()
      // LinkedHashSet keeps the values in the order they were read, so the rebuilt set iterates
      // like the one written.
      val coordinates = LinkedHashSet<Double>(coordinatesSize)
      for (i in 0 until coordinatesSize) {
        coordinates.add(parcel.readDouble())
      }
      return Location(coordinates)
    }

    override fun newArray(size: Int): Array<Location?> {
      return arrayOfNulls(size)
    }
  }
}
