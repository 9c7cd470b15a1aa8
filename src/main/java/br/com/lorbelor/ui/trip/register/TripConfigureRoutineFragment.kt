/*
 * Collects the routine part of a trip registration: a label, a time range from a scroll picker,
 * week days and a same-gender filter. All of these go into the routeRegisterModel of an
 * activity-scoped TripRegisterViewModel that it shares with other registration screens.
 * onCreateView inflates the data-binding layout, and onViewCreated wires the listeners and the
 * lazily built time dialog. onActivityCreated then binds the view model, sets the details flag
 * from the session and builds the validators. Tapping the proceed button validates every field
 * and, on success, logs an analytics event and navigates with actionOpenTripResume.
 */
package br.com.lorbelor.ui.trip.register

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.RelativeSizeSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import br.com.lorbelor.R
import br.com.lorbelor.databinding.FragmentTripConfigureRoutineBinding
import br.com.lorbelor.dialog.AppRemoteConfig
import br.com.lorbelor.dialog.ScrollTimePickerDialog
import br.com.lorbelor.dialog.UserSession
import br.com.lorbelor.event.EventObserver
import br.com.lorbelor.extension.parseHourRange
import br.com.lorbelor.network.models.response.trip.TripType
import com.basgeekball.awesomevalidation.AwesomeValidation
import com.basgeekball.awesomevalidation.ValidationHolder
import com.basgeekball.awesomevalidation.ValidationStyle
import com.basgeekball.awesomevalidation.utility.custom.CustomErrorReset
import com.basgeekball.awesomevalidation.utility.custom.CustomValidation
import com.basgeekball.awesomevalidation.utility.custom.CustomValidationCallback
import com.basgeekball.awesomevalidation.utility.custom.SimpleCustomValidation
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.analytics.FirebaseAnalytics
import dagger.hilt.android.AndroidEntryPoint
import java.util.Calendar
import javax.inject.Inject

@AndroidEntryPoint
class TripConfigureRoutineFragment : HiltRoutineConfigureFragment(){
    @Inject
    lateinit var  firebaseAnalytics: FirebaseAnalytics
    @Inject
    lateinit var sessionManager: UserSession
    @Inject
    lateinit var remoteConfig: AppRemoteConfig


    private lateinit var mBinding: FragmentTripConfigureRoutineBinding
    private var viewCache: HashMap<*,*>? = null

    private val mViewModel: TripRegisterViewModel by activityViewModels()

    /**
     * setUpValidations replaces this with a fresh instance each time it runs, so rules tied to an
     * earlier view's inputs are not kept alongside new ones.
     */
    private var validation = AwesomeValidation(ValidationStyle.BASIC)

    /**
     * Both blank checks trim first, so whitespace-only input such as "  " fails.
     */
    private object TripLabelNotBlank : SimpleCustomValidation {
        override fun compare(input: String): Boolean {
            return input.trim().isNotEmpty()
        }
    }

    private object TripHourNotBlank : SimpleCustomValidation {
        override fun compare(input: String): Boolean {
            return input.trim().isNotEmpty()
        }
    }

    private object WeekDayErrorReset : CustomErrorReset {
        override fun reset(holder: ValidationHolder?) {
            // Nothing to reset; the error is only shown as a snackbar
        }
    }

    private fun setUpValidations() {
        validation = AwesomeValidation(ValidationStyle.BASIC)

        validation.addValidation(mBinding.amountInput, TripLabelNotBlank, getString(R.string.error_invalid_trip_label))
        validation.addValidation(mBinding.noteInput, TripHourNotBlank, getString(R.string.error_invalid_trip_hour))
        // The title TextView is only an anchor, and the layout must contain it. The result comes
        // from counting true entries in weekDays, so the rule passes only when more than three are
        // true. A failure shows errMsg in a long snackbar instead of marking the view.
        validation.addValidation(mBinding.root.findViewById<TextView>(R.id.tv_week_title)!!, CustomValidation {
            mViewModel.routeRegisterModel.weekDays.count { it.value } > 3
        }, CustomValidationCallback {
            val view = mBinding.root
            Snackbar.make(view, it.errMsg, Snackbar.LENGTH_LONG).show()
        }, WeekDayErrorReset, getString(R.string.error_invalid_week_day))

    }

