/*
 * Checks the schedule tab for a passenger: a registered trip listed with its coordinates, its
 * detail showing the driver search, the trip reached from its registration notification, and the
 * empty state when there are no trips.
 */
package br.com.lorbelor.ui.schedule

import android.view.View
import androidx.recyclerview.widget.RecyclerView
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
        // Each coordinate is shown with five decimals.
        Screen.waitUntil { p.texts.contains("-23.50000, -46.60000") }
        p.openFirstTrip()
        assertEquals(R.id.scheduleDetail, p.at)
        Screen.waitUntil { p.shows(R.string.trip_detail_looking_for_driver) }
    }

    @Test
    fun theDetailOfTheRegisteredTripsNotificationOpensTheTrip() {
        val p = Passenger(homeToWork())
        Screen.open(p.activity, R.id.actionNotification)
        Screen.waitUntil { p.texts.contains("Viagem cadastrada") }
        var item = Screen.withText(p.activity, "Viagem cadastrada")
        // Climbs to the list row so the detail button inside it is found.
        while (item.parent !is RecyclerView) item = item.parent as View
        item.findViewById<View>(R.id.btn_detail)!!.performClick()
        Screen.idle()
        assertEquals(R.id.scheduleDetail, p.at)
    }

    @Test
    fun withoutTripsTheScheduleShowsItsEmptyState() {
        val p = Passenger()
        Screen.waitUntil { p.shows(R.string.b_no_trips) }
    }
}
