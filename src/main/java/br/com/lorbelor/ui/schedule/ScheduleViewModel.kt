/*
 * Loads the trip schedule and a single trip, and exposes them with loading, error and delete
 * results as LiveData. Each request runs on a main-dispatcher scope tied to viewModelJob. It sets
 * loading to true before the call and false once a Result arrives, then routes the data or the
 * error to the matching LiveData. tripId is shared state that selectTrip or setTripId set before
 * getTrip or deleteTrip read it. Clearing the ViewModel cancels any request in flight.
 */
package br.com.lorbelor.ui.schedule

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import br.com.lorbelor.event.Event
import br.com.lorbelor.network.models.response.ErrorResponse
import br.com.lorbelor.network.models.response.Result
import br.com.lorbelor.network.models.response.trip.TripResponse
import br.com.lorbelor.repository.AccountApi
import br.com.lorbelor.repository.TripApi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class ScheduleViewModel(private val mTripRepository: TripApi,
                        private val mAccountRepository: AccountApi): ViewModel() {

    /**
     * Created lazily by getSchedule, getTrip or selectTrip; the fetch methods assume they already
     * exist.
     */
    private lateinit var mSchedule: MutableLiveData<List<TripResponse>>
    private lateinit var mTrip: MutableLiveData<TripResponse>

    private val viewModelJob = Job()
    private val viewModelScope = CoroutineScope(Dispatchers.Main + viewModelJob)

    private val actionResult = MutableLiveData<Event<Boolean>>()
    private val deleteResult = MutableLiveData<Event<Any>>()

    private val errorResult = MutableLiveData<Event<ErrorResponse>>()

    private val loading = MutableLiveData<Boolean>()

    /**
     * Stays 0 until selectTrip or setTripId supplies an id.
     */
    private var tripId: Int = 0


    init {
        loading.value = false
    }

    private fun fetchSchedule() {
        loading.value = true
        viewModelScope.launch {
            when(val result = mTripRepository.getTrips()){
                is Result.Success -> {
                    loading.value = false
                    mSchedule.value = result.data
                }
                is Result.Error -> {
                    loading.value = false
                    errorResult.value = Event(result.error)

                }
            }
        }
    }
    private fun fetchTrip() {
        loading.value = true
        viewModelScope.launch {
            when(val result = mTripRepository.getTrip(tripId)){
                is Result.Success -> {
                    loading.value = false
                    mTrip.value = result.data
                }
                is Result.Error -> {
                    loading.value = false
                    errorResult.value = Event(result.error)

                }
            }
        }
    }

    fun deleteTrip(){
        loading.value = true
        viewModelScope.launch {
            when(val result = mTripRepository.rateTrip(tripId)){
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

    fun getDeleteResult(): LiveData<Event<Any>> {
        return deleteResult
    }

    fun getErrorResult(): LiveData<Event<ErrorResponse>> {
        return errorResult
    }

    fun getActionResult(): LiveData<Event<Boolean>> {
        return actionResult
    }

    fun getLoading(): LiveData<Boolean> {
        return loading
    }

    /**
     * Every call starts a new fetch even when the LiveData already exists, so the same instance is
     * returned and refreshed each time.
     */
    fun getSchedule(): LiveData<List<TripResponse>> {
        if (!::mSchedule.isInitialized) {
            mSchedule = MutableLiveData()
        }
        fetchSchedule()
        return mSchedule
    }
    override fun onCleared() {
        super.onCleared()
        viewModelJob.cancel()
    }

    /**
     * Unlike getSchedule, this fetches only when mTrip is first created, so a later setTripId does
     * not reload it.
     */
    fun getTrip(): LiveData<TripResponse> {
        if (!::mTrip.isInitialized) {
            mTrip = MutableLiveData()
            fetchTrip()
        }
        return mTrip
    }

    fun selectTrip(trip: TripResponse){
        tripId = trip.id
        // A fresh LiveData already holding the trip means a later getTrip returns it without a
        // network call; observers of the previous instance see no change.
        mTrip =  MutableLiveData()
        mTrip.value = trip
    }

    fun setTripId(id: Int){
        tripId = id
    }
}
