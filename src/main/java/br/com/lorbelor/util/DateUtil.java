package br.com.lorbelor.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date texts of the older screens. The server sends times as epoch milliseconds in a String;
 * the screens show dates as dd/MM/yyyy and the server reads them as yyyy-MM-dd.
 */
public class DateUtil {

    private static String format(String timestamp, String pattern) {
        return new SimpleDateFormat(pattern, Locale.US).format(convertUnixForDate(timestamp));
    }

    /** Epoch milliseconds to "dd/MM/yyyy HH:mm". */
    public static String convertUnixTimestampNormal(String timestamp) {
        return format(timestamp, "dd/MM/yyyy HH:mm");
    }

    /** Epoch milliseconds to "dd/MM/yyyy". */
    public static String convertUnixTimestampNoHour(String timestamp) {
        return format(timestamp, "dd/MM/yyyy");
    }

    /** Epoch milliseconds to "HH:mm". */
    public static String convertUnixTimestampHour(String timestamp) {
        return format(timestamp, "HH:mm");
    }

    /** Epoch milliseconds to "yyyy-MM-dd". */
    public static String convertUnixTimestamp2(String timestamp) {
        return format(timestamp, "yyyy-MM-dd");
    }

    public static Date convertUnixForDate(String timestamp) {
        return new Date(Long.parseLong(timestamp.trim()));
    }

    /** "dd/MM/yyyy" (as typed) to "yyyy-MM-dd" (as the server reads it). */
    public static String convertFormat(String date) throws ParseException {
        Date parsed = new SimpleDateFormat("dd/MM/yyyy", Locale.US).parse(date);
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(parsed);
    }

    /** "yyyy-MM-dd" (as the server sends it) to "dd/MM/yyyy" (as shown); no date (null) gives "". */
    public static String convertFormat2(String date) throws ParseException {
        if (date == null) {
            return "";
        }
        Date parsed = new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(date);
        return new SimpleDateFormat("dd/MM/yyyy", Locale.US).format(parsed);
    }
}
