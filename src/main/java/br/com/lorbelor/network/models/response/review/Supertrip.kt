/*
 * Gson maps a review JSON object with its driver, id, optional impact and the list of trips onto
 * Supertrip.
 */
package br.com.lorbelor.network.models.response.review

import com.google.gson.annotations.SerializedName

data class Supertrip(
  @SerializedName("departureTime")
  val departureTime: String,
  @SerializedName("driver")
  val driver: Driver,
  @SerializedName("id")
  val id: Long,
  @SerializedName("impact")
  val impact: Double?,
  @SerializedName("trips")
  val trips: List<Trip>
)
