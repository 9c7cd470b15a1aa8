/*
 * Contract for a registration: reading its current state and submitting it as a list of URI
 * strings.
 */
package br.com.lorbelor.repository

import br.com.lorbelor.network.models.response.Result
import br.com.lorbelor.network.models.response.registration.RegistrationResponse

interface RegistrationApi {

    suspend fun getRegistration(): Result<RegistrationResponse>

    suspend fun submitRegistration(
        _uriStrings: List<String>
    ): Result<Any>
}
