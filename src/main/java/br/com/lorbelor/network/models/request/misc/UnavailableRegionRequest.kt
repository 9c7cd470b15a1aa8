/*
 * Gson request body with an email and two address ids, all nullable and null by default.
 */
package br.com.lorbelor.network.models.request.misc

import com.google.gson.annotations.SerializedName

data class UnavailableRegionRequest (
    @SerializedName("email") var email: String? = null,
    @SerializedName("addressFromId") var addressFromId: String? = null,
    @SerializedName("addressToId") var addressToId: String? = null
)
