/*
 * Stores the logged-in passenger's profile, token and settings in a private SharedPreferences file
 * and wipes them on logout. saveUser writes the profile fields from a server response in one
 * batch, and the getters read them back with empty or zero defaults. logout clears the file and
 * then, on a new thread, stops the route, cancels background work and signs out of the third-party
 * SDKs. Every accessor goes straight to SharedPreferences, so separate UserSession instances see
 * the same values.
 */
package br.com.lorbelor.dialog;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.work.WorkManager;

import br.com.lorbelor.network.models.response.auth.PassengerUserResponse;
import br.com.lorbelor.network.models.response.transport.AlternativeTransportType;

import com.facebook.login.LoginManager;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.iid.FirebaseInstanceId;

import org.jetbrains.annotations.NotNull;

import timber.log.Timber;

/* The user session contains the logged user data. */
public final class UserSession {

    private final Context context;
    private final SharedPreferences preferences;

    public UserSession(Context context) {
        this.context = context;
        // This file is separate from RouteManager's, so clearing it leaves route state alone, and
        // logout stops the route on its own.
        preferences = context.getSharedPreferences("br.com.lorbelor.user_session", 0);
    }

    public final String getCoupon() {
        // The empty-string default makes "no coupon stored" look the same as a stored empty
        // coupon.
        String coupon = preferences.getString("coupon", "");
        return coupon;
    }

    public final void setCoupon(String coupon) {
        preferences.edit().putString("coupon", coupon).apply();
    }

    /**
     * A boolean that saveUser fills from getHasPaymentMethod, so true means the account has a
     * payment method.
     */
    public final boolean getPaymentMethod() {
        return preferences.getBoolean("payment_method", false);
    }

    public final void setPaymentMethod(boolean paymentMethod) {
        preferences.edit().putBoolean("payment_method", paymentMethod).apply();
    }

    /**
     * Callers get the raw preferences and can read or edit keys outside these accessors.
     */
    public final SharedPreferences getPreferences() {
        return preferences;
    }

    public final void setToken(String token) {
        preferences.edit().putString("token", token).apply();
    }

    public final String getToken() {
        return preferences.getString("token", "");
    }

    public final String getGender() {
        return preferences.getString("gender", "");
    }

    /**
     * Epoch milliseconds written by saveUser. 0 when absent, which cannot be told apart from a
     * stored value of zero.
     */
    public final long getBirthday() {
        return preferences.getLong("birthday", 0);
    }

    public final String getEmail() {
        return preferences.getString("email", "");
    }

    public final void setFirstName(String value) {
        preferences.edit().putString("first_name", value).apply();
    }

    public final void setHasVehicleRegistered(boolean value) {
        preferences.edit().putBoolean("has_vehicle_registered", value).apply();
    }

    /**
     * The last name uses the key "name_name", which getFullName and saveUser also read and write,
     * so all three must use the same key.
     */
    public final void setLastName(String value) {
        preferences.edit().putString("name_name", value).apply();
    }

    public final void setPhotoUrl(String value) {
        preferences.edit().putString("photoUrl", value).apply();
    }

    public final String getPhotoUrl() {
        return preferences.getString("photoUrl", "");
    }

    public final void setAccountApproved(boolean approved) {
        preferences.edit().putBoolean("account_approved", approved).apply();
    }

    public final boolean isAccountApproved() {
        return preferences.getBoolean("account_approved", false);
    }

    public final long getUserId() {
        return preferences.getLong("userId", 0);
    }

    public final boolean isLoggedIn() {
        return preferences.getBoolean("loggedIn", false);
    }

    public final boolean hasVehicleRegistered() {
        return preferences.getBoolean("has_vehicle_registered", false);
    }

    public final void setVehicleType(String vehicleType) {
        preferences.edit().putString("vehicle_type", vehicleType).apply();
    }

    public final String getVehicleType() {
        return preferences.getString("vehicle_type", "");
    }

    public final String getFullName() {
        // Always joins with one space, so with nothing stored the result is a single space, and
        // with only a first name it ends with a trailing space.
        return preferences.getString("first_name", "") + " " + preferences.getString("name_name", "");
    }

    public final void setVehicle(@NotNull AlternativeTransportType vehicle) {
        // The flag and the type are written by two separate apply() calls, not one batch.
        setHasVehicleRegistered(true);
        setVehicleType(vehicle.toString());
    }

    public final void logout() {
        // Because the file is cleared first, isLoggedIn and getToken return false and empty right
        // away, even while the sign-out steps below are still running.
        preferences.edit().clear().apply();

        // The steps run in order on a background thread. An exception in any step skips all later
        // steps and is only logged.
        new Thread(new Runnable() {
            @Override
            public final void run() {
                try {
                    RouteManager routeManager = new RouteManager(context);
                    // Posts StartTripEvent(false) from this background thread, so EventBus
                    // subscribers in the default posting mode run on it.
                    routeManager.stopRoute();

                    WorkManager instance = WorkManager.getInstance(context);
                    instance.cancelAllWork();

                    LoginManager loginManager = LoginManager.getInstance();
                    loginManager.logOut();

                    GoogleSignInOptions.Builder builder = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN);
                    builder.requestIdToken("YOUR_WEB_CLIENT_ID.apps.googleusercontent.com");
                    builder.requestEmail();
                    builder.requestId();

                    GoogleSignInOptions googleSignInOptions = builder.build();
                    GoogleSignInClient googleSignInClient = GoogleSignIn.getClient(context, googleSignInOptions);
                    // signOut returns a Task that is not awaited, so the thread moves on whatever
                    // its outcome.
                    googleSignInClient.signOut();

                    FirebaseCrashlytics.getInstance().setUserId("");

                    FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
                    firebaseAnalytics.resetAnalyticsData();

                    // deleteInstanceId blocks and must not run on the main thread.
                    FirebaseInstanceId.getInstance().deleteInstanceId();
                } catch (Exception e) {
                    Timber.e(e);
                }
            }
        }).start();
    }

    /* Saves the logged user locally*/
    public final void saveUser(PassengerUserResponse userResponse) {

        // All fields go into one editor and one apply(). If a profile, credentials, account or
        // birth-date getter returns null where it is dereferenced, the exception is thrown before
        // apply() and nothing is written.
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("loggedIn", true);
        editor.putLong("userId", userResponse.getId());
        editor.putString("first_name", userResponse.getProfile().getFirstName());
        editor.putString("name_name", userResponse.getProfile().getLastName());
        editor.putString("email", userResponse.getProfile().getEmail());
        editor.putString("gender", userResponse.getProfile().getGender());
        editor.putLong("birthday", userResponse.getProfile().getBirthDate().getTime());
        editor.putString("photoUrl", userResponse.getProfile().getPhotoUrl());
        editor.putString("token", userResponse.getCredentials().getOauthToken());
        editor.putBoolean("payment_method", userResponse.getAccount().getHasPaymentMethod());

        editor.apply();
    }
}
