/*
 * Stand-in for com.facebook.android:facebook-core / facebook-login (need the Facebook app and servers,
 * which the Robolectric host lacks), written from the app's callers (ui/login/LoginFragment, dialog/UserSession,
 * the older LoginActivity and fragments/ConfigurationsFragment).
 * logInWithReadPermissions starts the Facebook login screen (com.facebook.FacebookActivity, which this
 * host lacks) for result with the SDK's login request code 64206; its result, handed to the
 * CallbackManager, reaches the registered callback: RESULT_OK with the string extra "access_token" is a
 * success (its token becomes AccessToken's current one), RESULT_CANCELED a cancel, anything else an
 * error. logOut() clears the current token.
 */
package com.facebook.login;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.internal.CallbackManagerImpl;

import java.util.ArrayList;
import java.util.Collection;

public class LoginManager {

    private static final int LOGIN_REQUEST_CODE = 0xface;
    private static volatile LoginManager instance;

    LoginManager() {
    }

    public static LoginManager getInstance() {
        if (instance == null) {
            synchronized (LoginManager.class) {
                if (instance == null) {
                    instance = new LoginManager();
                }
            }
        }
        return instance;
    }

    public void registerCallback(CallbackManager callbackManager, final FacebookCallback<LoginResult> callback) {
        ((CallbackManagerImpl) callbackManager).registerCallback(LOGIN_REQUEST_CODE, (resultCode, data) -> {
            String token = data != null ? data.getStringExtra("access_token") : null;
            if (resultCode == Activity.RESULT_OK && token != null) {
                AccessToken.setCurrentAccessToken(new AccessToken(token));
                callback.onSuccess(new LoginResult(AccessToken.getCurrentAccessToken()));
            } else if (resultCode == Activity.RESULT_CANCELED) {
                callback.onCancel();
            } else {
                callback.onError(new FacebookException("Login failed"));
            }
            return true;
        });
    }

    @SuppressWarnings("deprecation")
    public void logInWithReadPermissions(Fragment fragment, Collection<String> permissions) {
        Intent intent = new Intent()
                .setComponent(new ComponentName(fragment.requireContext().getPackageName(), "com.facebook.FacebookActivity"))
                .putStringArrayListExtra("permissions", new ArrayList<>(permissions));
        fragment.startActivityForResult(intent, LOGIN_REQUEST_CODE);
    }

    @SuppressWarnings("deprecation")
    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        Intent intent = new Intent()
                .setComponent(new ComponentName(activity.getPackageName(), "com.facebook.FacebookActivity"))
                .putStringArrayListExtra("permissions", new ArrayList<>(permissions));
        activity.startActivityForResult(intent, LOGIN_REQUEST_CODE);
    }

    public void logOut() {
        AccessToken.setCurrentAccessToken(null);
    }
}
