/*
 * Collects the date and hour of a special arrival trip and the same-gender option, and stores them
 * in the activity-scoped TripRegisterViewModel. The date and hour pickers both write into one
 * Calendar held in routeRegisterModel.dateHour, creating it on first use, and show the chosen
 * value in etDate and etHour. AwesomeValidation requires both text fields to be non-blank before
 * Continue opens a confirmation dialog. The dialog's accept button logs an analytics event and
 * navigates to the trip resume screen.
 */
package br.com.lorbelor.ui.trip.register

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import br.com.lorbelor.R
import br.com.lorbelor.databinding.FragmentTripSpecialArriveConfigureBinding
import br.com.lorbelor.dialog.AppRemoteConfig
import br.com.lorbelor.dialog.InfoDialog
import br.com.lorbelor.dialog.ScrollTimePickerDialog
import br.com.lorbelor.dialog.UserSession
import br.com.lorbelor.extension.parseDate
import br.com.lorbelor.extension.parseHourRange
import com.basgeekball.awesomevalidation.AwesomeValidation
import com.basgeekball.awesomevalidation.ValidationStyle
import com.basgeekball.awesomevalidation.utility.custom.SimpleCustomValidation
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog
import dagger.hilt.android.AndroidEntryPoint
import java.util.Calendar
import javax.inject.Inject

@AndroidEntryPoint
class TripSpecialArriveConfigureFragment : HiltSpecialArriveBindingFragment<FragmentTripSpecialArriveConfigureBinding>() {

    @Inject
    lateinit var sessionManager: UserSession

    @Inject
    lateinit var remoteConfig: AppRemoteConfig

    /**
     * Scoped to the activity, so routeRegisterModel here is the same instance other fragments of
     * that activity get, and edits made here survive navigating away from this fragment.
     */
    private val viewModel by activityViewModels<TripRegisterViewModel>()

    /**
     * Holds only the rules added in addValidations, and validate() on Continue checks just those,
     * so each rule must be registered before the button can be clicked.
     */
    private val validation = AwesomeValidation(ValidationStyle.BASIC)

    /**
     * Passes any text that has at least one non-whitespace character, so an entry of only spaces
     * fails after trim.
     */
    private object TripDateNotEmptyValidation : SimpleCustomValidation {
        override fun compare(input: String): Boolean = input.trim().isNotEmpty()
    }

    private object TripHourNotEmptyValidation : SimpleCustomValidation {
        override fun compare(input: String): Boolean = input.trim().isNotEmpty()
    }

    override fun getLayoutId(): Int = R.layout.fragment_trip_special_arrive_configure

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding.setViewModel(viewModel)
        // True only when gender equals "female" exactly.
        viewBinding.setRoutine(sessionManager.gender == "female")

        // Runs before the click listeners are attached, so both rules are in place before the
        // first validate() call.
        addValidations()

        viewBinding.btnContinue.setOnClickListener {
            if (validation.validate()) {
                InfoDialog.Builder(requireContext()).apply {
                    setTitle(R.string.route_configure_special_arrive_confirm_dialog_title)

                    // Null when neither picker has created dateHour. Otherwise the range is built
                    // with the remote-config wait minutes, not the picker step.
                    val startTime = viewModel.routeRegisterModel.dateHour?.let {
                        it.parseHourRange(requireContext(), remoteConfig.specialArriveTimeWaitMinute)
                    }
                    setMessage(getString(R.string.route_configure_special_arrive_confirm_dialog_info, startTime))
                    setLayout(InfoDialog.Layout.HORIZONTAL_NEGATIVE_WHITE)
                    setPositiveButton(R.string.route_configure_special_arrive_confirm_dialog_accept) {
                        trackRouteNameEvent()
                        findNavController().navigate(TripResumeDirections.toTripResume())
                    }
                    setNegativeButton(R.string.route_configure_special_arrive_confirm_dialog_cancel) {}
                }.create().show()
            }
        }

        // Copies the checkbox state into the shared model and logs it as the string "true" or
        // "false".
        viewBinding.cbRoutine.setOnCheckedChangeListener { _, isChecked ->
            analytics.logEvent("select_women_filter", bundleOf("women_box_checked" to isChecked.toString()))
            viewModel.routeRegisterModel.isOnlySameGender.set(isChecked)
        }

