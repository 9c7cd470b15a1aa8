/*
 * Lets the user pick one trip address, either the origin or the destination depending on the
 * navigation argument, by Places autocomplete or by the device's current place, and writes the
 * choice into the activity-shared view model. The same screen serves both steps:
 * navArgs.addressFrom sets viewModel.isOrigin, which then drives the title layout, the address
 * that gets filled, the analytics names and what the confirm button does. Confirm on the origin
 * step moves to the destination step, while on the destination step it calls checkTripCost, whose
 * tripCost event opens the trip cost screen. When remote config enables special departure, onStart
 * checks the current place against special departure regions, asking for location permission first
 * if needed. The specialOriginPermissionRequest flag records which lookup a granted permission
 * should resume, and the Places client must be created in onCreate before any lookup runs.
 */
package br.com.lorbelor.ui.trip.register

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.os.bundleOf
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import br.com.lorbelor.R
import br.com.lorbelor.databinding.FragmentTripSelectDestinationBinding
import br.com.lorbelor.dialog.AppRemoteConfig
import br.com.lorbelor.dialog.InfoDialog
import br.com.lorbelor.event.EventObserver
import br.com.lorbelor.extension.safeNavigate
import br.com.lorbelor.network.models.response.ResponseCodes
import br.com.lorbelor.network.models.response.trip.RegionAvailability
import permission.request.Permission
import permission.request.PermissionCheck
import permission.request.PermissionRequest
import permission.request.response.PermissionToken
import com.google.android.gms.common.api.ApiException
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.net.FindCurrentPlaceRequest
import com.google.android.libraries.places.api.net.PlacesClient
import com.google.android.libraries.places.widget.Autocomplete
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode
import com.google.android.material.snackbar.Snackbar
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import timber.log.Timber

@AndroidEntryPoint
class TripSelectDestinationFragment : HiltSelectDestinationBindingFragment<FragmentTripSelectDestinationBinding>() {

    /**
     * Scoped to the activity, so this fragment shares the view model with the other fragments of
     * the same activity, and both the origin and destination steps write into one
     * routeRegisterModel.
     */
    private val viewModel: TripRegisterViewModel by activityViewModels()

    @Inject
    lateinit var remoteConfig: AppRemoteConfig

    /**
     * addressFrom true marks the origin step; firstRouteCreate is read only on that step.
     */
    private val navArgs: TripSelectDestinationFragmentArgs by navArgs()

    /**
     * Assigned by initPlaces during onCreate; any lookup before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var placesClient: PlacesClient

    // Set when the pending permission request comes from the special origin check.
    private var specialOriginPermissionRequest = false

    override fun getLayoutId() = R.layout.fragment_trip_select_destination

    /**
     * The same field list is used for current-place requests and for autocomplete, so every Place
     * that reaches fillOriginFromPlace was asked for id, address, location and name, which the
     * non-null assertions there depend on.
     */
    private val placeFields = arrayListOf(
        Place.Field.ADDRESS,
        Place.Field.ID,
        Place.Field.LAT_LNG,
        Place.Field.NAME
    )

    /**
     * Built once when the fragment is constructed and reused by both current-place lookups.
     */
    private val findPlaceRequest = FindCurrentPlaceRequest.builder(placeFields).build()

    /**
     * Casts the base class's binding, so it is usable only while the view exists.
     */
    private val binding get() = viewBinding as FragmentTripSelectDestinationBinding

    private val locationPermissions = arrayListOf(
        Permission.ACCESS_FINE_LOCATION,
        Permission.ACCESS_COARSE_LOCATION
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initPlaces()
    }

    override fun onDestroy() {
        // Only the origin-step instance clears the origin when it is destroyed; a destination-step
        // instance leaves it in the shared view model.
        if (navArgs.addressFrom) {
            viewModel.clearOrigin()
        }
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.setViewModel(viewModel)

        // Must run before setupTitle and the click handlers, since they all read isOrigin.
        syncSpecialOrigin()

        setupTitle()

        observeViewModel()
        binding.btnAddress.setOnClickListener {
            sendSelectAddressResult()
            hideProgress()
            launchAutocomplete()
        }
        binding.btnCurrentPlace.setOnClickListener {
            sendCurrentLocationResult()
            hideProgress()
            if (PermissionCheck.hasPermissions(
                    requireContext(),
                    Permission.ACCESS_FINE_LOCATION,
                    Permission.ACCESS_COARSE_LOCATION
                )
            ) {
                pickCurrentPlace()
            } else {
                // Reset here so that a grant resumes pickCurrentPlace, even if an earlier onStart
                // check had set the flag for the special origin lookup.
                specialOriginPermissionRequest = false
                requestLocationPermission()
            }
        }
        binding.btnConfirm.setOnClickListener {
            // Disabled against repeated taps; on the destination path the error observer is what
            // enables it again when checkTripCost fails.
            it.isEnabled = false
            if (viewModel.isOrigin.get()) {
                analytics.logEvent("click_next_origin", null)
                // The origin step goes straight to the destination step with no server call.
                findNavController().navigate(TripRegisterDirections.toDestinationTo())
            } else {
                analytics.logEvent("click_next_destination", null)
                viewModel.checkTripCost()
            }
        }
    }

