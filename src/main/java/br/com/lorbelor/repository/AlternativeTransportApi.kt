/*
 * Contract for the alternative transport: reading it and requesting a change. Each call suspends
 * and wraps the reply in Result, so callers branch on Success or Error.
 */
package br.com.lorbelor.repository

import br.com.lorbelor.network.models.request.transport.AlternativeTransportRequest
import br.com.lorbelor.network.models.response.Result
import br.com.lorbelor.network.models.response.transport.AlternativeTransportResponse

interface AlternativeTransportApi {

    suspend fun getAlternativeTransport(): Result<AlternativeTransportResponse>


    suspend fun requestAlternativeTransport(
        request: AlternativeTransportRequest
    ): Result<AlternativeTransportResponse>

}
