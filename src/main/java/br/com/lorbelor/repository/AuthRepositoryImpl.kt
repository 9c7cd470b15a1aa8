package br.com.lorbelor.repository

import br.com.lorbelor.network.api.AuthService
import br.com.lorbelor.network.api2.handleResponse
import br.com.lorbelor.network.api2.safeApiCall
import br.com.lorbelor.network.models.request.auth.ResetPasswordRequest
import br.com.lorbelor.network.models.request.auth.SignInRequest
import br.com.lorbelor.network.models.request.tracker.RoleType
import br.com.lorbelor.network.models.response.Result
import br.com.lorbelor.network.models.response.auth.PassengerUserResponse

/**
 * Each method wraps one AuthService call the same way: it awaits inside safeApiCall, then
 * handleResponse converts the response.
 */
class AuthRepositoryImpl(
    private val authService: AuthService
 ) : AuthApi {

    /**
     * type is passed through as given to select the role on the reset call.
     */
    override suspend fun resetPassword(request: ResetPasswordRequest, type: RoleType): Result<Any> {
        return safeApiCall { handleResponse(authService.resetPassword(request, type).await()) }
    }

    override suspend fun signInWithEmail(request: SignInRequest): Result<PassengerUserResponse> {
        return safeApiCall { handleResponse(authService.signIn(request).await()) }
    }

    /**
     * hash is forwarded unchanged beside the request, with no checking here.
     */
    override suspend fun signInSocial(request: SignInRequest, hash: String): Result<PassengerUserResponse> {
        return safeApiCall { handleResponse(authService.signInWithService(request, hash).await()) }
    }

    override suspend fun signOut(): Result<Any> {
        return safeApiCall { handleResponse(authService.signOut().await()) }
    }
}
