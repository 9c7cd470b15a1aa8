/*
 * Gson request body for a review tied to a trip and supertrip, with float ratings and comments,
 * all nullable.
 */
package br.com.lorbelor.network.models.request.review

import com.google.gson.annotations.SerializedName

/**
 * The property comment maps to the plural JSON key comments.
 */
data class ReviewRequest (
    @SerializedName("comments") var comment: String? = null,
    @SerializedName("evaluatedId") var evaluatedId: Long? = null,
    @SerializedName("supertripId") var supertripId: Int? = null,
    @SerializedName("tripId") var tripId: Int? = null,
    @SerializedName("tripRating") var tripRating: Float? = null,
    @SerializedName("userRating") var userRating: Float? = null
)
