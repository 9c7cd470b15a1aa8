/*
 * Implements TripApi over TripService. Each method calls one service endpoint, awaits its reply,
 * passes the response through checkResponse and returns what safeApiCall yields as a Result. The
 * injected service is the only state, so calls are independent and may run in any order. Some
 * methods call service endpoints with different names, so the service call decides which request
 * goes out.
 */
package br.com.lorbelor.repository

import br.com.lorbelor.network.api.TripService
import br.com.lorbelor.network.api2.checkResponse
import br.com.lorbelor.network.api2.safeApiCall
import br.com.lorbelor.network.models.request.trip.TripRequest
import br.com.lorbelor.network.models.response.Result
import br.com.lorbelor.network.models.response.trip.RegionAvailability
import br.com.lorbelor.network.models.response.trip.TripCancelPreviewResponse
import br.com.lorbelor.network.models.response.trip.TripCostResponse
import br.com.lorbelor.network.models.response.trip.TripResponse

class TripRepositoryImpl(private val tripService: TripService) : TripApi {

    override suspend fun getTripCost(originPlaceId: String, destinationPlaceId: String, expecssFlag: Boolean): Result<TripCostResponse> {
        return safeApiCall {
            (
              tripService.queryCost(originPlaceId, destinationPlaceId, if(expecssFlag){"yes"}else{"no"}).await()

            ).checkResponse()
        }
    }

    override suspend fun createTrip(request: TripRequest): Result<TripResponse> {
        return safeApiCall {
            tripService.createTrip(request).await().checkResponse()
        }
    }

    override suspend fun cancelTrip(tripId: Int, reason: String): Result<Any> {
        return safeApiCall {
            // The trip id and reason go to the service's pauseTrip endpoint, and the result is
            // typed Any, so callers get no structured payload.
            tripService.pauseTrip(tripId, reason).await().checkResponse()
        }
    }

    override suspend fun getTrips(): Result<List<TripResponse>> {
        return safeApiCall {
            tripService.getSchedule().await().checkResponse()
        }
    }

    override suspend fun getTripCancelPreview(tripId: Int, reason: String): Result<TripCancelPreviewResponse> {
        return safeApiCall {
            tripService.getPausePreview(tripId, reason).await().checkResponse()
        }
    }

    override suspend fun getRegionAvailability(lat: Double, lng: Double, regionId: String): Result<RegionAvailability> {
        return safeApiCall {
            tripService.queryAvailability(lat, lng, regionId).await().checkResponse()
        }
    }

    override suspend fun getCancelPreviewById(tripId: Int): Result<TripCancelPreviewResponse>{
        return safeApiCall {
            tripService.getCancelPreview(tripId).await().checkResponse()
        }
    }

    override suspend fun rateTrip(tripId: Int): Result<Any> {
        return safeApiCall {
            // Only the trip id is sent, through the service's cancelTrip endpoint; no rating value
            // is passed.
            tripService.cancelTrip(tripId).await().checkResponse()
        }
    }

    override suspend fun getTripStatusText(): Result<String> {
        return safeApiCall {
            // The text comes from getPauseInfo, which takes no arguments.
            tripService.getPauseInfo().await().checkResponse()
        }
    }

    override suspend fun getTrip(tripId: Int): Result<TripResponse> {
        return safeApiCall {
            tripService.getTrip(tripId).await().checkResponse()
        }
    }


}
