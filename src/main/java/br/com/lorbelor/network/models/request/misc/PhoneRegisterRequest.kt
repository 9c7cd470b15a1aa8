/*
 * Gson request body carrying a phone's code and number, both defaulting to empty strings rather
 * than null.
 */
package br.com.lorbelor.network.models.request.misc

import com.google.gson.annotations.SerializedName

data class PhoneRegisterRequest (
    @SerializedName("code") var code: String = "",
    @SerializedName("number") var number: String = ""
)
