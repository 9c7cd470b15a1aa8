/*
 * Screen for a route whose region is not served: the user leaves an e-mail to be told when it is,
 * or opens the map of served places. It shares the registration view model with the other steps of
 * the activity, so the availability type set earlier changes its title. A confirmed submission
 * restarts the main screen and closes this activity. Errors show as a snackbar, and loading drives
 * the activity's progress bar.
 */
package br.com.lorbelor.ui.trip.register

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.core.widget.ContentLoadingProgressBar
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import br.com.lorbelor.R
import br.com.lorbelor.dialog.UserSession
import br.com.lorbelor.event.EventObserver
import br.com.lorbelor.network.models.response.trip.AvailabilityTypes
import br.com.lorbelor.ui.MainActivity
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.analytics.FirebaseAnalytics
import javax.inject.Inject

/**
 * Shown when the origin or the destination is not served: the user can leave an e-mail to be told
 * when the region is, or open the map of the served area.
 */
class LocationNotAvailableFragment : HiltInjectedFragment() {

    /**
     * Supplies the login state and the e-mail used to fill the field.
     */
    @Inject
    lateinit var sessionManager: UserSession

    @Inject
    lateinit var firebaseAnalytics: FirebaseAnalytics

    /**
     * Taken from the activity store, so it is the same instance that the price step filled with
     * availability and route data.
     */
    private val viewModel: TripRegisterViewModel by activityViewModels()

    /**
     * Set in onCreateView, so it may only be read after the view is inflated.
     */
    private lateinit var mBinding: ViewDataBinding

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Runs once the activity exists and reports the class's simple name as the analytics
        // screen name.
        firebaseAnalytics.setCurrentScreen(requireActivity(), LocationNotAvailableFragment::class.java.simpleName, null)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_location_not_available, container, false)
        // Lets LiveData bound in the layout update with this fragment's lifecycle.
        mBinding.lifecycleOwner = this
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val emailInput = view.findViewById<EditText>(R.id.et_email)
        // A logged-in user's e-mail is offered as the contact.
        if (sessionManager.isLoggedIn()) {
            // Only fills the field in, so the user can still change the address before sending.
            emailInput?.setText(sessionManager.getEmail())
        }

        view.findViewById<View>(R.id.btn_send)?.setOnClickListener {
            // Surrounding spaces are trimmed; a missing field sends an empty string, and checking
            // it is left to the view model.
            viewModel.sendUnavailableRegion(emailInput?.text?.toString()?.trim() ?: "")
        }
        view.findViewById<View>(R.id.btn_available_locations)?.setOnClickListener {
            findNavController().navigate(AvailableMapDirections.companion.actionAvailableMap())
        }

        viewModel.availabilityType.observe(viewLifecycleOwner, Observer { event ->
            if (event.getContent() == AvailabilityTypes.UNDER_STUDY) {
                view.findViewById<TextView>(R.id.tv_title)?.setText(R.string.location_under_study_title)
            }
        })

        viewModel.unavailableRegion.observe(viewLifecycleOwner, EventObserver {
            Toast.makeText(requireContext(), R.string.unavailable_region_sent, Toast.LENGTH_SHORT).show()
            // The route was reset by the view model, so the flow starts over from the main screen.
            startActivity(Intent(requireContext(), MainActivity::class.java))
            // Finishing the current activity keeps back navigation from returning to the abandoned
            // registration.
            requireActivity().finish()
        })

        viewModel.error.observe(viewLifecycleOwner, EventObserver { error ->
            Snackbar.make(view, error.message, Snackbar.LENGTH_SHORT).show()
        })

        // The progress bar belongs to the activity layout; if it is absent, the null-safe calls
        // leave loading with no visible effect.
        val progressBar = requireActivity().findViewById<ContentLoadingProgressBar>(R.id.progressBar)
        viewModel.loading.observe(viewLifecycleOwner, Observer { loading ->
            if (loading) progressBar?.show() else progressBar?.hide()
        })
    }
}
