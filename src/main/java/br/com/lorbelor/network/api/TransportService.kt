package br.com.lorbelor.network.api

import br.com.lorbelor.network.models.request.transport.AlternativeTransportRequest
import br.com.lorbelor.network.models.response.transport.AlternativeTransportResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

/**
 * Each method is a Kotlin suspend call for Retrofit, so callers invoke it from coroutines.
 */
interface TransportService {
    @GET("trips/transport/default")
    suspend fun fetchDefaultTransport(): Response<AlternativeTransportResponse>

    @POST("trips/transport")
    suspend fun updateTransport(@Body request: AlternativeTransportRequest): Response<AlternativeTransportResponse>
}
