/*
 * Declares Retrofit calls for phone checks: sending an SMS code, validating that code, and sending
 * a contact request from an unavailable region. Every path carries the caller's RoleType as its
 * last segment, so the same endpoints serve each role.
 */
package br.com.lorbelor.network.api

import br.com.lorbelor.network.models.request.misc.PhoneRegisterRequest
import br.com.lorbelor.network.models.request.misc.UnavailableRegionRequest
import br.com.lorbelor.network.models.request.tracker.RoleType
import br.com.lorbelor.network.models.response.misc.PhoneRegisterResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

interface PhoneVerificationService {

    /**
     * sendSms and validateSms post the same PhoneRegisterRequest body type, but only sendSms has a
     * typed reply.
     */
    @POST("misc/sms/send/{userRole}")
    suspend fun sendSms(
        @Body request: PhoneRegisterRequest,
        @Path("userRole") roleType: RoleType
    ): Response<PhoneRegisterResponse>

    @POST("misc/unavailable/region/contact/{userRole}")
    suspend fun contactUnavailableRegion(
        @Body request: UnavailableRegionRequest,
        @Path("userRole") roleType: RoleType
    ): Response<Any>

    @POST("misc/sms/validate/{userRole}")
    suspend fun validateSms(
        @Body request: PhoneRegisterRequest,
        @Path("userRole") roleType: RoleType
    ): Response<Any>

}
