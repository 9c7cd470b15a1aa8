package br.com.lorbelor.repository;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import br.com.lorbelor.network.models.request.trip.TripRequest;
import br.com.lorbelor.network.models.response.Result;
import br.com.lorbelor.network.models.response.trip.RegionAvailability;
import br.com.lorbelor.network.models.response.trip.TripCancelPreviewResponse;
import br.com.lorbelor.network.models.response.trip.TripCostResponse;
import br.com.lorbelor.network.models.response.trip.TripResponse;

import java.util.List;

import kotlin.coroutines.Continuation;

public interface TripApi {
    /**
     * Coordinates go as strings here, while getRegionAvailability takes doubles. Each method
     * returns its result or the coroutine-suspended marker.
     */
    @Nullable Object getTripCost(
            @NonNull String originLatitude,
            @NonNull String originLongitude,
            boolean isFirstRequest,
            @NonNull Continuation<? super Result<TripCostResponse>> cont
    );

    @Nullable Object createTrip(
            @NonNull TripRequest tripRequest,
            @NonNull Continuation<? super Result<TripResponse>> cont
    );

    /**
     * cancelTrip and rateTrip give a Result with no typed payload.
     */
    @Nullable Object cancelTrip(
            int tripId,
            @NonNull String reason,
            @NonNull Continuation<? super Result<? extends Object>> cont
    );

    @Nullable Object getTrips(
            @NonNull Continuation<? super Result<? extends List<TripResponse>>> cont
    );

    /**
     * This preview takes a cancelType; getCancelPreviewById takes only the trip id.
     */
    @Nullable Object getTripCancelPreview(
            int tripId,
            @NonNull String cancelType,
            @NonNull Continuation<? super Result<TripCancelPreviewResponse>> cont
    );

    @Nullable Object getRegionAvailability(
            double lat,
            double lng,
            @NonNull String trackerGroup,
            @NonNull Continuation<? super Result<RegionAvailability>> cont
    );


    @Nullable Object getCancelPreviewById(
            int trip_id,
            @NonNull Continuation<? super Result<TripCancelPreviewResponse>> cont
    );

    @Nullable Object rateTrip(
            int trip_id,
            @NonNull Continuation<? super Result<? extends Object>> cont
    );

    @Nullable Object getTripStatusText(
            @NonNull Continuation<? super Result<String>> cont
    );

    @Nullable Object getTrip(
            int trip_id,
            @NonNull Continuation<? super Result<TripResponse>> cont
    );
}
