/*
 * Review figures: an integer total plus trip and user ratings held as Double, unlike Review's
 * Float.
 */
package br.com.lorbelor.network.models.response.review

import com.google.gson.annotations.SerializedName

data class ReviewTotal(
    @SerializedName("total")
    val total: Int,
    @SerializedName("tripRating")
    val tripRating: Double,
    @SerializedName("userRating")
    val userRating: Double
)
