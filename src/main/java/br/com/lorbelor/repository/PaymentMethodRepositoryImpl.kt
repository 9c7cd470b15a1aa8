/*
 * Payment-method requests are forwarded to the injected service, and every method follows the same
 * path. The service call is awaited, its response goes through checkResponse, and the whole block
 * runs inside safeApiCall, so callers get a Result instead of the raw response. The service is the
 * only state the methods share.
 */
package br.com.lorbelor.repository

import br.com.lorbelor.network.api.PaymentMethodService
import br.com.lorbelor.network.api2.checkResponse
import br.com.lorbelor.network.api2.safeApiCall
import br.com.lorbelor.network.models.request.paymentmethod.CardRegisterRequest
import br.com.lorbelor.network.models.response.Result
import br.com.lorbelor.network.models.response.paymentmethod.PaymentMethodResponse

class PaymentMethodRepositoryImpl(
    private val paymentMethodService: PaymentMethodService
) : PaymentMethodApi {

    override suspend fun setDefaultPaymentMethod(id: String): Result<Any> = safeApiCall {
        paymentMethodService.setDefaultPaymentMethod(id).await().checkResponse()
    }

    /**
     * page and limit are passed to the service unchanged, with no range check here.
     */
    override suspend fun fetchPaymentMethods(page: Int, limit: Int): Result<List<PaymentMethodResponse>> =
        safeApiCall {
            paymentMethodService.getPaymentMethods(page, limit).await().checkResponse()
        }

    override suspend fun registerCard(request: CardRegisterRequest): Result<PaymentMethodResponse> =
        safeApiCall {
            paymentMethodService.addPaymentMethod(request).await().checkResponse()
        }

    override suspend fun deletePaymentMethod(id: String): Result<Any> =
        safeApiCall {
            paymentMethodService.deletePaymentMethod(id).await().checkResponse()
        }
}
