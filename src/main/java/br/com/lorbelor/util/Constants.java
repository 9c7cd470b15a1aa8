/*
 * Shared constants that classes pick up by implementing this interface: small integers, a display
 * delay, session-store keys, key prefixes, notification limits and HTTP status codes. TOKEN is
 * read by the network calls shown, NOTIF drives the notification bell icon, and TIME_DELAY is the
 * pause before redirects after a message is shown.
 */
package br.com.lorbelor.util;

public interface Constants {

    public final static int INT_ZERO = 0;
    public final static int INT_ONE = 1;
    public final static int INT_TWO = 2;
    public final static int INT_THREE = 3;
    public final static int INT_FOUR = 4;
    public final static int INT_FIVE = 5;
    public final static int INT_SIX = 6;
    public final static int INT_SEVEN = 7;
    /**
     * Milliseconds passed to Handler.postDelayed, so a message stays visible for three seconds
     * before the screen changes.
     */
    public final static int TIME_DELAY = 3000;


    /**
     * Keys for values kept through SessionManager; for example, the NOTIF boolean decides whether
     * the bell icon is red or white.
     */
    public final static String LOGIN = "LOGIN";
    public final static String USER = "USER";
    public final static String TOKEN = "TOKEN";
    public final static String NOTIF = "NOTIF";
    public final static String domain = "@xmpp.carpool.example";


    /**
     * These end in an underscore and are key prefixes, so a suffix is appended to build each full
     * key.
     */
    public final static String chat_privacy = "chat_privacy_";
    public final static String ride_mode = "ride_mode";


    public static final String current_ride = "current_ride";
    public static final String lat = "LAT_";
    public static final String lng = "LNG_";
    public static final String benefits = "BENEFITS_";
    public static final int MAX_NOTIFICATION = 9;
    public static final int CANCEL_NOTIFICATION = 1;


    /**
     * HTTP status codes as returned by Retrofit's response.code().
     */
    public final static int REQUEST_SUCCESS = 200;
    public final static int REQUEST_SUCCESS_201 = 201;
    public final static int REQUEST_SUCCESS_204 = 204;
    public final static int REQUEST_EXPIRED = 401;
    public final static int REQUEST_NOT_FOUND = 404;
    public final static int REQUEST_FAIL = 500;


}
