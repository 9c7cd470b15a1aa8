/*
 * OkHttp authenticator that, on a 401, fetches a new device token synchronously and retries the
 * request with it. The retried request carries a "Token" header. hasTokenHeader refuses to renew
 * for any request that already has one, so a renewed request that gets 401 again is not renewed a
 * second time. Returning null makes OkHttp stop and pass the 401 on to the caller.
 */
package br.com.lorbelor.network.api2

import br.com.lorbelor.dialog.UserSession
import br.com.lorbelor.network.models.response.Result
import br.com.lorbelor.repository.DeviceTokenApi
import kotlinx.coroutines.runBlocking
import okhttp3.Authenticator
import okhttp3.Headers
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route
import timber.log.Timber
import javax.inject.Inject

class TokenAuthenticator @Inject constructor(
    private val tokenRepository: DeviceTokenApi,
    private val sessionManager: UserSession
) : Authenticator {

    override fun authenticate(route: Route?, response: Response): Request? {
        Timber.tag("TOKEN RENEW").d("Entrou no refresh token")
        var newToken: String? = null
        if (response.code() == 401) {
            // A renewal is attempted only for a 401 whose request has no "Token" header.
            if (!hasTokenHeader(response.request().headers())) {
                // authenticate is not a suspend function, so runBlocking holds OkHttp's thread
                // until getDeviceToken completes.
                runBlocking {
                    Timber.tag("TOKEN RENEW").d("chamou a api")
                    val token = tokenRepository.getDeviceToken()
                    if (token is Result.Success) {
                        newToken = token.data
                    }
                }
                return if (newToken != null) {
                    Timber.tag("TOKEN RENEW").d("token atualizado")
                    // newToken is a var captured by the lambda, so it cannot be smart-cast. The
                    // elvis only satisfies the compiler, since this branch already checked it is
                    // non-null.
                    sessionManager.setToken(newToken ?: "")
                    val builder = response.request().newBuilder()
                    // header() replaces any existing Authorization value instead of adding a
                    // second one.
                    builder.header("Authorization", "Bearer $newToken")
                    builder.header("Token", "Renewed")
                    builder.build()
                } else {
                    Timber.tag("TOKEN RENEW").d("erro ao atualizar")
                    null
                }
            }
        }
        return null
    }

    private fun hasTokenHeader(headers: Headers): Boolean {
        for (name in headers.names()) {
            if (name == "Token") {
                return true
            }
        }
        return false
    }
}
