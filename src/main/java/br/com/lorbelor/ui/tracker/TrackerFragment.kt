/*
 * Shows a live trip tracker: a map with pickup and drop-off markers, the route polyline, a moving
 * driver marker and a horizontal passenger list. Once the map is ready, observeViewModel
 * subscribes to the view model. Each layout response starts the route, turns trip data into
 * TrackerModel entries through buildTrackerModels, fills the adapter, places markers and draws the
 * route. Position updates then arrive on the main thread as TripDirectionsEvent through EventBus,
 * which is registered in onStart and unregistered in onStop, next to a bind to
 * LocationUpdatesService. The shouldFitBounds flag, shared by the camera listeners and fitBounds,
 * decides whether live updates recentre the camera.
 */
package br.com.lorbelor.ui.tracker

import android.annotation.SuppressLint
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.widget.ContentLoadingProgressBar
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import br.com.lorbelor.R
import br.com.lorbelor.databinding.AbstractRideInfoBinding
import br.com.lorbelor.eventbus.StartTripEvent
import br.com.lorbelor.eventbus.TripDirectionsEvent
import br.com.lorbelor.extension.dp
import br.com.lorbelor.extension.setUserPhoto
import br.com.lorbelor.extension.toBitmapDescriptor
import br.com.lorbelor.network.models.TrackerModel
import br.com.lorbelor.network.models.response.ResponseCodes
import br.com.lorbelor.network.models.response.auth.DriverUserResponse
import br.com.lorbelor.network.models.response.tracker.TrackerLayoutDataResponse
import br.com.lorbelor.network.models.response.tracker.TrackerPosition
import br.com.lorbelor.network.models.response.trip.Address
import br.com.lorbelor.network.models.response.trip.Route
import br.com.lorbelor.network.models.response.trip.TripType
import br.com.lorbelor.service.LocationUpdatesService
import br.com.lorbelor.dialog.MarkerIconFactory
import br.com.lorbelor.dialog.RouteManager
import br.com.lorbelor.dialog.UserSession
import br.com.lorbelor.dialog.InfoDialog
import br.com.lorbelor.event.EventObserver

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.PolylineOptions
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.analytics.FirebaseAnalytics

import javax.inject.Inject

import com.google.maps.android.PolyUtil

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import permission.manager.EasyPermissions
import permission.manager.Permission
import permission.manager.PermissionRequest
import permission.manager.RationaleListener

import timber.log.Timber

/**
 * Implements OnMapReadyCallback so that getMapAsync in onActivityCreated hands the map back to
 * onMapReady, where all map work begins.
 */
class TrackerFragment : BaseTrackerFragment(), OnMapReadyCallback {

    @Inject
    lateinit var firebaseAnalytics: FirebaseAnalytics

    /**
     * sessionManager.userId marks the signed-in user; markers, the passenger list highlight and
     * the bound TrackerModel are chosen by comparing against it.
     */
    @Inject
    lateinit var sessionManager: UserSession

    /**
     * Starts the route on each layout response and stops it when the trip is reported finished, in
     * an invalid status or not started.
     */
    @Inject
    lateinit var routeSessionManager: RouteManager

    /**
     * Null until onMapReady; placeMarkers, addDriverMarker, drawRoute and fitBounds use
     * googleMap?. so calls made before then do nothing.
     */
    private var googleMap: GoogleMap? = null

    private lateinit var mBinding: AbstractRideInfoBinding
    private lateinit var mProgressBar: ContentLoadingProgressBar
    private lateinit var mPassengerAdapter: TrackerPassengerAdapter

    private var driver: DriverUserResponse? = null
    /**
     * Created once by addDriverMarker on the first directions event that carries a driver
     * position; after that onReceiveDirections only moves it through updateMarkers.
     */
    private var driverMarker: Marker? = null
    private var locationService: LocationUpdatesService? = null
    /**
     * isServiceBound follows the connection callbacks, while isBindRequested records that
     * bindService was called in onStart, so onStop unbinds exactly when a bind was requested.
     */
    private var isServiceBound = false
    private var isBindRequested = false

    private val viewModel: TrackerViewModel by viewModels()

    private val locationPermissions = arrayListOf(
        Permission.ACCESS_FINE_LOCATION,
        Permission.ACCESS_COARSE_LOCATION
    )

