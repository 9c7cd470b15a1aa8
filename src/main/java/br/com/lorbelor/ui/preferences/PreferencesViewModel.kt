/*
 * Runs sign-out for the preferences screen and exposes its outcome as LiveData. signOut launches a
 * coroutine on a main-dispatcher scope tied to viewModelJob. On success it logs the session out
 * and posts the response as an Event; on failure it posts the error. Clearing the ViewModel
 * cancels the job and any sign-out still running.
 */
package br.com.lorbelor.ui.preferences

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import br.com.lorbelor.dialog.UserSession
import br.com.lorbelor.event.Event
import br.com.lorbelor.network.models.response.ErrorResponse
import br.com.lorbelor.network.models.response.Result
import br.com.lorbelor.repository.AuthApi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class PreferencesViewModel(private val mAuthRepository: AuthApi,
                           private val mSessionManager: UserSession): ViewModel() {

    private val viewModelJob = Job()
    /**
     * The main dispatcher lets the coroutine assign LiveData.value directly, which must happen on
     * the main thread.
     */
    private val viewModelScope = CoroutineScope(Dispatchers.Main + viewModelJob)

    private val signOutResult = MutableLiveData<Event<Any>>()
    private val errorResult = MutableLiveData<Event<ErrorResponse>>()

    private val loading = MutableLiveData<Boolean>()


    init {
        // Starts false; signOut only ever sets it back to false, on error.
        loading.value = false
    }

    fun getErrorResult(): LiveData<Event<ErrorResponse>> {
        return errorResult
    }

    fun getLoading(): LiveData<Boolean> {
        return loading
    }

    fun getSignOutResult(): LiveData<Event<Any>> {
        return signOutResult
    }
    fun signOut(){
        viewModelScope.launch {
            when(val result = mAuthRepository.signOut()){
                is Result.Success -> {
                    // The session is cleared before the success event is posted, so an observer
                    // reacting to it finds the user already logged out.
                    mSessionManager.logout()
                    signOutResult.value = Event(result.data)
                }
                is Result.Error -> {
                    loading.value = false
                    errorResult.value = Event(result.error)
                }
            }
        }
    }


    override fun onCleared() {
        super.onCleared()
        viewModelJob.cancel()
    }
}
