/*
 * Holds the chosen transport type and the typed vehicle year, sends them together in one request,
 * and reports the result as one-shot events. Requests run as coroutines on the main dispatcher
 * under a job that onCleared cancels. loading is true from the moment a save starts until the
 * repository answers.
 */
package br.com.lorbelor.ui.trip.transport

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import br.com.lorbelor.dialog.UserSession
import br.com.lorbelor.event.Event
import br.com.lorbelor.event.triggerEvent
import br.com.lorbelor.network.models.request.transport.AlternativeTransportRequest
import br.com.lorbelor.network.models.response.ErrorResponse
import br.com.lorbelor.network.models.response.Result
import br.com.lorbelor.network.models.response.transport.AlternativeTransportType
import br.com.lorbelor.repository.AlternativeTransportApi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class AlternativeTransportViewModel(
    private val alternativeTransportRepository: AlternativeTransportApi,
    private val sessionManager: UserSession
) : ViewModel() {

    private val job = Job()
    /**
     * Work launched here runs on the main thread and is cancelled together with job when the view
     * model is cleared.
     */
    private val scope = CoroutineScope(Dispatchers.Main + job)

    private val _transportType = MutableLiveData<AlternativeTransportType>()
    val transportType: LiveData<AlternativeTransportType> get() = _transportType

    /**
     * Starts as an empty string, so the blank check in saveAlternativeTransport has a value to
     * read before the user types anything. It is exposed as mutable, so callers can write the year
     * into it.
     */
    private val _vehicleYear = MutableLiveData<String>().apply { value = "" }
    val vehicleYear: MutableLiveData<String> get() = _vehicleYear

    private val _saved = MutableLiveData<Event<Unit>>()
    val saved: LiveData<Event<Unit>> get() = _saved

    private val _error = MutableLiveData<Event<ErrorResponse>>()
    val error: LiveData<Event<ErrorResponse>> get() = _error

    private val _loading = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean> get() = _loading

    init {
        _loading.postValue(false)
    }

    fun saveAlternativeTransport() {
        _loading.postValue(true)
        scope.launch {
            // A blank year is sent as null, and otherwise the text is parsed as an integer, so
            // "2015" is sent as 2015.
            val request = AlternativeTransportRequest(
                type = transportType.value,
                year = if (vehicleYear.value!!.isNotBlank()) vehicleYear.value!!.toInt() else null
            )
            when (val response = alternativeTransportRepository.requestAlternativeTransport(request)) {
                is Result.Success -> {
                    // This requires a type to have been chosen through selectTransport before
                    // saving.
                    sessionManager.setVehicle(transportType.value!!)
                    _loading.postValue(false)
                    _saved.triggerEvent()
                }
                is Result.Error -> {
                    // Set directly rather than posted, which works because this coroutine runs on
                    // the main dispatcher.
                    _error.value = Event(response.error)
                    _loading.postValue(false)
                }
            }
        }
    }

    fun selectTransport(transportType: AlternativeTransportType) {
        _transportType.value = transportType
    }

    override fun onCleared() {
        super.onCleared()
        job.cancel()
    }
}
