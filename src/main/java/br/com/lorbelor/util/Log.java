package br.com.lorbelor.util;

/**
 * Logging for the older screens: android.util.Log that accepts a null message (the screens log
 * e.getMessage() in their catch blocks, which may be null).
 */
public class Log {

    private static String text(String msg) {
        return msg == null ? "null" : msg;
    }

    public static void e(String tag, String msg) {
        android.util.Log.e(tag, text(msg));
    }

    public static void w(String tag, String msg) {
        android.util.Log.w(tag, text(msg));
    }

    public static void i(String tag, String msg) {
        android.util.Log.i(tag, text(msg));
    }

    public static void d(String tag, String msg) {
        android.util.Log.d(tag, text(msg));
    }

    public static void v(String tag, String msg) {
        android.util.Log.v(tag, text(msg));
    }
}
