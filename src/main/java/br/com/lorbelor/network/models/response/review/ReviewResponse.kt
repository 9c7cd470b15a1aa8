/*
 * Review lookup result: supertrip and review are nullable and may each be absent, beside an
 * expired flag.
 */
package br.com.lorbelor.network.models.response.review

import com.google.gson.annotations.SerializedName

data class ReviewResponse(
    @SerializedName("supertrip")
    val supertrip: Supertrip?,
    @SerializedName("expired")
    val expired: Boolean,
    @SerializedName("review")
    val review: Review?
)