    /**
     * isFirstRoute is written only on the origin step, so the destination step keeps whatever
     * value the origin step stored.
     */
    private fun syncSpecialOrigin() {
        viewModel.isOrigin.set(navArgs.addressFrom)
        if (navArgs.addressFrom) {
            viewModel.isFirstRoute = navArgs.firstRouteCreate
        }
    }

    /**
     * The origin step keeps the layout from XML. The destination step rewires the constraints so
     * title and icon sit side by side between the parent's edges: title start to parent start,
     * title end to icon start, icon start to title end, icon end to parent end. The title width
     * then becomes WRAP_CONTENT so it takes only the width of its text.
     */
    private fun setupTitle() {
        val title: String
        val icon: Int
        if (viewModel.isOrigin.get()) {
            title = getString(R.string.destination_title_from)
            icon = R.drawable.ic_destination_from
        } else {
            title = getString(R.string.destination_title_to)
            icon = R.drawable.ic_destination_to
            val set = ConstraintSet()
            set.clone(binding.layoutConstraint)
            set.connect(R.id.iv_title_img,
                ConstraintSet.END,
                R.id.constraint_layout,
                ConstraintSet.END)
            set.connect(R.id.iv_title_img,
                ConstraintSet.START,
                R.id.tv_destination_title,
                ConstraintSet.END)
            set.connect(R.id.tv_destination_title,
                ConstraintSet.START,
                R.id.constraint_layout,
                ConstraintSet.START)
            set.connect(R.id.tv_destination_title,
                ConstraintSet.END,
                R.id.iv_title_img,
                ConstraintSet.START)
            set.applyTo(binding.layoutConstraint)
            binding.tvDestinationTitle.updateLayoutParams {
                this.width = ViewGroup.LayoutParams.WRAP_CONTENT
            }
        }
        binding.tvDestinationTitle.text = title
        binding.ivTitleImg.setImageResource(icon)
    }

    private fun observeViewModel() {
        viewModel.tripCost.observe(viewLifecycleOwner, EventObserver {
            sendRouteTypeResult(it.specialPlaceId != null)
            // Navigates only while this screen is still the current destination, because a
            // navigate action issued from another destination throws IllegalArgumentException, for
            // example when a second event arrives after the first navigation.
            if (findNavController().currentDestination?.id == R.id.tripSelectDestinationFragment) {
                findNavController().navigate(TripRegisterDirections.toTripCost())
            }
        })

        viewModel.error.observe(viewLifecycleOwner, EventObserver {
            binding.btnConfirm.isEnabled = true
            // INVALID_STEP_ENCODED is shown as the local short-distance message; every other error
            // shows the message it carries.
            if (it.code == ResponseCodes.INVALID_STEP_ENCODED) {
                Snackbar.make(binding.root, R.string.short_distance_error, Snackbar.LENGTH_SHORT)
                    .show()
            } else {
                Snackbar.make(binding.root, it.message, Snackbar.LENGTH_SHORT).show()
            }
        })

        viewModel.loading.observe(viewLifecycleOwner) {
            if (it) showProgress() else hideProgress()
        }

        viewModel.specialDepart.observe(viewLifecycleOwner, EventObserver {
            // Hidden first, so each event starts from a hidden card: AVAILABLE_BUT_DISABLED shows
            // it, AVAILABLE opens the dialog instead, and any other state leaves it hidden.
            binding.cvSpecialOrigin.visibility = View.GONE
            when (it.first) {
                AvailabilityState.AVAILABLE_BUT_DISABLED -> {
                    binding.cvSpecialOrigin.visibility = View.VISIBLE
                }
                AvailabilityState.AVAILABLE -> {
                    showSpecialDepartDialog(it.second)
                }
                else -> {
                    //nothing
                }
            }
        })
    }

    /**
     * The lint check is suppressed because callers run this only after hasPermissions succeeds or
     * the permission is granted. The first likelihood's coordinates go to checkLocationAvailable
     * and its data fills the current step's address. An empty list shows the generic error. An
     * ApiException shows the location-disabled snackbar, and any other failure is logged and shows
     * the generic error.
     */
    @SuppressLint("MissingPermission")
    private fun pickCurrentPlace() {
        placesClient.findCurrentPlace(findPlaceRequest)
            .addOnSuccessListener { response ->
                if (response.placeLikelihoods.isNotEmpty()) {
                    val place = response.placeLikelihoods[0].place
                    viewModel.checkLocationAvailable(place.latLng!!.latitude, place.latLng!!.longitude)
                    fillOriginFromPlace(place)
                } else {
                    showLocationError()
                }
            }
            .addOnFailureListener { exception: Exception ->
                if (exception is ApiException) showLocationDisabled() else {
                    Timber.e(exception)
                    showLocationError()
                }
            }

    }

