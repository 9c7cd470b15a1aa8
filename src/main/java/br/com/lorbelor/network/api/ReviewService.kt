/*
 * Declares Retrofit calls for reviews: reading the review of one trip and posting a new review.
 */
package br.com.lorbelor.network.api

import br.com.lorbelor.network.models.request.review.ReviewRequest
import br.com.lorbelor.network.models.response.review.ReviewResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface ReviewService {
    /**
     * Both ids fill path segments, so each reply concerns exactly one trip inside one supertrip.
     */
    @GET("users/reviews/supertrips/{supertripId}/trips/{tripId}")
    suspend fun getReview(@Path("supertripId") supertripId: Int,
                          @Path("tripId") tripId: Int): Response<ReviewResponse>

    @POST("users/reviews")
    suspend fun submitReview(@Body request: ReviewRequest): Response<Any>
}
