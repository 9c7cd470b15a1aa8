/*
 * Robolectric tests of the tracker a passenger reaches once the driver starts the trip. started()
 * places the phone, delivers the server's start push, then builds the location service that push
 * started and registers its binder, so the app's bind reaches that instance. Each test opens the
 * detail from the push's dialog and polls, since the service, server and map answer later.
 */
package br.com.lorbelor.ui.schedule

import android.content.ComponentName
import br.com.lorbelor.R
import br.com.lorbelor.dialog.RouteManager
import br.com.lorbelor.service.LocationUpdatesService
import br.com.lorbelor.testing.Screen
import br.com.lorbelor.ui.MainActivity
import br.com.lorbelor.ui.trip.Passenger
import br.com.lorbelor.ui.trip.deviceAt
import br.com.lorbelor.ui.trip.homeToWork
import br.com.lorbelor.repository.server
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class TrackerTest {
    /** The phone at -23.551,-46.631; the driver starts the passenger's trip: the push starts the route and its service. */
    private fun started(): Passenger {
        val app = RuntimeEnvironment.getApplication()
        deviceAt(-23.551, -46.631)
        val p = Passenger(homeToWork())
        p.receive(server.v4.startSupertrip(p.tripIds[0]))
        // The push handler started the service; its intent is taken so the service is built from
        // what the push put in it.
        val intent = shadowOf(app).nextStartedService
        val service = Robolectric.buildService(LocationUpdatesService::class.java, intent).create().startCommand(0, 1).get()
        // Robolectric hands this binder to any bindService for that component; without it the
        // app's bind would not reach the service built above.
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, LocationUpdatesService::class.java), service.onBind(intent))
        return p
    }

    @Test
    fun startedTripOpensTheTrackerShowingTheDriverWhileTheServiceSendsThePassengersPosition() {
        val p = started()
        Screen.waitUntil { server.v4.positionOf(p.email, p.tripIds[0]) != null }
        // The position is stored longitude first: the phone at latitude -23.551, longitude -46.631
        // is kept as [-46.631,-23.551].
        assertEquals("[-46.631,-23.551]", server.v4.positionOf(p.email, p.tripIds[0]).toString())

        p.answer(R.string.open_detail)
        // The tap starts a new MainActivity; p.activity is replaced so at, screen and texts read
        // it.
        p.activity = Screen.followStarted(p.activity) as MainActivity
        assertEquals(R.id.trackerFragment, p.at)
        Screen.waitUntil { p.texts.containsAll(listOf("Bruno Motorista", "Ana")) }
        // the driver's marker stands where the server says the driver is: the trip's origin; the passenger's
        // pick-up and drop-off have theirs
        val map = p.screen.childFragmentManager.fragments.filterIsInstance<SupportMapFragment>().single()
        val markers = ArrayList<LatLng>()
        // The marker list is cleared and refilled on each poll, so an earlier poll's positions
        // never count; -23.55,-46.63 is homeToWork's origin and -23.50,-46.60 its destination.
        Screen.waitUntil { map.getMapAsync { m -> markers.clear(); m.markers.mapTo(markers) { it.position } }; markers.contains(LatLng(-23.55, -46.63)) }
        Screen.waitUntil { map.getMapAsync { m -> markers.clear(); m.markers.mapTo(markers) { it.position } }; markers.contains(LatLng(-23.50, -46.60)) }
    }

    @Test
    fun whenTheServerSaysTheTripIsOverTheRouteStopsAndTheTrackerCloses() {
        val p = started()
        p.answer(R.string.open_detail)
        p.activity = Screen.followStarted(p.activity) as MainActivity
        Screen.waitUntil { p.texts.contains("Bruno Motorista") }
        server.v4.finishSupertrip(p.tripIds[0]) // no push: the next position sent is refused
        Screen.waitUntil { p.at != R.id.trackerFragment }
        assertFalse(RouteManager(p.activity).isStartedRoute)
    }
}
