/*
 * Request body carrying a device token; type defaults to "Android".
 */
package br.com.lorbelor.network.models.request.token

import com.google.gson.annotations.SerializedName

data class DeviceTokenRequest(
        @SerializedName("token") val token: String,
        @SerializedName("type") val type: String = "Android"
)
