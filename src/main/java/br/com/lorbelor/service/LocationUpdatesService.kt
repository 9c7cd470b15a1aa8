/*
 * Foreground service that, during a trip, receives fused location updates, turns each fix into a
 * TrackerRequest and uploads it on a background coroutine. Updates start from onBind, onRebind,
 * onStartCommand or a started StartTripEvent. They stop on a stopped StartTripEvent, after five
 * upload failures in a row, or in onDestroy. A successful upload is re-posted as a
 * TripDirectionsEvent when something subscribes to it. Trip-status errors call
 * RouteManager.stopRoute. lastLocation and lastBearing carry state from one fix to the next to
 * compute the heading.
 */
package br.com.lorbelor.service

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.location.Location
import android.os.Binder
import android.os.Build
import android.os.Handler
import android.os.HandlerThread
import android.os.IBinder
import android.os.Looper
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.navigation.NavDeepLinkBuilder
import br.com.lorbelor.R
import br.com.lorbelor.dialog.RouteManager
import br.com.lorbelor.dialog.UserSession
import br.com.lorbelor.eventbus.StartTripEvent
import br.com.lorbelor.eventbus.TripDirectionsEvent
import br.com.lorbelor.extension.toIso8601
import br.com.lorbelor.network.models.request.tracker.TrackerRequest
import br.com.lorbelor.network.models.response.ResponseCodes
import br.com.lorbelor.network.models.response.Result
import br.com.lorbelor.repository.TrackerApi
import br.com.lorbelor.ui.tracker.TrackerFragmentArgs
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import timber.log.Timber
import java.util.Date
import javax.inject.Inject

/**
 * Foreground service that receives location updates during a trip and sends them to the
 * tracker API.
 */
@Suppress("MagicNumber")
class LocationUpdatesService : InjectableService() {

