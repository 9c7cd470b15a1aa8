/*
 * Turns trip, vehicle and date values into text on views through static methods of a singleton
 * object, marked @JvmStatic so Java code can call them directly. Every public method except
 * setTripStatus returns without touching the view when a required input is null, so the view keeps
 * its earlier text. setTripStatus hides the view in that case instead. setHourRange and
 * setRouteResumeText both get their minute offset from getTimeOffset, which reads AppRemoteConfig,
 * and both pass that offset to parseHourRange.
 */
package br.com.lorbelor.dialog

import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import br.com.lorbelor.R
import br.com.lorbelor.extension.parseHourRange
import br.com.lorbelor.network.models.response.trip.TripStatus
import br.com.lorbelor.network.models.response.trip.TripType
import br.com.lorbelor.network.models.response.vehicle.VehicleResponse
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import timber.log.Timber

object CommonBindingAdapters {
    /**
     * Case order matters here. SPECIAL_ARRIVE always takes the special-arrive wait, even when
     * isRoutine is true. Other types use the routine or the single step. A new AppRemoteConfig is
     * built on every call.
     */
    private fun getTimeOffset(type: TripType, isRoutine: Boolean): Long =
        AppRemoteConfig().run {
            when {
                type == TripType.SPECIAL_ARRIVE -> getSpecialArriveTimeWaitMinute()
                isRoutine -> getTripRoutineTimeStepMinute()
                else -> getTripSingleTimeStepMinute()
            }
        }

    /**
     * The code array and the text array are read at the same index, so their entries must stay
     * aligned. A null color never matches, so it falls back as well.
     */
    private fun getCarColorName(context: Context, color: String?): String {
        val colorCode = context.resources.getStringArray(R.array.car_color_code)
        // Unknown color codes fall back to the second entry
        val colorIndex = colorCode.indexOfFirst { it == color }.takeIf { it != -1 } ?: 1
        val colorValues = context.resources.getStringArray(R.array.car_color_text)

        return colorValues[colorIndex].uppercase()
    }

    @JvmStatic
    fun setTrackerTime(view: AppCompatTextView, tripTime: Date?, eventTime: Date?, type: TripType?) {
        if (tripTime != null && eventTime != null && type != null) {
            val context = view.context
            val formatter = SimpleDateFormat("HH:mm", Locale.getDefault())

            view.text = when(type) {
                TripType.SPECIAL_DEPART -> context.getString(R.string.tracker_special_departure_time)
                TripType.SPECIAL_ARRIVE -> context.getString(R.string.tracker_time, formatter.format(eventTime))
                else -> context.getString(R.string.tracker_time, formatter.format(tripTime))
            }
        }
    }

    @JvmStatic
    fun setCarName(view: AppCompatTextView, car: VehicleResponse?) {
        val context = view.context

        if (car != null) {
            val color = getCarColorName(context, car.color)
            // Trimming keeps stray spaces in name or plate out of the middle of the formatted
            // string.
            val name = car.name.trim()
            val plate = car.plate.trim()
            view.text = context.getString(R.string.car_name_format, name, color, plate)
        }
    }

    @JvmStatic
    fun setTripStatus(view: AppCompatTextView, status: TripStatus?, paused: Boolean?) {
        val context = view.context
        if (status != null && paused != null) {
            when(paused) {
                true -> {
                    view.text = context.getString(R.string.paused_trip)
                    view.visibility = View.VISIBLE
                }
                false -> {
                    when(status) {
                        TripStatus.NEUTRAL -> {
                            view.text = context.getString(R.string.looking_for_driver_trip)
                            view.visibility = View.VISIBLE
                        }
                        else -> view.visibility = View.GONE
                    }
                }
            }
        } else {
            view.visibility = View.GONE
        }
    }

    @JvmStatic
    fun setTipDate(view: AppCompatTextView, date: Date?) {
        val context = view.context
        if (date != null) {
            // EEEE gives the full weekday name in the device locale, so an English device shows
            // something like "Monday 05/03".
            val day = SimpleDateFormat("EEEE dd/MM", Locale.getDefault()).format(date)
            view.text = context.getString(R.string.app_tips_one, day)
        }
    }

    @JvmStatic
    fun setHourRange(view: View, startTime: Calendar?, tripType: TripType?, isRoutine: Boolean?) {
        if (startTime != null && tripType != null && isRoutine != null) {
            val context = view.context
            // startTime here is a Calendar, while setRouteResumeText passes a Date. Both use the
            // same offset rule.
            val hourRange = startTime.parseHourRange(view.context, getTimeOffset(tripType, isRoutine))

            val formattedText = context.getString(R.string.route_hour_range_display, hourRange)

            // A view that matches no branch only gets a logged error, and its text stays
            // unchanged.
            when (view) {
                is Button -> view.text = formattedText
                is TextView -> view.text = formattedText
                is EditText -> view.setText(formattedText)
                else -> Timber.e("View type not recognized on CommonBindingAdapters.setHourRangeFormatted")
            }
        }
    }

    @JvmStatic
    fun setRouteResumeText(view: AppCompatTextView, date: Date?, type: TripType?, isRoutine: Boolean?) {
        val context = view.context

        if (date != null && type != null && isRoutine != null) {
            // dateDisplay is only used in the non-routine text.
            val dateDisplay = SimpleDateFormat("dd/MM", Locale.getDefault()).format(date)
            val hourRange = date.parseHourRange(context, getTimeOffset(type, isRoutine))

            // Routine trips use arrive-by wording only for SPECIAL_ARRIVE and depart-by wording
            // for any other type.
            val formattedText = if (isRoutine) {
                when (type) {
                    TripType.SPECIAL_ARRIVE -> context.getString(R.string.route_resume_hour_arrive_by, hourRange)
                    else -> context.getString(R.string.route_resume_hour_depart_by, hourRange)
                }
            } else {
                context.getString(R.string.route_resume_single_hour, dateDisplay, hourRange)
            }

            view.text = formattedText
        }
    }

}
