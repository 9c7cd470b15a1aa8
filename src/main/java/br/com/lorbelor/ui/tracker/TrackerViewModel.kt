/*
 * Loads tracker layout data for a passenger identified by userId the first time the screen
 * observes it, and exposes that data, a loading flag and error events as LiveData. The request
 * runs as a coroutine on the main dispatcher under one job that is cancelled when the ViewModel is
 * cleared. Set userId before the first getTrackerUsers call, because later changes never start
 * another fetch.
 */
package br.com.lorbelor.ui.tracker

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import br.com.lorbelor.event.Event
import br.com.lorbelor.network.models.request.tracker.RoleType
import br.com.lorbelor.network.models.response.ErrorResponse
import br.com.lorbelor.network.models.response.Result
import br.com.lorbelor.network.models.response.tracker.TrackerLayoutDataResponse
import br.com.lorbelor.repository.TrackerApi
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers.Main
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class TrackerViewModel(private val repository: TrackerApi) : ViewModel() {
    private lateinit var trackerUsers: MutableLiveData<TrackerLayoutDataResponse>

    /**
     * Stays 0 if never assigned, and that value is then sent in the layout request.
     */
    var userId: Int = 0

    private val job: CompletableJob = Job()
    private val scope: CoroutineScope = CoroutineScope(Main + job)

    private val errorLiveData = MutableLiveData<Event<ErrorResponse>>()

    fun getErrorEvents(): LiveData<Event<ErrorResponse>> {
        return errorLiveData
    }

    private val loadingLiveData = MutableLiveData<Boolean>()

    init {
        loadingLiveData.value = false
    }

    fun getLoadingState(): LiveData<Boolean> = loadingLiveData

    fun getTrackerUsers(): LiveData<TrackerLayoutDataResponse> {

        // Data is fetched only on first access
        if (!::trackerUsers.isInitialized) {
            // Created before fetchUsersData runs because the launched coroutine writes its result
            // into this LiveData.
            trackerUsers = MutableLiveData<TrackerLayoutDataResponse>()
            fetchUsersData()
        }

        return trackerUsers
    }

    private fun fetchUsersData() {

        loadingLiveData.value = true

        scope.launch {

            when (val result = repository.getTrackerLayout(userId, RoleType.PASSENGER)) {
                is Result.Success -> {
                    loadingLiveData.value = false

                    // On error this LiveData never gets a value, and later getTrackerUsers calls
                    // return it without fetching again.
                    trackerUsers.value = result.data
                }
                is Result.Error -> {
                    loadingLiveData.value = false
                    errorLiveData.value = Event(result.error)
                }
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Cancels the layout request if it is still running once the ViewModel is cleared.
        job.cancel()
    }
}
