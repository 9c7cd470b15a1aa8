package br.com.lorbelor.network.models.request.auth

import com.google.gson.u.c

/**
 * Fields stay mutable so they can be filled later; deviceType defaults to "Android" and is
 * read-only.
 */
data class SignInRequest(
    @c("username")
    var username: String? = null,
    @c("password")
    var password: String? = null,
    @c("cellphoneValidId")
    var cellphoneValidId: Int? = null,
    @c("deviceToken")
    var deviceToken: String? = null,
    @c("oauthToken")
    var oauthToken: String? = null,
    @c("deviceType") val deviceType: String = "Android"
)
