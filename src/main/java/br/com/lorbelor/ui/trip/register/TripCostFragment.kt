package br.com.lorbelor.ui.trip.register

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import br.com.lorbelor.R
import br.com.lorbelor.TripNavigationDirections
import br.com.lorbelor.databinding.FragmentTripCostBinding
import br.com.lorbelor.dialog.UserSession
import br.com.lorbelor.event.EventObserver
import br.com.lorbelor.extension.toPriceString
import br.com.lorbelor.network.models.response.registration.RegistrationStatusType
import com.google.android.material.snackbar.Snackbar
import javax.inject.Inject

/**
 * Trip price step: shows the Lorbelor price next to the private-transport price (the Lorbelor
 * container only for a special place), explains the price, and on continue checks that both ends
 * are served and that the user's registration allows configuring the trip.
 */
class TripCostFragment : HiltTripCostFragment<FragmentTripCostBinding>() {

    @Inject
    lateinit var sessionManager: UserSession

    /**
     * Shared with the other registration steps through the activity store.
     */
    private val viewModel: TripRegisterViewModel by activityViewModels()

    override fun getLayoutId(): Int = R.layout.fragment_trip_cost

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding.setViewModel(viewModel)

        // The cost event was already handled by the destination screen, so its content is read
        // without consuming it.
        viewModel.tripCost.observe(viewLifecycleOwner, Observer { event ->
            val cost = event.getContent()
            view.findViewById<TextView>(R.id.tv_value_lorbelor)?.text = cost.priceLorbelor.toPriceString()
            view.findViewById<TextView>(R.id.tv_private_transport_value)?.text = cost.priceApps.toPriceString()
        })

        view.findViewById<View>(R.id.btn_price_explain)?.setOnClickListener {
            findNavController().navigate(TripCostNavigation.companion.openCostExplainAction())
        }

        view.findViewById<View>(R.id.btn_continue)?.setOnClickListener {
            viewModel.updateAvailable()
        }

        observeViewModel()
    }

    private fun observeViewModel() {
        viewModel.available.observe(viewLifecycleOwner, EventObserver { available ->
            if (!available) {
                // Tells the next screen whether the region is under study or not served.
                viewModel.updateAvailabilityType()
                findNavController().navigate(TripCostNavigation.companion.openLocationNotAvailableAction())
            } else if (!sessionManager.isLoggedIn) {
                // A new person logs in or signs up first; the registration goes on after it.
                findNavController().navigate(TripNavigationDirections.Actions.openLogin(true))
            } else if (sessionManager.isAccountApproved()) {
                findNavController().navigate(TripCostNavigation.companion.openTripConfigureNavigationAction())
            } else {
                viewModel.checkRegistrationStatus()
            }
        })

        viewModel.registration.observe(viewLifecycleOwner, EventObserver { registration ->
            when (registration.status) {
                RegistrationStatusType.APPROVED,
                RegistrationStatusType.AWAITING_EVALUATION,
                RegistrationStatusType.EVALUATION ->
                    findNavController().navigate(TripCostNavigation.companion.openTripConfigureNavigationAction())
                // Photo and documents still to send: that flow ends in the trip configuration.
                else -> findNavController().navigate(TripCostNavigation.companion.openLocationAction(true))
            }
        })

        viewModel.error.observe(viewLifecycleOwner, EventObserver { error ->
            Snackbar.make(viewBinding.root, error.message, Snackbar.LENGTH_SHORT).show()
        })

        viewModel.loading.observe(viewLifecycleOwner, Observer { loading ->
            if (loading) showProgress() else hideProgress()
        })
    }
}