    /**
     * Same lookup as pickCurrentPlace, but the coordinates go only to checkSpecialDepart and no
     * address is filled; an empty likelihood list is ignored silently.
     */
    @SuppressLint("MissingPermission")
    private fun fetchSpecialOriginPlace() {
        placesClient.findCurrentPlace(findPlaceRequest)
            .addOnSuccessListener { response ->
                if (response.placeLikelihoods.isNotEmpty()) {
                    val place = response.placeLikelihoods[0].place
                    viewModel.checkSpecialDepart(place.latLng!!.latitude, place.latLng!!.longitude)
                }
            }
            .addOnFailureListener { exception: Exception ->
                if (exception is ApiException) showLocationDisabled() else {
                    Timber.e(exception)
                    showLocationError()
                }
            }
    }

    private fun showLocationDisabled() {
        // The snackbar action opens the system location settings so the user can turn location on.
        val snackBar = Snackbar.make(binding.root, R.string.location_disabled, Snackbar.LENGTH_LONG)
        snackBar.setAction(R.string.verify) {
            val intent = Intent()
            intent.action = Settings.ACTION_LOCATION_SOURCE_SETTINGS
            startActivity(intent)
        }
        snackBar.show()
    }

    /**
     * Suggestions are limited to country code BR. Request code 1000 is the one onActivityResult
     * matches.
     */
    private fun launchAutocomplete() {
        val intent = Autocomplete
            .IntentBuilder(AutocompleteActivityMode.OVERLAY, placeFields)
            .setCountry("BR")
            .build(requireContext())
        startActivityForResult(intent, 1000)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only a successful result with request code 1000 is handled, so a cancelled autocomplete
        // leaves the screen unchanged.
        if (resultCode == Activity.RESULT_OK && requestCode == 1000) {
            showProgress()
            try {
                val place = Autocomplete.getPlaceFromIntent(data!!)
                viewModel.checkLocationAvailable(place.latLng!!.latitude, place.latLng!!.longitude)
                fillOriginFromPlace(place)
            } catch (e: IllegalArgumentException) {
                Timber.e(e)
                hideProgress()
                showLocationError()
            }
        }
    }

    /**
     * Despite its name, it fills whichever address belongs to the current step: addressFrom on the
     * origin step, addressTo on the destination step.
     */
    private fun fillOriginFromPlace(place: Place) {
        val address = if (viewModel.isOrigin.get()) {
            viewModel.routeRegisterModel.addressFrom
        } else {
            viewModel.routeRegisterModel.addressTo
        }

        address.id = place.id!!

        // When address and name match ignoring case, the text is just the address. Otherwise both
        // are joined, for example name "Central Station" and address "Main St 10" give "Central
        // Station - Main St 10".
        if (place.address!!.equals(place.name!!, true)) {
            address.description.set(place.address.toString())
        } else {
            address.description.set(place.name + " - " + place.address)
        }

        address.setLocation(place.latLng!!)
    }

