/*
 * Shows the routine type step of trip registration and checks two things: that the label is not
 * blank and that a trip type option is chosen. If both pass, it logs an analytics event and
 * navigates to the configure step. The view is inflated in onCreateView, then bound to the
 * activity-shared view model and given its validations in onActivityCreated. The submit listener
 * set in onViewCreated relies on both of those steps. Validation runs only on submit, and a
 * failure stops both the event and the navigation.
 */
package br.com.lorbelor.ui.trip.register

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import br.com.lorbelor.R
import br.com.lorbelor.databinding.TripRegisterBinding
import br.com.lorbelor.network.models.response.trip.TripType
import com.basgeekball.awesomevalidation.AwesomeValidation
import com.basgeekball.awesomevalidation.ValidationHolder
import com.basgeekball.awesomevalidation.ValidationStyle
import com.basgeekball.awesomevalidation.utility.custom.CustomErrorReset
import com.basgeekball.awesomevalidation.utility.custom.CustomValidationCallback
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.analytics.FirebaseAnalytics
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class TripNewRoutineTypeFragment : HiltTripNewRoutineTypeFragment() {
    private val viewModel: TripRegisterViewModel by activityViewModels()
    private lateinit var mBinding: TripRegisterBinding
    /**
     * setupValidations replaces this instance, and this first one has no rules.
     */
    private var validation = AwesomeValidation(ValidationStyle.BASIC)

    @Inject
    lateinit var firebaseAnalytics: FirebaseAnalytics

    private fun setupValidations() {
        // A fresh instance is made each time so that rules tied to an earlier binding's views are
        // not kept.
        validation = AwesomeValidation(ValidationStyle.BASIC)
        validation.addValidation(
            mBinding.plateInput,
            NonBlankLabelValidation,
            getString(R.string.error_invalid_trip_label)
        )
        // A RadioGroup reports -1 when no button is checked, so this rule fails until a trip type
        // is picked.
        validation.addValidation(mBinding.optionsGroup, {
            mBinding.optionsGroup.checkedRadioButtonId != -1
        }, object : CustomValidationCallback {
            // On failure the icon is shown and the error message appears in a snackbar, and reset
            // hides the icon again.
            override fun execute(validationHolder: ValidationHolder) {
                mBinding.photoIcon.visibility = View.VISIBLE
                Snackbar.make(
                    mBinding.root,
                    validationHolder.errMsg,
                    Snackbar.LENGTH_SHORT
                ).show()
            }
        }, object : CustomErrorReset {
            override fun reset(validationHolder: ValidationHolder) {
                mBinding.photoIcon.visibility = View.GONE
            }
        }, getString(R.string.error_invalid_trip_type))
    }

    private fun sendRoutineEvent() {
        var routineName = mBinding.plateInput.text.toString()

        // Caps the logged name: a 150-character label is sent as its first 99 characters, and a
        // label of exactly 100 characters also becomes 99.
        if (routineName.length >= 100)
            routineName = routineName.substring(0, 99)

        val routineLeaveBundle = bundleOf(
            "routine_time_type" to
                    if (viewModel.routeRegisterModel.tripType == TripType.ARRIVE_BY)
                        "time_to_arrive"
                    else
                        "time_to_leave",
            "routine_name" to routineName
        )

        firebaseAnalytics.logEvent("click_next_routine_creation", routineLeaveBundle)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        firebaseAnalytics.setCurrentScreen(
            requireActivity(),
            TripNewRoutineTypeFragment::class.java.simpleName,
            null
        )

        // This runs after onCreateView, so mBinding is already inflated here.
        mBinding.setViewModel(viewModel)
        setupValidations()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding =
            DataBindingUtil.inflate(
                inflater,
                R.layout.fragment_trip_new_routine_type,
                container,
                false
            )
        // Gives the binding a lifecycle, so layout expressions that observe lifecycle-aware data
        // update while the fragment is active.
        mBinding.lifecycleOwner = this


        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding.submitButton.setOnClickListener {
            // validate() checks both rules and triggers their error displays, and the event is
            // logged before navigating.
            if (validation.validate()) {
                sendRoutineEvent()

                findNavController().navigate(
                    TripRoutineConfigureNavigation.companion.openRoutineTripConfigureAction()
                )
            }
        }
    }
}
