/*
 * Holds state for the trip delete screen. Callers set tripId, call fetchExcludePreview to load a
 * cancellation preview or deleteTrip to submit, and observe the exposed LiveData. Each call sets
 * loading to true and runs the repository request in a main-dispatcher coroutine. It then clears
 * loading and posts either the success payload or the error, wrapped in Event. All coroutines
 * share one Job, which onCleared cancels.
 */
package br.com.lorbelor.ui.schedule.delete

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import br.com.lorbelor.event.Event
import br.com.lorbelor.network.models.response.ErrorResponse
import br.com.lorbelor.network.models.response.Result
import br.com.lorbelor.network.models.response.trip.TripCancelPreviewResponse
import br.com.lorbelor.repository.TripApi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class DeleteViewModel(private val mTripRepository: TripApi) : ViewModel() {
    /**
     * Read when each request starts, so set it before calling deleteTrip or fetchExcludePreview;
     * if it was never set, 0 is sent.
     */
    var tripId: Int = 0
    private val job = Job()
    /**
     * Dispatchers.Main lets the coroutines assign LiveData.value directly, which must happen on
     * the main thread.
     */
    private val scope = CoroutineScope(Dispatchers.Main + job)
    private val tripCancelPreview = MutableLiveData<Event<TripCancelPreviewResponse>>()
    private val deleteResult = MutableLiveData<Event<Any>>()
    private val errorResult = MutableLiveData<Event<ErrorResponse>>()
    private val loading = MutableLiveData<Boolean>()

    init {
        loading.value = false
    }

    fun deleteTrip() {
        loading.value = true
        scope.launch {
            when (val result = mTripRepository.rateTrip(tripId)) {
                is Result.Success -> {
                    loading.value = false
                    deleteResult.value = Event(result.data)
                }
                is Result.Error -> {
                    loading.value = false
                    errorResult.value = Event(result.error)
                }
            }
        }
    }

    fun fetchExcludePreview() {
        loading.value = true
        scope.launch {
            when (val result = mTripRepository.getCancelPreviewById(tripId)) {
                is Result.Success -> {
                    loading.value = false
                    tripCancelPreview.value = Event(result.data)
                }
                is Result.Error -> {
                    loading.value = false
                    errorResult.value = Event(result.error)
                }
            }
        }
    }

    fun getDeleteResult() : LiveData<Event<Any>> = deleteResult

    fun getTripCancelPreview() : LiveData<Event<TripCancelPreviewResponse>> =
        tripCancelPreview

    fun getErrorResult() : LiveData<Event<ErrorResponse>> = errorResult

    fun getLoading() : LiveData<Boolean> = loading

    override fun onCleared() {
        super.onCleared()
        // Cancels any request still running, so no results are posted after the ViewModel is gone.
        job.cancel()
    }
}
