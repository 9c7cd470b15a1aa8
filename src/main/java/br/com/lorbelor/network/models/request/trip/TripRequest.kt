/*
 * Request body for registering a trip, built from a route registration model by parse. parse
 * copies the addresses, flags, trip type and label into a fresh instance and formats the departure
 * time as ISO 8601. For routine trips it also encodes the selected week days as a comma-separated
 * string of day keys.
 */
package br.com.lorbelor.network.models.request.trip

import br.com.lorbelor.extension.toIso8601
import br.com.lorbelor.network.models.response.trip.TripType
import br.com.lorbelor.ui.trip.register.RouteRegisterModel
import com.google.gson.annotations.SerializedName
import java.util.Date

data class TripRequest(
        @SerializedName("addressFromId")
        var addressFromId: String? = null,
        @SerializedName("addressToId")
        var addressToId: String? = null,
        @SerializedName("coupon")
        var coupon: String? = null,
        @SerializedName("departureTime")
        var departureTime: String? = null,
        @SerializedName("hasReturn")
        var hasReturn: Boolean? = null,
        @SerializedName("isOnlySameGender")
        var isOnlySameGender: Boolean? = null,
        @SerializedName("isRoutineType")
        var isRoutineType: Boolean? = null,
        @SerializedName("name")
        var name: String? = null,
        @SerializedName("specialPlaceId")
        var specialPlaceId: Int? = null,
        @SerializedName("type")
        var type: TripType? = null,
        @SerializedName("weekDays")
        var weekDays: String? = null) {

    companion object {
        fun parse(model: RouteRegisterModel): TripRequest {
            val request = TripRequest()
            request.addressFromId = model.addressFrom.id
            request.addressToId = model.addressTo.id
            // Without a chosen date and hour, departure falls back to the current moment.
            request.departureTime = model.dateHour?.toIso8601() ?: Date().toIso8601()
            request.hasReturn = model.hasReturn.get()
            request.isOnlySameGender = model.isOnlySameGender.get()
            request.isRoutineType = model.isRoutineType.get()
            request.type = model.tripType
            // A missing label becomes an empty string, and surrounding whitespace is removed.
            request.name = model.tripLabel.get()?.trim().orEmpty()
            model.specialPlaceId?.also { request.specialPlaceId = it.toInt() }
            if (model.isRoutineType.get())
                // Non-routine trips leave weekDays null.
                request.weekDays = request.configureWeekDays(model.weekDays)
            return request
        }
    }

    private fun configureWeekDays(mapOfDays: Map<Int, Boolean>): String {
        return with(StringBuilder()) {
            // Keys come out in the map's iteration order. For example, {1=true, 2=false, 3=true}
            // yields "1,3", and a map with no true entries yields an empty string.
            for (mapEntry in mapOfDays) {
                if (mapEntry.value)
                    append("${mapEntry.key},")
            }

            removeSuffix(",").toString()
        }
    }
}
