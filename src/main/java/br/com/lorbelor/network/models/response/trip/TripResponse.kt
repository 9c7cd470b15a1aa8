/*
 * Maps a trip record from JSON through Gson and passes it between Android components as a
 * Parcelable. SerializedName links JSON keys to Kotlin names, and the default values fill in
 * fields that are absent. The private Parcel constructor reads fields in the same order that
 * writeToParcel writes them, so the two must always change together. Nested objects use their own
 * CREATORs, driver and delivery are each preceded by a 1/0 presence flag, and pausedDays is
 * preceded by its size. weekMap turns the comma-separated weekDays string into a flag for each
 * weekday.
 */
package br.com.lorbelor.network.models.response.trip

import android.os.Parcel
import android.os.Parcelable
import br.com.lorbelor.network.models.response.auth.DriverUserResponse
import br.com.lorbelor.network.models.response.auth.PassengerUserResponse
import br.com.lorbelor.network.models.response.tracker.SuperTripStatusType
import com.google.gson.annotations.SerializedName
import java.util.Date

data class TripResponse(

    @SerializedName("id")
    val id: Int = 0,

    @SerializedName("cost")
    val cost: Double = 0.0,

    @SerializedName("cupon")
    val coupon: String = "",

    @SerializedName("departureTime")
    val time: Date = Date(),

    @SerializedName("estimationTime")
    val estimatedTime: Date? = null,

    @SerializedName("type")
    val type: TripType = TripType.ARRIVE_BY,

    @SerializedName("isOnlySameGender")
    val isOnlySameGender: Boolean = false,

    @SerializedName("isPaused")
    val isPaused: Boolean = false,

    @SerializedName("name")
    val name: String = "",

    @SerializedName("route")
    val route: Route = Route(),

    @SerializedName("routineType")
    val isRoutine: Boolean = false,

    @SerializedName("weekDays")
    val weekDays: String = "",

    @SerializedName("status")
    val status: TripStatus = TripStatus.NEUTRAL,

    @SerializedName("user")
    val passenger: PassengerUserResponse = PassengerUserResponse(),

    @SerializedName("driver")
    val driver: DriverUserResponse? = null,

    @SerializedName("supertripId")
    val superTripId: Int = 0,

    @SerializedName("supertripStatus")
    val supertripStatus: SuperTripStatusType = SuperTripStatusType.ACCEPTED,

    @SerializedName("routineStarts")
    val routineStartAt: Date? = null,

    @SerializedName("tripsCancelled")
    val pausedDays: List<TripPausedDays> = emptyList(),

    @SerializedName("delivery")
    val delivery: DeliveryResponse? = null

) : Parcelable {

    /**
     * Transforma a string de dias ("1,2,5,7") para um mapa de boolean compatível com a entrada.
     * Ex: {1:true, 2:true, 3:false, 4:false, 5:true, 6:false, 7:true}
     */
    private fun parseWeekDaysToMap(): Map<Int, Boolean> {
        // All seven keys start false, so the map always covers days 1 to 7. For example, "1,2,5,7"
        // gives true for 1, 2, 5 and 7 and false for 3, 4 and 6.
        val weekMap = mutableMapOf(1 to false, 2 to false, 3 to false, 4 to false, 5 to false, 6 to false, 7 to false)
        // Splitting an empty string yields one empty token, and toInt would throw on it, so an
        // empty weekDays returns the all-false map here.
        if (weekDays.isEmpty()) return weekMap

        // Divide a string por vírgula e ativa os dias correspondentes
        weekDays.split(',').forEach { dayString ->
            weekMap[dayString.toInt()] = true
        }
        return weekMap
    }

    /**
     * The map is rebuilt on every read and is not cached. A token with spaces or letters throws
     * NumberFormatException, and a number outside 1..7 adds an extra key.
     */
    val weekMap: Map<Int, Boolean> get() = parseWeekDaysToMap()

    /**
     * The order must mirror writeToParcel exactly. Enums are rebuilt with valueOf from their
     * written name, which throws if the name is unknown.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readDouble(),
        parcel.readString()!!,
        parcel.readSerializable() as Date,
        parcel.readSerializable() as Date?,
        TripType.valueOf(parcel.readString()!!),
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readString()!!,
        Route.CREATOR.createFromParcel(parcel),
        parcel.readInt() != 0,
        parcel.readString()!!,
        TripStatus.valueOf(parcel.readString()!!),
        PassengerUserResponse.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() != 0) DriverUserResponse.CREATOR.createFromParcel(parcel) else null,
        parcel.readInt(),
        SuperTripStatusType.valueOf(parcel.readString()!!),
        parcel.readSerializable() as Date?,
        mutableListOf<TripPausedDays>().apply {
            // Reads the count written before the list in writeToParcel, then reads that many
            // TripPausedDays entries.
            repeat(parcel.readInt()) {
                add(TripPausedDays.CREATOR.createFromParcel(parcel))
            }
        },
        if (parcel.readInt() != 0) DeliveryResponse.CREATOR.createFromParcel(parcel) else null
    )

    /**
     * Returns 0 because nothing written here is a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeDouble(cost)
        parcel.writeString(coupon)
        // Dates are written as Serializable, which also carries the null that estimatedTime and
        // routineStartAt may hold.
        parcel.writeSerializable(time)
        parcel.writeSerializable(estimatedTime)
        parcel.writeString(type.name)
        parcel.writeInt(if (isOnlySameGender) 1 else 0)
        parcel.writeInt(if (isPaused) 1 else 0)
        parcel.writeString(name)
        route.writeToParcel(parcel, 0)
        parcel.writeInt(if (isRoutine) 1 else 0)
        parcel.writeString(weekDays)
        parcel.writeString(status.name)
        passenger.writeToParcel(parcel, 0)
        // The flag tells the reader whether a DriverUserResponse follows. Without it, the reader
        // could not tell a missing driver from the next field.
        if (driver != null) {
            parcel.writeInt(1)
            driver.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeInt(superTripId)
        parcel.writeString(supertripStatus.name)
        parcel.writeSerializable(routineStartAt)
        // The size goes first so that the constructor knows how many entries to read back.
        parcel.writeInt(pausedDays.size)
        pausedDays.forEach { it ->
            it.writeToParcel(parcel, 0)
        }

        if (delivery != null) {
            parcel.writeInt(1)
            delivery.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
    }

    /**
     * The companion is named CREATOR so that Android finds the static CREATOR field that
     * Parcelable requires.
     */
    companion object CREATOR : Parcelable.Creator<TripResponse> {
        override fun createFromParcel(parcel: Parcel): TripResponse {
            return TripResponse(parcel)
        }

        /**
         * Returns an array of nulls sized for the framework to fill.
         */
        override fun newArray(size: Int): Array<TripResponse?> {
            return arrayOfNulls(size)
        }
    }

}
