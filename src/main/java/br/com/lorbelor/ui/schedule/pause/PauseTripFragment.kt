/*
 * Shows a screen where the user picks one day to pause a trip, storing the choice in a view model
 * shared with the hosting activity. The picker opens on the trip's time and spans one week. It
 * only offers days whose weekday is listed in the trip's weekDays, and it disables days already in
 * pausedDays. The view model drives the rest: its status text becomes the styled rules text, its
 * preview event navigates onward, error events show a snackbar, and the loading flag toggles the
 * activity's progress bar. onCreateView must run first to create the binding and find the progress
 * bar. onActivityCreated then copies the navigation argument into viewModel.trip, which the picker
 * reads.
 */
package br.com.lorbelor.ui.schedule.pause

import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.BackgroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.widget.ContentLoadingProgressBar
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import br.com.lorbelor.R
import br.com.lorbelor.databinding.PauseBinding
import br.com.lorbelor.event.EventObserver
import br.com.lorbelor.extension.parseDate
import br.com.lorbelor.extension.safeNavigate
import br.com.lorbelor.network.models.response.trip.TripPausedDays
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.analytics.FirebaseAnalytics
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog
import java.util.Calendar
import javax.inject.Inject

class PauseTripFragment : PauseTripFragmentHiltBase() {

    @Inject
    lateinit var firebaseAnalytics: FirebaseAnalytics

    private lateinit var binding: PauseBinding
    private lateinit var progressBar: ContentLoadingProgressBar

    private val viewModel by activityViewModels<PauseViewModel>()

    /**
     * Makes one Calendar per paused day from its departureCancelled time, in list order. An empty
     * list yields an empty array, so no extra days are disabled.
     */
    private fun pausedDaysToCalendars(pausedDays: List<TripPausedDays>): Array<Calendar> {
        val pausedDates = mutableListOf<Calendar>()
        pausedDays.forEach {
            val date = Calendar.getInstance()
            date.time = it.departureCancelled
            pausedDates += date
        }
        return pausedDates.toTypedArray()
    }

    private fun collectWeekDays(
        startDate: Calendar,
        endDate: Calendar,
        weekDays: String
    ): Array<Calendar> {
        val weekDaysCal = mutableListOf<Calendar>()
        // The loop works on a clone because the caller still uses startDate as the picker's
        // initial and minimum date.
        val currentDate = startDate.clone() as Calendar

        // Entries are matched as exact strings against Calendar's numbering, where Sunday is 1, so
        // spaces around commas would stop a day from matching.
        val allowedDays = weekDays.split(",")
        // The loop stops before endDate. With endDate one week after startDate, seven days are
        // tested; for example, weekDays "2,4" starting on a Sunday yields only the Monday and the
        // Wednesday.
        while (currentDate.before(endDate)) {
            var dayOfWeek = currentDate.get(Calendar.DAY_OF_WEEK).toString()
            if (allowedDays.contains(dayOfWeek)) {
                weekDaysCal.add(currentDate.clone() as Calendar)
            }
            currentDate.add(Calendar.DAY_OF_YEAR, 1)
        }

        return weekDaysCal.toTypedArray()
    }

