/*
 * Immutable record of one tracked person's names, photo, times, place, trip type and event kind,
 * all defaulted.
 */
package br.com.lorbelor.network.models

import br.com.lorbelor.network.models.response.trip.TripType
import java.util.Date

data class TrackerModel(
    val firstName: String = "",
    val fullName: String = "",
    val photoUrl: String = "",
    val time: Date = Date(),
    val estimatedTime: Date = Date(),
    val address: String = "",
    val lat: Double = 0.0,
    val lng: Double = 0.0,
    val userId: Long = 0,
    val tripType: TripType = TripType.ARRIVE_BY,
    val specialDepartPickup: String = "",
    val type: TrackerType = TrackerType.DEPART
) {
    enum class TrackerType {
        DEPART,
        ARRIVE
    }
}
