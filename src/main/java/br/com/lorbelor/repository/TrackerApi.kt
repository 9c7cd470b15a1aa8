/*
 * Contract for trackers, addressed by an integer id: updating one with a request body and reading
 * its layout data for a given role.
 */
package br.com.lorbelor.repository

import br.com.lorbelor.network.models.request.tracker.RoleType
import br.com.lorbelor.network.models.request.tracker.TrackerRequest
import br.com.lorbelor.network.models.response.Result
import br.com.lorbelor.network.models.response.tracker.TrackerLayoutDataResponse
import br.com.lorbelor.network.models.response.tracker.TrackerResponse

interface TrackerApi {

    suspend fun updateTracker(
        trackerId: Int,
        entityRequest: TrackerRequest
    ): Result<TrackerResponse>

    /**
     * Unlike updateTracker, this call needs the caller's role alongside the tracker id.
     */
    suspend fun getTrackerLayout(
        trackerId: Int,
        roleType: RoleType
    ): Result<TrackerLayoutDataResponse>
}
