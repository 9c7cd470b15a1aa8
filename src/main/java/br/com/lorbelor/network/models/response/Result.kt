package br.com.lorbelor.network.models.response

/**
 * Outcome of a server call: the unwrapped data, or the error the server (or the network layer)
 * reported.
 */
sealed class Result<out T> {
    data class Success<out T>(val data: T) : Result<T>()
    data class Error(val error: ErrorResponse) : Result<Nothing>()
}