    //perm

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray,
    ) {
        // Hands the system result to the permission library so the listeners set in
        // requestLocationPermission are called.
        PermissionRequest.onRequestPermissionsResult(this, requestCode, permissions, grantResults)
    }

    /**
     * With rationale enabled, the response listener receives a token that showPermissionRationale
     * resolves from the user's choice. On a grant, the granted listener resumes whichever lookup
     * the flag names; on a denial it hides any progress.
     */
    private fun requestLocationPermission() {
        val request = PermissionRequest.create()
        request.setDelayMillis(2000)
        request.setPermissions(locationPermissions)
        request.setRationaleEnabled(true)
        request.setResponseListener { token ->
            showPermissionRationale(token)
        }
        request.setGrantedListener { granted ->
            if (granted) {
                Toast.makeText(requireContext(),
                    R.string.permission_granted,
                    Toast.LENGTH_SHORT).show()
                // A grant goes straight on to the lookup that asked for the permission.
                if (specialOriginPermissionRequest) {
                    fetchSpecialOriginPlace()
                } else {
                    pickCurrentPlace()
                }
            } else {
                Toast.makeText(requireContext(),
                    R.string.permission_denied,
                    Toast.LENGTH_SHORT).show()
                hideProgress()
            }
        }
        request.start(this)
    }

    /**
     * Not cancelable, so the request continues only through one of the two buttons: OK continues
     * it with true, Not now with false.
     */
    private fun showPermissionRationale(token: PermissionToken) {
        val builder = AlertDialog.Builder(requireActivity())
        builder.setTitle(R.string.permission_needed)
        builder.setMessage(R.string.permission_location_info)
        builder.setPositiveButton(R.string.ok) { _, _ ->
            token.continuePermissionRequest(true)
        }
        builder.setNegativeButton(R.string.not_now) { _, _ ->
            token.continuePermissionRequest(false)
        }
        builder.setCancelable(false)
        builder.show()
    }

    /**
     * Runs only on the origin step; the destination step just hides the special origin card. The
     * flag is set before requesting permission so that a grant leads to fetchSpecialOriginPlace.
     */
    private fun checkSpecialOrigin() {
        if (navArgs.addressFrom) {
            if (PermissionCheck.hasPermissions(
                    requireContext(),
                    Permission.ACCESS_FINE_LOCATION,
                    Permission.ACCESS_COARSE_LOCATION
                )
            ) {
                fetchSpecialOriginPlace()
            } else {
                specialOriginPermissionRequest = true
                requestLocationPermission()
            }
        } else {
            binding.cvSpecialOrigin.visibility = View.GONE
        }
    }

    /**
     * Shows nothing when regionExtraInfo is null. With addressTo, the message is followed by the
     * formatted address: the positive button applies the special origin with false and requests
     * the trip cost, and the negative button applies it with true and moves to the destination
     * step. Without addressTo, yes applies it with true and moves on, and no runs an empty
     * handler.
     */
    private fun showSpecialDepartDialog(availability: RegionAvailability) {
        availability.regionExtraInfo?.let {
            InfoDialog.Builder(requireContext())
                .apply {
                    setTitle(R.string.destination_dialog_special_depart_title)
                    setLayout(InfoDialog.Layout.HORIZONTAL_NEGATIVE_WHITE)
                    val address = it.addressTo
                    if (address != null) {
                        setMessage(it.message + "\n\n${address.formatted}")
                        setPositiveButton(R.string.destination_dialog_special_depart_positive_click) {
                            viewModel.applySpecialOrigin(false)
                            viewModel.checkTripCost()
                        }
                        setNegativeButton(R.string.destination_dialog_special_depart_negative_click) {
                            viewModel.applySpecialOrigin(true)
                            findNavController().safeNavigate(
                                TripRegisterDirections.toDestinationTo(false)
                            )
                        }
                        setExtraButton(R.string.destination_dialog_special_depart_extra_click){

                        }
                    } else {
                        setMessage(it.message)
                        setPositiveButton(R.string.yes) {
                            viewModel.applySpecialOrigin(true)
                            findNavController().safeNavigate(
                                TripRegisterDirections.toDestinationTo(false)
                            )
                        }
                        setNegativeButton(R.string.no) {

                        }
                    }
                }
                .create()
                .show()
        }
    }

    override fun onStart() {
        super.onStart()
        // onStart runs again after returning from autocomplete, the permission dialog or location
        // settings, so the special origin check repeats on each return while the flag is enabled.
        if (remoteConfig.isSpecialDepartEnabled()) {
            checkSpecialOrigin()
        }
    }

    private fun initPlaces() {
        // Places must be initialized with the key from string resources before createClient is
        // called.
        Places.initialize(requireActivity(), getString(R.string.GOOGLE_KEY))
        placesClient = Places.createClient(requireContext())
    }

    private fun showLocationError() {
        Snackbar.make(binding.root,
            R.string.get_location_error, Snackbar.LENGTH_LONG).show()
    }

    /**
     * The event name follows the current step, and fill_type marks that autocomplete was used.
     */
    private fun sendSelectAddressResult() {
        if (viewModel.isOrigin.get()) {
            analytics.logEvent(
                "select_origin",
                bundleOf("fill_type" to "select_address")
            )
        } else {
            analytics.logEvent(
                "select_destination",
                bundleOf("fill_type" to "select_address")
            )
        }

    }

    /**
     * The event name follows the current step, and fill_type marks that the current location was
     * used.
     */
    private fun sendCurrentLocationResult() {
        if (viewModel.isOrigin.get()) {
            analytics.logEvent(
                "select_origin",
                bundleOf("fill_type" to "current_location")
            )
        } else {
            analytics.logEvent(
                "select_destination",
                bundleOf("fill_type" to "current_location")
            )
        }
    }

    /**
     * isSpecialPlace comes from whether the trip cost response has a specialPlaceId, so a non-null
     * id logs special_destination.
     */
    private fun sendRouteTypeResult(isSpecialPlace: Boolean) {

        val type = if (isSpecialPlace) {
            "special_destination"
        } else {
            "normal_route"
        }
        analytics.logEvent("route_type_result", bundleOf("route_type" to type))
    }

}
