/*
 * Carries a super trip's layout data decoded by Gson, with a default for every field, and lets it
 * cross a Parcel. writeToParcel writes the fields in a fixed sequence and createFromParcel reads
 * them back in exactly that sequence. Trips, driver and route are delegated to their own
 * writeToParcel and CREATOR, so those types must stay symmetric, and any change on one side here
 * must be matched on the other.
 */
package br.com.lorbelor.network.models.response.tracker

import android.os.Parcel
import android.os.Parcelable
import br.com.lorbelor.network.models.response.auth.DriverUserResponse
import br.com.lorbelor.network.models.response.trip.Route
import br.com.lorbelor.network.models.response.trip.TripResponse
import com.google.gson.annotations.SerializedName

data class TrackerLayoutDataResponse(
    @SerializedName("id")
    val id: Int = 0,
    @SerializedName("trips")
    val trips: List<TripResponse> = emptyList(),
    @SerializedName("driver")
    val driver: DriverUserResponse = DriverUserResponse(),
    @SerializedName("status")
    val status: SuperTripStatusType = SuperTripStatusType.CREATED,
    @SerializedName("route")
    val route: Route = Route(),
    @SerializedName("directionsOrder")
    val directionsOrder: List<Int> = emptyList()
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeInt(trips.size)
        // Each trip writes itself inline after the count; if TripResponse's CREATOR does not
        // consume exactly what it writes, every later field is read from the wrong offset.
        trips.forEach { it.writeToParcel(parcel, 0) }
        driver.writeToParcel(parcel, 0)
        // Status is written as its constant name rather than its ordinal, and is turned back into
        // the enum on read.
        parcel.writeString(status.name)
        route.writeToParcel(parcel, 0)
        parcel.writeInt(directionsOrder.size)
        directionsOrder.forEach {
            parcel.writeInt(it)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TrackerLayoutDataResponse> {
        override fun createFromParcel(parcel: Parcel): TrackerLayoutDataResponse {
            val id = parcel.readInt()
            val tripsSize = parcel.readInt()
            // The count read just before presizes the list; a count of zero gives an empty list
            // and skips the loop.
            val trips = ArrayList<TripResponse>(tripsSize)
            for (i in 0 until tripsSize) {
                trips.add(TripResponse.CREATOR.createFromParcel(parcel))
            }
            val driver = DriverUserResponse.CREATOR.createFromParcel(parcel)
            // The name is never null here because writeToParcel always writes one; enumValueOf
            // throws IllegalArgumentException if it matches no SuperTripStatusType constant.
            val status = enumValueOf<SuperTripStatusType>(parcel.readString()!!)
            val route = Route.CREATOR.createFromParcel(parcel)
            val directionsOrderSize = parcel.readInt()
            val directionsOrder = ArrayList<Int>(directionsOrderSize)
            for (i in 0 until directionsOrderSize) {
                directionsOrder.add(parcel.readInt())
            }
            return TrackerLayoutDataResponse(id, trips, driver, status, route, directionsOrder)
        }

        override fun newArray(size: Int): Array<TrackerLayoutDataResponse?> {
            return arrayOfNulls(size)
        }
    }
}