    private fun createNotificationChannel() {
        // Create the NotificationChannel, but only on API 26+ because
        // the NotificationChannel class is new and not in the support library
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val name = getString(R.string.route_channel_name)
            val description = getString(R.string.route_channel_description)
            val importance = NotificationManager.IMPORTANCE_HIGH
            // The id "route_channel" must match the one given to NotificationCompat.Builder in
            // buildNotification, or on API 26+ the notification has no channel to post to.
            val channel = NotificationChannel("route_channel", name, importance)
            channel.description = description
            // Register the channel with the system; you can't change the importance
            // or other notification behaviors after this
            val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?
            notificationManager?.createNotificationChannel(channel)
        }
    }

    @Inject
    lateinit var sessionManager: UserSession

    @Inject
    lateinit var routeSessionManager: RouteManager

    @Inject
    lateinit var trackerRepository: TrackerApi
    /**
     * Counts failed uploads since the last success. Uploads finish concurrently on
     * Dispatchers.Default, so the count is changed only under the service's monitor.
     */
    private var failureCount = 0

    /**
     * Whether location updates are currently requested.
     */
    private var requestingUpdates: Boolean = false

    /**
     * Set in onCreate; the safe calls skip any call made before that.
     */
    private var fusedLocationClient: FusedLocationProviderClient? = null
    /**
     * The previous fix, used to compute bearingTo the new one before it is replaced.
     */
    private var lastLocation: Location? = null

    /**
     * The identifier for the notification displayed for the foreground service.
     */
    private val notificationId = 9000

    /**
     * Callback for changes in location.
     */
    private var locationCallback: LocationCallback = object : LocationCallback() {
        override fun onLocationResult(locationResult: LocationResult) {
            super.onLocationResult(locationResult)
            // Only the newest fix of each batch is uploaded; earlier fixes in the same result are
            // dropped.
            val newLocation = locationResult.lastLocation
            handleLocation(newLocation!!)
        }
    }
    /**
     * Runs on its own HandlerThread started in onCreate. onDestroy clears its messages and quits
     * its looper.
     */
    private lateinit var mServiceHandler: Handler
    /**
     * A SupervisorJob keeps one failed upload from cancelling the others. Its running uploads are
     * cancelled in removeLocationUpdates; the job itself stays usable for later launches until
     * onDestroy cancels it.
     */
    private val serviceJob = SupervisorJob()
    /**
     * Dispatchers.Default keeps the network calls off the main thread where the location callbacks
     * arrive.
     */
    private val serviceScope = CoroutineScope(Dispatchers.Default + serviceJob)
    private val binder = LocalBinder()

    /**
     * Parameters of the requested location updates.
     */
    private var locationRequest: LocationRequest = LocationRequest()
    private fun fetchTrackerPositions(s: Location) {
        // Coordinates are passed longitude first, then latitude.
        val loc = br.com.lorbelor.network.models.request.tracker.Location(setOf(s.longitude, s.latitude))

        // A zero bearing keeps the last known one
        val bearing = if (lastLocation != null) {
            // bearingTo gives degrees east of true north. If a fix repeats the previous position
            // it returns 0, and the last non-zero bearing is sent again. The very first fix always
            // sends 0f.
            val b = lastLocation!!.bearingTo(s)
            if (b.toDouble() == 0.0) {
                lastBearing
            } else {
                lastBearing = b
                lastBearing
            }
        } else {
            0f
        }
        // Stored before the upload starts, so the next fix measures from this one even if the
        // upload fails.
        lastLocation = s
        val tracker = TrackerRequest(
            sessionManager.getUserId(),
            routeSessionManager.isDriver(),
            bearing,
            loc,
            Date(s.time).toIso8601()
        )

        // Each fix launches its own upload, so uploads can overlap and finish out of order.
        serviceScope.launch {
            val response = trackerRepository.updateTracker(routeSessionManager.getSuperTripId(), tracker)
            if (response is Result.Success) {
                synchronized(this@LocationUpdatesService) { failureCount = 0 }
                // The event is posted only when a subscriber exists.
                if (EventBus.getDefault().hasSubscriberForEvent(TripDirectionsEvent::class.java)) {
                    EventBus.getDefault().post(TripDirectionsEvent(response.data))
                }
            } else if (response is Result.Error) {
                // With five errors in a row and no success between them, the fifth stops updates
                // and the service. INVALID_TRIP_STATUS and TRIP_FINISHED stop the route on the
                // first occurrence, whatever the count.
                val failures = synchronized(this@LocationUpdatesService) { ++failureCount }
                if (response.error.code == ResponseCodes.INVALID_TRIP_STATUS || response.error.code == ResponseCodes.TRIP_FINISHED) {
                    routeSessionManager.stopRoute()
                } else if (failures >= 5) {
                    removeLocationUpdates()
                }
                Timber.v("${response.error.code} ${response.error.message}")
            }
        }
    }

    /**
     * Starts updates only if none are active. The LocalBinder returned gives same-process clients
     * the service instance directly.
     */
    override fun onBind(intent: Intent): IBinder {
        Timber.e("onBind")
        if (requestingUpdates.not()) {
            requestLocationUpdates()
        }
        return binder
    }

    override fun onCreate() {
        super.onCreate()
        createNotificationChannel()
        // startForeground runs during creation, so the service is in the foreground before any
        // location request.
        startForegroundNotification()

        fusedLocationClient = LocationServices.getFusedLocationProviderClient(this)
        configureLocationRequest()

        val handlerThread = HandlerThread("br.com.lorbelor.handler")
        handlerThread.start()
        mServiceHandler = Handler(handlerThread.looper)

        // Lets onTripStartEvent receive StartTripEvent on the main thread; unregistered in
        // onDestroy.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        Timber.e("Location Service Destroyed")
        mServiceHandler.removeCallbacksAndMessages(null)
        mServiceHandler.looper.quitSafely()
        requestingUpdates = false
        fusedLocationClient?.removeLocationUpdates(locationCallback)
        // Cancelling the parent job stops running uploads, and any later launch in serviceScope
        // will not run.
        serviceJob.cancel()
        EventBus.getDefault().unregister(this)
    }

    override fun onRebind(intent: Intent) {
        Timber.e("onRebind")
        if (requestingUpdates.not()) {
            requestLocationUpdates()
        }
        super.onRebind(intent)
    }

    override fun onStartCommand(
        intent: Intent,
        flags: Int,
        startId: Int
    ): Int {
        Timber.e("onStartCommand")
        // Tells the system to not try to recreate the service after it has been killed.
        if (requestingUpdates.not()) {
            requestLocationUpdates()
        }
        return START_NOT_STICKY
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTripStartEvent(startTripEvent: StartTripEvent) {
        // Unlike the lifecycle callbacks, this asks for updates without first checking
        // requestingUpdates.
        if (startTripEvent.isTripStarted()) {
            Timber.e("Receive event start")
            requestLocationUpdates()
        } else {
            Timber.e("Receive event stop")
            removeLocationUpdates()
        }
    }

    override fun onUnbind(intent: Intent): Boolean {
        Timber.e("onUnbind")
        // Returning true makes the system call onRebind, not onBind, when clients bind again.
        return true
    }

    /**
     * Class used for the client Binder.  Since this service runs in the same process as its
     * clients, we don't need to deal with IPC.
     */
    inner class LocalBinder : Binder() {
        /**
         * Same-process clients call service methods directly through this reference.
         */
        internal val service: LocationUpdatesService
            get() = this@LocationUpdatesService
    }

    /**
     * Last non-zero bearing sent; starts at 0 and is reused whenever a new bearing comes out as 0.
     */
    private var lastBearing: Float = 0f
    private fun buildNotification(): Notification {
        // The deep link opens trackerFragment with the super trip id read when the notification is
        // built, which happens once in onCreate.
        val args = TrackerFragmentArgs(routeSessionManager.getSuperTripId())
        val pendingIntent: PendingIntent = NavDeepLinkBuilder(this)
            .setGraph(R.navigation.main_graph)
            .setDestination(R.id.trackerFragment)
            .setArguments(args.toBundle())
            .createPendingIntent()
        val builder: NotificationCompat.Builder = NotificationCompat.Builder(this, "route_channel").run {
            setContentTitle(getString(R.string.notification_route_running_title))
            setContentText(getString(R.string.notification_route_running_message))
            // PRIORITY_MAX applies below API 26; from 26 on, the channel's IMPORTANCE_HIGH decides
            // instead.
            setPriority(NotificationCompat.PRIORITY_MAX)
            setOngoing(true)
            setContentIntent(pendingIntent)
            setSmallIcon(R.drawable.ic_notification_app)
            setColor(ContextCompat.getColor(this@LocationUpdatesService, R.color.lorbelor_blue))
        }
        return builder.build()
    }

    private fun startForegroundNotification() {
        Timber.e("Starting foreground service")
        startForeground(notificationId, buildNotification())
    }

    /**
     * Sets the location request parameters.
     */
    private fun configureLocationRequest() {
        locationRequest.apply {
            // Fixes are requested every 5 s and accepted as often as every 2.5 s, at balanced
            // power accuracy.
            interval = 5_000L
            fastestInterval = 2_500L
            priority = LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY
        }
    }

    private fun handleLocation(location: Location) {
        fetchTrackerPositions(location)
    }

    /**
     * Removes location updates and stops the service. A [SecurityException] is only logged.
     */
    private fun removeLocationUpdates() {
        Timber.e("Removing location updates")
        // Cleared before the try, so a later bind or start command can request updates again even
        // if removal throws.
        requestingUpdates = false
        try {
            fusedLocationClient?.removeLocationUpdates(locationCallback)
            // Uploads still running in serviceScope are cancelled; later ones run again.
            serviceJob.cancelChildren()
            // stopForeground(true) also removes the notification. stopSelf ends the service once
            // no clients remain bound.
            stopForeground(true)
            stopSelf()
        } catch (unlikely: SecurityException) {
            Timber.w("Lost location permission. Could not remove updates. $unlikely")
        }
    }

    /**
     * Requests location updates. A [SecurityException] is only logged.
     */
    private fun requestLocationUpdates() {
        Timber.e("Requesting location updates")
        requestingUpdates = true
        try {
            // Looper.myLooper() delivers callbacks on the calling thread's looper. The lifecycle
            // callbacks and the MAIN-mode subscriber all call this from the main thread.
            fusedLocationClient?.requestLocationUpdates(
                locationRequest, locationCallback, Looper.myLooper()
            )
        } catch (unlikely: SecurityException) {
            Timber.w("Lost location permission. Could not request updates. $unlikely")
        }
    }
}
