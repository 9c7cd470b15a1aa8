/*
 * Contract for updating the profile from a map of string fields, returning a passenger user.
 */
package br.com.lorbelor.repository

import br.com.lorbelor.network.models.response.Result
import br.com.lorbelor.network.models.response.auth.PassengerUserResponse

interface UserProfileApi {

    suspend fun updateProfile(
        updateData: Map<String, String>
    ): Result<PassengerUserResponse>
}
