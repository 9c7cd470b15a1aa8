/*
 * Gson maps a review user's id and profile onto User.
 */
package br.com.lorbelor.network.models.response.review

import com.google.gson.annotations.SerializedName

data class User(
  @SerializedName("id")
  val id: Long,
  @SerializedName("profile")
  val profile: Profile
)
