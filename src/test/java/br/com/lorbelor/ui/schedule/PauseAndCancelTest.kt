/*
 * Covers pausing and cancelling a passenger's trip from its detail screen. Passenger sets up the
 * user and trip, and the trailing block, where given, marks a driver found for the first trip.
 * Each test drives the detail menu and its dialogs, then checks the trip as the test server stores
 * it, and the cancel-with-fee case also checks the account balance.
 */
package br.com.lorbelor.ui.schedule

import br.com.lorbelor.R
import br.com.lorbelor.repository.AccountApi
import br.com.lorbelor.repository.call
import br.com.lorbelor.repository.component
import br.com.lorbelor.repository.data
import br.com.lorbelor.repository.server
import br.com.lorbelor.testing.Screen
import br.com.lorbelor.ui.trip.Passenger
import br.com.lorbelor.ui.trip.homeToWork
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class PauseAndCancelTest {
    @Test
    fun pausingADayOfARoutineWithADriverMarksTheTripPaused() {
        val p = Passenger(homeToWork()) { server.v4.driverFound(tripIds[0]) }
        p.openFirstTrip()
        p.menu(R.id.action_pause_trip)
        p.tap(R.string.b_btn_calendar)
        p.pickDate(2030, Calendar.JANUARY, 9) // the Wednesday of the routine's first week
        p.tap(R.string.b_btn_confirm)
        Screen.waitUntil { p.at == R.id.pauseTripResumeFragment }
        p.tap(R.string.b_fragment_pause_trip_resume_btn_confirm)
        // The pause is awaited on the server before answering the dialog that follows it.
        Screen.waitUntil { server.v4.tripsOf(p.email)[0]["isPaused"].asBoolean }
        p.answer(R.string.paused_trip_dialog_positive_click)
        val paused = server.v4.tripsOf(p.email)[0]["tripsCancelled"].asJsonArray
        // Only the date part of departureCancelled is compared; on failure the message prints the
        // whole array.
        assertTrue(paused.toString(), paused[0].asJsonObject["departureCancelled"].asString.startsWith("2030-01-09"))
        // back on the schedule, the trip opened again shows the pause
        p.activity.onBackPressedDispatcher.onBackPressed()
        Screen.idle()
        Screen.waitUntil { p.shows(R.string.trip_detail_paused) }
        p.openFirstTrip()
        Screen.waitUntil { p.shows(R.string.trip_detail_paused) }
        // the pause screen's list of paused days holds that day, without the empty-list text
        p.menu(R.id.action_pause_trip)
        p.activity.findViewById<android.view.View>(R.id.tv_paused_dates)!!.performClick()
        Screen.idle()
        assertTrue(Screen.dialogTexts().toString(), Screen.dialogTexts().contains(p.activity.getString(R.string.b_tv_contact_us)))
        assertFalse(Screen.dialogTexts().contains(p.activity.getString(R.string.b_tv_no_paused_date)))
    }

    @Test
    fun pauseIsNotOfferedForARoutineWithoutDriverNorForASingleTrip() {
        // One loop covers two cases: a routine with no driver, and a single trip with a driver
        // found.
        for (p in listOf(Passenger(homeToWork()), Passenger(homeToWork(routine = false)) { server.v4.driverFound(tripIds[0]) })) {
            p.openFirstTrip()
            // The delete item shows the menu has been built, so the missing pause item is then a
            // real absence.
            Screen.waitUntil { p.menu.findItem(R.id.action_delete_trip) != null }
            assertNull(p.menu.findItem(R.id.action_pause_trip))
        }
    }

    @Test
    fun cancellingATripWithoutDriverAfterConfirmingRemovesItFromTheSchedule() {
        val p = Passenger(homeToWork())
        p.openFirstTrip()
        p.menu(R.id.action_delete_trip)
        p.answer(R.string.delete)
        Screen.waitUntil { p.shows(R.string.b_no_trips) }
        // The cancelled trip stays on the server with CANCEL status rather than being removed.
        assertEquals("CANCEL", server.v4.tripsOf(p.email)[0]["status"].asString)
    }

    @Test
    fun cancellingATripWithADriverDueWithinTwoHoursShowsAndChargesHalfItsCost() {
        val soon = homeToWork(routine = false).apply {
            // Departure is one hour (3,600,000 ms) from now, formatted with the zone offset, so it
            // falls within two hours of cancelling.
            departureTime = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US).format(Date(System.currentTimeMillis() + 3_600_000))
        }
        val p = Passenger(soon) { server.v4.driverFound(tripIds[0]) }
        p.openFirstTrip()
        p.menu(R.id.action_delete_trip)
        // The fee shown and the amount charged must match: 3,86 in the screen's format, -3.86 on
        // the account.
        Screen.waitUntil { p.texts.contains("R$ 3,86") }
        p.tap(R.string.b_btn_accept)
        Screen.waitUntil { p.at == R.id.actionSchedule }
        assertEquals("CANCEL", server.v4.tripsOf(p.email)[0]["status"].asString)
        // The account is fetched through its API rather than the screen; a tolerance of 0.001
        // absorbs floating-point error.
        assertEquals(-3.86, call { component<AccountApi>("accountApi").fetchAccount() }.data.balance, 0.001)
    }
}
