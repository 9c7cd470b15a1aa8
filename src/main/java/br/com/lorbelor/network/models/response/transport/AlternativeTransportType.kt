package br.com.lorbelor.network.models.response.transport

import androidx.annotation.StringRes
import br.com.lorbelor.R

/**
 * The transport a passenger would take without the ride. Sent and read by name (Gson and Parcel).
 * NONE means none of the commercial options: the passenger uses an own vehicle of a type from
 * [vehicleList].
 */
enum class AlternativeTransportType {
    NONE,
    RIDE_APP,
    TAXI,
    PUBLIC_TRANSPORT,
    CAR,
    MOTORCYCLE;

    @StringRes
    fun stringRes(): Int = when (this) {
        NONE -> R.string.alternative_transport_none
        RIDE_APP -> R.string.alternative_transport_ride_app
        TAXI -> R.string.alternative_transport_taxi
        PUBLIC_TRANSPORT -> R.string.alternative_transport_public
        CAR -> R.string.alternative_transport_car
        MOTORCYCLE -> R.string.alternative_transport_motorcycle
    }

    companion object {
        /** Own vehicle types, offered after NONE is chosen. */
        val vehicleList = listOf(CAR, MOTORCYCLE)

        /** Commercial transports listed first, NONE last. */
        val commercialVehicleList = listOf(RIDE_APP, TAXI, PUBLIC_TRANSPORT, NONE)
    }
}
