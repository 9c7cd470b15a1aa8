/*
 * Contract for the push device token: registering one, which yields no data, and obtaining a token
 * string.
 */
package br.com.lorbelor.repository

import br.com.lorbelor.network.models.request.token.DeviceTokenRequest
import br.com.lorbelor.network.models.response.Result

interface DeviceTokenApi {

    suspend fun registerDeviceToken(
        deviceTokenRequest: DeviceTokenRequest
    ): Result<Unit>

    suspend fun getDeviceToken(): Result<String>

}
