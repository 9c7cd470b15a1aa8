/*
 * Registration data is submitted and read through the injected service, and each awaited, checked
 * response is wrapped by safeApiCall into a Result.
 */
package br.com.lorbelor.repository

import br.com.lorbelor.network.api.RegistrationService
import br.com.lorbelor.network.api2.checkResponse
import br.com.lorbelor.network.api2.safeApiCall
import br.com.lorbelor.network.models.response.Result
import br.com.lorbelor.network.models.response.registration.RegistrationResponse

class RegistrationRepositoryImpl(
    private val mRegistrationService: RegistrationService
) : RegistrationApi {

    override suspend fun submitRegistration(documentUrls: List<String>): Result<Any> = safeApiCall {
        // The URLs are sent as one map entry under the key documentUrl, so two URLs give
        // {documentUrl=[a, b]}, and an empty list is still sent.
        val map = mapOf("documentUrl" to documentUrls)
        mRegistrationService.updateRegistration(map).await().checkResponse()
    }

    override suspend fun getRegistration(): Result<RegistrationResponse> = safeApiCall {
        mRegistrationService.getRegistrationStatus().await().checkResponse()
    }
}
