/*
 * Registers two cards for a new user, then checks default handling and deletion through
 * PaymentMethodApi, reading the saved state back from the server each time.
 */
package br.com.lorbelor.repository

import br.com.lorbelor.network.models.request.paymentmethod.CardRegisterRequest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PaymentMethodRepositoryTest {
    @Test
    fun cardsRegisteredMadeDefaultAndDeleted() {
        signUp()
        val cards = component<PaymentMethodApi>("paymentMethodApi")
        val first = call { cards.registerCard(CardRegisterRequest("4111 1111 1111 1111", "123", "Ana", "Lima", "12", "2030")) }.data
        val second = call { cards.registerCard(CardRegisterRequest("5555555555554444", "321", "Ana", "Lima", "01", "2031")) }.data
        // The first card registered becomes the default.
        assertTrue(first.setAsDefault)

        call { cards.setDefaultPaymentMethod(second.id) }.data
        // Making the second card the default must clear the first card's flag.
        assertEquals(mapOf(first.id to false, second.id to true),
            call { cards.fetchPaymentMethods() }.data.associate { it.id to it.setAsDefault })

        call { cards.deletePaymentMethod(first.id) }.data
        // After the first card is deleted, only the second remains.
        assertEquals(listOf(second.id), call { cards.fetchPaymentMethods() }.data.map { it.id })
    }
}
