/*
 * One review linking userId to evaluatedId within a trip and supertrip, with separate trip and
 * user ratings and deleted and editable flags.
 */
package br.com.lorbelor.network.models.response.review

import com.google.gson.annotations.SerializedName

/**
 * createdAt stays the raw JSON string and is never parsed into a Date here.
 */
data class Review(
    @SerializedName("comments")
    val comments: String,
    @SerializedName("createdAt")
    val createdAt: String,
    @SerializedName("deleted")
    val deleted: Boolean,
    @SerializedName("editable")
    val editable: Boolean,
    @SerializedName("evaluatedId")
    val evaluatedId: Int,
    @SerializedName("id")
    val id: Int,
    @SerializedName("supertripId")
    val supertripId: Int,
    @SerializedName("tripId")
    val tripId: Int,
    @SerializedName("tripRating")
    val tripRating: Float,
    @SerializedName("userId")
    val userId: Int,
    @SerializedName("userRating")
    val userRating: Float
)
