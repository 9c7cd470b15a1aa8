package br.com.lorbelor.extension

import android.annotation.SuppressLint
import android.content.Context
import android.text.format.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar

/**
 * Get parse date
 */
fun Calendar.parseDate(context: Context): String = time.parseDate(context)

/**
 * Get parse hour
 */
fun Calendar.parseHour(context: Context): String = time.parseHour(context)

/**
 * Get parse hour range
 *
 * @param minutes minutes subtracted for the start and added for the end of the range
 */
fun Calendar.parseHourRange(context: Context, minutes: Long): String {
    val timeFormat = DateFormat.getTimeFormat(context)
    // toInt keeps only the low 32 bits, so a value outside Int range wraps.
    val minu = minutes.toInt()
    // Both ends are clones, so this calendar is left unchanged. For example, 10:00 with minutes 15
    // gives "09:45 - 10:15".
    val startTime = clone() as Calendar
    startTime.add(Calendar.MINUTE, -minu)
    val endTime = clone() as Calendar
    endTime.add(Calendar.MINUTE, minu)
    val sTime = timeFormat.format(startTime.time)
    val eTime = timeFormat.format(endTime.time)
    return String.format("%s - %s", sTime, eTime)
}

/**
 * To iso8601
 */
@SuppressLint("SimpleDateFormat")
fun Calendar.toIso8601(): String {
    // Uses the default time zone; Z writes the offset as, for example, -0300, with no colon.
    val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ")
    return simpleDateFormat.format(time)
}
