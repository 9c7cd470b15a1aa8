/*
 * Holds the state of a trip registration flow: UI callbacks edit a RouteRegisterModel, and
 * coroutine calls to the trip, misc and registration repositories check regions, price the trip,
 * save it or report an unavailable region. Every network method sets loading to true, clears it in
 * both result branches and publishes its outcome as an Event on a private MutableLiveData exposed
 * read-only. Origin and destination availability are kept apart; isOrigin decides which side a
 * region check writes, and updateAvailable and updateAvailabilityType combine both sides
 * afterwards. checkSpecialDepart stores the response that applySpecialOrigin later copies from,
 * and the confirmation flag this sets changes how checkTripCost prices and classifies the trip. A
 * successful save or unavailable-region report ends in resetTripState.
 */
package br.com.lorbelor.ui.trip.register

import android.widget.CompoundButton
import android.widget.RadioGroup
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import br.com.lorbelor.R
import br.com.lorbelor.event.Event
import br.com.lorbelor.extension.toLiveData
import br.com.lorbelor.network.models.request.misc.UnavailableRegionRequest
import br.com.lorbelor.network.models.request.tracker.RoleType
import br.com.lorbelor.network.models.request.trip.TripRequest
import br.com.lorbelor.network.models.response.ErrorResponse
import br.com.lorbelor.network.models.response.Result
import br.com.lorbelor.network.models.response.registration.RegistrationResponse
import br.com.lorbelor.network.models.response.trip.AvailabilityTypes
import br.com.lorbelor.network.models.response.trip.RegionAvailability
import br.com.lorbelor.network.models.response.trip.TripCostResponse
import br.com.lorbelor.network.models.response.trip.TripResponse
import br.com.lorbelor.network.models.response.trip.TripType
import br.com.lorbelor.repository.MiscApi
import br.com.lorbelor.repository.RegistrationApi
import br.com.lorbelor.repository.TripApi
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.launch

/**
 * tripRepository serves availability, cost and trip creation, mMiscRepository receives
 * unavailable-region reports and mRegistrationRepository supplies the registration status.
 */
