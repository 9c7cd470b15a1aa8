/*
 * Gson-mapped cancellation preview that pairs a display text with a numeric value.
 */
package br.com.lorbelor.network.models.response.trip

import com.google.gson.annotations.SerializedName

data class TripCancelPreviewResponse(
    @SerializedName("text")
    val text: String = "",

    @SerializedName("value")
    val value: Double = 0.0
)
