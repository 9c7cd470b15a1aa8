/*
 * Drives one routine trip through the trip API after a sign-up: it is created, found in the list
 * by its new id, cancelled for one departure and then rated.
 */
package br.com.lorbelor.repository

import br.com.lorbelor.network.models.request.trip.TripRequest
import br.com.lorbelor.network.models.response.trip.TripType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TripRepositoryTest {
    @Test
    fun tripCreatedIsScheduledPausedAndCancelled() {
        signUp()
        val trips = component<TripApi>("tripApi")
        val request = TripRequest("-23.55,-46.63", "-23.60,-46.70", departureTime = "2030-01-07T08:00:00-0300",
            isRoutineType = true, name = "Trabalho", type = TripType.ARRIVE_BY, weekDays = "1,3")
        val id = call { trips.createTrip(request) }.data.id
        assertEquals(listOf("Trabalho"), call { trips.getTrips() }.data.filter { it.id == id }.map { it.name })

        // Cancelling the departure the trip was created with must leave the routine trip in place
        // but paused, with exactly one paused day.
        call { trips.cancelTrip(id, "2030-01-07T08:00:00-0300") }.data
        val paused = call { trips.getTrip(id) }.data
        assertTrue(paused.isPaused)
        assertEquals(1, paused.pausedDays.size)

        // Rating is the step after which the trip must no longer appear in the list.
        call { trips.rateTrip(id) }.data
        assertTrue(call { trips.getTrips() }.data.none { it.id == id })
    }
}
