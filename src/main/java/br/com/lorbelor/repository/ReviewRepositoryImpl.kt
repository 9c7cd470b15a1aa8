/*
 * Reviews are submitted and fetched page by page through the injected service, and each checked
 * response is wrapped by safeApiCall into a Result.
 */
package br.com.lorbelor.repository

import br.com.lorbelor.network.api.ReviewService
import br.com.lorbelor.network.api2.checkResponse
import br.com.lorbelor.network.api2.safeApiCall
import br.com.lorbelor.network.models.request.review.ReviewRequest
import br.com.lorbelor.network.models.response.Result
import br.com.lorbelor.network.models.response.review.ReviewResponse

class ReviewRepositoryImpl(
    private val reviewService: ReviewService
) : ReviewApi {

    override suspend fun submitReview(request: ReviewRequest): Result<Any> = safeApiCall {
        // Unlike the other repositories, this one passes the service result straight to
        // checkResponse with no await call.
        reviewService.submitReview(request).checkResponse()
    }

    override suspend fun getReviews(page: Int, limit: Int): Result<ReviewResponse> = safeApiCall {
        reviewService.getReview(page, limit).checkResponse()
    }
}
