/*
 * Checks the auth and account APIs that the app's component builds, run against the test server
 * with suspend calls made blocking by call. Each test signs up a new user with a random email and
 * password secret1. The user then signs in, fails with a wrong password, or has tokens expired so
 * a later call must renew the session's token.
 */
package br.com.lorbelor.repository

import br.com.lorbelor.dialog.UserSession
import br.com.lorbelor.network.models.request.auth.SignInRequest
import br.com.lorbelor.network.models.response.ResponseCodes
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AuthRepositoryTest {
    /**
     * Looked up through the component on every access.
     */
    private val auth get() = component<AuthApi>("authApi")

    @Test
    fun signUpThenSignInGivesAToken() {
        val email = signUp().profile.email
        val user = call { auth.signIn(SignInRequest(email, "secret1")) }.data
        assertEquals(email, user.profile.email)
        assertTrue(user.credentials.oauthToken.isNotEmpty())
    }

    @Test
    fun wrongPasswordGivesTheServerCode() {
        val email = signUp().profile.email
        assertEquals(ResponseCodes.INVALID_CREDENTIALS, call { auth.signIn(SignInRequest(email, "wrong1")) }.code)
    }

    @Test
    fun expiredTokenIsRenewedAndTheCallRetried() {
        val user = signUp()
        val session = component<UserSession>("userSession")
        server.v4.expireTokens(user.profile.email)
        call { component<AccountApi>("accountApi").fetchAccount() }.data
        // The account fetch succeeding while the session token changed shows the token was renewed
        // and the call retried.
        assertNotEquals(user.credentials.oauthToken, session.token)
    }
}
