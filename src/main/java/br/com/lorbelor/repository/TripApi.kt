/*
 * Contract for trips: pricing from an origin, creating, listing, fetching and rating trips,
 * cancelling with a reason, previewing a cancellation, checking whether a region is served, and
 * reading a status text. Every call suspends and returns a Result.
 */
package br.com.lorbelor.repository

import br.com.lorbelor.network.models.request.trip.TripRequest
import br.com.lorbelor.network.models.response.Result
import br.com.lorbelor.network.models.response.trip.RegionAvailability
import br.com.lorbelor.network.models.response.trip.TripCancelPreviewResponse
import br.com.lorbelor.network.models.response.trip.TripCostResponse
import br.com.lorbelor.network.models.response.trip.TripResponse

interface TripApi {
    /**
     * Coordinates go as strings here, while getRegionAvailability takes doubles. Each method
     * returns its result.
     */
    suspend fun getTripCost(
        originLatitude: String,
        originLongitude: String,
        isFirstRequest: Boolean
    ): Result<TripCostResponse>

    suspend fun createTrip(
        tripRequest: TripRequest
    ): Result<TripResponse>

    /**
     * The reason is sent with the cancellation. Success carries no typed data.
     */
    suspend fun cancelTrip(
        tripId: Int,
        reason: String
    ): Result<Any>

    suspend fun getTrips(): Result<List<TripResponse>>

    /**
     * There are two cancel previews: this one also takes a cancel type, while getCancelPreviewById
     * takes only the trip id.
     */
    suspend fun getTripCancelPreview(
        tripId: Int,
        cancelType: String
    ): Result<TripCancelPreviewResponse>

    /**
     * trackerGroup narrows the availability check beyond the coordinates alone.
     */
    suspend fun getRegionAvailability(
        lat: Double,
        lng: Double,
        trackerGroup: String
    ): Result<RegionAvailability>


    suspend fun getCancelPreviewById(
        trip_id: Int
    ): Result<TripCancelPreviewResponse>

    suspend fun rateTrip(
        trip_id: Int
    ): Result<Any>

    suspend fun getTripStatusText(): Result<String>

    /**
     * This returns a single trip by id, whereas getTrips returns the whole list.
     */
    suspend fun getTrip(
        trip_id: Int
    ): Result<TripResponse>
}
