/*
 * Adapts AuthService to the AuthApi contract for resetting a password, signing in by two routes
 * and signing out. The class keeps no state, so callers may use the methods in any order, and each
 * method's outcome comes back as a Result.
 */
package br.com.lorbelor.repository

import br.com.lorbelor.network.api.AuthService
import br.com.lorbelor.network.api2.checkResponse
import br.com.lorbelor.network.api2.safeApiCall
import br.com.lorbelor.network.models.request.auth.ResetPasswordRequest
import br.com.lorbelor.network.models.request.auth.SignInRequest
import br.com.lorbelor.network.models.request.tracker.RoleType
import br.com.lorbelor.network.models.response.Result
import br.com.lorbelor.network.models.response.auth.PassengerUserResponse

/**
 * Each method wraps one AuthService call the same way: it awaits inside safeApiCall, then
 * checkResponse converts the response.
 */
class AuthRepositoryImpl(
    private val authService: AuthService
 ) : AuthApi {

    /**
     * The RoleType goes to the service unchanged with the request, so the caller picks which
     * role's password is reset. This call and signOut carry an untyped Result<Any>.
     */
    override suspend fun resetPassword(request: ResetPasswordRequest, type: RoleType): Result<Any> {
        return safeApiCall { authService.resetPassword(request, type).await().checkResponse() }
    }

    override suspend fun signIn(request: SignInRequest): Result<PassengerUserResponse> {
        return safeApiCall { authService.signIn(request).await().checkResponse() }
    }

    /**
     * Takes the same SignInRequest as signIn but sends it to signInWithService along with hash. It
     * yields the same PassengerUserResponse type as signIn.
     */
    override suspend fun signInWithCode(request: SignInRequest, hash: String): Result<PassengerUserResponse> {
        return safeApiCall { authService.signInWithService(request, hash).await().checkResponse() }
    }

    override suspend fun signOut(): Result<Any> {
        return safeApiCall { authService.signOut().await().checkResponse() }
    }
}
