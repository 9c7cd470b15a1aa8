/*
 * Registers and fetches device tokens through DeviceTokenService. Each call and its checkResponse
 * run inside safeApiCall, whose Result goes back to the caller unchanged.
 */
package br.com.lorbelor.repository

import br.com.lorbelor.network.api.DeviceTokenService
import br.com.lorbelor.network.api2.checkResponse
import br.com.lorbelor.network.api2.safeApiCall
import br.com.lorbelor.network.models.request.token.DeviceTokenRequest
import br.com.lorbelor.network.models.response.Result

class TokenRepositoryImpl(private val tokenService: DeviceTokenService) : DeviceTokenApi {
    override suspend fun registerDeviceToken(request: DeviceTokenRequest): Result<Unit> {
        return safeApiCall { tokenService.registerDeviceToken(request).checkResponse() }
    }

    override suspend fun getDeviceToken(): Result<String> {
        // The token comes from the service's renewToken call.
        return safeApiCall { tokenService.renewToken().checkResponse() }
    }
}
