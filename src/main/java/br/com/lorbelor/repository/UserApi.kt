/*
 * Contract for sending a UserRequest and receiving the resulting passenger user on success.
 */
package br.com.lorbelor.repository

import br.com.lorbelor.network.models.request.user.UserRequest
import br.com.lorbelor.network.models.response.Result
import br.com.lorbelor.network.models.response.auth.PassengerUserResponse

interface UserApi {
    suspend fun updateUser(
        userRequest: UserRequest
    ): Result<PassengerUserResponse>
}
