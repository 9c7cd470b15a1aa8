/*
 * Describes one tracked position: heading, id, location and trip id. Gson decodes it, and it
 * passes through a Parcel with the Location written inline between the id and the tripId.
 */
package br.com.lorbelor.network.models.response.tracker

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class TrackerPosition(
  @SerializedName("direction")
  val direction: Float = 0f,
  @SerializedName("id")
  val id: Int = 0,
  @SerializedName("location")
  val location: Location = Location(),
  @SerializedName("tripId")
  val tripId: Int = 0
): Parcelable {

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeFloat(direction)
    parcel.writeInt(id)
    location.writeToParcel(parcel, 0)
    parcel.writeInt(tripId)
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object CREATOR : Parcelable.Creator<TrackerPosition> {
    override fun createFromParcel(parcel: Parcel): TrackerPosition {
      // Kotlin evaluates arguments left to right, so the reads run in the same order writeToParcel
      // wrote direction, id, location and tripId; reordering the arguments would misread the
      // stream.
      return TrackerPosition(
        parcel.readFloat(),
        parcel.readInt(),
        Location.CREATOR.createFromParcel(parcel),
        parcel.readInt()
      )
    }

    override fun newArray(size: Int): Array<TrackerPosition?> {
      return arrayOfNulls(size)
    }
  }
}
