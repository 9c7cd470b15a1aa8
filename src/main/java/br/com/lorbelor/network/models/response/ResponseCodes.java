package br.com.lorbelor.network.models.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.u.c;

import kotlin.u.c.k_2;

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

    @c(value = "1000")
    INVALID_APP_VERSION, //UPGRADE APP!

    @c(value = "1001")
    MANDATORY_FIELD_NOT_FOUND,

    @c(value = "1002")
    INVALID_PASSWORD_LENGTH,

    @c(value = "1003")
    SMS_SENT,

    @c(value = "1004")
    SMS_SENT_FAIL,

    @c(value = "1006")
    INVALID_CONFIRMATION_CODE,

    @c(value = "1100")
    INVALID_CREDENTIALS,

    @c(value = "1101")
    INVALID_TOKEN,

    @c(value = "1102")
    HEADER_TOKEN_NOT_FOUND,

    @c(value = "1103")
    ACCESS_NOT_PERMITTED,

    @c(value = "1104")
    NEW_PASS_NOT_INFORMED,

    @c(value = "1105")
    OLD_PASS_NOT_INFORMED,

    @c(value = "1106")
    OLD_PASS_DONT_MATCH,

    @c(value = "1107")
    INVALID_TOKEN_RESET_PASSWORD,

    @c(value = "1108")
    EMAIL_UNAUTHORIZED,

    @c(value = "1109")
    BLOCKED_ACCESS,

    @c(value = "1110")
    ACCOUNT_WITHOUT_PASSWORD,

    @c(value = "1111")
    RESET_WITHOUT_PASSWORD,

    @c(value = "1112")
    INVALID_SOCIAL_OAUTH_TOKEN,

    @c(value = "2000")
    USER_CONFLICT,

    @c(value = "2010")
    INVALID_CPF,

    @c(value = "2011")
    CPF_ALREADY_REGISTERED,

    @c(value = "2100")
    INVALID_EMAIL_FORMAT,

    @c(value = "2101")
    INVALID_BIRTHDATE,

    @c(value = "2102")
    EMAIL_NOT_REGISTERED,

    @c(value = "2103")
    CELLPHONE_ALREADY_IN_USE,

    @c(value = "2104")
    CELLPHONE_CONFIRMATION_FAILED,

    @c(value = "2105")
    CELLPHONE_NOT_REGISTERED,

    @c(value = "2106")
    INVALID_SOCIAL_NETWORK,

    @c(value = "2107")
    INVALID_SOCIAL_NETWORK_PROFILE,

    @c(value = "2108")
    INVALID_FIRST_NAME,

    @c(value = "2109")
    INVALID_LAST_NAME,

    @c(value = "2200")
    INVALID_LICENSE_NUMBER,

    @c(value = "2201")
    INVALID_LICENSE_DATE,

    @c(value = "2202")
    INVALID_VEHICLE_COLOR,

    @c(value = "2203")
    INVALID_VEHICLE_PLATE,

    @c(value = "2204")
    INVALID_VEHICLE_YEAR,

    @c(value = "2205")
    DRIVER_LICENSE_FOUND,

    @c(value = "2300")
    TRIP_INVALID_DEPARTURE_TIME,

    @c(value = "2301")
    TRIP_UNAVAILABLE_TIME,

    @c(value = "2302")
    TRIP_INVALID_PLACE_ID,

    @c(value = "2303")
    SUPERTRIP_CONTAINS_TRIP, //supertrip request contains selected trip

    @c(value = "2304")
    TRIP_ALREADY_TAKEN_BY_OTHER_DRIVER,

    @c(value = "2305")
    TRIP_WITHOUT_DRIVER,

    @c(value = "2306")
    INVALID_TRIP_STATUS,

    @c(value = "2307")
    TRIP_INVALID_DRIVER,

    @c(value = "2308")
    TRIP_FINISHED,

    @c(value = "2309")
    TRIP_ALREADY_REJECTED,

    @c(value = "2319")
    TRIP_NOT_STARTED,

    @c(value = "2399")
    INVALID_STEP_ENCODED,

    @c(value = "2400")
    INVALID_ACCOUNT_BALANCE,

    @c(value = "2401")
    PAYMENT_METHOD_DELETION_DISABLE,

    @c(value = "2402")
    PAYMENT_METHOD_REMOVE_FAIL,

    @c(value = "5000")
    PROMOTION_COUPON_EXPIRED,

    @c(value = "5001")
    PROMOTION_COUPON_LIMIT,

    @c(value = "5002")
    PROMOTION_COUPON_ALREADY_APPLIED,

    @c(value = "5003")
    PROMOTION_EXCLUSIVE,

    @c(value = "6000")
    RATE_PERIOD_EXPIRED,

    @c(value = "6001")
    RATE_TRIP_NOT_AVAILABLE,

    @c(value = "10000")
    PARTNER_SERVICE_UNAVAILABLE,

    @c(value = "10001")
    PARTNER_GENERIC_FAIL,

    @c(value = "10002")
    PARTNER_CUSTOMER_NOT_MEMBER,

    @c(value = "10003")
    PARTNER_SET_DEFAULT_PAYMENT_FAIL,

    @c(value = "10004")
    PARTNER_INVALID_EXPIRATION_DATE,

    @c(value = "10005")
    PARTNER_CPF_NOT_FOUND,

    @c(value = "10006")
    PARTNER_INVALID_PAYMENT_TOKEN,

    @c(value = "10007")
    PARTNER_CHARGE_FAIL,

    @c(value = "200")
    SUCCESS,

    @c(value = "201")
    CREATED,

    @c(value = "204")
    SUCCESS_NO_CONTENT,

    @c(value = "400")
    BAD_REQUEST,

    @c(value = "401")
    UNAUTHORIZED,

    @c(value = "403")
    FORBIDDEN,

    @c(value = "404")
    NOT_FOUND,

    /**
     * Server internal error
     */
    @c(value = "500")
    INTERNAL_SERVER_ERROR,

    @c(value = "503")
    SERVICE_UNAVAILABLE;

    @Override
    public int describeContents() {
        // No file descriptors are written, so the flags are always 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        k_2.e(parcel, "parcel");
        // Only the name is written; createFromParcel must read it back with valueOf for the round
        // trip to hold.
        parcel.writeString(name());
    }

    /**
     * Android looks up a public static field named exactly CREATOR when unparcelling this type.
     */
    public static final Parcelable.Creator CREATOR = new Creator();

    public static final class Creator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel in) {
            k_2.e(in, "in");
            // valueOf throws IllegalArgumentException for a name with no matching constant, and
            // NullPointerException if readString returns null.
            return ResponseCodes.valueOf(in.readString());
        }

        @Override
        public final Object[] newArray(int length) {
            // Returns a typed ResponseCodes array rather than Object[], so typed array reads from
            // a Parcel get the right element type.
            return new ResponseCodes[length];
        }
    }
}
