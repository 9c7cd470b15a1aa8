/*
 * Last registration step: shows the route bound from the shared registration view model and saves
 * it once both consent checkboxes are ticked. A successful save logs route_created, restarts the
 * main activity and closes this one. A failed save shows a toast and re-enables continue according
 * to the consents. Loading drives the activity's progress bar.
 */
package br.com.lorbelor.ui.trip.register

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.core.widget.ContentLoadingProgressBar
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import br.com.lorbelor.R
import br.com.lorbelor.databinding.FragmentTripResumeBinding
import br.com.lorbelor.event.EventObserver
import br.com.lorbelor.ui.MainActivity
import com.google.firebase.analytics.FirebaseAnalytics
import javax.inject.Inject

/**
 * Last registration step: shows the whole route (bound from the shared view model), asks for the
 * two consents and saves the trip; once saved the main screen starts again.
 */
class TripResumeFragment : HiltTripResumeFragment() {

    /**
     * Used for the screen name and for both logged events.
     */
    @Inject
    lateinit var analytics: FirebaseAnalytics

    /**
     * The activity-scoped instance holds the route gathered by the earlier steps, which this
     * screen displays and saves.
     */
    private val viewModel: TripRegisterViewModel by activityViewModels()

    private lateinit var mBinding: FragmentTripResumeBinding

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        analytics.setCurrentScreen(requireActivity(), TripResumeFragment::class.java.simpleName, null)
        // Safe here because onCreateView has already run and set mBinding before
        // onActivityCreated.
        mBinding.setViewModel(viewModel)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_trip_resume, container, false)
        mBinding.lifecycleOwner = this
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val continueButton = view.findViewById<View>(R.id.btn_continue)
        val consentOne = view.findViewById<CompoundButton>(R.id.cb_consent_one)
        val consentTwo = view.findViewById<CompoundButton>(R.id.cb_consent_two)

        // The trip is saved only once both consents are given.
        val updateContinue = { continueButton?.isEnabled = consentOne?.isChecked != false && consentTwo?.isChecked != false }
        // Each checkbox change recomputes the button state; for example, first checked and second
        // unchecked gives false, and both checked gives true. A checkbox missing from the layout
        // counts as checked, since only false blocks.
        consentOne?.setOnCheckedChangeListener { _, _ -> updateContinue() }
        consentTwo?.setOnCheckedChangeListener { _, _ -> updateContinue() }
        // Sets the starting state before any change fires, so the button begins disabled when a
        // box starts unchecked.
        updateContinue()

        continueButton?.setOnClickListener {
            // Logged on every tap, before saving, so it counts attempts and not only successes.
            analytics.logEvent("click_finish_registration", null)
            // Disabled until the request fails, so a second tap cannot save the trip twice.
            it.isEnabled = false
            viewModel.saveTrip()
        }

        // Fires after a successful save; the type_creation value is first_route or plus_route,
        // depending on isFirstRoute.
        viewModel.trip.observe(viewLifecycleOwner, EventObserver {
            analytics.logEvent(
                "route_created",
                bundleOf("type_creation" to if (viewModel.isFirstRoute) "first_route" else "plus_route")
            )
            startActivity(Intent(requireContext(), MainActivity::class.java))
            // Closing this activity keeps back from reopening the finished registration.
            requireActivity().finish()
        })

        viewModel.error.observe(viewLifecycleOwner, EventObserver { error ->
            Toast.makeText(requireContext(), error.message, Toast.LENGTH_SHORT).show()
            // Re-enables continue only if both consents are still given, undoing the disable done
            // on tap.
            updateContinue()
        })

        // Looked up in the activity layout; a missing bar makes the loading observer do nothing.
        val progressBar = requireActivity().findViewById<ContentLoadingProgressBar>(R.id.progressBar)
        viewModel.loading.observe(viewLifecycleOwner, Observer { loading ->
            if (loading) progressBar?.show() else progressBar?.hide()
        })
    }
}