    /**
     * Holds only departure markers whose userId equals the session user; fitBounds and
     * updateMarkers work from this list, so other passengers' markers neither move nor affect the
     * camera.
     */
    private var passengerMarkers: MutableList<Marker> = arrayListOf()
    /**
     * Starts true; a user drag sets it false, the my-location button sets it true again, and
     * onReceiveDirections recentres only while it is true.
     */
    private var shouldFitBounds = true

    private val serviceConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName, service: IBinder) {
            // Expects a LocationUpdatesService.LocalBinder; any other IBinder makes this cast
            // throw ClassCastException.
            val localBinder = service as LocationUpdatesService.LocalBinder
            locationService = localBinder.service
            isServiceBound = true
        }

        // Android calls this when the service connection is lost, not on unbindService, so onStop
        // clears isServiceBound itself.
        override fun onServiceDisconnected(name: ComponentName?) {
            locationService = null
            isServiceBound = false
        }
    }

    /**
     * The map is stored before observeViewModel because the observers call placeMarkers and
     * drawRoute, which read googleMap. Observing starts whatever the permission state; only
     * configureMap waits for location permission. A null map makes map!! throw.
     */
    @SuppressLint("MissingPermission")
    override fun onMapReady(map: GoogleMap?) {
        googleMap = map!!
        observeViewModel()

        if (EasyPermissions.hasPermissions(
                context,
                Permission.ACCESS_FINE_LOCATION,
                Permission.ACCESS_COARSE_LOCATION
            )
        ) {
            configureMap(googleMap!!)
        } else {
            // Ask for user to grant permissions
            requestLocationPermission()
        }
    }

    /**
     * Reached only after hasPermissions succeeds or the grant callback fires, since
     * isMyLocationEnabled throws SecurityException without location permission. Zoom is clamped
     * between levels 8 and 16.
     */
    @SuppressLint("MissingPermission")
    private fun configureMap(map: GoogleMap) {
        map.isMyLocationEnabled = true
        map.uiSettings.isCompassEnabled = true
        map.uiSettings.isMyLocationButtonEnabled = true
        map.setMinZoomPreference(8f)
        map.setMaxZoomPreference(16f)

        // Only user gestures switch auto-fit off; moves made by moveCamera or animateCamera report
        // other reasons and leave the flag as it is.
        map.setOnCameraMoveStartedListener {
            if (it == GoogleMap.OnCameraMoveStartedListener.REASON_GESTURE) {
                shouldFitBounds = false
            }
        }

        // Returning true consumes the click, so the default jump to the device location is
        // replaced by fitting the user's markers and the driver.
        map.setOnMyLocationButtonClickListener {
            shouldFitBounds = true
            fitBounds()
            return@setOnMyLocationButtonClickListener true
        }
    }

    /**
     * Each call adds a fresh set of markers to the map and starts a new passengerMarkers list, so
     * updateMarkers and fitBounds see only markers from the latest call.
     */
    private fun placeMarkers(trackerModels: List<TrackerModel>) {
        googleMap?.apply {


            val builder = LatLngBounds.builder()
            passengerMarkers = arrayListOf()

            // First, create all the departure markers
            trackerModels.asSequence()
                .filter { it.type == TrackerModel.TrackerType.DEPART }
                .forEach {
                    val latLng = LatLng(it.lat, it.lng)
                    // Every point is included, the user's or not, so the first camera frames the
                    // whole trip, while fitBounds later frames only the user's markers and the
                    // driver.
                    builder.include(latLng)
                    val icon = MarkerIconFactory(requireContext()).createFromMarker(
                        null, true, R.color.lorbelor_blue_light
                    )
                    val markerOptions = MarkerOptions().apply {
                        position(latLng)
                        // Anchors at the horizontal centre and 90% down the bitmap, so a point
                        // near its bottom sits on the coordinate.
                        anchor(0.5f, 0.9f)
                        icon(BitmapDescriptorFactory.fromBitmap(icon))
                    }
                    val marker = addMarker(markerOptions).apply {
                        // Tag format is type_userId, for example DEPART_42; updateMarkers finds
                        // passenger markers by this exact string.
                        tag = "${it.type}_${it.userId}"
                    }

                    // The session user's departure marker is raised above the others, gets the
                    // user photo and joins passengerMarkers; other passengers' markers are dimmed
                    // to 40% opacity.
                    if (sessionManager.userId == it.userId) {
                        marker.zIndex = 1.0f
                        marker.setUserPhoto(it.photoUrl, context = requireContext())
                        passengerMarkers.add(marker)
                    } else {
                        marker.alpha = 0.4f
                    }
                }

            // Then, create all the arrival markers
            trackerModels.asSequence()
                .filter { it.type == TrackerModel.TrackerType.ARRIVE }
                .forEach {
                    val latLng = LatLng(it.lat, it.lng)
                    builder.include(latLng)
                    val icon = MarkerIconFactory(requireContext()).createToMarker(
                        null, true, R.color.accept
                    )
                    val markerOptions = MarkerOptions().apply {
                        position(latLng)
                        anchor(0.5f, 0.9f)
                        icon(BitmapDescriptorFactory.fromBitmap(icon))
                    }

                    // Arrival markers get the same emphasis through their options, but are never
                    // put into passengerMarkers, so they are neither moved nor used by fitBounds.
                    if (sessionManager.userId == it.userId) {
                        markerOptions.zIndex(1.0f)
                    } else {
                        markerOptions.alpha(0.4f)
                    }

                    addMarker(markerOptions).apply {
                        tag = "${it.type}_${it.userId}"
                    }
                }

            // The !! throws if the map container view is not found in the binding root.
            val fragmentView = mBinding.root.findViewById<View>(R.id.map_tracker)!!
            val width = fragmentView.width
            val height = fragmentView.height

            // Width and height are read before posting, and the 200 ms delay lets the map finish
            // laying out. If trackerModels is empty, no point was included, so the camera is left
            // as it is.
            if (trackerModels.isNotEmpty()) Handler().postDelayed({
                // The bounds are fitted inside the view's width and height minus 32 dp of padding
                // on each side; with a 1080 x 1500 px view, the points land inside that box less
                // the padding.
                val cu = CameraUpdateFactory.newLatLngBounds(
                    builder.build(),
                    width,
                    height,
                    32.dp()
                )
                moveCamera(cu)
            }, 200)
        }
    }

    /**
     * Builds a geo: URI with the coordinates both as centre and as a query labelled with the
     * formatted address, e.g. geo:1.5,2.5?q=1.5,2.5(label). A null address leaves a listener that
     * does nothing on click.
     */
    private fun setSpecialPickupListener(address: Address?) {
        mBinding.tripTypeText.setOnClickListener {
            if (address != null) {
                val geoLocation =
                    "geo:${address.latitude},${address.longitude}?q=${address.latitude},${address.longitude}(${address.formatted})"
                val gmmIntentUri = Uri.parse(geoLocation)
                val mapIntent = Intent(Intent.ACTION_VIEW, gmmIntentUri)
                startActivity(mapIntent)
            }
        }
    }

    /**
     * A grant runs configureMap on the already stored map; a denial only hides the progress bar,
     * leaving the map without location features. Results come back through
     * onRequestPermissionsResult, which forwards them to PermissionRequest.
     */
    private fun requestLocationPermission() {
        val request = PermissionRequest.default()
        request.setRequestCode(1000)
        request.setPermissions(locationPermissions)
        request.setShowAppInfo(true)
        request.setRationale { response ->
            showPermissionRationale(response)
        }
        request.setListener { granted ->
            if (granted) {
                Toast.makeText(context, R.string.permission_granted, Toast.LENGTH_SHORT).show()
                configureMap(googleMap!!)
            } else {
                Toast.makeText(context, R.string.permission_denied, Toast.LENGTH_SHORT).show()
                mProgressBar.hide()
            }
        }
        request.setFragment(this)
    }

    /**
     * setCancelable(false) stops back presses and outside touches from closing the dialog, so it
     * closes through one of the two buttons, each passing its choice to response.proceed.
     */
    private fun showPermissionRationale(response: RationaleListener.Response) {
        AlertDialog.Builder(requireActivity()).apply {
            setTitle(R.string.permission_needed)
            setMessage(R.string.permission_location_info)
            setPositiveButton(R.string.ok) { _, _ -> response.proceed(true) }
            setNegativeButton(R.string.not_now) { _, _ -> response.proceed(false) }
            setCancelable(false)
            show()
        }
    }

    /**
     * Coordinates are read as longitude then latitude: last() gives latitude and first() gives
     * longitude. An empty coordinates list makes them throw NoSuchElementException. zIndex 2 keeps
     * the car above the user's markers at 1, and response supplies only the tag.
     */
    private fun addDriverMarker(response: DriverUserResponse, trackerModel: TrackerPosition) {
        googleMap?.apply {
            val driverPicture = ContextCompat.getDrawable(requireContext(), R.drawable.ic_car_tracker)
            val markerOptions = MarkerOptions().apply {
                position(
                    LatLng(
                        trackerModel.location.coordinates.last().toDouble(),
                        trackerModel.location.coordinates.first().toDouble()
                    )
                )
                rotation(trackerModel.direction)
                anchor(0.5f, 0.5f)
                zIndex(2f)
                icon(driverPicture?.toBitmapDescriptor())
            }

            driverMarker = addMarker(markerOptions).apply {
                tag = response.id
            }
        }
    }

    /**
     * Decodes the encoded polyline string into LatLng points; each call adds another 4 px wide
     * polyline rather than replacing one.
     */
    private fun drawRoute(route: Route) {
        val decoded = PolyUtil.decode(route.encodedPath)
        val options = PolylineOptions()
        options.addAll(decoded)
        options.width(4f)
        options.color(ContextCompat.getColor(requireContext(), R.color.lorbelor_blue_light))
        googleMap?.addPolyline(options)
    }

    /**
     * The adapter gets only departure entries, one per trip in order of first appearance. The
     * binding gets the last entry for the session user, which is the arrival when both appear,
     * because buildTrackerModels emits a trip's departure before its arrival. If the user has no
     * entry, nothing is bound.
     */
    private fun bindLayoutData(data: TrackerLayoutDataResponse) {
        val allModels = buildTrackerModels(data)
        val passengers = allModels.filter { it.type == TrackerModel.TrackerType.DEPART }

        mPassengerAdapter.setPassengers(passengers)
        placeMarkers(allModels)

        allModels.lastOrNull { it.userId == sessionManager.userId }?.let {
            mBinding.setTrackerModel(it)
            showSpecialDepartureInfo(it)
        }
    }

    /**
     * Bolds from the first colon to the end of the text, so the formatted string must contain a
     * colon: without one, indexOf returns -1 and setSpan rejects the negative start. An empty
     * specialDepartPickup leaves nothing after the colon.
     */
    private fun showSpecialDepartureInfo(trackerModel: TrackerModel) {
        val text = getString(
            R.string.tracker_special_departure_pickup_location,
            trackerModel.specialDepartPickup
        )
        val style = SpannableString.valueOf(text)
        style.setSpan(
            StyleSpan(Typeface.BOLD),
            style.indexOf(":"),
            style.length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        mBinding.tripTypeText.text = style
    }

    private fun readArguments() {
        arguments?.let {
            // superTripId is stored as viewModel.userId, which startLocationService later passes
            // to startRoute.
            val args = TrackerFragmentArgs.fromBundle(it)
            viewModel.userId = args.superTripId
        }
    }

    private fun bindProgressBar() {
        // Looked up on the activity, so the bar must already exist there when onCreateView runs;
        // the !! throws otherwise.
        mProgressBar = requireActivity().findViewById<ContentLoadingProgressBar>(R.id.progressBar)!!
    }

    /**
     * Asks routeSessionManager to start the route for viewModel.userId; it runs each time
     * getTrackerUsers emits.
     */
    private fun startLocationService() {
        Timber.e("Starting Location Service")

        routeSessionManager.startRoute(
            viewModel.userId,
            false
        )
    }

    private fun setupPassengerList() {
        mBinding.passengersList.apply {
            // Horizontal list; setHasFixedSize tells the RecyclerView that adapter changes do not
            // change its own size.
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            setHasFixedSize(true)
        }

        mPassengerAdapter = TrackerPassengerAdapter()
        mBinding.passengersList.adapter = mPassengerAdapter
    }

    /**
     * Observers are tied to viewLifecycleOwner, so they stop when the view is destroyed. Because
     * this runs from onMapReady, googleMap is set before any observer fires.
     */
    private fun observeViewModel() {
        viewModel.getTrackerUsers().observe(
            viewLifecycleOwner,
            { response ->
                startLocationService()
                bindLayoutData(response)

                // The stored driver is what onReceiveDirections needs before it can create the
                // driver marker; until then, directions events only refit the bounds.
                driver = response.driver
                mBinding.setDriverUserResponse(driver)
                mBinding.rideInfoCard.visibility = View.VISIBLE

                drawRoute(response.route)
            }
        )

        viewModel.getErrorEvents().observe(
            viewLifecycleOwner,
            EventObserver {
                // Finished, invalid-status and not-started trips stop the route and leave the
                // screen. The first two show a fixed message and the not-started case shows the
                // error's own message. Any other error only shows a snackbar and stays.
                when (it.code) {
                    ResponseCodes.TRIP_FINISHED,
                    ResponseCodes.INVALID_TRIP_STATUS -> {
                        Toast.makeText(
                            context,
                            R.string.trip_already_finished,
                            Toast.LENGTH_SHORT
                        ).show()
                        routeSessionManager.stopRoute()

                        // Navigate back
                        findNavController().navigateUp()
                    }

                    ResponseCodes.TRIP_NOT_STARTED -> {
                        Toast.makeText(
                            context,
                            it.message,
                            Toast.LENGTH_SHORT
                        ).show()
                        routeSessionManager.stopRoute()

                        // Navigate back
                        findNavController().navigateUp()
                    }

                    else -> {
                        Snackbar.make(mBinding.root, it.message, Snackbar.LENGTH_SHORT).show()
                    }
                }
            }
        )

        viewModel.getLoadingState().observe(
            viewLifecycleOwner,
            { show ->
                if (show) {
                    mProgressBar.show()
                } else {
                    mProgressBar.hide()
                }
            }
        )
    }

    /**
     * directionsOrder lists trip ids in stop order: the first occurrence of an id becomes a
     * departure from addressFrom, any later one an arrival at addressTo. Example: [7, 9, 7, 9]
     * gives DEPART 7, DEPART 9, ARRIVE 7, ARRIVE 9. Ids with no matching trip are skipped and not
     * marked used, so a later occurrence still counts as a departure.
     */
    private fun buildTrackerModels(data: TrackerLayoutDataResponse): List<TrackerModel> {
        val models: ArrayList<TrackerModel> = arrayListOf()
        val usedIds: ArrayList<Int> = arrayListOf()

        data.directionsOrder.forEach { tripId ->
            val isDeparture = !usedIds.contains(tripId)

            val tripUser = data.trips.firstOrNull { it.id == tripId }
            tripUser?.let { user ->
                val address = if (isDeparture) user.route.addressFrom else user.route.addressTo

                val model = TrackerModel(
                    firstName = user.passenger.profile.firstName,
                    fullName = user.passenger.profile.firstTwoNames(),
                    photoUrl = user.passenger.profile.photoUrl,
                    time = user.time,
                    estimatedTime = user.estimatedTime ?: user.time,
                    address = address.formatted,
                    lat = address.latitude,
                    lng = address.longitude,
                    userId = user.passenger.id,
                    specialDepartPickup = user.route.addressSpecialPickup?.formatted ?: "",
                    tripType = user.type,
                    type = if (isDeparture) TrackerModel.TrackerType.DEPART else TrackerModel.TrackerType.ARRIVE
                )
                models.add(model)

                // Runs for every occurrence of a SPECIAL_DEPART trip and replaces the click
                // listener each time, so the last such trip in the order decides where the text
                // opens.
                if (user.type == TripType.SPECIAL_DEPART) {
                    setSpecialPickupListener(user.route.addressSpecialPickup)
                }

                // Save this id, so next use of the same will be an arrival and not departure
                usedIds.add(tripId)
            }
        }

        return models
    }

    /**
     * Arguments are read before the map is requested, so viewModel.userId is set before onMapReady
     * starts observing. The cast throws if map_tracker is not a SupportMapFragment.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        firebaseAnalytics.setCurrentScreen(
            requireActivity(),
            TrackerFragment::class.java.simpleName,
            null
        )

        readArguments()
        (childFragmentManager.findFragmentById(R.id.map_tracker) as SupportMapFragment).getMapAsync(
            this
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // bindProgressBar and setupPassengerList run here because the observers and the permission
        // callback use mProgressBar and mPassengerAdapter. Setting lifecycleOwner lets the binding
        // observe any LiveData it is given.
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_tracker, container, false)
        bindProgressBar()
        setupPassengerList()
        mBinding.lifecycleOwner = this
        return mBinding.root
    }

    /**
     * The first event that finds both a stored driver and a driver position creates the marker;
     * later events move it and the user's departure markers. The refit runs on every event while
     * shouldFitBounds is true. The MAIN thread mode keeps map calls on the UI thread.
     */
    @Suppress("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveDirections(directionsEvent: TripDirectionsEvent) {
        if (driverMarker != null) {
            updateMarkers(directionsEvent)
        } else if (driver != null && directionsEvent.trackerResponse.driver != null) {
            addDriverMarker(driver!!, directionsEvent.trackerResponse.driver!!)
        }

        if (shouldFitBounds) {
            fitBounds()
        }
    }

    /**
     * Leaves the screen as soon as an event reports that the trip has not started.
     */
    @Suppress("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveTripInfo(startTripEvent: StartTripEvent) {
        // If the trip has not started, navigate back
        if (!startTripEvent.isTripStarted) {
            findNavController().navigateUp()
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        PermissionRequest.onRequestPermissionsResult(
            this, requestCode, permissions, grantResults
        )
    }

    /**
     * Registering here and unregistering in onStop limits events to the started state.
     * BIND_AUTO_CREATE creates the service if needed and keeps it alive while the fragment is
     * bound.
     */
    override fun onStart() {
        super.onStart()
        EventBus.getDefault().register(this)
        // Bind to the location updates service
        context?.let {
            val startServiceIntent = Intent(context, LocationUpdatesService::class.java)

            it.bindService(
                startServiceIntent,
                serviceConnection,
                Context.BIND_AUTO_CREATE
            )
            isBindRequested = true
        }
    }

    override fun onStop() {
        super.onStop()
        // Every bind request made in onStart is released here, whether or not onServiceConnected
        // has run.
        if (isBindRequested) {
            // Unbind from the service.
            context?.unbindService(serviceConnection)
            // Cleared so that a second onStop without onStart does not call unbindService again,
            // which would throw IllegalArgumentException.
            isBindRequested = false
            isServiceBound = false
        }
        EventBus.getDefault().unregister(this)
    }

    @Suppress("DEPRECATION")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // ACTION_DIAL opens the dialer with the number filled in, so the user confirms the call
        // and no CALL_PHONE permission is needed; resolveActivity skips the call when no dialer
        // exists. Before the first layout response driver is null, and the templates then insert
        // the text null.
        mBinding.callDriverButton.setOnClickListener {
            InfoDialog.Builder(requireContext()).apply {
                setTitle("O ${driver?.profile?.firstName} já está a caminho!")
                setMessage("Utilize a ligação somente para informar algum problema. Deseja ligar para o seu motorista?")
                setPositiveButton("Ligar") {
                    val callIntent = Intent(Intent.ACTION_DIAL)
                    callIntent.data =
                        Uri.parse("tel:+${driver?.profile?.cellphone}")

                    if (callIntent.resolveActivity(requireContext().packageManager) != null) {
                        startActivity(callIntent)
                    }
                }
                setNegativeButton("Não") {

                }
                create().show()
            }
        }
    }

    /**
     * Returns early when the user has no departure marker, so the driver alone never moves the
     * camera. It animates rather than moves, so recentring on each directions event stays smooth.
     */
    private fun fitBounds() {
        if (passengerMarkers.isEmpty()) {
            return
        }

        val preBuild = LatLngBounds.builder()
        passengerMarkers.forEach {
            preBuild.include(it.position)
        }
        driverMarker?.let {
            preBuild.include(it.position)
        }
        val bounds = preBuild.build()


        val fragmentView = mBinding.root.findViewById<View>(R.id.map_tracker)!!
        val mapWidth = fragmentView.width
        val mapHeight = fragmentView.height

        val cu =
            CameraUpdateFactory.newLatLngBounds(bounds, mapWidth, mapHeight, 32.dp())

        googleMap?.animateCamera(cu)
    }

    /**
     * Passenger positions move only the session user's departure marker, matched by its DEPART_id
     * tag. singleOrNull returns null when there are zero or several matches, leaving those markers
     * untouched. Coordinates are read in the same longitude-then-latitude order as
     * addDriverMarker.
     */
    private fun updateMarkers(trackerResponse: TripDirectionsEvent) {

        trackerResponse.trackerResponse.driver?.run {
            driverMarker?.apply {
                position = LatLng(
                    location.coordinates.last().toDouble(),
                    location.coordinates.first().toDouble()
                )
                rotation = direction
            }
        }

        trackerResponse.trackerResponse.passengers.forEach { passenger ->
            val marker = passengerMarkers.singleOrNull {
                it.tag == "${TrackerModel.TrackerType.DEPART}_${passenger.id}"
            }

            marker?.apply {
                position = LatLng(
                    passenger.location.coordinates.last().toDouble(),
                    passenger.location.coordinates.first().toDouble()
                )
            }
        }
    }
}
