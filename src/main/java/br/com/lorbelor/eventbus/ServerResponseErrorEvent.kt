package br.com.lorbelor.eventbus

import br.com.lorbelor.network.models.response.ErrorResponse

/**
 * Posted by the network layer when the server rejects the session (invalid or missing token).
 */
data class ServerResponseErrorEvent(val error: ErrorResponse)
