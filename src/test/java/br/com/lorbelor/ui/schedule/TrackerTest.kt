package br.com.lorbelor.ui.schedule

import android.Manifest
import android.content.ComponentName
import android.location.Location
import android.location.LocationManager
import br.com.lorbelor.R
import br.com.lorbelor.ui.trip.standIn
import br.com.lorbelor.service.LocationUpdatesService
import br.com.lorbelor.testing.Screen
import br.com.lorbelor.ui.MainActivity
import br.com.lorbelor.ui.trip.Passenger
import br.com.lorbelor.ui.trip.homeToWork
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class TrackerTest {
    @Test
    fun startedTripOpensTheTrackerShowingTheDriverWhileTheServiceSendsThePassengersPosition() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        shadowOf(app.getSystemService(LocationManager::class.java)).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            latitude = -23.551
            longitude = -46.631
            time = System.currentTimeMillis()
        })
        val p = Passenger(homeToWork())
        p.receive(standIn.v4.startSupertrip(p.tripIds[0]))

        // the push started the route: the location service runs, sending where the phone is
        val intent = shadowOf(app).nextStartedService
        val service = Robolectric.buildService(LocationUpdatesService::class.java, intent).create().startCommand(0, 1).get()
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, LocationUpdatesService::class.java), service.onBind(intent))
        Screen.waitUntil { standIn.v4.positionOf(p.email, p.tripIds[0]) != null }
        assertEquals("[-46.631,-23.551]", standIn.v4.positionOf(p.email, p.tripIds[0]).toString())

        p.answer(R.string.open_detail)
        p.activity = Screen.followStarted(p.activity) as MainActivity
        assertEquals(R.id.trackerFragment, p.at)
        Screen.waitUntil { p.texts.containsAll(listOf("Bruno Motorista", "Ana")) }
        val map = p.screen.childFragmentManager.fragments.filterIsInstance<SupportMapFragment>().single()
        val markers = ArrayList<LatLng>()
        Screen.waitUntil { map.getMapAsync { m -> markers.clear(); m.markers.mapTo(markers) { it.position } }; markers.contains(LatLng(-23.55, -46.63)) }
    }
}
