/*
 * Shows one scheduled trip: a map with the route line and its two end markers, a status banner,
 * time labels, a bottom sheet, menu actions to delete or pause the trip, and a contact-by-email
 * link. onCreateView binds a placeholder trip, onActivityCreated hands the navigation arguments to
 * the ViewModel and asks for the map asynchronously, and onMapReady stores the map and only then
 * starts observing. From then on, each trip emission rebinds the layout and runs the status,
 * bottom sheet, route and time updates. The menu handlers read the trip straight from the
 * ViewModel's LiveData, so they rely on a trip having been emitted.
 */
package br.com.lorbelor.ui.schedule

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.widget.ContentLoadingProgressBar
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import br.com.lorbelor.R
import br.com.lorbelor.databinding.TripInfoBinding
import br.com.lorbelor.extension.DimensionUtils
import androidx.core.content.ContextCompat.getColor
import br.com.lorbelor.extension.getCurrentLocale
import br.com.lorbelor.extension.include
import br.com.lorbelor.extension.parseHourRange
import br.com.lorbelor.network.models.response.trip.Route
import br.com.lorbelor.network.models.response.trip.TripResponse
import br.com.lorbelor.network.models.response.trip.TripStatus
import br.com.lorbelor.network.models.response.trip.TripType
import br.com.lorbelor.dialog.AppRemoteConfig
import br.com.lorbelor.dialog.MarkerIconFactory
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
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.PolylineOptions
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.maps.android.PolyUtil
import java.text.SimpleDateFormat
import javax.inject.Inject
import timber.log.Timber

/**
 * Implements OnMapReadyCallback so that getMapAsync in onActivityCreated hands the map back to
 * onMapReady.
 */
class ScheduleDetailFragment: InjectableBaseFragment(), OnMapReadyCallback {

    /**
     * Filled by injection before the lifecycle callbacks below use it; it logs the screen view and
     * the bottom-sheet and delete-dialog click events.
     */
    @Inject
    lateinit var firebaseAnalytics: FirebaseAnalytics

    @Inject lateinit var sessionManager: UserSession

    @Inject lateinit var remoteConfig: AppRemoteConfig

    /**
     * Scoped to this fragment; it holds the trip, error, delete-result and loading streams
     * observed in observeViewModel.
     */
    private val viewModel: ScheduleViewModel by viewModels()

    /**
     * Null until onMapReady runs; drawRoute and the padding call in updateStatus use ?. so they do
     * nothing while it is null.
     */
    private var map: GoogleMap? = null

    private lateinit var mBinding: TripInfoBinding

    /**
     * Belongs to the host activity's layout, not to this fragment's binding; it is looked up in
     * onCreateView and driven by the loading stream.
     */
    private lateinit var mProgressBar: ContentLoadingProgressBar

