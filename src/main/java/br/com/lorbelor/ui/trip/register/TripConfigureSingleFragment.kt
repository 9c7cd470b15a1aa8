/*
 * Collects a trip label, a date and a departure hour for a single trip and moves on to the trip
 * summary once all three are filled in. The chosen values live in the activity-scoped
 * TripRegisterViewModel, whose routeRegisterModel holds one Calendar that both the date picker and
 * the hour picker write into. The binding is created in onCreateView and then used by
 * onActivityCreated to attach the view model and register validations. Click and checkbox handlers
 * are wired in onViewCreated, and several of them also log analytics events.
 */
package br.com.lorbelor.ui.trip.register

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import br.com.lorbelor.R
import br.com.lorbelor.databinding.TripConfigBinding
import br.com.lorbelor.dialog.AppRemoteConfig
import br.com.lorbelor.dialog.ScrollTimePickerDialog
import br.com.lorbelor.dialog.UserSession
import br.com.lorbelor.extension.parseDate
import br.com.lorbelor.extension.parseHourRange
import com.basgeekball.awesomevalidation.AwesomeValidation
import com.basgeekball.awesomevalidation.ValidationStyle
import com.basgeekball.awesomevalidation.utility.custom.SimpleCustomValidation
import com.google.firebase.analytics.FirebaseAnalytics
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog
import dagger.hilt.android.AndroidEntryPoint
import java.util.Calendar
import javax.inject.Inject

@AndroidEntryPoint
class TripConfigureSingleFragment : HiltTripConfigureSingleFragment() {

  @Inject
  lateinit var firebaseAnalytics: FirebaseAnalytics

  @Inject
  lateinit var sessionManager: UserSession

  @Inject
  lateinit var remoteConfig: AppRemoteConfig

  private lateinit var binding: TripConfigBinding
  private val viewModel: TripRegisterViewModel by activityViewModels()
  /**
   * BASIC style marks failing EditTexts with their error message when validate() runs.
   */
  private val validation = AwesomeValidation(ValidationStyle.BASIC)

  /**
   * Needs binding to be inflated first. The three validators accept any text that is not blank
   * after trimming, so an input of "   " fails.
   */
  private fun setupValidations() {
    validation.addValidation(binding.etTripLabel, LabelValidator.LABEL_VALIDATOR, getString(R.string.error_invalid_trip_label))
    validation.addValidation(binding.root.findViewById<EditText>(R.id.et_date)!!, DateValidator.DATE_VALIDATOR, getString(R.string.error_invalid_trip_date))
    validation.addValidation(binding.etHour, HourValidator.HOUR_VALIDATOR, getString(R.string.error_invalid_trip_hour))
  }

  override fun onActivityCreated(savedInstanceState: Bundle?) {
    super.onActivityCreated(savedInstanceState)

    firebaseAnalytics.setCurrentScreen(requireActivity(), TripConfigureSingleFragment::class.java.simpleName, TripConfigureSingleFragment::class.java.simpleName)
    binding.setViewModel(viewModel)
    // The flag is true only when the session gender equals exactly "female".
    binding.setIsRoundTrip(sessionManager.gender == "female")
    // Runs after onCreateView, so binding is already set when the validations reference its views.
    setupValidations()
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    binding = DataBindingUtil.inflate(inflater, R.layout.fragment_trip_configure_single, container, false)
    binding.lifecycleOwner = this
    return binding.root
  }

  override fun onDestroyView() = super.onDestroyView()

  /**
   * Reads tripLabel with !!, so it expects the label to be non-null. Validation has already
   * required it to be non-blank before this call.
   */
  private fun logRouteDetailsClick() {
    var nameRoute = viewModel.routeRegisterModel.tripLabel.get()!!
    // Labels of 100 or more characters are cut to their first 99, so a 150-character label is
    // logged as 99 characters.
    if (nameRoute.length >= 100) {
      nameRoute = nameRoute.substring(0, 99)
    }
    val bundle = bundleOf("route_name" to nameRoute)
    firebaseAnalytics.logEvent("click_next_route_details", bundle)
  }

