/*
 * Public profile data with a first name and a photo URL, both non-null.
 */
package br.com.lorbelor.network.models.response.review

import com.google.gson.annotations.SerializedName

data class Profile(
    @SerializedName("firstName")
    val firstName: String,
    @SerializedName("photoUrl")
    val photoUrl: String
)
