/*
 * Drives a trip pause screen: on creation it loads a status text, then the screen asks for a
 * preview of pausing on a chosen date and finally submits the pause. Each request runs as a
 * coroutine on the main dispatcher under one shared job and reports through LiveData. The loading
 * flag is set false when every request finishes, failures go to one shared error event stream, and
 * successes go to the status, preview or result streams. Callers must assign trip and put a date
 * in selectedDate before calling fetchPausePreview or pauseTrip. Clearing the ViewModel cancels
 * the job and any request still running.
 */
package br.com.lorbelor.ui.schedule.pause

import androidx.databinding.ObservableField
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import br.com.lorbelor.event.Event
import br.com.lorbelor.extension.toIso8601
import br.com.lorbelor.network.models.response.ErrorResponse
import br.com.lorbelor.network.models.response.Result
import br.com.lorbelor.network.models.response.trip.TripCancelPreviewResponse
import br.com.lorbelor.network.models.response.trip.TripResponse
import br.com.lorbelor.repository.TripApi
import java.util.Calendar
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers.Main
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class PauseViewModel(private val tripRepository: TripApi) : ViewModel() {
    /**
     * Parent of every coroutine started through scope, so cancelling it in onCleared stops all of
     * them at once.
     */
    private val job: CompletableJob = Job()
    private val scope: CoroutineScope = CoroutineScope(Main + job)

    /**
     * Read by fetchPausePreview and pauseTrip; if it is not assigned first, they throw
     * UninitializedPropertyAccessException.
     */
    lateinit var trip: TripResponse

    val errorEvents: LiveData<Event<ErrorResponse>>
        get() = errorLiveData

    private val errorLiveData = MutableLiveData<Event<ErrorResponse>>()

    /**
     * Must hold a Calendar before preview or pause, because the non-null assertion on its ISO 8601
     * text throws a NullPointerException when it is empty.
     */
    var selectedDate: ObservableField<Calendar> = ObservableField()

    private val statusMessage = MutableLiveData<String>()

    fun getStatusMessage(): LiveData<String> {
        return statusMessage
    }

    private val pauseResultLiveData = MutableLiveData<Event<Any>>()
    val resultLiveData: LiveData<Event<Any>>
        get() = pauseResultLiveData

    private val previewLiveData = MutableLiveData<Event<TripCancelPreviewResponse>>()
    val previewResponse: LiveData<Event<TripCancelPreviewResponse>>
        get() = previewLiveData

    private val loadingLiveData = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean>
        get() = loadingLiveData

    private val isPaused = MutableLiveData<Boolean>()
    val pausedLiveData: LiveData<Boolean>
        get() = isPaused

    init {

        isPaused.value = false

        loadingLiveData.value = false

        scope.launch {
            when (val result = tripRepository.getTripStatusText()) {
                is Result.Success -> {
                    loadingLiveData.value = false

                    statusMessage.value = result.data
                }
                is Result.Error -> {
                    loadingLiveData.value = false
                    errorLiveData.value = Event(result.error)
                }
            }
        }
    }

    fun fetchPausePreview() {

        loadingLiveData.value = true

        scope.launch {
            // The date is sent as ISO 8601 text built from the selected Calendar, together with
            // the trip id.
            when (val result = tripRepository.getTripCancelPreview(trip.id, selectedDate.get()?.toIso8601()!!)) {
                is Result.Success -> {
                    loadingLiveData.value = false
                    previewLiveData.value = Event(result.data)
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
        job.cancel()
    }

    fun pauseTrip() {

        // Set true only while the cancel request is running and reset to false on both outcomes,
        // so it marks a request in progress rather than a paused trip.
        isPaused.value = true
        loadingLiveData.value = true

        scope.launch {
            when (val result = tripRepository.cancelTrip(trip.id, selectedDate.get()?.toIso8601()!!)) {
                is Result.Success -> {
                    loadingLiveData.value = false
                    isPaused.value = false

                    // The result is wrapped in an Event, like the other one-shot outputs, and its
                    // data is typed Any.
                    pauseResultLiveData.value = Event(result.data)
                }
                is Result.Error -> {
                    loadingLiveData.value = false
                    isPaused.value = false
                    errorLiveData.value = Event(result.error)
                }
            }
        }
    }

}