  /**
   * The listener changes only the year, month and day of the shared calendar, so any hour already
   * picked is kept. It then shows the formatted date and clears the field's error.
   */
  private fun buildDatePickerDialog(calendar: Calendar) = DatePickerDialog.newInstance(
      DatePickerDialog.OnDateSetListener { _, year, monthOfYear, dayOfMonth ->
        calendar.run {
          set(Calendar.YEAR, year)
          set(Calendar.MONTH, monthOfYear)
          set(Calendar.DAY_OF_MONTH, dayOfMonth)
        }
        binding.root.findViewById<EditText>(R.id.et_date)?.setText(calendar.parseDate(requireContext()))
        binding.root.findViewById<EditText>(R.id.et_date)?.error = null
      },
      calendar
  )

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    binding.btnTuesday.setOnClickListener {
      // Navigates only when the label, date and hour all pass validation. Otherwise the failing
      // fields show their errors.
      if (validation.validate()) {
        logRouteDetailsClick()
        findNavController().navigate(
            TripResumeDirections.toTripResume()
        )
      }
    }

    binding.cbAllDays.setOnCheckedChangeListener { buttonView, isChecked ->
      val bundle = bundleOf("women_box_checked" to isChecked.toString())
      firebaseAnalytics.logEvent("select_women_filter", bundle)
      // Besides logging, this stores the checked state as the same-gender-only preference.
      viewModel.routeRegisterModel.isOnlySameGender.set(isChecked)
    }

    // The picker's minute step comes from remote config. The same step is passed to parseHourRange
    // when the chosen hour is displayed.
    val hourPicker = ScrollTimePickerDialog.Builder(requireContext())
        .setTitleId(R.string.route_configure_hour_depart_by_dialog_title)
        .setInfoId(R.string.route_configure_hour_depart_by_dialog_info)
        .setInterval(remoteConfig.tripSingleTimeStepMinute)
        .setOnTimeSelect { hour, minute ->
          if (viewModel.routeRegisterModel.dateHour == null) {
            // Creates the shared calendar with the current date and time if neither picker has set
            // it yet.
            viewModel.routeRegisterModel.dateHour = Calendar.getInstance()
          }
          viewModel.routeRegisterModel.dateHour?.run {
            set(Calendar.HOUR_OF_DAY, hour)
            set(Calendar.MINUTE, minute)
            // Runs with the shared calendar as the receiver after its hour and minute are set, and
            // displays the resulting hour range.
            binding.etHour.setText(
                getString(
                    R.string.route_hour_range_display,
                    parseHourRange(requireContext(), remoteConfig.tripSingleTimeStepMinute)
                )
            )
            // Clears the error left by an earlier failed validation now that the field has a
            // value.
            binding.etHour.error = null
          }
        }
        .build()

    binding.btnMonday.setOnClickListener {
      hourPicker.show()
    }

    binding.btnClock.setOnClickListener {
      // The null check has the same purpose as in the hour picker: both pickers must edit one
      // calendar so the date and the hour combine.
      if (viewModel.routeRegisterModel.dateHour == null) {
        viewModel.routeRegisterModel.dateHour = Calendar.getInstance()
      }
      viewModel.routeRegisterModel.dateHour!!.let {
        buildDatePickerDialog(it).run {
          version = DatePickerDialog.Version.VERSION_2
          // Starts from the current time, so days before today cannot be picked.
          setMinDate(Calendar.getInstance())
          dismissOnPause(true)
          vibrate(false)
          setAccentColor(ContextCompat.getColor(this@TripConfigureSingleFragment.requireContext(), R.color.lorbelor_blue))
          show(this@TripConfigureSingleFragment.fragmentManager!!, "datePicker")
        }
      }
    }
  }

  /**
   * These three private validators have identical logic: input passes when it is non-empty after
   * trimming. Each is exposed as a single shared instance.
   */
  private class HourValidator private constructor() : SimpleCustomValidation {
    override fun compare(input: String) = input.trim().isNotEmpty()

    companion object {

      @JvmField
      val HOUR_VALIDATOR = HourValidator()
    }
  }

  private class DateValidator private constructor() : SimpleCustomValidation {
    override fun compare(input: String) = input.trim().isNotEmpty()

    companion object {

      @JvmField
      val DATE_VALIDATOR = DateValidator()
    }
  }

  private class LabelValidator private constructor() : SimpleCustomValidation {
    override fun compare(input: String) = input.trim().isNotEmpty()

    companion object {

      @JvmField
      val LABEL_VALIDATOR = LabelValidator()
    }
  }
}
