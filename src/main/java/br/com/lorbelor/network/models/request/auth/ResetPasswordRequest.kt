package br.com.lorbelor.network.models.request.auth

import com.google.gson.u.c

/**
 * Username may be null; its default gives the class a no-argument constructor.
 */
data class ResetPasswordRequest(
    @c("username")
    val username: String? = null
)
