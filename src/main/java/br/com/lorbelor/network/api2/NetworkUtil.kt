/*
 * Converts Retrofit responses into Result values, and wraps suspend API calls so that exceptions
 * become Result.Error instead of escaping. checkResponse turns a non-2xx response into an error
 * through parseError. For token and permission failures it also posts a ServerResponseErrorEvent
 * on the default EventBus so subscribers can react. safeApiCall is the outer layer: the call
 * passed to it can return checkResponse's result, and anything thrown inside it is mapped to a
 * user-facing message.
 */
package br.com.lorbelor.network.api2

import br.com.lorbelor.eventbus.ServerResponseErrorEvent
import br.com.lorbelor.extension.parseError
import br.com.lorbelor.network.models.response.ErrorResponse
import br.com.lorbelor.network.models.response.ResponseCodes
import br.com.lorbelor.network.models.response.Result
import org.greenrobot.eventbus.EventBus
import retrofit2.Response
import timber.log.Timber
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.CancellationException

@Suppress("MagicNumber")
fun <T> Response<T>.checkResponse(): Result<T> {
    // A 2xx response with a null body (for example 204) is a success too.
    if (isSuccessful) {
        @Suppress("UNCHECKED_CAST")
        val body = body() as T
        return Result.Success(body)
    }
    // The code in parseError's result picks the branch. The HTTP status is looked at only when
    // that code is not already INVALID_TOKEN.
    val response = parseError(this)
    when (response.code) {
        ResponseCodes.INVALID_TOKEN -> {
            EventBus.getDefault().post(ServerResponseErrorEvent(response))
        }
        else -> {
            // The branches return different values. A 401 posts INVALID_TOKEN but still returns
            // the unmodified parsed response. A 403 posts and returns HEADER_TOKEN_NOT_FOUND. A
            // 404 posts nothing and returns NOT_FOUND with a fixed message. Any other status
            // returns the parsed response unchanged.
            if (this.code() == 401) {
                val newResponse = response.copy(code = ResponseCodes.INVALID_TOKEN)
                EventBus.getDefault().post(ServerResponseErrorEvent(newResponse))
            } else if (this.code() == 403) {
                val newResponse = response.copy(code = ResponseCodes.HEADER_TOKEN_NOT_FOUND)
                EventBus.getDefault().post(ServerResponseErrorEvent(newResponse))
                return Result.Error(newResponse)
            } else if (this.code() == 404) {
                val newResponse = response.copy(
                    code = ResponseCodes.NOT_FOUND,
                    message = "Tivemos um problema para conectar no servidor. Tente mais tarde."
                )
                return Result.Error(newResponse)
            }
        }
    }
    return Result.Error(response)
}

suspend fun <T> safeApiCall(call: suspend () -> Result<out T>): Result<out T> {
    return try {
        call.invoke()
    } catch (ex: CancellationException) {
        throw ex
    } catch (ex: Exception) {
        // Connect, unknown-host and timeout failures get FAILED_TO_CONNECT. Any other exception,
        // parsing errors included, gets an ErrorResponse built from a message alone.
        if (ex is ConnectException || ex is UnknownHostException || ex is SocketTimeoutException) {
            Timber.e(ex)
            Result.Error(
                ErrorResponse(
                    ResponseCodes.FAILED_TO_CONNECT,
                    "Tivemos um problema para conectar no servidor. Tente mais tarde."
                )
            )
        } else {
            Timber.e(ex)
            Result.Error(ErrorResponse(message = "Verifique sua conexão com a internet"))
        }
    }
}
