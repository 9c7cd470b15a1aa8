/*
 * Holds the coupon screen's state and calls PromotionApi from coroutines on the main dispatcher
 * under its own Job, which onCleared cancels. Construction clears the loading flag and loads the
 * user's referral code, from the session when it is set, otherwise from the API, which then writes
 * it back to the session. Redeeming reads the bound input, and the history loads only on the first
 * read of couponHistoryState. Every Result.Error is published on errorEvent, and every branch
 * clears loading before publishing.
 */
package br.com.lorbelor.ui.coupon

import androidx.databinding.ObservableField
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import br.com.lorbelor.network.models.response.ErrorResponse
import br.com.lorbelor.network.models.response.Result
import br.com.lorbelor.network.models.response.promotion.CouponResponse
import br.com.lorbelor.repository.PromotionApi
import br.com.lorbelor.dialog.UserSession
import br.com.lorbelor.event.Event
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class CouponViewModel @Inject constructor(
    private val promotionsRepository: PromotionApi,
    private val sessionManager: UserSession
) : ViewModel() {

    /**
     * This private scope shadows the androidx viewModelScope; cancelling the job in onCleared
     * cancels every request launched from it.
     */
    private val viewModelJob = Job()
    /**
     * The main dispatcher lets the coroutines assign LiveData.value, which must happen on the main
     * thread.
     */
    private val viewModelScope = CoroutineScope(Dispatchers.Main + viewModelJob)

    /**
     * Starts as "", so validateCoupon does nothing until the user types.
     */
    private val couponCodeInput = ObservableField("")
    private val userCouponCode = MutableLiveData<String>()
    private val _validateResult = MutableLiveData<Event<String>>()
    private val _errorEvent = MutableLiveData<Event<ErrorResponse>>()
    private val loadingState = MutableLiveData<Boolean>()
    /**
     * Created only in the couponHistoryState getter; fetchCouponsHistory writes to it, and it is
     * only called after that creation.
     */
    private lateinit var _couponHistory: MutableLiveData<List<CouponResponse>>

    val userCoupon: LiveData<String>
        get() = userCouponCode

    val couponCode: ObservableField<String>
        get() = couponCodeInput

    val validateResult: LiveData<Event<String>>
        get() = _validateResult

    val errorEvent: LiveData<Event<ErrorResponse>>
        get() = _errorEvent

    // Created on first access, which also starts loading the history
    val couponHistoryState: LiveData<List<CouponResponse>>
        get() {
            // The first read creates the LiveData and starts one request; later reads return the
            // same object with no new request.
            if (!::_couponHistory.isInitialized) {
                _couponHistory = MutableLiveData<List<CouponResponse>>()
                fetchCouponsHistory()
            }
            return _couponHistory
        }

    val loading: LiveData<Boolean>
        get() = loadingState

    init {
        loadingState.value = false
        fetchUserCoupon()
    }

    override fun onCleared() {
        super.onCleared()
        viewModelJob.cancel()
    }

    fun validateCoupon() {
        // Null or empty input returns without a request; whitespace-only input passes and is
        // trimmed, so "  AB1 " is sent as "AB1" and "   " as "".
        if (couponCodeInput.get().isNullOrEmpty()) return
        loadingState.value = true
        viewModelScope.launch {
            when(val response =
                promotionsRepository.redeemCoupon(couponCodeInput.get()?.trim() ?: "")
            ) {
                is Result.Success -> {
                    loadingState.value = false
                    _validateResult.value = Event(response.data)
                }
                is Result.Error -> {
                    loadingState.value = false
                    _errorEvent.value = Event(response.error)
                }
            }
        }
    }

    private fun fetchCouponsHistory() {
        loadingState.value = true
        viewModelScope.launch {
            when(val response = promotionsRepository.getCoupons()) {
                is Result.Success -> {
                    loadingState.value = false
                    _couponHistory.value = response.data
                }
                is Result.Error -> {
                    loadingState.value = false
                    _errorEvent.value = Event(response.error)
                }
            }
        }
    }

    private fun fetchUserCoupon() {
        // An empty session coupon counts as not fetched; only success writes it, so after an error
        // the next construction tries again.
        if (sessionManager.coupon.isEmpty()) {
            viewModelScope.launch {
                when(val response =
                    promotionsRepository.fetchReferralCode()
                ) {
                    is Result.Success -> {
                        // Loading was never set to true on this path, so this only keeps it false.
                        loadingState.value = false
                        userCouponCode.value = response.data
                        sessionManager.coupon = response.data
                    }
                    is Result.Error -> {
                        loadingState.value = false
                        _errorEvent.value = Event(response.error)
                    }
                }
            }
        } else {
            userCouponCode.value = sessionManager.coupon
        }
    }
}
