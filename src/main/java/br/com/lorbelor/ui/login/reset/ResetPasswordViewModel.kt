/*
 * Sends a password-reset request for an email and reports the outcome to observers through
 * LiveData. clickResetPassword raises the loading flag, calls the repository's resetPassword on a
 * main-thread coroutine, then clears the flag and posts either the success data or the error, each
 * wrapped in an Event. Every coroutine started here belongs to one Job that onCleared cancels, so
 * a request still in flight cannot publish a result after the ViewModel is gone.
 */
package br.com.lorbelor.ui.login.reset

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import br.com.lorbelor.network.models.request.auth.ResetPasswordRequest
import br.com.lorbelor.network.models.response.ErrorResponse
import br.com.lorbelor.network.models.response.Result
import br.com.lorbelor.repository.AuthApi
import br.com.lorbelor.event.Event
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class ResetPasswordViewModel(private val mAuthRepository: AuthApi): ViewModel() {

    private val job = Job()
    private val scope = CoroutineScope(Dispatchers.Main + job)

    private val successResult = MutableLiveData<Event<Any>>()
    private val errorResult = MutableLiveData<Event<ErrorResponse>>()

    private val loading = MutableLiveData<Boolean>()

    init {
        loading.value = false
    }

    val errors: LiveData<Event<ErrorResponse>>
        get() = errorResult

    val success: LiveData<Event<Any>>
        get() = successResult

    val loadingState: LiveData<Boolean>
        get() = loading

    fun clickResetPassword(email: String) {
        // This is set before the coroutine starts, so observers see loading at once; each result
        // branch below sets it back to false.
        loading.value = true
        scope.launch {
            val resetRequest = ResetPasswordRequest(email)
            when (val response = mAuthRepository.resetPassword(resetRequest)) {
                is Result.Success -> {
                    loading.value = false
                    successResult.value = Event(response.data)
                }
                is Result.Error -> {
                    loading.value = false
                    errorResult.value = Event(response.error)
                }
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        job.cancel()
    }
}