    /**
     * The arguments are loaded before the map is requested, so the ViewModel already has a trip or
     * an id by the time onMapReady starts observing. The cast throws if the layout has no map
     * fragment with this id.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        firebaseAnalytics.setCurrentScreen(requireActivity(), javaClass.simpleName, null)

        loadArguments()

        val mapFragment = childFragmentManager.findFragmentById(R.id.map_trip_detail) as SupportMapFragment
        mapFragment.getMapAsync(this)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_schedule_detail, menu)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager attaches the returned root view
        // itself.
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_schedule_detail,
                container, false)

        findProgressBar()
        setHasOptionsMenu(true)

        // An empty TripResponse gives the binding expressions a non-null trip until the ViewModel
        // emits the real one.
        mBinding.setTrip(TripResponse())
        mBinding.lifecycleOwner = this

        return mBinding.root
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        when (item.itemId) {
            R.id.action_delete_trip -> {
                // A trip without a driver is deleted after the local confirmation dialog. A trip
                // with a driver goes to a separate delete screen that receives only the trip id.
                // Both branches assume the trip LiveData already holds a value.
                if (viewModel.getTrip().value!!.driver == null) {
                    createDeleteDialog()
                } else {
                    findNavController().navigate(
                            ScheduleFragmentDirections
                                    .openTripDelete(viewModel.getTrip().value!!.id))
                }
            }

            R.id.action_pause_trip -> {

                findNavController().navigate(
                        ScheduleFragmentDirections
                                .openTripPause(viewModel.getTrip().value!!))
            }
        }

        // Handled items still return the superclass result rather than true.
        return super.onOptionsItemSelected(item)
    }

    /**
     * Pause is offered only for a routine trip that has a driver. For example, a single trip with
     * a driver, or a routine trip without one, loses the item, while a routine trip with a driver
     * keeps it. While no trip has loaded, nothing is removed.
     */
    override fun onPrepareOptionsMenu(menu: Menu) {
        val trip = viewModel.getTrip().value

        if (trip != null && (!trip.isRoutine || trip.driver == null)) {
            menu.removeItem(R.id.action_pause_trip)
        }

        super.onPrepareOptionsMenu(menu)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Builds an ACTION_SENDTO mail intent whose body is pre-filled with the signed-in user's
        // name and email from the session. It is started only when some installed app resolves it;
        // otherwise the tap does nothing.
        mBinding.tvContactUs.setOnClickListener {
            val intent = Intent(Intent.ACTION_SENDTO)
            intent.data = Uri.parse("mailto:support@mail.example")
            intent.putExtra(Intent.EXTRA_EMAIL, "support@mail.example")
            intent.putExtra(Intent.EXTRA_SUBJECT, "Dúvida passageiro")
            intent.putExtra(Intent.EXTRA_TEXT,
                    """
                    Nome: ${sessionManager.getFullName()}
                    Email: ${sessionManager.getEmail()}
                    -----------
                """.trimIndent())

            if (intent.resolveActivity(requireContext().packageManager) != null) {
                startActivity(intent)
            }
        }
    }

    private fun findProgressBar() {
        // The !! makes a host layout without this progress bar fail here, in onCreateView, rather
        // than later when loading changes.
        mProgressBar = requireActivity().findViewById<ContentLoadingProgressBar>(R.id.progressBar)!!
    }

    /**
     * Called from onMapReady, so drawRoute always has a map to draw on. The observers are bound to
     * viewLifecycleOwner and stop when the view is destroyed.
     */
    private fun observeViewModel() {

        viewModel.getTrip().observe(viewLifecycleOwner, Observer { trip ->
            mBinding.setTrip(trip)

            updateViews(trip)
            updateTripTimes(trip)
        })

        // Errors and delete results come through EventObserver; a delete result shows a toast and
        // then pops this screen with navigateUp.
        viewModel.getErrorResult().observe(viewLifecycleOwner, EventObserver { error ->
            Snackbar.make(mBinding.root, error.message, Snackbar.LENGTH_SHORT).show()
        })

        viewModel.getDeleteResult().observe(viewLifecycleOwner, EventObserver {
            Toast.makeText(context, R.string.trip_deleted, Toast.LENGTH_SHORT).show()
            findNavController().navigateUp()
        })

        // Shows or hides the activity-level progress bar to match the ViewModel's loading flag.
        viewModel.getLoading().observe(viewLifecycleOwner, Observer { isLoading: Boolean ->
            if (isLoading) mProgressBar.show() else mProgressBar.hide()
        })
    }

    /**
     * A full trip object in the arguments is preferred and selected directly. Only when it is null
     * does the trip id go to setTripId instead.
     */
    private fun loadArguments() {
        val arguments: ScheduleDetailFragmentArgs by navArgs()

        arguments.trip?.let {
            viewModel.selectTrip(it)
        } ?: viewModel.setTripId(arguments.tripId)
    }

