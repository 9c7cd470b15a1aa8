/*
 * Bundles a super trip's tracked driver position and its passenger positions into one Parcelable
 * decoded by Gson. The optional driver travels behind an int flag and the passengers behind a
 * count. createFromParcel reads the flag, the driver if present, then the count and each
 * passenger, mirroring writeToParcel.
 */
package br.com.lorbelor.network.models.response.tracker

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class TrackerResponse(
  @SerializedName("supertripId") val superTripId: Int = 0,
  @SerializedName("driver") val driver: TrackerPosition? = null,
  @SerializedName("passengers") val passengers: List<TrackerPosition> = listOf()
) : Parcelable {

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeInt(superTripId)
    // presence flag for the optional driver
    if (driver != null) {
      parcel.writeInt(1)
      driver.writeToParcel(parcel, 0)
    } else {
      parcel.writeInt(0)
    }
    parcel.writeInt(passengers.size)
    passengers.forEach { it.writeToParcel(parcel, 0) }
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object CREATOR : Parcelable.Creator<TrackerResponse> {
    override fun createFromParcel(parcel: Parcel): TrackerResponse {
      val superTripId = parcel.readInt()
      // Any nonzero flag counts as present; writeToParcel only writes 1 or 0, so when the driver
      // is null the next int read is the passenger count.
      val driver = if (parcel.readInt() != 0) TrackerPosition.CREATOR.createFromParcel(parcel) else null
      val passengersSize = parcel.readInt()
      val passengers = ArrayList<TrackerPosition>(passengersSize)
      for (i in 0 until passengersSize) {
        passengers.add(TrackerPosition.CREATOR.createFromParcel(parcel))
      }
      return TrackerResponse(superTripId, driver, passengers)
    }

    override fun newArray(size: Int): Array<TrackerResponse?> {
      return arrayOfNulls(size)
    }
  }
}
