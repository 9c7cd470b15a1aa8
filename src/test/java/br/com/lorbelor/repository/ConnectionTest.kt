/*
 * Checks that a sign-in sent to a port where nothing listens gives FAILED_TO_CONNECT as its result
 * code.
 */
package br.com.lorbelor.repository

import br.com.lorbelor.network.models.request.auth.SignInRequest
import br.com.lorbelor.network.models.response.ResponseCodes
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.net.ServerSocket

@RunWith(RobolectricTestRunner::class)
class ConnectionTest {
    @Test
    fun refusedConnectionGivesFailedToConnect() {
        // Binding port 0 takes a free port, and use closes it again, so nothing listens on that
        // port afterwards.
        val closed = ServerSocket(0).use { it.localPort }
        val url = System.setProperty("lorbelor.api.url", "http://127.0.0.1:$closed/api/v4.0/")
        try {
            val result = call { component<AuthApi>("authApi").signIn(SignInRequest("a@test.br", "secret1")) }
            assertEquals(ResponseCodes.FAILED_TO_CONNECT, result.code)
        } finally {
            // setProperty returned the previous value, which is put back here, or cleared if there
            // was none.
            if (url == null) System.clearProperty("lorbelor.api.url") else System.setProperty("lorbelor.api.url", url)
        }
    }
}
