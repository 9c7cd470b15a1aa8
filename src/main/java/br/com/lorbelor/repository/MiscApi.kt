/*
 * Contract for phone registration and verification and for reporting an unavailable region. Every
 * call takes the role it is made for, besides its request.
 */
package br.com.lorbelor.repository

import br.com.lorbelor.network.models.request.misc.PhoneRegisterRequest
import br.com.lorbelor.network.models.request.misc.UnavailableRegionRequest
import br.com.lorbelor.network.models.request.tracker.RoleType
import br.com.lorbelor.network.models.response.Result
import br.com.lorbelor.network.models.response.misc.PhoneRegisterResponse

interface MiscApi {

    suspend fun registerPhone(
        phoneRegisterRequest: PhoneRegisterRequest,
        roleType: RoleType
    ): Result<PhoneRegisterResponse>

    /**
     * This takes the same request type as registerPhone. Success carries no typed data, so only
     * the Success or Error case matters.
     */
    suspend fun verifyPhone(
        data: PhoneRegisterRequest,
        roleType: RoleType
    ): Result<Any>

    suspend fun reportUnavailableRegion(
        reportRegion: UnavailableRegionRequest,
        roleType: RoleType
    ): Result<Any>
}