    // Bolds bullet items and highlights text in parentheses
    private fun formatRules(str: String) {
        // Matches a bullet plus everything after it up to the next hyphen or the end of the
        // string, so the bullet itself is bolded too.
        val rg1 = Regex("•([^-]+)")
        // Matches text in parentheses, with the parentheses included in the match.
        val rg2 = Regex("\\(([^)]+)\\)")

        val spannable = SpannableString.valueOf(str)

        rg1.findAll(str).forEach {
            // setSpan takes an exclusive end, hence range.last + 1 to cover the last matched
            // character.
            spannable.setSpan(
                StyleSpan(Typeface.BOLD),
                it.range.first,
                it.range.last + 1,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        rg2.findAll(str).forEach {
            spannable.setSpan(
                BackgroundColorSpan(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.purple
                    )
                ), it.range.first, it.range.last + 1,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // Each parenthesized match gets both the purple background and bold over the same
            // range.
            spannable.setSpan(
                StyleSpan(Typeface.BOLD),
                it.range.first,
                it.range.last + 1,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        binding.tvPauseRules.text = spannable
    }

    private fun createDatePicker(calendar: Calendar): DatePickerDialog {
        return DatePickerDialog.newInstance(
            { _, year, monthOfYear, dayOfMonth ->
                val cal = Calendar.getInstance()
                cal.set(Calendar.YEAR, year)
                cal.set(Calendar.MONTH, monthOfYear)
                cal.set(Calendar.DAY_OF_MONTH, dayOfMonth)
                binding.btnCalendar.text = cal.parseDate(requireContext())
                viewModel.selectedDate.set(cal)
            }, calendar
        )
    }

    private fun loadTripArguments() {
        // The navArgs delegate reads the arguments of the current navigation entry.
        val args: PauseTripFragmentArgs by navArgs()
        viewModel.trip = args.trip
    }

    private fun findProgressBar() {
        // The progress bar is in the activity's layout, not this fragment's, and the !! throws if
        // that id is not found.
        progressBar = requireActivity().findViewById<ContentLoadingProgressBar>(R.id.progressBar)!!
    }

    private fun observeViewModel() {
        viewModel.getStatusMessage().observe(viewLifecycleOwner, {
            formatRules(it)
        })
        viewModel.previewResponse.observe(viewLifecycleOwner, EventObserver {
            // Navigates through the project's safeNavigate extension each time the preview event
            // is observed.
            findNavController().safeNavigate(PauseTripDirections.Companion.openPauseResumeAction())
        })
        viewModel.errorEvents.observe(viewLifecycleOwner, EventObserver { error ->
            Snackbar.make(binding.root, error.message, Snackbar.LENGTH_SHORT).show()
        })
        viewModel.loading.observe(viewLifecycleOwner, { isLoading ->
            if (isLoading) {
                progressBar.show()
            } else {
                progressBar.hide()
            }
        })
    }

    private fun showDatePicker() {
        val startDate = Calendar.getInstance().apply {
            time = viewModel.trip.time
        }
        val endDate = startDate.clone() as Calendar
        // The selectable window runs from the trip's time to exactly one week later.
        endDate.add(Calendar.WEEK_OF_YEAR, 1)

        val datePicker = createDatePicker(startDate)

        datePicker.setVersion(DatePickerDialog.Version.VERSION_2)
        datePicker.setMinDate(startDate)
        datePicker.setMaxDate(endDate)
        datePicker.setSelectableDays(collectWeekDays(startDate, endDate, viewModel.trip.weekDays))
        datePicker.setDisabledDays(pausedDaysToCalendars(viewModel.trip.pausedDays))
        datePicker.dismissOnPause(true)
        datePicker.vibrate(false)
        datePicker.setAccentColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.lorbelor_blue
            )
        )

        // Requires the fragment to be attached, otherwise the !! throws.
        datePicker.show(fragmentManager!!, "datePicker")
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        firebaseAnalytics.setCurrentScreen(
            requireActivity(),
            PauseTripFragment::class.java.simpleName,
            null
        )
        // Must run before the binding gets the view model and before any picker opens, since both
        // depend on viewModel.trip.
        loadTripArguments()
        observeViewModel()
        binding.setViewModel(viewModel)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_pause_trip, container, false)
        findProgressBar()
        // Data binding needs a lifecycle owner to refresh LiveData-backed expressions in the
        // layout.
        binding.setLifecycleOwner(this)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.btnCalendar.setOnClickListener { showDatePicker() }
        binding.tvPausedDates.setOnClickListener {
            // The bottom sheet is shown through the child fragment manager, so it belongs to this
            // fragment.
            PausedDateBottomSheet().show(
                childFragmentManager,
                "datesDialog"
            )
        }
        binding.btnOpenRules.setOnClickListener {
            val url = "http://carpool.example/PausaOuExclusaopassageiro.html"
            // Hands the rules page to whatever app handles ACTION_VIEW for this URL; startActivity
            // throws ActivityNotFoundException if no app can.
            val i = Intent(Intent.ACTION_VIEW)
            i.data = Uri.parse(url)
            startActivity(i)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
