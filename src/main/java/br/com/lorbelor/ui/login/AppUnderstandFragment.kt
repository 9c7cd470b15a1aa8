/*
 * Shows a static screen that explains the app, with one continue button. onCreateView inflates the
 * layout, onActivityCreated reports the screen to Firebase Analytics under the class's simple
 * name, and a tap on continue logs an event and leaves with navigateUp.
 */
package br.com.lorbelor.ui.login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.navigation.fragment.NavHostFragment
import br.com.lorbelor.R
import br.com.lorbelor.databinding.ButtonImageTextBinding
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * Explains the app (destination R.id.appUnderstandFragment, global openAppUnderstand); the
 * continue button goes back to where the user came from.
 */
class AppUnderstandFragment : InjectableFragment() {

    lateinit var firebaseAnalytics: FirebaseAnalytics

    private lateinit var binding: ButtonImageTextBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_app_understand, container, false)
        binding.setLifecycleOwner(viewLifecycleOwner)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        firebaseAnalytics.setCurrentScreen(requireActivity(), AppUnderstandFragment::class.java.simpleName, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.btn_continue)!!.setOnClickListener {
            firebaseAnalytics.logEvent("click_continue_app_understand", null)
            // navigateUp returns to whichever destination opened this one, so every route that
            // reaches this screen brings the user back to where they were.
            NavHostFragment.findNavController(this).navigateUp()
        }
    }
}
