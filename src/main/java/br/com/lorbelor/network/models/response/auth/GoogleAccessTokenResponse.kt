/*
 * Holds the fields of an OAuth token response as parsed by Gson, with empty or zero defaults.
 */
package br.com.lorbelor.network.models.response.auth

import com.google.gson.annotations.SerializedName

data class GoogleAccessTokenResponse(
        @SerializedName("access_token") val access_token: String = "",
        @SerializedName("token_type") val token_type: String = "",
        @SerializedName("expires_in") val expires_in: Int = 0,
        @SerializedName("id_token") val id_token: String = ""
)
