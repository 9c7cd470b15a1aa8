/*
 * Contract for the user's payment methods: registering a card, listing the methods page by page,
 * and deleting a method or making it the default by its string id.
 */
package br.com.lorbelor.repository

import br.com.lorbelor.network.models.request.paymentmethod.CardRegisterRequest
import br.com.lorbelor.network.models.response.Result
import br.com.lorbelor.network.models.response.paymentmethod.PaymentMethodResponse

interface PaymentMethodApi {

    /**
     * On success this returns the newly registered method, with its status and default flag.
     */
    suspend fun registerCard(
        cardRegisterRequest: CardRegisterRequest
    ): Result<PaymentMethodResponse>


    suspend fun deletePaymentMethod(
        paymentMethodId: String
    ): Result<Any>

    suspend fun setDefaultPaymentMethod(
        paymentMethodId: String
    ): Result<Any>

    /**
     * Defaults: offset 0, limit 20.
     */
    suspend fun fetchPaymentMethods(
        offset: Int = 0,
        limit: Int = 20
    ): Result<List<PaymentMethodResponse>>

}
