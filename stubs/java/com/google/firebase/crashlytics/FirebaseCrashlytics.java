/*
 * Stand-in for com.google.firebase:firebase-crashlytics (needs Google's servers, which the Robolectric
 * host lacks), written from the app's callers. One instance per process; keys, messages and exceptions
 * are written to the log (tag "FirebaseCrashlytics") instead of being sent.
 */
package com.google.firebase.crashlytics;

import android.util.Log;

import androidx.annotation.NonNull;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class FirebaseCrashlytics {

    private static final String TAG = "FirebaseCrashlytics";
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    private final Map<String, String> customKeys = new ConcurrentHashMap<>();
    private volatile String userId = "";

    private FirebaseCrashlytics() {
    }

    @NonNull
    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public void setUserId(@NonNull String identifier) {
        userId = identifier;
    }

    public void setCustomKey(@NonNull String key, int value) {
        customKeys.put(key, Integer.toString(value));
    }

    public void setCustomKey(@NonNull String key, @NonNull String value) {
        customKeys.put(key, value);
    }

    public void log(@NonNull String message) {
        Log.i(TAG, message);
    }

    public void recordException(@NonNull Throwable throwable) {
        Log.w(TAG, "Non-fatal for user '" + userId + "' keys " + customKeys, throwable);
    }
}
