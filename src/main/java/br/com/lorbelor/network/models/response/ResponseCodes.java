/*
 * Enumerates outcomes of server calls: four constants with no annotation, which Gson can match
 * only by their own names, and server codes that Gson maps from the JSON string given in each
 * @SerializedName. The enum is also Parcelable, so a code can travel between Android components.
 * It writes its constant name into a Parcel and reads it back through CREATOR with valueOf. Gson
 * binding uses the annotated strings while parceling uses the Java names, and the two never meet.
 * Renaming a constant therefore changes the parcel text but not JSON matching, as long as its
 * annotation is kept.
 */
package br.com.lorbelor.network.models.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public enum ResponseCodes implements Parcelable {

    /**
     * when the received code is not known
     */
    ERROR_CODE_NOT_FOUND,

    /**
     * when there are connection problem
     */
    CHECK_NETWORK_CONNECTION,

    /**
     * parse error when parsing JSON
     */
    PARSE_ERROR,

    /**
     * I/O error to connect with server
     */
    FAILED_TO_CONNECT,

    /**
     * Gson reads the JSON value as a string and picks the constant whose annotation equals it, so
     * a field holding "1100" becomes INVALID_CREDENTIALS. A bare number 1100 in JSON is read as
     * the string "1100" too, because Gson's enum adapter calls nextString.
     */
    @SerializedName(value = "1000")
    INVALID_APP_VERSION, //UPGRADE APP!

    @SerializedName(value = "1001")
    MANDATORY_FIELD_NOT_FOUND,

    @SerializedName(value = "1002")
    INVALID_PASSWORD_LENGTH,

    @SerializedName(value = "1003")
    SMS_SENT,

    @SerializedName(value = "1004")
    SMS_SENT_FAIL,

    @SerializedName(value = "1006")
    INVALID_CONFIRMATION_CODE,

    @SerializedName(value = "1100")
    INVALID_CREDENTIALS,

    @SerializedName(value = "1101")
    INVALID_TOKEN,

    @SerializedName(value = "1102")
    HEADER_TOKEN_NOT_FOUND,

    @SerializedName(value = "1103")
    ACCESS_NOT_PERMITTED,

    @SerializedName(value = "1104")
    NEW_PASS_NOT_INFORMED,

    @SerializedName(value = "1105")
    OLD_PASS_NOT_INFORMED,

    @SerializedName(value = "1106")
    OLD_PASS_DONT_MATCH,

    @SerializedName(value = "1107")
    INVALID_TOKEN_RESET_PASSWORD,

    @SerializedName(value = "1108")
    EMAIL_UNAUTHORIZED,

    @SerializedName(value = "1109")
    BLOCKED_ACCESS,

    @SerializedName(value = "1110")
    ACCOUNT_WITHOUT_PASSWORD,

    @SerializedName(value = "1111")
    RESET_WITHOUT_PASSWORD,

    @SerializedName(value = "1112")
    INVALID_SOCIAL_OAUTH_TOKEN,

    @SerializedName(value = "2000")
    USER_CONFLICT,

    @SerializedName(value = "2010")
    INVALID_CPF,

    @SerializedName(value = "2011")
    CPF_ALREADY_REGISTERED,

    @SerializedName(value = "2100")
    INVALID_EMAIL_FORMAT,

    @SerializedName(value = "2101")
    INVALID_BIRTHDATE,

    @SerializedName(value = "2102")
    EMAIL_NOT_REGISTERED,

    @SerializedName(value = "2103")
    CELLPHONE_ALREADY_IN_USE,

    @SerializedName(value = "2104")
    CELLPHONE_CONFIRMATION_FAILED,

    @SerializedName(value = "2105")
    CELLPHONE_NOT_REGISTERED,

    @SerializedName(value = "2106")
    INVALID_SOCIAL_NETWORK,

    @SerializedName(value = "2107")
    INVALID_SOCIAL_NETWORK_PROFILE,

    @SerializedName(value = "2108")
    INVALID_FIRST_NAME,

    @SerializedName(value = "2109")
    INVALID_LAST_NAME,

    @SerializedName(value = "2200")
    INVALID_LICENSE_NUMBER,

    @SerializedName(value = "2201")
    INVALID_LICENSE_DATE,

    @SerializedName(value = "2202")
    INVALID_VEHICLE_COLOR,

    @SerializedName(value = "2203")
    INVALID_VEHICLE_PLATE,

    @SerializedName(value = "2204")
    INVALID_VEHICLE_YEAR,

    @SerializedName(value = "2205")
    DRIVER_LICENSE_FOUND,

    @SerializedName(value = "2300")
    TRIP_INVALID_DEPARTURE_TIME,

    @SerializedName(value = "2301")
    TRIP_UNAVAILABLE_TIME,

    @SerializedName(value = "2302")
    TRIP_INVALID_PLACE_ID,

    @SerializedName(value = "2303")
    SUPERTRIP_CONTAINS_TRIP, //supertrip request contains selected trip

    @SerializedName(value = "2304")
    TRIP_ALREADY_TAKEN_BY_OTHER_DRIVER,

    @SerializedName(value = "2305")
    TRIP_WITHOUT_DRIVER,

    @SerializedName(value = "2306")
    INVALID_TRIP_STATUS,

    @SerializedName(value = "2307")
    TRIP_INVALID_DRIVER,

    @SerializedName(value = "2308")
    TRIP_FINISHED,

    @SerializedName(value = "2309")
    TRIP_ALREADY_REJECTED,

    @SerializedName(value = "2319")
    TRIP_NOT_STARTED,

    @SerializedName(value = "2399")
    INVALID_STEP_ENCODED,

    @SerializedName(value = "2400")
    INVALID_ACCOUNT_BALANCE,

    @SerializedName(value = "2401")
    PAYMENT_METHOD_DELETION_DISABLE,

    @SerializedName(value = "2402")
    PAYMENT_METHOD_REMOVE_FAIL,

    @SerializedName(value = "5000")
    PROMOTION_COUPON_EXPIRED,

    @SerializedName(value = "5001")
    PROMOTION_COUPON_LIMIT,

    @SerializedName(value = "5002")
    PROMOTION_COUPON_ALREADY_APPLIED,

    @SerializedName(value = "5003")
    PROMOTION_EXCLUSIVE,

    @SerializedName(value = "6000")
    RATE_PERIOD_EXPIRED,

    @SerializedName(value = "6001")
    RATE_TRIP_NOT_AVAILABLE,

    @SerializedName(value = "10000")
    PARTNER_SERVICE_UNAVAILABLE,

    @SerializedName(value = "10001")
    PARTNER_GENERIC_FAIL,

    @SerializedName(value = "10002")
    PARTNER_CUSTOMER_NOT_MEMBER,

    @SerializedName(value = "10003")
    PARTNER_SET_DEFAULT_PAYMENT_FAIL,

    @SerializedName(value = "10004")
    PARTNER_INVALID_EXPIRATION_DATE,

    @SerializedName(value = "10005")
    PARTNER_CPF_NOT_FOUND,

    @SerializedName(value = "10006")
    PARTNER_INVALID_PAYMENT_TOKEN,

    @SerializedName(value = "10007")
    PARTNER_CHARGE_FAIL,

    /**
     * These codes in the HTTP status style follow the application codes. Declaration order sets
     * ordinal(), not the wire value, so moving entries changes ordinals but not which JSON string
     * selects them.
     */
    @SerializedName(value = "200")
    SUCCESS,

    @SerializedName(value = "201")
    CREATED,

    @SerializedName(value = "204")
    SUCCESS_NO_CONTENT,

    @SerializedName(value = "400")
    BAD_REQUEST,

    @SerializedName(value = "401")
    UNAUTHORIZED,

    @SerializedName(value = "403")
    FORBIDDEN,

    @SerializedName(value = "404")
    NOT_FOUND,

    /**
     * Server internal error
     */
    @SerializedName(value = "500")
    INTERNAL_SERVER_ERROR,

    @SerializedName(value = "503")
    SERVICE_UNAVAILABLE;

    /**
     * No file descriptors are written into the parcel, so the content flags are zero.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Only name() is written, never the annotated code or the ordinal. createFromParcel reads
     * exactly one string back, so the write and read sides must stay one string each.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Fails fast on a null parcel before anything is written.
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        parcel.writeString(name());
    }

    /**
     * Android looks up this public static field named CREATOR when unparceling a ResponseCodes.
     * Because it is a raw Parcelable.Creator, callers get Object back and must cast.
     */
    public static final Parcelable.Creator CREATOR = new Creator();

    public static final class Creator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel in) {
            Intrinsics.checkNotNullParameter(in, "in");
            // valueOf throws IllegalArgumentException when the string names no constant, and
            // NullPointerException when readString returns null. A parcel not written by
            // writeToParcel therefore fails here instead of yielding a wrong code.
            return ResponseCodes.valueOf(in.readString());
        }

        @Override
        public final Object[] newArray(int length) {
            // Returns a ResponseCodes array of the requested length with every slot null, for
            // Parcel's typed array reads.
            return new ResponseCodes[length];
        }
    }
}
