/*
 * Driver entry built from an id, a public Profile and ReviewTotal rating figures.
 */
package br.com.lorbelor.network.models.response.review

import com.google.gson.annotations.SerializedName

data class Driver(
    @SerializedName("id")
    val id: Long,
    @SerializedName("profile")
    val profile: Profile,
    @SerializedName("review")
    val review: ReviewTotal
)
