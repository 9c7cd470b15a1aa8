/*
 * Gson sign-in body with credentials, device identifiers and an optional OAuth token, all mutable
 * and nullable.
 */
package br.com.lorbelor.network.models.request.auth

import com.google.gson.annotations.SerializedName

data class SignInRequest(
    @SerializedName("username")
    var username: String? = null,
    @SerializedName("password")
    var password: String? = null,
    @SerializedName("cellphoneValidId")
    var cellphoneValidId: Int? = null,
    @SerializedName("deviceToken")
    var deviceToken: String? = null,
    @SerializedName("oauthToken")
    var oauthToken: String? = null,
    @SerializedName("deviceType") val deviceType: String = "Android"
)
