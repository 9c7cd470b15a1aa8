/*
 * Contract for authentication: password reset, sign-in with or without a token, and sign-out. Each
 * call suspends and returns a Result, so callers handle Success and Error without raw responses.
 */
package br.com.lorbelor.repository

import br.com.lorbelor.network.models.request.auth.ResetPasswordRequest
import br.com.lorbelor.network.models.request.auth.SignInRequest
import br.com.lorbelor.network.models.request.tracker.RoleType
import br.com.lorbelor.network.models.response.Result
import br.com.lorbelor.network.models.response.auth.PassengerUserResponse

interface AuthApi {

    /**
     * Only roleType has a default (RoleType.PASSENGER).
     */
    suspend fun resetPassword(
        resetPasswordRequest: ResetPasswordRequest,
        roleType: RoleType = RoleType.PASSENGER
    ): Result<Any>

    suspend fun signIn(
        signInRequest: SignInRequest
    ): Result<PassengerUserResponse>

    /**
     * This takes the same request type as signIn plus a separate token string. Both yield the
     * passenger user on success.
     */
    suspend fun signInWithCode(
        formData: SignInRequest,
        token: String
    ): Result<PassengerUserResponse>

    /**
     * Result<Any> means callers only tell Success from Error here.
     */
    suspend fun signOut(): Result<Any>
}
