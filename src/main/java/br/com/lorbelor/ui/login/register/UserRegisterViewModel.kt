/*
 * Holds the registration form state and performs the sign-up call for UserRegisterFragment. signUp
 * raises the loading flag, builds a UserRequest from formData, genre and token, and sends it
 * through userRepository.updateUser inside a main-thread coroutine. It reports the outcome as
 * Event values on the success or error LiveData. The coroutine scope is tied to job, which
 * onCleared cancels.
 */
package br.com.lorbelor.ui.login.register

import android.app.Application
import androidx.hilt.lifecycle.ViewModelInject
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import br.com.lorbelor.dialog.UserSession
import br.com.lorbelor.event.Event
import br.com.lorbelor.network.models.request.user.UserRequest
import br.com.lorbelor.network.models.response.ErrorResponse
import br.com.lorbelor.network.models.response.Result
import br.com.lorbelor.network.models.response.auth.PassengerUserResponse
import br.com.lorbelor.repository.UserApi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class UserRegisterViewModel @ViewModelInject constructor(
    application: Application,
    private val userRepository: UserApi,
    private val sessionManager: UserSession
) : AndroidViewModel(application) {

    private val job = Job()
    private val coroutineScope = CoroutineScope(Dispatchers.Main + job)

    val formData = UserRegisterModel()

    /**
     * Set by the fragment from the Firebase token and the navigation argument; signUp sends
     * whatever values they hold at call time.
     */
    var token = ""
    var genre = 0

    private val errorResult = MutableLiveData<Event<ErrorResponse>>()
    fun getErrorResult(): LiveData<Event<ErrorResponse>> = errorResult

    private val successResult = MutableLiveData<Event<PassengerUserResponse>>()
    fun getSuccessResult(): LiveData<Event<PassengerUserResponse>> = successResult

    private val loadingState = MutableLiveData<Boolean>()
    fun getLoadingState(): LiveData<Boolean> = loadingState

    /**
     * Starts at false so the first observer hides the progress bar.
     */
    init {
        loadingState.value = false
    }

    private fun postError(response: ErrorResponse) {
        loadingState.value = false
        errorResult.value = Event(response)
    }

    /**
     * The user is saved in the session before the success event fires, so observers reacting to it
     * run after the save.
     */
    private fun postSuccess(response: PassengerUserResponse) {
        loadingState.value = false
        sessionManager.saveUser(response)
        successResult.value = Event(response)
    }

    fun signUp() {
        val baseContext = getApplication<Application>().baseContext
        loadingState.value = true
        coroutineScope.launch {
            val result: Result<PassengerUserResponse>? =
                UserRequest.parse(baseContext, formData, genre, token).let { user ->
                    userRepository.updateUser(user)
                }
            when (result) {
                is Result.Error -> {
                    postError(result.error)
                }
                is Result.Success -> {
                    postSuccess(result.data)
                }
                // A null result posts neither event.
                null -> {}
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        job.cancel()
    }
}
