/*
 * Declares two Retrofit POST calls: one registers the device's notification token and one renews
 * the auth token. Each returns the raw Response.
 */
package br.com.lorbelor.network.api

import br.com.lorbelor.network.models.request.token.DeviceTokenRequest
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

interface DeviceTokenService {
    @POST("notifications/device/token")
    suspend fun registerDeviceToken(@Body request: DeviceTokenRequest): Response<Unit>

    @POST("auth/token/renew")
    suspend fun renewToken(): Response<String>
}
