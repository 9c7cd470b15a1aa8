/*
 * Sends phone SMS registration, SMS validation and unavailable-region reports through
 * PhoneVerificationService. Every method forwards the caller's RoleType and returns a Result. The
 * class keeps no state, so any pairing of registerPhone with verifyPhone is left to callers.
 */
package br.com.lorbelor.repository

import br.com.lorbelor.network.api.PhoneVerificationService
import br.com.lorbelor.network.api2.checkResponse
import br.com.lorbelor.network.api2.safeApiCall
import br.com.lorbelor.network.models.request.misc.PhoneRegisterRequest
import br.com.lorbelor.network.models.request.misc.UnavailableRegionRequest
import br.com.lorbelor.network.models.request.tracker.RoleType
import br.com.lorbelor.network.models.response.Result
import br.com.lorbelor.network.models.response.misc.PhoneRegisterResponse

/**
 * Unlike the other repositories, these service calls are handed to checkResponse directly, with
 * no await.
 */
class MiscRepositoryImpl(
    private val miscService: PhoneVerificationService
) : MiscApi {

    /**
     * Only this method yields a typed payload, PhoneRegisterResponse. The other two return
     * Result<Any>.
     */
    override suspend fun registerPhone(request: PhoneRegisterRequest, type: RoleType): Result<PhoneRegisterResponse> {
        return safeApiCall { miscService.sendSms(request, type).checkResponse() }
    }

    override suspend fun reportUnavailableRegion(request: UnavailableRegionRequest, type: RoleType): Result<Any> {
        return safeApiCall { miscService.contactUnavailableRegion(request, type).checkResponse() }
    }

    /**
     * Sends the same PhoneRegisterRequest type that registerPhone uses, this time to validateSms
     * rather than sendSms.
     */
    override suspend fun verifyPhone(request: PhoneRegisterRequest, type: RoleType): Result<Any> {
        return safeApiCall { miscService.validateSms(request, type).checkResponse() }
    }

}
