/*
 * Exposes payment-method and account-balance data to the UI as LiveData, fetched through the two
 * injected repositories. Each public action sets the shared loading flag, launches a coroutine on
 * the main dispatcher, and on completion clears the flag and posts either the data or an Event
 * wrapping the ErrorResponse. One-shot outcomes such as a registered card, a delete or a default
 * change are wrapped in Event, while the payment list and balance are plain LiveData. The job tied
 * to the scope is cancelled in onCleared, which stops any request still running.
 */
package br.com.lorbelor.ui.payment

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import br.com.lorbelor.event.Event
import br.com.lorbelor.network.models.request.paymentmethod.CardRegisterRequest
import br.com.lorbelor.network.models.response.ErrorResponse
import br.com.lorbelor.network.models.response.Result
import br.com.lorbelor.network.models.response.account.AccountResponse
import br.com.lorbelor.network.models.response.paymentmethod.PaymentMethodResponse
import br.com.lorbelor.repository.AccountApi
import br.com.lorbelor.repository.PaymentMethodApi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class PaymentViewModel(
    private val paymentMethodRepository: PaymentMethodApi,
    private val accountRepository: AccountApi
) : ViewModel() {

    private val job = Job()
    /**
     * Main dispatcher lets the result branches assign LiveData.value directly, and every coroutine
     * launched here is a child of job.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.Main + job)

    /**
     * Created lazily by the first getPayments call and reused afterwards; fetchPaymentMethods
     * writes into it.
     */
    private lateinit var payments: MutableLiveData<List<PaymentMethodResponse>>
    /**
     * Holds the outcome of registerCard, not the list, wrapped in Event so each registration is
     * delivered to observers once.
     */
    private val paymentMethods = MutableLiveData<Event<PaymentMethodResponse>>()
    private val deleteResult = MutableLiveData<Event<Any>>()
    private val setDefaultResult = MutableLiveData<Event<Any>>()
    private val error = MutableLiveData<Event<ErrorResponse>>()
    /**
     * Shared by all requests: each start sets it to true and each completion sets it to false, so
     * with overlapping requests the first to finish clears it.
     */
    private val loading = MutableLiveData<Boolean>()

    private lateinit var accountBalance: MutableLiveData<AccountResponse>

    // The balance is only loaded on the first call.
    fun getAccountBalance(options: String = "balance"): LiveData<AccountResponse> {
        // Only the first call creates the LiveData and fetches; a later call, even with different
        // options, returns the same instance without a new request.
        if (!::accountBalance.isInitialized) {
            accountBalance = MutableLiveData()
            fetchAccountBalance(options)
        }
        return accountBalance
    }

    init {
        loading.value = false
    }

    private fun fetchAccountBalance(fields: String) {
        loading.value = true
        coroutineScope.launch {
            // Result has a Success and an Error branch here; both reset loading before posting.
            when (val result = accountRepository.fetchAccount(fields = fields)) {
                is Result.Success -> {
                    loading.value = false
                    accountBalance.value = result.data
                }
                is Result.Error -> {
                    loading.value = false
                    error.value = Event(result.error)
                }
            }
        }
    }

    fun getPaymentMethods(): LiveData<Event<PaymentMethodResponse>> {
        return paymentMethods
    }

    fun getDeleteResult(): LiveData<Event<Any>> {
        return deleteResult
    }

    fun getSetDefaultResult(): LiveData<Event<Any>> {
        return setDefaultResult
    }

    fun getError(): LiveData<Event<ErrorResponse>> {
        return error
    }

    fun getLoading(): LiveData<Boolean> {
        return loading
    }

    // Reloads the payment methods on every call.
    fun getPayments(): LiveData<List<PaymentMethodResponse>> {
        // The LiveData instance is kept across calls so existing observers receive each reloaded
        // list.
        if (!::payments.isInitialized) {
            payments = MutableLiveData()
        }
        fetchPaymentMethods()
        return payments
    }

    private fun fetchPaymentMethods() {
        loading.value = true
        coroutineScope.launch {
            val result = paymentMethodRepository.fetchPaymentMethods()
            when (result) {
                is Result.Success -> {
                    loading.value = false
                    payments.value = result.data
                }
                is Result.Error -> {
                    loading.value = false
                    error.value = Event(result.error)
                }
            }
        }
    }

    fun savePaymentMethod(cardRegisterRequest: CardRegisterRequest) {
        loading.value = true
        coroutineScope.launch {
            val result = paymentMethodRepository.registerCard(cardRegisterRequest)

            when (result) {
                is Result.Success -> {
                    loading.value = false
                    paymentMethods.value = Event(result.data)
                }
                is Result.Error -> {
                    loading.value = false
                    error.value = Event(result.error)
                }
            }
        }
    }

    fun setDefaultPaymentMethod(paymentMethodId: String) {
        loading.value = true
        coroutineScope.launch {
            val result = paymentMethodRepository.setDefaultPaymentMethod(paymentMethodId)
            when (result) {
                is Result.Success -> {
                    loading.value = false
                    setDefaultResult.value = Event(result.data)
                    // Reloads the list after a successful change so observers of payments see the
                    // new default.
                    fetchPaymentMethods()
                }
                is Result.Error -> {
                    loading.value = false
                    error.value = Event(result.error)
                }
            }
        }
    }

    fun deletePaymentMethod(paymentMethodId: String) {
        loading.value = true
        coroutineScope.launch {
            val result = paymentMethodRepository.deletePaymentMethod(paymentMethodId)
            when (result) {
                is Result.Success -> {
                    loading.value = false
                    // Unlike the default change, a delete posts its result without reloading the
                    // list.
                    deleteResult.value = Event(result.data)
                }
                is Result.Error -> {
                    loading.value = false
                    error.value = Event(result.error)
                }
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Cancelling the parent job cancels every launched request, so none of them posts a result
        // after the ViewModel is cleared.
        job.cancel()
    }
}
