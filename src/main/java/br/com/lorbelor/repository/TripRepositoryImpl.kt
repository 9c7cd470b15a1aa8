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

/**
 * Every method here follows one shape. The service call is awaited, its response goes to
 * checkResponse, and the whole block runs inside safeApiCall, so callers get a Result rather than
 * the raw service response.
 */
class TripRepositoryImpl(private val tripService: TripService) : TripApi {

    /**
     * The flag reaches queryCost as the text "yes" or "no", not as a boolean: true sends "yes" and
     * false sends "no".
     */
    override suspend fun fetchTripCost(originPlaceId: String, destinationPlaceId: String, expecssFlag: Boolean): Result<TripCostResponse> {
        return safeApiCall {
            checkResponse(
              tripService.queryCost(originPlaceId, destinationPlaceId, if(expecssFlag){"yes"}else{"no"}).await()

            )
        }
    }

    override suspend fun saveTrip(request: TripRequest): Result<TripResponse> {
        return safeApiCall {
            checkResponse(tripService.createTrip(request).await())
        }
    }

    override suspend fun pauseTrip(tripId: Int, reason: String): Result<Any> {
        return safeApiCall {
            checkResponse(tripService.pauseTrip(tripId = tripId, reason = reason).await())
        }
    }

    override suspend fun fetchSchedule(): Result<List<TripResponse>> {
        return safeApiCall {
            checkResponse(tripService.getSchedule().await())
        }
    }

    override suspend fun pauseTripPreview(tripId: Int, reason: String): Result<TripCancelPreviewResponse> {
        return safeApiCall {
            checkResponse(tripService.getPausePreview(tripId = tripId, reason = reason).await())
        }
    }

    override suspend fun checkLocationAvailable(lat: Double, lng: Double, regionId: String): Result<RegionAvailability> {
        return safeApiCall {
            checkResponse(tripService.queryAvailability(lat, lng, regionId).await())
        }
    }

    /**
     * Although named as a delete, this only asks getCancelPreview for the preview and does not
     * remove the trip.
     */
    override suspend fun deleteTripPreview(tripId: Int): Result<TripCancelPreviewResponse>{
        return safeApiCall {
            checkResponse(tripService.getCancelPreview(tripId).await())
        }
    }

    /**
     * Removal goes through cancelTrip on the service.
     */
    override suspend fun deleteTrip(tripId: Int): Result<Any> {
        return safeApiCall {
            checkResponse(tripService.cancelTrip(tripId).await())
        }
    }

    override suspend fun pauseTripInfo(): Result<String> {
        return safeApiCall {
            checkResponse(tripService.getPauseInfo().await())
        }
    }

    override suspend fun fetchTrip(tripId: Int): Result<TripResponse> {
        return safeApiCall {
            checkResponse(tripService.getTrip(tripId).await())
        }
    }


}
