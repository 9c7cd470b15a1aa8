/*
 * Persists route and pending-rating state in its own SharedPreferences file and starts or stops
 * the route's side effects. startRoute saves the route flags and launches LocationUpdatesService
 * in the foreground. stopRoute only clears the started flag and posts StartTripEvent(false) on the
 * default EventBus. Rating state and route state share the superTripId key, so saving or clearing
 * a pending rate also overwrites the id written by startRoute.
 */
package br.com.lorbelor.dialog;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import androidx.core.content.ContextCompat;

import br.com.lorbelor.eventbus.StartTripEvent;
import br.com.lorbelor.service.LocationUpdatesService;

import org.greenrobot.eventbus.EventBus;

/* The route manager saves the route and pending rating states. */
public final class RouteManager {

    private final Context context;
    private final SharedPreferences preferences;

    public RouteManager(Context context) {
        this.context = context;
        // Mode 0 is MODE_PRIVATE. Every instance opens the same named file, so separate
        // RouteManager objects see the same state.
        preferences = context.getSharedPreferences("br.com.lorbelor.route_manager", 0);
    }

    /* Clear states related to a pending rating. */
    public final void clearTripState() {
        SharedPreferences.Editor editor = preferences.edit();

        editor.putBoolean("pendingRate", false);
        // Zero is also the getters' default, so after clearing, the ids read the same as if they
        // had never been saved.
        editor.putInt("superTripId", 0);
        editor.putInt("tripId", 0);

        // apply() updates the in-memory values at once and writes to disk asynchronously, so reads
        // right after this see the new values.
        editor.apply();
    }

    /* Keep states to be used for a rating request. */
    public final void savePendingRate(int superTripId, int tripId) {
        SharedPreferences.Editor editor = preferences.edit();

        editor.putBoolean("pendingRate", true);
        editor.putInt("superTripId", superTripId);
        editor.putInt("tripId", tripId);

        editor.apply();
    }

    public final boolean hasPendingRate() {
        return preferences.getBoolean("pendingRate", false);
    }

    public final boolean isStartedRoute() {
        return preferences.getBoolean("startedRoute", false);
    }

    public final int getSuperTripId() {
        return preferences.getInt("superTripId", 0);
    }

    public final int getTripId() {
        return preferences.getInt("tripId", 0);
    }

    public final boolean isDriver() {
        return preferences.getBoolean("isDriver", false);
    }

    public final void setStartedRoute(boolean startedRoute) {
        preferences.edit().putBoolean("startedRoute", startedRoute).apply();
    }

    public final void startRoute(int superTripId, boolean isDriver) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("startedRoute", true);
        editor.putInt("superTripId", superTripId);
        editor.putBoolean("isDriver", isDriver);

        // The flags are in memory before the service is launched.
        editor.apply();

        // Location updates run as a foreground service while the route is active
        Intent myService = new Intent(context, LocationUpdatesService.class);
        // On Android 8 and later, a service started this way must call startForeground soon after
        // it starts.
        ContextCompat.startForegroundService(context, myService);
    }

    public final void stopRoute() {
        // Only startedRoute is cleared, and isDriver and superTripId keep their values.
        setStartedRoute(false);
        EventBus.getDefault().post(new StartTripEvent(false));
    }
}
