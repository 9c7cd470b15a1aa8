package br.com.lorbelor.repository

import br.com.lorbelor.network.api.SignUpService
import br.com.lorbelor.network.api2.handleResponse
import br.com.lorbelor.network.api2.safeApiCall
import br.com.lorbelor.network.models.request.user.UserRequest
import br.com.lorbelor.network.models.response.Result
import br.com.lorbelor.network.models.response.auth.PassengerUserResponse

class UserRepositoryImpl(
    private val userService: SignUpService
) : UserApi {

    /**
     * The await runs inside safeApiCall's block, so the caller sees the call's outcome only as a
     * Result.
     */
    override suspend fun signUp(request: UserRequest): Result<PassengerUserResponse> {
        return safeApiCall { handleResponse(userService.signUp(request).await()) }
    }
}
