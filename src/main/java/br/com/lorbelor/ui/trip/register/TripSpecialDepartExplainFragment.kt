package br.com.lorbelor.ui.trip.register

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import br.com.lorbelor.R

/**
 * Explains the special departure (summary, time and pickup place) before its resume screen. The
 * destination tripSpecialDepartExplainFragment names no class in the sources; nothing is injected.
 */
class TripSpecialDepartExplainFragment : Fragment() {

    private lateinit var mBinding: ViewDataBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_trip_special_depart_explain, container, false)
        mBinding.lifecycleOwner = this
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.btn_continue)?.setOnClickListener {
            findNavController().navigate(TripSpecialOriginNavigation.companion.openSpecialOriginResumeAction())
        }
    }
}
