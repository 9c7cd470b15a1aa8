/*
 * Stand-in for com.google.firebase:firebase-analytics (needs Google Play services and Google's servers,
 * which the Robolectric host lacks), written from the app's callers. One instance per process; every
 * call is written to the log (tag "FA"), the way the real SDK logs events in debug mode.
 */
package com.google.firebase.analytics;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class FirebaseAnalytics {

    private static final String TAG = "FA";
    private static volatile FirebaseAnalytics instance;

    private String userId;

    private FirebaseAnalytics() {
    }

    @NonNull
    public static FirebaseAnalytics getInstance(@NonNull Context context) {
        if (instance == null) {
            synchronized (FirebaseAnalytics.class) {
                if (instance == null) {
                    instance = new FirebaseAnalytics();
                }
            }
        }
        return instance;
    }

    public void logEvent(@NonNull String name, @Nullable Bundle params) {
        Log.i(TAG, "Logging event: name=" + name + ", params=" + params + ", userId=" + userId);
    }

    public void setUserId(@Nullable String id) {
        userId = id;
        Log.i(TAG, "Setting user id: " + id);
    }

    public void setCurrentScreen(@NonNull Activity activity, @Nullable String screenName,
            @Nullable String screenClassOverride) {
        Log.i(TAG, "Setting current screen to: " + screenName + ", class: "
                + (screenClassOverride != null ? screenClassOverride : activity.getClass().getSimpleName()));
    }

    public void resetAnalyticsData() {
        userId = null;
        Log.i(TAG, "Resetting analytics data");
    }
}
