/*
 * Implements AlternativeTransportApi by forwarding each call to TransportService and returning
 * what a safeApiCall block yields as a Result. The injected service is the only state, so the two
 * calls are independent and need no particular order.
 */
package br.com.lorbelor.repository

import br.com.lorbelor.network.api.TransportService
import br.com.lorbelor.network.api2.checkResponse
import br.com.lorbelor.network.api2.safeApiCall
import br.com.lorbelor.network.models.request.transport.AlternativeTransportRequest
import br.com.lorbelor.network.models.response.Result
import br.com.lorbelor.network.models.response.transport.AlternativeTransportResponse

class AlternativeTransportRepositoryImpl(private val service: TransportService) : AlternativeTransportApi {

    override suspend fun getAlternativeTransport(): Result<AlternativeTransportResponse> {
        return safeApiCall {
            // Sends no parameters to the service; the response is checked directly, with no await
            // step as in the trip calls.
            service.fetchDefaultTransport().checkResponse()
        }
    }

    override suspend fun requestAlternativeTransport(request: AlternativeTransportRequest): Result<AlternativeTransportResponse> {
        return safeApiCall {
            service.updateTransport(request).checkResponse()
        }
    }
}
