/*
 * Declares Retrofit calls keyed by superTripId in the path: a GET of the tracker layout for a
 * role, and a POST of a TrackerRequest to the active endpoint.
 */
package br.com.lorbelor.network.api;

import br.com.lorbelor.network.models.request.tracker.RoleType;
import br.com.lorbelor.network.models.request.tracker.TrackerRequest;
import br.com.lorbelor.network.models.response.tracker.TrackerLayoutDataResponse;
import br.com.lorbelor.network.models.response.tracker.TrackerResponse;

import kotlinx.coroutines.Deferred;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface TrackerService {
    /**
     * roleType goes out as the role query parameter via Retrofit's string conversion; a null role
     * leaves the parameter out.
     */
    @GET("tracker/supertrips/{superTripId}")
    Deferred<Response<TrackerLayoutDataResponse>> getTrackerLayout(
            @Path("superTripId") int superTripId,
            @Query("role") RoleType roleType);

    @POST("tracker/supertrips/{superTripId}/active")
    Deferred<Response<TrackerResponse>> updateTrackerLocation(
            @Path("superTripId") int superTripId,
            @Body TrackerRequest request);
}
