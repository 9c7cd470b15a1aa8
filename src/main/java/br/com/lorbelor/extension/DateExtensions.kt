package br.com.lorbelor.extension

import android.annotation.SuppressLint
import android.content.Context
import android.text.format.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

/**
 * Checks whether [compareTime] lies strictly within the window around this date's time of day
 * (applied to the day of [compareTime]).
 */
fun Date.isHourBetweenFrom(rangeMinusInMinutes: Int, rangePlusInMinutes: Int, compareTime: Calendar): Boolean {
    val myDate = this

    val myCalendar = Calendar.getInstance()
    myCalendar.time = myDate

    var maxRange = compareTime.clone() as Calendar
    maxRange.set(Calendar.HOUR, myCalendar.get(Calendar.HOUR))
    // HOUR_OF_DAY is set last, so it decides the hour. The date stays that of compareTime.
    maxRange.set(Calendar.HOUR_OF_DAY, myCalendar.get(Calendar.HOUR_OF_DAY))
    maxRange.set(Calendar.MINUTE, myCalendar.get(Calendar.MINUTE))
    // Milliseconds are not copied and keep compareTime's value.
    maxRange.set(Calendar.SECOND, myCalendar.get(Calendar.SECOND))

    // For example, this at 14:30 with minus 10 and plus 20 gives a window from 14:20 to 14:50 on
    // compareTime's day.
    var minRange = maxRange.clone() as Calendar
    minRange.add(Calendar.MINUTE, -rangeMinusInMinutes)

    maxRange = maxRange.clone() as Calendar
    maxRange.add(Calendar.MINUTE, rangePlusInMinutes)

    // Both bounds are exclusive, so a time exactly on either edge returns false.
    return minRange.before(compareTime) and compareTime.before(maxRange)
}

/**
 * Get parse date
 */
fun Date.parseDate(context: Context): String = DateFormat.getDateFormat(context).format(this)

/**
 * Get parse hour
 */
fun Date.parseHour(context: Context): String = DateFormat.getTimeFormat(context).format(this)

/**
 * Get parse hour range
 *
 * @param minutes minutes subtracted for the start and added for the end of the range
 */
fun Date.parseHourRange(context: Context, minutes: Long): String {
    // Calendar.getInstance uses the default time zone and locale.
    val cal = Calendar.getInstance()
    cal.time = this
    return cal.parseHourRange(context, minutes)
}

/**
 * To iso8601
 */
@SuppressLint("SimpleDateFormat")
fun Date.toIso8601(): String {
    val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ")
    return simpleDateFormat.format(this)
}
