package br.com.lorbelor.network.api;

import br.com.lorbelor.network.models.request.review.ReviewRequest;
import br.com.lorbelor.network.models.response.review.ReviewResponse;

import kotlin.coroutines.Continuation;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface ReviewService {
    /**
     * A review is addressed by supertripId and tripId together, both as path segments.
     */
    @GET("users/reviews/supertrips/{supertripId}/trips/{tripId}")
    Object getReview(@Path("supertripId") int supertripId,
                               @Path("tripId") int tripId,
                               Continuation<? super Response<ReviewResponse>> continuation);

    /**
     * Success carries no typed body.
     */
    @POST("users/reviews")
    Object submitReview(@Body ReviewRequest request,
            Continuation<? super Response<Object>> continuation);
}
