/*
 * Gson maps a review trip entry, with id, user and nullable impact, onto Trip.
 */
package br.com.lorbelor.network.models.response.review

import com.google.gson.annotations.SerializedName

data class Trip(
  @SerializedName("id")
  val id: Int,
  @SerializedName("user")
  val user: User,
  @SerializedName("impact")
  val impact: Double?
)
