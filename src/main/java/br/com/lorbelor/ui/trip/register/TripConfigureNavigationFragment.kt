package br.com.lorbelor.ui.trip.register

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import br.com.lorbelor.R
import br.com.lorbelor.databinding.AbstractPlainBinding
import br.com.lorbelor.dialog.AppRemoteConfig
import br.com.lorbelor.network.models.response.trip.TripType
import javax.inject.Inject

/**
 * Screen without views that sends the registration to the configuration step matching the route:
 * special departure and special arrival have their own steps; otherwise the user picks routine or
 * single trip, or goes straight to the routine types when single trips are switched off remotely.
 */
class TripConfigureNavigationFragment : HiltViewBindingFragment<AbstractPlainBinding>() {

    @Inject
    lateinit var remoteConfig: AppRemoteConfig

    private val viewModel: TripRegisterViewModel by activityViewModels()

    override fun getLayoutId(): Int = R.layout.fragment_trip_configure_navigation

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val directions = when (viewModel.routeRegisterModel.tripType) {
            TripType.SPECIAL_DEPART -> TripTypeDirections.companion.actionSpecialOriginExplain()
            TripType.SPECIAL_ARRIVE -> TripTypeDirections.companion.actionSpecialArriveConfigure()
            else -> if (remoteConfig.isPassengerSingleTripEnabled()) {
                TripTypeDirections.companion.actionTripTypeSelection()
            } else {
                TripTypeDirections.companion.actionRoutineTypeSelection()
            }
        }
        findNavController().navigate(directions)
    }
}
