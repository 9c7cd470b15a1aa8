/*
 * Implements TrackerApi on top of TrackerService. Each method awaits the service call and runs
 * checkResponse on its response. The whole call runs inside safeApiCall, so callers get a Result
 * instead of the raw response.
 */
package br.com.lorbelor.repository

import br.com.lorbelor.network.api.TrackerService
import br.com.lorbelor.network.api2.checkResponse
import br.com.lorbelor.network.api2.safeApiCall
import br.com.lorbelor.network.models.request.tracker.RoleType
import br.com.lorbelor.network.models.request.tracker.TrackerRequest
import br.com.lorbelor.network.models.response.Result
import br.com.lorbelor.network.models.response.tracker.TrackerLayoutDataResponse
import br.com.lorbelor.network.models.response.tracker.TrackerResponse

class TrackerRepositoryImpl(private val mTrackerService: TrackerService) : TrackerApi {
    override suspend fun updateTracker(trackerId: Int, trackerRequest: TrackerRequest): Result<TrackerResponse> {
        // Sends the request for the given tracker id and returns the TrackerResponse taken from
        // the checked reply.
        return safeApiCall { mTrackerService.updateTrackerLocation(trackerId, trackerRequest).await().checkResponse() }
    }

    override suspend fun getTrackerLayout(trackerId: Int, roleType: RoleType): Result<TrackerLayoutDataResponse> {
        // roleType is passed through to the service, so the layout requested depends on the
        // caller's role.
        return safeApiCall { mTrackerService.getTrackerLayout(trackerId, roleType).await().checkResponse() }
    }

}
