/*
 * Gson-mapped, parcelable model of a grouped trip that also decides whether the trip may be
 * started now. canStartTrip picks a reference time based on the trip reference type and checks it
 * against the current time. Routine trips are checked by weekday and a caller-given window, and
 * single trips by a fixed window. The comma-separated weekDays string feeds both that check and
 * the weekday map.
 */
package br.com.lorbelor.network.models.response.trip

import android.os.Parcel
import android.os.Parcelable
import br.com.lorbelor.extension.isHourBetweenFrom
import br.com.lorbelor.network.models.response.tracker.SuperTripStatusType
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize
import java.util.Calendar
import java.util.Date

@Parcelize
data class SuperTripResponse(
    @SerializedName("id")
    val id: Int = 0,

    @SerializedName("matchType")
    val superTripType: SuperTripType = SuperTripType.MANY_TO_ONE,

    @SerializedName("trips")
    val trips: List<TripResponse> = listOf(),

    @SerializedName("status")
    val superTripStatus: SuperTripStatusType = SuperTripStatusType.CREATED,

    @SerializedName("cost")
    val cost: Double = 0.0,

    @SerializedName("route")
    val route: Route = Route(),

    @SerializedName("routineType")
    val isRoutine: Boolean = false,

    @SerializedName("isPaused")
    val isPaused: Boolean = false,

    @SerializedName("weekDays")
    val weekDays: String = "",

    @SerializedName("tripReference")
    val tripTypeReference: TripType = TripType.ARRIVE_BY,

    @SerializedName("directionsOrder")
    val directionsOrder: List<Int> = listOf(),

    @SerializedName("departureTime")
    val time: Date = Date(),

    @SerializedName("estimationTime")
    val estimatedTime: Date? = null
): Parcelable {
    /**
     * Paused trips always return false, and the fromMinutes arguments only affect routine trips,
     * because single trips use the fixed window below.
     */
    fun canStartTrip(currentTime: Calendar = Calendar.getInstance(), fromMinutesBefore: Int, fromMinutesAfter: Int): Boolean {
        if (isPaused) return false

        val strategicTime = Calendar.getInstance().apply {
            // Arrive-by trips use the estimated time when it is present and fall back to the
            // departure time, while other reference types always use the departure time.
            time = if (tripTypeReference == TripType.ARRIVE_BY) estimatedTime ?: this@SuperTripResponse.time else this@SuperTripResponse.time
        }

        return if (isRoutine) { // if it's recurrent
            val day = currentTime.get(Calendar.DAY_OF_WEEK) // gets current week day
            val days = weekDays.split(",") // gets week days observed

            // Matching is by exact string, so weekDays entries must be Calendar day numbers with
            // no spaces; for example "2,4" matches Monday (2) and Wednesday (4).
            if (days.contains(day.toString())) {
                if (strategicTime.time.isHourBetweenFrom(fromMinutesBefore, fromMinutesAfter, currentTime))
                    return true
            }

            false
        } else { // if it's a single trip
            /**
             * It starts checking the date of now... After this, the slot is fixed as below:
             * - 120 minutes before | 45 minutes after
             * */
            if (strategicTime.timeInMillis - currentTime.timeInMillis in -45 * 60_000L..120 * 60_000L) {
                // The difference is reference time minus now, so a reference of 10:00 and a
                // current time of 08:30 gives +90 minutes, which is inside, while 10:50 gives -50,
                // which is outside.
                return true
            }

            false
        }
    }

    private fun parseWeekDaysToMap(): Map<Int, Boolean> {
        val defaultMap = mutableMapOf(
            Calendar.SUNDAY to false,
            Calendar.MONDAY to false,
            Calendar.TUESDAY to false,
            Calendar.WEDNESDAY to false,
            Calendar.THURSDAY to false,
            Calendar.FRIDAY to false,
            Calendar.SATURDAY to false
        )

        // An empty string yields all seven days false; otherwise each entry must parse as an Int,
        // and the listed days become true.
        if (weekDays.isEmpty()) return defaultMap

        weekDays.split(",")
            .forEach { day -> defaultMap[day.toInt()] = true }

        return defaultMap
    }

    fun getWeekMap() = parseWeekDaysToMap()
}
