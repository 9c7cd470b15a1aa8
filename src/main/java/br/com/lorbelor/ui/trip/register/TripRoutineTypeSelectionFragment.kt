/*
 * Routine direction step of trip registration. Home to work and work to home set the trip type on
 * the shared route model and open the routine configuration, while "new type" opens the screen for
 * naming a new routine. Screen tracking and data binding follow the same order as the other steps:
 * inflate in onCreateView, bind in onActivityCreated.
 */
package br.com.lorbelor.ui.trip.register

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import br.com.lorbelor.R
import br.com.lorbelor.databinding.FragmentTripRoutineTypeSelectionBinding
import br.com.lorbelor.network.models.response.trip.TripType
import com.google.firebase.analytics.FirebaseAnalytics
import javax.inject.Inject

/**
 * Routine direction step: home to work (arrive by) or work to home (depart by) goes on to the
 * routine configuration; "new type" names a new routine first.
 */
class TripRoutineTypeSelectionFragment : HiltTripRoutineTypeSelectionFragment() {

    /**
     * Lateinit and first read in onActivityCreated, so it must be injected before then.
     */
    @Inject
    lateinit var analytics: FirebaseAnalytics

    /**
     * Activity-scoped, so the type chosen here is seen by the configuration screen that follows.
     */
    private val viewModel: TripRegisterViewModel by activityViewModels()

    private lateinit var mBinding: FragmentTripRoutineTypeSelectionBinding

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        analytics.setCurrentScreen(requireActivity(), TripRoutineTypeSelectionFragment::class.java.simpleName, null)
        // mBinding already exists, because onCreateView runs before onActivityCreated.
        mBinding.setViewModel(viewModel)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_trip_routine_type_selection, container, false)
        mBinding.lifecycleOwner = this
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Home to work maps to ARRIVE_BY and work to home to DEPART_BY.
        view.findViewById<View>(R.id.cv_home_work_type)?.setOnClickListener {
            openRoutineConfigure(TripType.ARRIVE_BY)
        }
        view.findViewById<View>(R.id.cv_work_home_type)?.setOnClickListener {
            openRoutineConfigure(TripType.DEPART_BY)
        }
        view.findViewById<View>(R.id.btn_new_type)?.setOnClickListener {
            // Leaves the route model unchanged; the naming screen takes over from here.
            findNavController().navigate(NewRoutineTripDirections.companion.actionNewRoutineTrip())
        }
    }

    /**
     * Both fields are set before navigating, so the configuration screen reads the chosen type;
     * for example, the work-to-home card stores isRoutineType = true and tripType = DEPART_BY.
     */
    private fun openRoutineConfigure(tripType: TripType) {
        viewModel.routeRegisterModel.isRoutineType.set(true)
        viewModel.routeRegisterModel.tripType = tripType
        findNavController().navigate(NewRoutineTripDirections.companion.actionRoutineTripConfigure())
    }
}
