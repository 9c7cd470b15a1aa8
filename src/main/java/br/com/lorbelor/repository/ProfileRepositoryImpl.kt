/*
 * Profile updates are sent through the injected service: the call is awaited, checked with
 * checkResponse and wrapped by safeApiCall into a Result.
 */
package br.com.lorbelor.repository

import br.com.lorbelor.network.api.UserProfileService
import br.com.lorbelor.network.api2.checkResponse
import br.com.lorbelor.network.api2.safeApiCall
import br.com.lorbelor.network.models.response.Result
import br.com.lorbelor.network.models.response.auth.PassengerUserResponse

class ProfileRepositoryImpl(
    private val profileService: UserProfileService
) : UserProfileApi {

    /**
     * The field map is forwarded as given, so an empty map is still sent.
     */
    override suspend fun updateProfile(fields: Map<String, String>): Result<PassengerUserResponse> =
        safeApiCall {
            profileService.updateProfile(fields).await().checkResponse()
        }
}