class TripRegisterViewModel(private val tripRepository: TripApi,
                            private val mMiscRepository: MiscApi,
                            private val mRegistrationRepository: RegistrationApi) : ViewModel() {

    /**
     * Each mutable holder below is written only inside this class and read by observers through
     * the matching LiveData property declared further down.
     */
    private val mutableTripCost = MutableLiveData<Event<TripCostResponse>>()
    private val mutableTrip = MutableLiveData<Event<TripResponse>>()
    private val mutableAvailable = MutableLiveData<Event<Boolean>>()
    private val mutableAvailabilityType = MutableLiveData<Event<AvailabilityTypes>>()
    private val mutableUnavailableRegion = MutableLiveData<Event<Any>>()
    private val mutableRegistration = MutableLiveData<Event<RegistrationResponse>>()
    private val mutableMaxDays = MutableLiveData<Event<Any>>()
    private val mutableSpecialDepart = MutableLiveData<Event<Pair<AvailabilityState, RegionAvailability>>>()
    private val mutableError = MutableLiveData<Event<ErrorResponse>>()
    /**
     * Plain Boolean rather than an Event; it starts false in init and every network method raises
     * it before its request and lowers it on success and on error.
     */
    private val mutableLoading = MutableLiveData<Boolean>()
    var isRoutineSelected: Boolean = false

    /**
     * Set by the origin screen from its isFirstRouteCreate argument; read when the trip is saved.
     */
    var isFirstRoute: Boolean = false

    /**
     * Assigned by a successful checkSpecialDepart and by resetTripState; applySpecialOrigin reads
     * it, so calling that method before either has run throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var specialOriginResponse: RegionAvailability

    /**
     * Set by applySpecialOrigin, cleared by resetTripState and clearOrigin.
     */
    private var specialDepartConfirmed = false

    /**
     * Starts true, so region checks are sent as "origin" until the UI switches it.
     */
    val isOrigin = ObservableBoolean(true)
    /**
     * Set only by updateSpecialPlace and cleared by resetTripState.
     */
    private val hasSpecialPlace = ObservableBoolean(false)
    /**
     * resetTripState swaps in a new instance, so any holder of the previous reference keeps the
     * old values; read this property again after a reset.
     */
    var routeRegisterModel = RouteRegisterModel()
        private set

    /**
     * Re-evaluated on every read, so it reflects isOrigin at the moment a request is built.
     */
    private val regionType: String
        get() = if (isOrigin.get()) "origin" else "destination"

    /**
     * Both sides start UNAVAILABLE, so updateAvailable reports false until each side has been
     * checked successfully or set by applySpecialOrigin.
     */
    private var originAvailability = RegionAvailability(AvailabilityTypes.UNAVAILABLE)
    private var destinationAvailability = RegionAvailability(AvailabilityTypes.UNAVAILABLE)

    val tripCost: LiveData<Event<TripCostResponse>> = mutableTripCost.toLiveData()

    val trip: LiveData<Event<TripResponse>> = mutableTrip.toLiveData()

    val unavailableRegion: LiveData<Event<Any>> = mutableUnavailableRegion.toLiveData()

    val maxDays: LiveData<Event<Any>> = mutableMaxDays.toLiveData()

    val available: LiveData<Event<Boolean>> = mutableAvailable.toLiveData()

    val availabilityType: LiveData<Event<AvailabilityTypes>> = mutableAvailabilityType.toLiveData()

    val registration: LiveData<Event<RegistrationResponse>> = mutableRegistration.toLiveData()

    val specialDepart: LiveData<Event<Pair<AvailabilityState, RegionAvailability>>> = mutableSpecialDepart.toLiveData()

    val error: LiveData<Event<ErrorResponse>> = mutableError.toLiveData()

    val loading: LiveData<Boolean> = mutableLoading.toLiveData()

    init {
        mutableLoading.value = false
    }

    /**
     * A special departure counts only after applySpecialOrigin has confirmed it; for example, a
     * response naming a SPECIAL_DEPART place while unconfirmed falls into the first branch and the
     * trip reverts to ARRIVE_BY with no special place.
     */
    private fun updateSpecialPlace(response: TripCostResponse) {
        if (response.specialPlaceId == null || (response.specialPlaceType == TripType.SPECIAL_DEPART && !specialDepartConfirmed)) {
            hasSpecialPlace.set(false)
            routeRegisterModel.specialPlaceId = null
            routeRegisterModel.tripType = TripType.ARRIVE_BY

        } else {
            // Here a non-null specialPlaceId requires specialPlaceType and specialPlaceTips to be
            // non-null too, or the !! below throws; a special place also forces the trip out of
            // routine mode.
            hasSpecialPlace.set(true)
            routeRegisterModel.specialPlaceId = response.specialPlaceId
            routeRegisterModel.tripType = response.specialPlaceType!!
            routeRegisterModel.isRoutineType.set(false)
            routeRegisterModel.specialPlaceTips = response.specialPlaceTips!!
            routeRegisterModel.tripLabel.set(response.specialPlaceTitle)
        }
    }

    /**
     * Checked IDs other than the two listed leave tripType unchanged.
     */
    fun onRouteTypeChanged(radioGroup: RadioGroup, checkedId: Int) {
        when (checkedId) {
            R.id.rb_route_type_home_work -> routeRegisterModel.tripType = TripType.ARRIVE_BY
            R.id.rb_route_type_work_home -> routeRegisterModel.tripType = TripType.DEPART_BY

        }
    }

    /**
     * Choosing a single trip resets the type to DEPART_BY and clears the label, while choosing
     * routine only raises the flag and keeps the current tripType.
     */
    fun onTripTypeChanged(radioGroup: RadioGroup, checkedId: Int) {
        when (checkedId) {
            R.id.rb_single_trip -> {
                routeRegisterModel.isRoutineType.set(false)
                routeRegisterModel.tripType = TripType.DEPART_BY
                routeRegisterModel.tripLabel.set("")
            }

            R.id.rb_routine_trip -> routeRegisterModel.isRoutineType.set(true)
        }
    }

    fun onWeekDayChanged(radioButton: CompoundButton, isChecked: Boolean) {
        var checked = isChecked

        // Refuses to uncheck a day once more than two days are already unchecked
        if (!checked) {
            // Counts days already stored as unchecked; with two unchecked a third uncheck is
            // accepted, but with three unchecked a fourth is refused, the box is re-checked and
            // maxDays fires.
            if (routeRegisterModel.weekDays.count { day -> !day.value } > 2) {
                radioButton.isChecked = true
                // Flips false to true so the stored value matches the re-checked box.
                checked = !checked
                mutableMaxDays.value = Event(true)
            }
        }

        when (radioButton.id) {
            // Days are keyed 1 to 7 from Sunday to Saturday; an unlisted view ID changes nothing.
            R.id.c_week_sun -> routeRegisterModel.weekDays[1] = checked
            R.id.c_week_mon -> routeRegisterModel.weekDays[2] = checked
            R.id.c_week_tue -> routeRegisterModel.weekDays[3] = checked
            R.id.c_week_wed -> routeRegisterModel.weekDays[4] = checked
            R.id.c_week_thu -> routeRegisterModel.weekDays[5] = checked
            R.id.c_week_fri -> routeRegisterModel.weekDays[6] = checked
            R.id.c_week_sat -> routeRegisterModel.weekDays[7] = checked
        }
    }


    /**
     * The request is built from the model as it is at call time; on success the model is discarded
     * by resetTripState right after the trip is published.
     */
    fun saveTrip() {
        mutableLoading.value = true
        viewModelScope.launch {
            when (val response = tripRepository.createTrip(TripRequest.parse(routeRegisterModel))) {
                is Result.Success -> {
                    mutableLoading.value = false
                    mutableTrip.value = Event(response.data)
                    resetTripState()
                }
                is Result.Error -> {
                    mutableLoading.value = false
                    mutableError.value = Event(response.error)
                }
            }
        }
    }

    /**
     * Reports the current origin and destination address IDs under the passenger role; a success
     * also resets the whole trip state.
     */
    fun sendUnavailableRegion(email: String) {
        mutableLoading.value = true
        viewModelScope.launch {

            val originAddressId = routeRegisterModel.addressFrom.id
            val destinationAddressId = routeRegisterModel.addressTo.id

            val request = UnavailableRegionRequest(email, originAddressId, destinationAddressId)

            when (val response = mMiscRepository.reportUnavailableRegion(request, RoleType.PASSENGER)) {
                is Result.Success -> {
                    mutableLoading.value = false
                    mutableUnavailableRegion.value = Event(response.data)
                    resetTripState()
                }
                is Result.Error -> {
                    mutableLoading.value = false
                    mutableError.value = Event(response.error)
                }
            }
        }
    }

    /**
     * Marks the origin AVAILABLE and copies the special origin address and pickup from the last
     * checkSpecialDepart response; if that response has no extra info, only the flag and the
     * status change.
     */
    fun applySpecialOrigin(skipDestinationUpdate: Boolean) {
        specialDepartConfirmed = true
        originAvailability.status = AvailabilityTypes.AVAILABLE

        specialOriginResponse.regionExtraInfo?.let { departInfo ->

            routeRegisterModel.departurePickup = departInfo.departureLocation
            routeRegisterModel.addressFrom.apply {
                id = departInfo.addressFrom.placeId
                description.set(departInfo.addressFrom.formatted)
                location = LatLng(departInfo.addressFrom.latitude, departInfo.addressFrom.longitude)
            }

            // This return leaves only the let block; when it is taken the destination's address
            // and availability stay as they were.
            if (skipDestinationUpdate) return@let

            destinationAvailability.status = AvailabilityTypes.AVAILABLE
            routeRegisterModel.addressTo.apply {
                // When the destination is updated, the stored extra info must carry a destination
                // address, or the !! throws.
                id = departInfo.addressTo!!.placeId
                description.set(departInfo.addressTo.formatted)
                location = LatLng(departInfo.addressTo.latitude, departInfo.addressTo.longitude)
            }
        }
    }

    fun checkLocationAvailable(latitude: Double, longitude: Double) {
        mutableLoading.value = true
        viewModelScope.launch {
            // Captured before the request so the result lands on the side that was queried; a
            // failed check publishes no error and keeps the previous availability.
            val queriedOrigin = isOrigin.get()
            when (val response = tripRepository.getRegionAvailability(latitude, longitude, regionType)) {
                is Result.Success -> {
                    mutableLoading.value = false
                    if (queriedOrigin)
                        originAvailability = response.data
                    else
                        destinationAvailability = response.data
                }
                is Result.Error -> {
                    mutableLoading.value = false
                }
            }
        }
    }

    fun checkRegistrationStatus() {
        mutableLoading.value = true
        viewModelScope.launch {
            when (val response = mRegistrationRepository.getRegistration()) {
                is Result.Success -> {
                    mutableLoading.value = false
                    mutableRegistration.value = Event(response.data)
                }
                is Result.Error -> {
                    mutableLoading.value = false
                    mutableError.value = Event(response.error)
                }
            }
        }
    }

    /**
     * Only UNDER_STUDY is singled out: any other combination, including an UNAVAILABLE side,
     * yields AVAILABLE here, and updateAvailable is what reports unavailability.
     */
    fun updateAvailabilityType() {
        if (originAvailability.status == AvailabilityTypes.UNDER_STUDY || destinationAvailability.status == AvailabilityTypes.UNDER_STUDY)
            mutableAvailabilityType.value = Event(AvailabilityTypes.UNDER_STUDY)
        else
            mutableAvailabilityType.value = Event(AvailabilityTypes.AVAILABLE)
    }


    /**
     * False if either side is UNAVAILABLE; with no checks done both sides are still UNAVAILABLE,
     * so the result is false.
     */
    fun updateAvailable() {
        if (originAvailability.status == AvailabilityTypes.UNAVAILABLE || destinationAvailability.status == AvailabilityTypes.UNAVAILABLE)
            mutableAvailable.value = Event(false)
        else
            mutableAvailable.value = Event(true)
    }

    /**
     * Reads regionType like checkLocationAvailable but never updates originAvailability or
     * destinationAvailability; it only stores the response and reports a state.
     */
    fun checkSpecialDepart(latitude: Double, longitude: Double) {
        mutableLoading.value = true
        viewModelScope.launch {
            when (val response = tripRepository.getRegionAvailability(latitude, longitude, regionType)) {
                is Result.Success -> {
                    mutableLoading.value = false

                    specialOriginResponse = response.data

                    response.data.regionExtraInfo?.let { departInfo ->
                        if (departInfo.isSpecialOrigin) {
                            // For a special origin, AVAILABLE maps to AVAILABLE, UNAVAILABLE to
                            // AVAILABLE_BUT_DISABLED and any other status such as UNDER_STUDY to
                            // NONE; a response without extra info emits nothing.
                            val state = when {
                                response.data.status == AvailabilityTypes.AVAILABLE -> AvailabilityState.AVAILABLE
                                response.data.status == AvailabilityTypes.UNAVAILABLE -> AvailabilityState.AVAILABLE_BUT_DISABLED
                                else -> AvailabilityState.NONE
                            }

                            mutableSpecialDepart.value = Event(Pair(state, response.data))
                        } else {
                            mutableSpecialDepart.value = Event(Pair(AvailabilityState.NONE, response.data))
                        }

                    }
                }
                is Result.Error -> {
                    mutableLoading.value = false
                }
            }
        }
    }

    fun checkTripCost() {
        mutableLoading.value = true
        viewModelScope.launch {
            val originId = routeRegisterModel.addressFrom.id
            val destinationId = routeRegisterModel.addressTo.id

            // Sends the confirmation flag so the price reflects a confirmed special departure; the
            // model is updated with the price and special place before tripCost fires, so
            // observers read the updated model.
            when (val response = tripRepository.getTripCost(originId, destinationId, specialDepartConfirmed)) {
                is Result.Success -> {
                    mutableLoading.value = false
                    routeRegisterModel.price = response.data.priceLorbelor
                    updateSpecialPlace(response.data)
                    mutableTripCost.value = Event(response.data)
                }
                is Result.Error -> {
                    mutableLoading.value = false
                    mutableError.value = Event(response.error)
                }
            }
        }
    }

    /**
     * Forgets the chosen origin (address, its availability and any confirmed special departure);
     * the origin screen calls it when it
     * is destroyed, so an origin picked there does not outlive it.
     */
    fun clearOrigin() {
        routeRegisterModel.addressFrom.apply {
            id = ""
            description.set("")
            location = LatLng(0.0, 0.0)
        }
        originAvailability = RegionAvailability(AvailabilityTypes.UNAVAILABLE)
        // Takes the pickup from a fresh model so it matches the default used at creation.
        routeRegisterModel.departurePickup = RouteRegisterModel().departurePickup
        specialDepartConfirmed = false
    }

    /**
     * Returns every piece of trip state to its starting value and assigns specialOriginResponse,
     * so applySpecialOrigin no longer throws afterwards.
     */
    fun resetTripState() {
        routeRegisterModel = RouteRegisterModel()
        specialOriginResponse = RegionAvailability()
        // postValue delivers on the main thread later, so observers see NONE after the current
        // main-thread work finishes and the special-depart UI returns to its default.
        mutableSpecialDepart.postValue(Event(Pair(AvailabilityState.NONE, specialOriginResponse)))
        originAvailability = RegionAvailability(AvailabilityTypes.UNAVAILABLE)
        destinationAvailability = RegionAvailability(AvailabilityTypes.UNAVAILABLE)
        hasSpecialPlace.set(false)
        specialDepartConfirmed = false
    }

}
