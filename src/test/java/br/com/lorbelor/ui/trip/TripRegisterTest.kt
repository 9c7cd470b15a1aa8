/*
 * Walk-throughs of trip registration from the schedule tab, checked against the trip the server
 * stores. Helpers are extensions on Passenger: pickPlace answers the address search with a built
 * Place, routeTo goes from a new route through origin, destination and cost, and homeToWorkAtNoon
 * and confirm finish the routine path. The destination, the trip type and the phone's position
 * decide which screens follow: type selection, special arrival, special departure or the
 * not-available screen.
 */
package br.com.lorbelor.ui.trip

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.CompoundButton
import android.widget.EditText
import androidx.lifecycle.ViewModelProvider
import br.com.lorbelor.R
import br.com.lorbelor.repository.server
import br.com.lorbelor.testing.Screen
import br.com.lorbelor.ui.trip.register.TripRegisterViewModel
import com.google.android.gms.maps.model.LatLng
import com.google.android.libraries.places.api.model.Place
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class TripRegisterTest {
    /** Searches an address and picks the place the search offers ("lat,lng" is how the Places stand-in names it). */
    private fun Passenger.pickPlace(id: String, address: String) {
        tap(R.string.b_btn_address)
        // The address button starts a search for a result; taking that request here lets a result
        // be sent back to it.
        val search = shadowOf(activity).nextStartedActivityForResult
        // The id doubles as coordinates: "-23.50,-46.60" gives LatLng(-23.50, -46.60), and the
        // same id comes back later as the stored placeId.
        val at = id.split(",").map { it.toDouble() }
        val place = Place.builder().setId(id).setName(address).setAddress(address).setLatLng(LatLng(at[0], at[1])).build()
        shadowOf(activity).receiveResult(search.intent, Activity.RESULT_OK, Intent().putExtra("places/selected_place", place))
        // the screen's progress bar runs until the served-area check answers
        Screen.waitUntil { ViewModelProvider(activity)[TripRegisterViewModel::class.java].loading.value == false }
    }

    /**
     * For views found by id, such as cards and chips; tap finds views by their text.
     */
    private fun Passenger.press(id: Int) {
        activity.findViewById<View>(id)!!.performClick()
        Screen.idle()
    }

    /**
     * Only sets the text without idling; the next tap idles the looper.
     */
    private fun Passenger.type(field: Int, text: String) = activity.findViewById<EditText>(field)!!.setText(text)

    /**
     * From the schedule: a new route from home (or where [origin] picks) to [to], on to what follows the cost; then
     * the trip type. Returns what the cost screen showed, which always explains its price.
     */
    private fun Passenger.routeTo(to: String, type: Int = R.string.b_rb_routine_trip,
                                  origin: Passenger.() -> Unit = { pickPlace("-23.55,-46.63", "Rua da Casa, 10") }): List<String> {
        tap(R.string.b_btn_new_route)
        origin()
        tap(R.string.b_fragment_trip_select_destination_btn_confirm)
        pickPlace(to, "Avenida do Trabalho, 500")
        tap(R.string.b_fragment_trip_select_destination_btn_confirm)
        Screen.waitUntil { at == R.id.tripCostFragment }
        // The texts are taken before Continue, since the cost screen is left after it.
        val cost = texts
        // The whole text list is the failure message, so a failure shows what the screen held.
        assertTrue(cost.toString(), cost.contains(activity.getString(R.string.b_btn_price_explain)))
        tap(R.string.b_btn_continue)
        Screen.waitUntil { at != R.id.tripCostFragment }
        // Only ordinary destinations reach type selection; a special place or an unserved region
        // lands elsewhere and routeTo returns there without tapping a type.
        if (at == R.id.tripTypeSelectionFragment) {
            tap(type)
            tap(R.string.b_btn_continue)
        }
        return cost
    }

    /** A routine from home to work at the hour the picker offers first (noon), up to its resume. */
    private fun Passenger.homeToWorkAtNoon() {
        press(R.id.cv_home_work_type)
        type(R.id.et_trip_label, "Trabalho")
        tap(R.string.b_btn_clock)
        // Select accepts the time the dialog opens on; the routine test later finds T12:00 in the
        // stored departure.
        answer(R.string.b_btn_select)
        tap(R.string.b_btn_continue)
    }

    /** On the resume: both consents given, the trip confirmed. */
    private fun Passenger.confirm() {
        // Continue stays disabled until both consents are ticked.
        assertFalse(Screen.withText(activity, activity.getString(R.string.b_fragment_trip_resume_btn_continue)).isEnabled)
        tap(R.string.b_cb_consent_one)
        tap(R.string.b_cb_consent_two)
        tap(R.string.b_fragment_trip_resume_btn_continue)
        // Registration is asynchronous, so the server is polled until it holds a trip.
        Screen.waitUntil { server.v4.tripsOf(email).isNotEmpty() }
    }

    @Test
    fun routineTripFromHomeToWorkIsRegisteredThroughEveryScreen() {
        val p = Passenger()
        // the cost screen shows the price the trip is registered at
        assertTrue(p.routeTo("-23.50,-46.60").contains("7,71"))
        p.homeToWorkAtNoon()
        assertTrue(p.texts.contains("R$ 7,71"))
        p.confirm()
        // The passenger was created with no trips, so index 0 is the one just registered.
        val trip = server.v4.tripsOf(p.email)[0]
        assertEquals(listOf("Trabalho", "HOME_TO_WORK", "true", "2,3,4,5,6", "-23.50,-46.60"),
            listOf(trip["name"].asString, trip["type"].asString, trip["routineType"].asString, trip["weekDays"].asString,
                trip["route"].asJsonObject["addressTo"].asJsonObject["placeId"].asString))
        // Only the hour is checked here; the single-trip test also checks the date.
        assertTrue(trip["departureTime"].asString, trip["departureTime"].asString.contains("T12:00"))
    }

    @Test
    fun singleTripOnAChosenDayIsRegistered() {
        val p = Passenger()
        p.routeTo("-23.50,-46.60", R.string.b_rb_single_trip)
        p.type(R.id.et_trip_label, "Consulta")
        p.tap(R.string.b_btn_date)
        // Months are zero-based as in Calendar, so this picks 8 January 2030.
        p.pickDate(2030, Calendar.JANUARY, 8)
        p.tap(R.string.b_btn_clock)
        p.answer(R.string.b_btn_select)
        p.tap(R.string.b_btn_continue)
        p.confirm()
        val trip = server.v4.tripsOf(p.email)[0]
        assertEquals("false", trip["routineType"].asString)
        assertTrue(trip["departureTime"].asString, trip["departureTime"].asString.startsWith("2030-01-08T12:00"))
    }

    @Test
    fun specialArrivalTripToTheAirportIsRegistered() {
        val p = Passenger()
        // routeTo stops on the special arrival screen, since the destination skips type selection.
        p.routeTo("-23.6265,-46.6565") // a few dozen metres from the airport the stand-in knows
        assertEquals(R.id.tripSpecialArriveConfigureFragment, p.at)
        p.tap(R.string.b_btn_date)
        p.pickDate(2030, Calendar.JANUARY, 8)
        p.tap(R.string.b_btn_clock)
        p.answer(R.string.b_btn_select)
        p.tap(R.string.b_btn_continue)
        // Continue on that screen asks for confirmation before the resume.
        p.answer(R.string.route_configure_special_arrive_confirm_dialog_accept)
        p.confirm()
        val trip = server.v4.tripsOf(p.email)[0]
        // specialPlaceId and name come from the server's special place, not from the address given
        // to pickPlace.
        assertEquals(listOf("1", "HOME_TO_SPECIAL_PLACE", "Aeroporto de Congonhas", "false"),
            listOf(trip["specialPlaceId"].asString, trip["type"].asString, trip["name"].asString, trip["routineType"].asString))
    }

    @Test
    fun useMyLocationTakesTheDevicesPositionAsTheOrigin() {
        // The position is set before Passenger launches the app, so the location the app reads is
        // already there.
        deviceAt(-23.551, -46.631)
        val p = Passenger()
        p.routeTo("-23.50,-46.60") {
            tap(R.string.b_btn_current_place)
            val trip = ViewModelProvider(activity)[TripRegisterViewModel::class.java]
            // The device position is reverse-looked-up; both the filled origin id and the finished
            // loading are waited for.
            Screen.waitUntil { trip.routeRegisterModel.addressFrom.id.isNotEmpty() && trip.loading.value == false }
        }
        p.homeToWorkAtNoon()
        p.confirm()
        val from = server.v4.tripsOf(p.email)[0]["route"].asJsonObject["addressFrom"].asJsonObject
        // The stored origin is the device's exact position, not the rounded -23.55,-46.63 that
        // pickPlace would give.
        assertEquals(listOf(-23.551, -46.631), listOf(from["latitude"].asDouble, from["longitude"].asDouble))
    }

    @Test
    fun aPhoneAtTheBusTerminalRegistersASpecialDepartureFromIt() {
        deviceAt(-23.5165, -46.6252) // a few dozen metres from the terminal the stand-in knows
        // The flag is written straight into the singleton's fetched map through reflection, so the
        // app reads special_depart_enabled as true.
        val config = FirebaseRemoteConfig::class.java.getDeclaredField("fetchedConfig").apply { isAccessible = true }
        @Suppress("UNCHECKED_CAST")
        (config.get(FirebaseRemoteConfig.getInstance()) as MutableMap<String, String>)["special_depart_enabled"] = "true"
        try {
            val p = Passenger()
            p.tap(R.string.b_btn_new_route)
            // With the flag on and the phone near the terminal, a new route first asks whether to
            // leave from there.
            Screen.waitUntil { Screen.dialogTexts().contains(p.activity.getString(R.string.destination_dialog_special_depart_title)) }
            p.answer(R.string.yes)
            // Answering yes makes the terminal the origin, so only the destination is picked.
            p.pickPlace("-23.55,-46.63", "Rua da Casa, 10")
            p.tap(R.string.b_fragment_trip_select_destination_btn_confirm)
            Screen.waitUntil { p.at == R.id.tripCostFragment }
            p.tap(R.string.b_btn_continue)
            // This path goes from the cost screen to an explanation screen and its own resume
            // instead of type selection and consents.
            Screen.waitUntil { p.at == R.id.tripSpecialDepartExplainFragment }
            p.tap(R.string.b_btn_continue)
            p.tap(R.string.b_fragment_trip_special_depart_resume_btn_continue)
            Screen.waitUntil { server.v4.tripsOf(p.email).isNotEmpty() }
            val trip = server.v4.tripsOf(p.email)[0]
            assertEquals(listOf("2", "SPECIAL_PLACE_TO_HOME"), listOf(trip["specialPlaceId"].asString, trip["type"].asString))
        } finally {
            // Runs even when the test fails, so later tests sharing the singleton start with an
            // empty active map.
            val active = FirebaseRemoteConfig::class.java.getDeclaredField("activeConfig").apply { isAccessible = true }
            (active.get(FirebaseRemoteConfig.getInstance()) as MutableMap<*, *>).clear()
        }
    }

    @Test
    fun destinationOutsideTheServedAreaLeadsToTheNotAvailableScreenWhereTheRegionIsReported() {
        val p = Passenger()
        p.routeTo("-22.90,-43.20") // Rio de Janeiro
        assertEquals(R.id.locationNotAvailableFragment, p.at)
        p.tap(R.string.b_btn_send)
        // The report is acknowledged only by this toast.
        Screen.waitUntil { ShadowToast.getTextOfLatestToast() == p.activity.getString(R.string.unavailable_region_sent) }
    }

    @Test
    fun aNewRouteTypeWithABlankNameIsRefused() {
        val p = Passenger()
        p.routeTo("-23.50,-46.60")
        p.tap(R.string.b_btn_new_type)
        // Spaces only: a blank label must count as empty.
        p.type(R.id.et_trip_label, "   ")
        p.tap(R.string.b_rb_route_type_home_work)
        p.tap(R.string.b_btn_continue)
        // The refused form keeps the user on the same screen, with the error on the field.
        assertEquals(R.id.tripNewRoutineTypeFragment, p.at)
        assertEquals(p.activity.getString(R.string.error_invalid_trip_label), p.activity.findViewById<EditText>(R.id.et_trip_label)!!.error)
    }

    @Test
    fun aRoutineKeepsAtLeastFourDays() {
        val p = Passenger()
        p.routeTo("-23.50,-46.60")
        p.press(R.id.cv_home_work_type)
        // Unchecking Tuesday as well would leave three days, so the app refuses it: the chip stays
        // checked and the error is shown.
        p.press(R.id.c_week_mon) // Monday to Friday are offered: four days remain
        p.press(R.id.c_week_tue)
        assertTrue(p.activity.findViewById<CompoundButton>(R.id.c_week_tue)!!.isChecked)
        assertTrue(p.shows(R.string.error_invalid_week_day))
    }
}
