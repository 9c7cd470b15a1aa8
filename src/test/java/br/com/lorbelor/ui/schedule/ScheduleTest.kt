package br.com.lorbelor.ui.schedule

import br.com.lorbelor.R
import br.com.lorbelor.testing.Screen
import br.com.lorbelor.ui.trip.Passenger
import br.com.lorbelor.ui.trip.homeToWork
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ScheduleTest {
    @Test
    fun scheduleListsTheTripAndItsDetailShowsThatADriverIsSought() {
        val p = Passenger(homeToWork())
        Screen.waitUntil { p.texts.contains("-23.50000, -46.60000") }
        p.openFirstTrip()
        assertEquals(R.id.scheduleDetail, p.at)
        Screen.waitUntil { p.shows(R.string.trip_detail_looking_for_driver) }
    }

    @Test
    fun withoutTripsTheScheduleShowsItsEmptyState() {
        val p = Passenger()
        Screen.waitUntil { p.shows(R.string.b_no_trips) }
    }
}