        val timePicker = ScrollTimePickerDialog.Builder(requireContext()).apply {
            setTitleId(R.string.route_configure_special_arrive_hour_dialog_title)
            setInfoId(R.string.route_configure_special_arrive_hour_dialog_info)
            setShowTime(false)
            // Remote config sets the minutes between selectable times, and half of that value
            // sizes the range shown in etHour.
            setInterval(remoteConfig.specialArriveTimeStepMinute)
            setOnTimeSelect { hour, minute ->
                if (viewModel.routeRegisterModel.dateHour == null) {
                    viewModel.routeRegisterModel.dateHour = Calendar.getInstance()
                }

                // Changes the Calendar in place, so a date chosen earlier in the date picker is
                // kept.
                viewModel.routeRegisterModel.dateHour?.apply {
                    set(Calendar.HOUR_OF_DAY, hour)
                    set(Calendar.MINUTE, minute)

                    viewBinding.etHour.apply {
                        setText(getString(
                            R.string.route_hour_range_display,
                            parseHourRange(requireContext(), remoteConfig.specialArriveTimeStepMinute / 2)
                        ))
                        // Clears any error left by a failed validation, now that the field has
                        // text.
                        error = null
                    }
                }
            }
        }.build()
        viewBinding.btnHour.setOnClickListener { timePicker.show() }

        viewBinding.btnDate.setOnClickListener {
            if (viewModel.routeRegisterModel.dateHour == null) {
                viewModel.routeRegisterModel.dateHour = Calendar.getInstance()
            }

            // The !! is covered by the null check just above. The picker receives this same
            // Calendar, so its date listener writes into the shared model.
            viewModel.routeRegisterModel.dateHour!!.apply {
                val datePickerDialog = buildDatePicker(this)

                datePickerDialog.apply {
                    setVersion(DatePickerDialog.Version.VERSION_2)
                    // Today is the earliest day the picker offers, so past dates cannot be chosen.
                    setMinDate(Calendar.getInstance())
                    dismissOnPause(true)
                    vibrate(false)
                    setAccentColor(ContextCompat.getColor(this@TripSpecialArriveConfigureFragment.requireContext(), R.color.lorbelor_blue))
                }.show(fragmentManager!!, "datePicker")
            }
        }
    }

    /**
     * Opens preset to baseCalendar's date. On selection it writes year, month and day into that
     * same Calendar and leaves hour and minute as they were; monthOfYear is zero-based, like
     * Calendar.MONTH.
     */
    private fun buildDatePicker(baseCalendar: Calendar): DatePickerDialog {
        return DatePickerDialog.newInstance(
            DatePickerDialog.OnDateSetListener { _, year, monthOfYear, dayOfMonth ->
                baseCalendar[Calendar.YEAR] = year
                baseCalendar[Calendar.MONTH] = monthOfYear
                baseCalendar[Calendar.DAY_OF_MONTH] = dayOfMonth

                viewBinding.etDate.setText(baseCalendar.parseDate(requireContext()))
                viewBinding.etDate.error = null
            }, baseCalendar)
    }

    private fun trackRouteNameEvent() {
        val bundle = Bundle()
        // The !! throws if tripLabel holds null.
        var name = viewModel.routeRegisterModel.tripLabel.get()!!
        // Labels of 100 or more characters are cut to their first 99, so a 150-character label is
        // logged as 99 characters.
        if (name.length >= 100) {
            name = name.substring(0, 99)
        }
        bundle.apply {
            putString("route_name", name)
        }.also { analytics.logEvent("click_next_route_details", it) }
    }

    private fun addValidations() {
        // Each rule attaches its own error message to its own EditText when validate() fails.
        validation.addValidation(
            viewBinding.etDate, TripDateNotEmptyValidation, getString(R.string.error_invalid_trip_date)
        )
        validation.addValidation(
            viewBinding.etHour, TripHourNotEmptyValidation, getString(R.string.error_invalid_trip_hour)
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
