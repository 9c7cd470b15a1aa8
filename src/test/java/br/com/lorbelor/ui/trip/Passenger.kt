package br.com.lorbelor.ui.trip

import android.Manifest
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.os.Bundle
import android.view.Menu
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.navigation.Navigation
import br.com.lorbelor.R
import br.com.lorbelor.network.models.request.trip.TripRequest
import br.com.lorbelor.network.models.response.trip.TripType
import br.com.lorbelor.repository.RegistrationApi
import br.com.lorbelor.repository.TripApi
import br.com.lorbelor.repository.call
import br.com.lorbelor.repository.component
import br.com.lorbelor.repository.data
import br.com.lorbelor.repository.server
import br.com.lorbelor.repository.signUp
import br.com.lorbelor.service.LorbelorFirebaseMessagingService
import br.com.lorbelor.testing.Screen
import br.com.lorbelor.ui.MainActivity
import com.google.gson.JsonObject
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** A trip from home to work at 8:00, a routine on weekdays unless [routine] is false. */
fun homeToWork(routine: Boolean = true) = TripRequest("-23.55,-46.63", "-23.50,-46.60",
    departureTime = "2030-01-07T08:00:00-0300", isRoutineType = routine, name = "Trabalho",
    type = TripType.ARRIVE_BY, weekDays = if (routine) "2,3,4,5,6" else null)

/** The phone at the given place, the app allowed to read it. */
fun deviceAt(lat: Double, lng: Double) {
    val app = RuntimeEnvironment.getApplication()
    shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
    shadowOf(app.getSystemService(LocationManager::class.java)).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
        latitude = lat
        longitude = lng
        time = System.currentTimeMillis()
    })
}

/**
 * A passenger signed up on the stand-in, documents sent, with the given trips (then [before] runs on the server
 * side), and the program started as the launcher does, on the schedule tab.
 */
class Passenger(vararg trips: TripRequest, before: Passenger.() -> Unit = {}) {
    val email: String = signUp().profile.email
    val tripIds = trips.map { call { component<TripApi>("tripApi").createTrip(it) }.data.id }

    init {
        call { component<RegistrationApi>("registrationApi").submitRegistration(listOf(server.url() + "files/cnh.jpg")) }.data
        before()
    }

    /** A logged-in user's start opens on the schedule. */
    var activity = Screen.launch() as MainActivity

    val at: Int get() = Navigation.findNavController(activity, R.id.mainNavigationFragment).currentDestination!!.id
    val screen: Fragment get() = activity.supportFragmentManager.findFragmentById(R.id.mainNavigationFragment)!!
        .childFragmentManager.primaryNavigationFragment!!
    val texts: List<String> get() = Screen.texts(activity)

    fun shows(text: Int) = texts.contains(activity.getString(text))

    fun tap(text: Int) = tap(activity.getString(text))

    fun tap(text: String) {
        Screen.withText(activity, text).performClick()
        Screen.idle()
    }

    /** Presses the button of the dialog on top. */
    fun answer(text: Int) {
        val label = activity.getString(text)
        val found = ArrayList<View>()
        ShadowDialog.getLatestDialog().window!!.decorView.findViewsWithText(found, label, View.FIND_VIEWS_WITH_TEXT)
        found.first { it.isShown && (it as TextView).text.toString() == label }.performClick()
        Screen.idle()
    }

    /** The app bar's menu. */
    val menu: Menu get() = activity.findViewById<Toolbar>(R.id.toolbar)!!.menu

    /** Chooses an item of the app bar's menu, once it offers it. */
    fun menu(item: Int) {
        Screen.waitUntil { menu.findItem(item) != null }
        menu.performIdentifierAction(item, 0)
        Screen.idle()
    }

    /** Picks a day in the date picker that is open. */
    fun pickDate(year: Int, month: Int, day: Int) {
        val picker = screen.parentFragmentManager.findFragmentByTag("datePicker") as DatePickerDialog
        picker.onDayOfMonthSelected(year, month, day)
        picker.notifyOnDateListener()
        picker.dismiss()
        Screen.idle()
    }

    fun openFirstTrip() {
        Screen.waitUntil { shows(R.string.trip_detail) }
        tap(R.string.trip_detail)
    }

    /** Hands a push of the stand-in to the app as Firebase Messaging delivers it. */
    fun receive(push: JsonObject) {
        val data = Bundle()
        push.entrySet().filter { it.value.isJsonPrimitive }.forEach { data.putString(it.key, it.value.asString) }
        val intent = Intent("com.google.android.c2dm.intent.RECEIVE").putExtras(data)
        Robolectric.buildService(LorbelorFirebaseMessagingService::class.java, intent).create().startCommand(0, 1)
        Screen.idle()
    }
}
