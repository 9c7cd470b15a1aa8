/*
 * Loads the review data for a finished trip, submits the user's ratings and fetches a default
 * transport, publishing results through a loading flag and one-shot Event LiveData. loadReview
 * records the ids and starts the first fetch, and retryFetchSupertrip repeats that fetch with the
 * stored ids. postReview builds its request from the fetched response, so loadReview must run
 * first, or the lateinit access throws. Requests run in a Main-dispatched scope that onCleared
 * cancels.
 */
package br.com.lorbelor.ui.trip.finish

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import br.com.lorbelor.dialog.RouteManager
import br.com.lorbelor.dialog.UserSession
import br.com.lorbelor.event.Event
import br.com.lorbelor.event.triggerEvent
import br.com.lorbelor.network.models.request.review.ReviewRequest
import br.com.lorbelor.network.models.response.ErrorResponse
import br.com.lorbelor.network.models.response.Result
import br.com.lorbelor.network.models.response.review.ReviewResponse
import br.com.lorbelor.repository.AlternativeTransportApi
import br.com.lorbelor.repository.ReviewApi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class TripFinishViewModel (private val reviewRepository: ReviewApi, private val alternativeTransportRepository:  AlternativeTransportApi,
                           private val sessionManager: UserSession, private val routeSessionManager: RouteManager
):ViewModel(){
    /**
     * Created only in loadReview, so being initialized means the first fetch has already started.
     */
    private lateinit var _supertripToRate: MutableLiveData<ReviewResponse>
    private var supertripId: Int = 0
    private var tripId: Int = 0
    private val viewModelJob = Job()
    /**
     * The Main dispatcher keeps every LiveData .value assignment in the coroutines on the main
     * thread.
     */
    private val viewModelScope = CoroutineScope(Dispatchers.Main + viewModelJob)

    private val reviewSubmittedEvent = MutableLiveData<Event<Unit>>()
    private val defaultTransportEvent = MutableLiveData<Event<Unit>>()
    private val errorEvent = MutableLiveData<Event<ErrorResponse>>()
    private val loading = MutableLiveData<Boolean>()

    init {
        loading.value = false
    }

    fun getErrorEvent(): LiveData<Event<ErrorResponse>> = errorEvent

    fun getDefaultTransportEvent(): LiveData<Event<Unit>> = defaultTransportEvent

    fun getReviewSubmittedEvent(): LiveData<Event<Unit>>  = reviewSubmittedEvent

    override fun onCleared() {
        super.onCleared()
        viewModelJob.cancel()
    }

    fun getLoading(): LiveData<Boolean> = loading


    private fun fetchSupertripToRate() {
        loading.value = true
        viewModelScope.launch {
            // Uses whatever ids loadReview stored most recently, which is what lets a retry reuse
            // them.
            val result = reviewRepository.getReviews(supertripId,tripId)
            if (result is Result.Success) {
                loading.value = false
                _supertripToRate.value =  result.data
            } else if(result is Result.Error) {
                loading.value = false
                errorEvent.value = Event(result.error)
            }
        }
    }

    fun loadReview(supertripId: Int,tripId: Int): LiveData<ReviewResponse> {
        this.supertripId = supertripId
        this.tripId = tripId
        // Only the first call creates the LiveData and fetches. For example, loadReview(5, 9)
        // followed by loadReview(6, 10) returns the same LiveData still holding the 5/9 data, and
        // only a retry fetches 6/10.
        if (!::_supertripToRate.isInitialized) {
            _supertripToRate = MutableLiveData()
            fetchSupertripToRate()
        }
        return _supertripToRate
    }

    fun postReview(passengerRating: Float, driverRating: Float, comment: String) {
        loading.value = true

        // Null if the fetch hasn't finished or the response has no driver, and that null goes into
        // the request as is.
        val driverId = _supertripToRate.value?.supertrip?.driver?.id
        // This local shadows the field: it sends the logged-in user's trip from the response
        // rather than the tripId given to loadReview.
        val tripId = findUserTripId()

        val reviewRequest = ReviewRequest(comment, driverId, supertripId, tripId, driverRating, passengerRating)

        viewModelScope.launch {
            when (val result = reviewRepository.submitReview(reviewRequest)) {
                is Result.Success -> {
                    loading.value = false
                    // The route state is cleared only after the server accepts the review, so a
                    // failed submit leaves it in place.
                    endRouteSession()
                    reviewSubmittedEvent.triggerEvent()
                }
                is Result.Error -> {
                    loading.value = false
                    errorEvent.value = Event(result.error)
                }
            }
        }
    }

    // Id of the trip within the supertrip that belongs to the logged-in user
    private fun findUserTripId(): Int? {
        val supertrip = _supertripToRate.value ?: return null
        val trips = supertrip.supertrip?.trips ?: return null
        // Takes the first trip whose user matches the session id, and gives null if no trip
        // matches.
        return trips.firstOrNull { it.user.id == sessionManager.getUserId() }?.id
    }

    fun retryFetchSupertrip () {
        fetchSupertripToRate()
    }

    fun fetchDefaultTransport() {
        viewModelScope.launch {
            when(val result = alternativeTransportRepository.getAlternativeTransport()) {
                is Result.Success -> {
                    // Stores the fetched transport type as the session's vehicle.
                    sessionManager.setVehicle(result.data.type)
                    loading.value = false
                }
                is Result.Error -> {
                    loading.value = false
                    // A failure here signals defaultTransportEvent and not errorEvent, so the
                    // error body is not passed on.
                    defaultTransportEvent.triggerEvent()
                }
            }
        }
    }

    fun endRouteSession () {
        routeSessionManager.clearTripState()
    }

}
