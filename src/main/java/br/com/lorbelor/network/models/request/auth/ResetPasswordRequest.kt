/*
 * Gson request body for a password reset, holding just the username.
 */
package br.com.lorbelor.network.models.request.auth

import com.google.gson.annotations.SerializedName

data class ResetPasswordRequest(
    @SerializedName("username")
    val username: String? = null
)
