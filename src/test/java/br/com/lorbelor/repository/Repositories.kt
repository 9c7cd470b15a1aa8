package br.com.lorbelor.repository

import br.com.lorbelor.LorbelorBaseApplication
import br.com.lorbelor.LorbelorComponent
import br.com.lorbelor.dialog.UserSession
import br.com.lorbelor.network.models.request.user.UserRequest
import br.com.lorbelor.network.models.response.ResponseCodes
import br.com.lorbelor.network.models.response.Result
import br.com.lorbelor.network.models.response.auth.PassengerUserResponse
import br.com.lorbelor.testing.Screen
import kotlinx.coroutines.runBlocking
import org.robolectric.RuntimeEnvironment
import java.util.UUID

/** The stand-in server (one per JVM; sets the app's API address). */
val server by lazy { Screen.server() }

/** What the application's component builds under the given provision method (they are private to it). */
inline fun <reified T> component(method: String): T {
    val component = (RuntimeEnvironment.getApplication() as LorbelorBaseApplication).generatedComponent()
    return LorbelorComponent::class.java.getDeclaredMethod(method).also { it.isAccessible = true }.invoke(component) as T
}

fun <T> call(block: suspend () -> Result<T>): Result<T> = runBlocking { block() }

val <T> Result<T>.data: T get() = (this as? Result.Success ?: throw AssertionError("failed: $this")).data

val Result<*>.code: ResponseCodes? get() = (this as? Result.Error ?: throw AssertionError("succeeded: $this")).error.code

/** Signs a new user up and keeps the session as the app does after signing in. */
fun signUp(email: String = "u${UUID.randomUUID()}@test.br"): PassengerUserResponse {
    server
    val user = call { component<UserApi>("userApi").updateUser(UserRequest("Ana", "Lima", email, "secret1", "F")) }.data
    component<UserSession>("userSession").saveUser(user)
    return user
}
