/*
 * Static page explaining the trip price. It reports itself to Firebase Analytics as a screen,
 * inflates its data-binding layout and returns to the price with the back button.
 */
package br.com.lorbelor.ui.trip.register

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.navigation.fragment.findNavController
import br.com.lorbelor.R
import com.google.firebase.analytics.FirebaseAnalytics
import javax.inject.Inject

/**
 * Static page that explains how the trip price is computed; back returns to the price.
 */
class TripCostExplainFragment : HiltTripCostExplainFragment() {

    /**
     * Lateinit and first read in onActivityCreated, so it must be injected before then.
     */
    @Inject
    lateinit var firebaseAnalytics: FirebaseAnalytics

    private lateinit var mBinding: ViewDataBinding

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The class's simple name is the screen name that analytics records.
        firebaseAnalytics.setCurrentScreen(requireActivity(), TripCostExplainFragment::class.java.simpleName, null)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_trip_cost_explain, container, false)
        mBinding.lifecycleOwner = this
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // navigateUp pops this page, so the user returns to the price step that opened it.
        view.findViewById<View>(R.id.btn_back)?.setOnClickListener {
            findNavController().navigateUp()
        }
    }
}