    /**
     * The !! throws if the map callback delivers null.
     */
    override fun onMapReady(googleMap: GoogleMap?) {
        this.map = googleMap!!

        // observe now that the trip is loaded and the map is available, so the trip is rendered
        observeViewModel()
    }

    /**
     * updateStatus runs first because it decides the bottom sheet's visibility and sets the map
     * padding; only then are the sheet and the route set up.
     */
    private fun updateViews(trip: TripResponse) {
        updateStatus(trip)

        setupBottomSheet()

        drawRoute(trip.route)
    }

    /**
     * Expands the sheet, then after 3000 ms collapses it only if it is still expanded, so a sheet
     * the user has already collapsed is left alone. The callback keeps the arrow icon in step:
     * down when expanded, up when collapsed, unchanged in the in-between states.
     */
    private fun setupBottomSheet() {

        val bottomSheetBehavior = BottomSheetBehavior.from(mBinding.bottomSheetLayout)
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
        Handler().postDelayed({
            if (bottomSheetBehavior.state == BottomSheetBehavior.STATE_EXPANDED) {
                bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
            }
        }, 3000L)

        bottomSheetBehavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                    mBinding.iVBottomSheetArrow.setImageResource(R.drawable.ic_keyboard_arrow_down)
                } else if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                    mBinding.iVBottomSheetArrow.setImageResource(R.drawable.ic_keyboard_arrow_up)
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {}
        })

        // The arrow and the title toggle the sheet in the same way. Only the expanding direction
        // logs the event, and any state other than collapsed, including dragging or settling,
        // collapses it.
        mBinding.iVBottomSheetArrow.setOnClickListener {
            if (bottomSheetBehavior.state == BottomSheetBehavior.STATE_COLLAPSED) {
                firebaseAnalytics.logEvent("click_show_recommendations", null)
                bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
            } else {
                bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
            }
        }
        mBinding.tViewBottomSheetTitle.setOnClickListener {
            if (bottomSheetBehavior.state == BottomSheetBehavior.STATE_COLLAPSED) {
                firebaseAnalytics.logEvent("click_show_recommendations", null)
                bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
            } else {
                bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
            }
        }
    }

    /**
     * The paused flag wins over status: a paused trip whose status is SUSPENDED still shows the
     * paused banner. The bottom sheet becomes visible only in the final branch, for a trip that is
     * not paused and whose status is not NEUTRAL, HAPPENING_NOW or SUSPENDED. That branch also
     * pads the map's bottom by the sheet's peek height, so the map content ends above the
     * collapsed sheet.
     */
    private fun updateStatus(trip: TripResponse) {

        if (trip.isPaused) {
            mBinding.tvTripStatus.visibility = View.VISIBLE
            mBinding.tvTripStatus.setBackgroundColor(getColor(requireContext(),
                    R.color.trip_paused))
            mBinding.tvTripStatus.text = getString(R.string.trip_detail_paused)
            mBinding.tvTripStatus.setTextColor(getColor(requireContext(),
                    R.color.trip_paused_text))
            mBinding.tvTripStatus.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.ic_pause_circle_filled_black, 0, 0, 0)
            mBinding.bottomSheetLayout.visibility = View.GONE
        } else when (trip.status) {
            TripStatus.NEUTRAL -> {

                mBinding.tvTripStatus.visibility = View.VISIBLE
                mBinding.tvTripStatus.setBackgroundColor(getColor(requireContext(),
                        R.color.looking_driver))
                mBinding.tvTripStatus.text = getString(R.string.trip_detail_looking_for_driver)
                mBinding.tvTripStatus.setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.ic_search_white_right, 0, 0, 0)
                mBinding.bottomSheetLayout.visibility = View.GONE
            }

            TripStatus.HAPPENING_NOW -> {

                mBinding.tvTripStatus.visibility = View.GONE
                mBinding.bottomSheetLayout.visibility = View.GONE
            }

            TripStatus.SUSPENDED -> {

                mBinding.tvTripStatus.visibility = View.VISIBLE
                mBinding.tvTripStatus.setBackgroundColor(getColor(requireContext(),
                        R.color.trip_suspended))
                mBinding.tvTripStatus.text = getString(R.string.trip_detail_suspended)
                mBinding.tvTripStatus.setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.ic_block, 0, 0, 0)
                mBinding.bottomSheetLayout.visibility = View.GONE
            }

            else -> {
                mBinding.tvTripStatus.visibility = View.GONE
                mBinding.bottomSheetLayout.visibility = View.VISIBLE

                map?.setPadding(0, 0, 0, resources.getDimension(
                        R.dimen.recommendations_peek_height).toInt())
            }
        }
    }

    /**
     * Without a driver, tvTime shows an hour range from parseHourRange, widened by getRemoteDelay.
     * Routine trips get an arrive-by or depart-by sentence; single trips get the dd/MM date plus
     * the range. With a driver, tvTime shows arrival and tvEstimatedTime shows departure. For
     * SPECIAL_ARRIVE, arrival is time and departure is estimatedTime; for other types, departure
     * is time and arrival is estimatedTime. For example, a non-special trip with time 08:00 and
     * estimatedTime 08:40 reads arrive 08:40, depart 08:00. A missing estimatedTime prints an
     * empty string.
     */
    private fun updateTripTimes(tripResponse: TripResponse) {
        val context = requireContext()
        // The formatters are built on every call with the context's current locale.
        val dateFormat = SimpleDateFormat("dd/MM", context.getCurrentLocale())
        val hourFormat = SimpleDateFormat("HH:mm", context.getCurrentLocale())

        val tripHour = tripResponse.time.parseHourRange(context, getRemoteDelay(tripResponse))

        if (tripResponse.driver == null) {

            mBinding.scheduleInfo.tvTime.text =
                    if (tripResponse.isRoutine) when (tripResponse.type) {
                        TripType.SPECIAL_ARRIVE -> context.getString(R.string.route_resume_hour_arrive_by,
                                tripHour)

                        else -> context.getString(R.string.route_resume_hour_depart_by, tripHour)
                    }
                    else context.getString(R.string.route_resume_single_hour,
                            dateFormat.format(tripResponse.time), tripHour)
        } else {

            mBinding.scheduleInfo.tvTime.text = when (tripResponse.type) {
                TripType.SPECIAL_ARRIVE -> context.getString(
                        R.string.arrive_time_formatted,
                        hourFormat.format(tripResponse.time))

                else -> context.getString(R.string.arrive_time_formatted,
                        if (tripResponse.estimatedTime != null)
                            hourFormat.format(tripResponse.estimatedTime) else "")
            }

            // Swaps the time icon to the destination flag; the null-checked call skips this when
            // the included layout has no such icon.
            mBinding.scheduleInfo.root.findViewById<ImageView>(R.id.iv_time_icon)?.setImageResource(R.drawable.ic_destination_to_flag)

            with(mBinding.tvEstimatedTime) {

                text = when (tripResponse.type) {
                    TripType.SPECIAL_ARRIVE -> context.getString(
                            R.string.depart_time_formatted,
                            if (tripResponse.estimatedTime != null)
                                hourFormat.format(tripResponse.estimatedTime)
                            else "")
                    else -> context.getString(R.string.depart_time_formatted,
                            hourFormat.format(tripResponse.time))
                }

                visibility = View.VISIBLE

                // Tapping the departure time opens an explanatory info dialog.
                setOnClickListener {
                    val context = requireContext()

                    InfoDialog.Builder(context).apply {
                        setTitle(R.string.dialog_depart_time_title)
                        setMessage(R.string.dialog_depart_time_message)

                        create().show()
                    }
                }
            }
        }
    }

    /**
     * SPECIAL_ARRIVE is checked first, so a routine special-arrive trip uses the special-arrive
     * wait rather than the routine step. All three values come from remote config.
     */
    private fun getRemoteDelay(trip: TripResponse): Long {

        return when {
            trip.type == TripType.SPECIAL_ARRIVE -> remoteConfig.getSpecialArriveTimeWaitMinute()
            trip.isRoutine -> remoteConfig.getTripRoutineTimeStepMinute()
            else -> remoteConfig.getTripSingleTimeStepMinute()

        }
    }

    /**
     * Each outcome logs click_delete_route, with confirm_delete_route set to true only for the
     * positive button. A back press or an outside tap fires the cancel listener and logs false.
     * dismiss() does not fire that listener, so a button press is logged once. The result of
     * deleteTrip comes back through the delete-result observer.
     */
    private fun createDeleteDialog(): AlertDialog {

        val builder: AlertDialog.Builder = AlertDialog.Builder(requireContext())

        builder.run {
            setTitle(R.string.trip_delete)
            setMessage(R.string.trip_delete_text)
            setPositiveButton(R.string.delete) { dialog, _ ->
                firebaseAnalytics.logEvent("click_delete_route", bundleOf(
                        "confirm_delete_route" to "true"
                ))

                viewModel.deleteTrip()
                dialog.dismiss()
            }

            setNegativeButton(R.string.cancel) { dialog, _ ->
                firebaseAnalytics.logEvent("click_delete_route", bundleOf(
                        "confirm_delete_route" to "false"
                ))

                dialog.dismiss()
            }

            setOnCancelListener {
                firebaseAnalytics.logEvent("click_delete_route", bundleOf(
                        "confirm_delete_route" to "false"
                ))
            }

            // show() both creates and displays the dialog, which is then returned.
            return show()
        }
    }

    /**
     * Decodes the route's encoded path with PolyUtil and draws a 4-pixel line. It adds origin and
     * destination markers whose bitmaps come from MarkerIconFactory, anchored near the bottom-left
     * corner of each icon. The camera bounds are built only from the decoded line points, through
     * the imported include extension.
     */
    private fun drawRoute(route: Route) {

        map?.let { googleMap ->
            val polylinePoints = PolyUtil.decode(route.encodedPath)

            googleMap.addPolyline(PolylineOptions().apply {

                addAll(polylinePoints)

                width(4f)

                color(ContextCompat.getColor(requireContext(), R.color.map_polyline))
            })

            googleMap.addMarker(MarkerOptions().apply {
                position(LatLng(route.addressFrom.latitude, route.addressFrom.longitude))

                anchor(0.1f, 0.9f)

                icon(BitmapDescriptorFactory.fromBitmap(MarkerIconFactory(requireContext())
                        .createFromMarker(route.addressFrom.formatted, false, R.color.lorbelor_blue_light)))
            })

            googleMap.addMarker(MarkerOptions().apply {
                position(LatLng(route.addressTo.latitude, route.addressTo.longitude))

                anchor(0.1f, 0.9f)

                icon(BitmapDescriptorFactory.fromBitmap(MarkerIconFactory(requireContext())
                        .createToMarker(route.addressTo.formatted, false, R.color.accept)))
            })

            val camera = LatLngBounds.builder()
                    .apply { include(polylinePoints) }
                    .build()

            // delayed so the map view has been measured before fitting the bounds
            Handler().postDelayed({
                // Runs one second after drawing. The camera update uses the map view's measured
                // width and height and a 32 dp inset. Any exception, such as a missing map view,
                // is caught and logged with Timber instead of crashing.
                try {
                    val mapFrame = mBinding.root.findViewById<View>(R.id.map_trip_detail)!!

                    val newLatLngBounds = CameraUpdateFactory.newLatLngBounds(
                            camera,
                            mapFrame.width,
                            mapFrame.height,
                            DimensionUtils.dpToPx(32))

                    googleMap.animateCamera(newLatLngBounds)

                } catch (e: Exception) {
                    Timber.e(e)
                }
            }, 1000)

        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }
}
