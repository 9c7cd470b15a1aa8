/*
 * Declares the Retrofit calls for trips: create, fetch, cancel, read the schedule, preview
 * cancelling or pausing, pause, and query availability, cost and pause info. Calls on one trip put
 * tripId into the URL path, while lookups pass their inputs as query parameters; every call yields
 * a Deferred HTTP Response.
 */
package br.com.lorbelor.network.api;

import br.com.lorbelor.network.models.request.trip.TripRequest;
import br.com.lorbelor.network.models.response.trip.RegionAvailability;
import br.com.lorbelor.network.models.response.trip.TripCancelPreviewResponse;
import br.com.lorbelor.network.models.response.trip.TripCostResponse;
import br.com.lorbelor.network.models.response.trip.TripResponse;

import java.util.List;

import kotlinx.coroutines.Deferred;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface TripService {

    @POST("trips")
    Deferred<Response<TripResponse>> createTrip(@Body TripRequest request);

    /**
     * Latitude and longitude go out as lat and lng, turned into text by Retrofit's default
     * conversion of the doubles.
     */
    @GET("trips/query/available")
    Deferred<Response<RegionAvailability>> queryAvailability(
            @Query("lat") double latitude,
            @Query("lng") double longitude,
            @Query("target") String target);

    @GET("trips/{tripId}")
    Deferred<Response<TripResponse>> getTrip(@Path("tripId") int tripId);

    @DELETE("trips/{tripId}")
    Deferred<Response<Object>> cancelTrip(@Path("tripId") int tripId);

    @GET("trips/schedule")
    Deferred<Response<List<TripResponse>>> getSchedule();

    @GET("trips/{tripId}/cancel/preview")
    Deferred<Response<TripCancelPreviewResponse>> getCancelPreview(@Path("tripId") int tripId);

    /**
     * day is sent as a query parameter and is left out of the URL when null; pauseTrip takes it
     * the same way.
     */
    @GET("trips/{tripId}/pause/preview")
    Deferred<Response<TripCancelPreviewResponse>> getPausePreview(@Path("tripId") int tripId, @Query("day") String day);

    @PUT("trips/{tripId}/pause")
    Deferred<Response<Object>> pauseTrip(@Path("tripId") int tripId, @Query("day") String day);

    /**
     * A null place id or specialPlace drops out of the query rather than being sent empty.
     */
    @GET("trips/query/cost")
    Deferred<Response<TripCostResponse>> queryCost(
            @Query("placeFromId") String fromPlaceId,
            @Query("placeToId") String toPlaceId,
            @Query("specialPlace") String specialPlace);

    @GET("trips/pause/info")
    Deferred<Response<String>> getPauseInfo();
}
