/*
 * Backs UserApi with SignUpService through a single stateless call that returns the user as a
 * Result.
 */
package br.com.lorbelor.repository

import br.com.lorbelor.network.api.SignUpService
import br.com.lorbelor.network.api2.checkResponse
import br.com.lorbelor.network.api2.safeApiCall
import br.com.lorbelor.network.models.request.user.UserRequest
import br.com.lorbelor.network.models.response.Result
import br.com.lorbelor.network.models.response.auth.PassengerUserResponse

class UserRepositoryImpl(
    private val userService: SignUpService
) : UserApi {

    /**
     * updateUser is served by the service's signUp call, which gets the full UserRequest.
     */
    override suspend fun updateUser(request: UserRequest): Result<PassengerUserResponse> {
        return safeApiCall { userService.signUp(request).await().checkResponse() }
    }
}
