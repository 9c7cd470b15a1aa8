/*
 * Contract for reviews: submitting one, and fetching a page chosen by offset and limit. The page
 * comes back as a single ReviewResponse, not a list.
 */
package br.com.lorbelor.repository

import br.com.lorbelor.network.models.request.review.ReviewRequest
import br.com.lorbelor.network.models.response.Result
import br.com.lorbelor.network.models.response.review.ReviewResponse

interface ReviewApi {

    suspend fun submitReview(
        reviewRequest: ReviewRequest
    ): Result<Any>

    suspend fun getReviews(
        offset: Int,
        limit: Int
    ): Result<ReviewResponse>
}
