/*
 * Tests of the rating screen reached when the driver finishes a trip. finished() has the trip
 * started on the server before the app launches, delivers the finish push and follows the activity
 * it starts; each test then rates the trip or answers the transport question and checks what the
 * server, or the local session, stored.
 */
package br.com.lorbelor.ui.trip

import android.widget.RatingBar
import br.com.lorbelor.R
import br.com.lorbelor.repository.server
import br.com.lorbelor.dialog.UserSession
import br.com.lorbelor.repository.ReviewApi
import br.com.lorbelor.repository.call
import br.com.lorbelor.repository.component
import br.com.lorbelor.repository.data
import br.com.lorbelor.testing.Screen
import br.com.lorbelor.ui.MainActivity
import br.com.lorbelor.ui.trip.transport.AlternativeTransportDialog
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class TripFinishTest {
    /** A passenger whose trip the driver started and has just finished: the push opens the rating. */
    private fun finished(): Passenger {
        // The block runs in Passenger's init, after the trip is created and before the activity
        // launches, so the app never receives a start push.
        val p = Passenger(homeToWork()) { server.v4.startSupertrip(tripIds[0]) }
        p.receive(server.v4.finishSupertrip(p.tripIds[0]))
        p.activity = Screen.followStarted(p.activity) as MainActivity
        assertEquals(R.id.tripFinishFragment, p.at)
        return p
    }

    @Test
    fun finishedTripIsRatedAndTheServerKeepsTheDriversAndTheTripsStars() {
        val p = finished()
        Screen.waitUntil { p.texts.contains("0,76 kg de CO₂") }
        p.activity.findViewById<RatingBar>(R.id.rb_rate_drive_star)!!.rating = 4f
        p.activity.findViewById<RatingBar>(R.id.rb_rate_trip_star)!!.rating = 5f
        p.tap(R.string.b_btn_rate_report)
        Screen.waitUntil { ShadowToast.getTextOfLatestToast() == p.activity.getString(R.string.trip_finish_review_sent) }
        // review!! fails the test when the server stored no review for the trip.
        val review = call { component<ReviewApi>("reviewApi").getReviews(p.tripIds[0], p.tripIds[0]) }.data.review!!
        assertEquals(4f, review.userRating)
        assertEquals(5f, review.tripRating)
    }

    @Test
    fun withoutATransportOnRecordTheFinishedTripAsksWhichOneTheRideReplaced() {
        val p = finished()
        // Waiting until the dialog is resumed matters because answer only clicks views that are
        // shown.
        Screen.waitUntil { p.screen.childFragmentManager.findFragmentByTag("alternativeTransport")?.isResumed == true }
        val dialog = p.screen.childFragmentManager.findFragmentByTag("alternativeTransport") as AlternativeTransportDialog
        p.answer(R.string.alternative_transport_taxi)
        Screen.waitUntil { !dialog.isAdded }
        assertEquals("TAXI", server.v4.transportOf(p.email)["type"].asString)
        // The chosen transport is kept both on the server and in the local session.
        assertEquals("TAXI", UserSession(p.activity).vehicleType)
    }
}