    /**
     * Caps the label sent to analytics. A label of 100 or more characters is cut to its first 99,
     * so 120 characters give 99, while 99 characters pass unchanged. Runs only after validation
     * passes, and the label must be non-null here.
     */
    private fun sendNextRouteEvent(){
        val routeNumber = mViewModel.routeRegisterModel.tripLabel.get()!!.let {
            if(it.length >= 100) {
                it.substring(0, 99)
            }else{
                it
            }

        }
        val bundle = bundleOf("route_name" to routeNumber)
        firebaseAnalytics.logEvent("click_next_route_details",bundle)
    }

    /**
     * Shrinks the part of the title in brackets to 70% size, from '(' through ')' inclusive. For
     * example, in "Days (pick)" start is 5 and end is 11. The string must contain both brackets,
     * because a missing '(' gives a start of -1.
     */
    private fun styleWeekTitle(){
        val fullTitle = getString(R.string.route_configure_routine_week_title)
        val start = fullTitle.indexOf("(")
        val end = fullTitle.indexOf(")") + 1
        val span: Spannable= SpannableString.valueOf(fullTitle)

        span.setSpan(
            RelativeSizeSpan(0.7f),
           start,
           end,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        mBinding.root.findViewById<TextView>(R.id.tv_week_title)?.text = span
    }


    /**
     * Observing with viewLifecycleOwner stops delivery when this view is destroyed, so a recreated
     * view registers again here.
     */
    private fun observeWeekDayError(){
        mViewModel.maxDays.observe(viewLifecycleOwner, EventObserver {
            Snackbar.make(mBinding.root, R.string.error_invalid_week_day, Snackbar.LENGTH_LONG).show()
        })
    }


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        firebaseAnalytics.setCurrentScreen(requireActivity(), TripConfigureRoutineFragment::class.java.simpleName, null)
        observeWeekDayError()
        mBinding.setViewModel(mViewModel)
        mBinding.setShowDetails(sessionManager.gender == "female")
        // Must come after the binding and view model are set, because the rules hold references to
        // the binding's input views.
        setUpValidations()
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_trip_configure_routine, container,
            false
        )
        return mBinding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding.lifecycleOwner = viewLifecycleOwner
        styleWeekTitle()

        // Only when every validator passes does this log the route event and navigate on.
        mBinding.cancelButton.setOnClickListener{
            if(validation.validate()) {
                sendNextRouteEvent()
                findNavController().navigate(TripRegisterDirections.actionOpenTripResume())
            }

        }

        // Each toggle is logged with the state as the string "true" or "false" and copied into
        // isOnlySameGender.
        mBinding.checkBox.setOnCheckedChangeListener {_, isChecked ->
            firebaseAnalytics.logEvent("select_women_filter", bundleOf("women_box_checked" to "${isChecked}"))
            mViewModel.routeRegisterModel.isOnlySameGender.set(isChecked)
        }


        // Built on the first confirm tap and reused afterwards. The title, info text and time step
        // are read from the trip type and remote config only at that moment, so later changes to
        // either do not reach the dialog.
        val dialog by lazy {
            val builder = ScrollTimePickerDialog.Builder(requireContext())

            builder.setTitleId(when(mViewModel.routeRegisterModel.tripType){
                TripType.DEPART_BY -> R.string.route_configure_hour_depart_by_dialog_title
                else -> R.string.route_configure_hour_arrive_by_dialog_title
            })

            builder.setInfoId(when(mViewModel.routeRegisterModel.tripType){
                TripType.DEPART_BY -> R.string.route_configure_hour_depart_by_dialog_info
                else -> R.string.route_configure_hour_arrive_by_dialog_info

            })

            builder.setInterval(remoteConfig.tripRoutineTimeStepMinute)

            // A missing dateHour is created from the current time, so only the hour and minute
            // come from the picker. The input then shows the range derived from the chosen time
            // and the configured step. Its error is cleared so that an earlier failed check no
            // longer shows.
            builder.setOnTimeSelect{hour: Int, minute: Int ->

                if(mViewModel.routeRegisterModel.dateHour == null){
                    mViewModel.routeRegisterModel.dateHour = Calendar.getInstance()
                }

                mViewModel.routeRegisterModel.dateHour?.let{calendar ->
                    calendar[Calendar.HOUR_OF_DAY] = hour
                    calendar[Calendar.MINUTE] = minute
                    mBinding.noteInput.setText(getString(R.string.route_hour_range_display,
                        calendar.parseHourRange(requireContext(), remoteConfig.tripRoutineTimeStepMinute)))
                    mBinding.noteInput.error = null

                }

            }

            builder.build()
        }

        mBinding.confirmButton.setOnClickListener {
            dialog.show()
        }
    }

    fun clearViewCache() {
        viewCache?.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

}
