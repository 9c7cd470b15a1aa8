/*
 * Filter body with an optional transport type and year, both null by default.
 */
package br.com.lorbelor.network.models.request.transport

import br.com.lorbelor.network.models.response.transport.AlternativeTransportType

data class AlternativeTransportRequest(
        val type: AlternativeTransportType? = null,
        val year: Int? = null)
