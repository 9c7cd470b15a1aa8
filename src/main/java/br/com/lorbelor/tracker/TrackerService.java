/*
 * Runs as a started, unbound background service that listens for location fixes from the network
 * and GPS providers while it lives. A fix is acted on only when the session holds a non-empty
 * "ride_mode" value. That value names the ride and is also the session key of a stored
 * TrackerModel of collected positions, so each fix appends a point, saves the model back and posts
 * the coordinates to the server. Listeners are registered in onCreate and removed in onDestroy.
 */
package br.com.lorbelor.tracker;

import android.Manifest;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.app.ActivityCompat;
import android.util.Log;

import br.com.lorbelor.authentication.AuthenticationModel;
import br.com.lorbelor.connectionFactory.LoggingInterceptor;
import br.com.lorbelor.connectionFactory.RetrofitInterface;
import br.com.lorbelor.util.Constants;
import br.com.lorbelor.util.SessionManager;

import com.google.android.gms.maps.model.LatLng;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import retrofit.Call;
import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

/**
 * Track Riders and Send to Map.
 */
public class TrackerService extends Service implements Constants, RetrofitInterface {

    private static final String TAG = "LORBELOR";
    private LocationManager mLocationManager = null;
    /**
     * Passed with LOCATION_DISTANCE, in metres, to requestLocationUpdates as the minimum time in
     * milliseconds and the minimum distance between updates.
     */
    private static final int LOCATION_INTERVAL = 10000;
    private static final float LOCATION_DISTANCE = 10;
    private String[] PERMISSIONS = {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
    };

    /**
     * Index 0 is the GPS listener and index 1 the network listener; onCreate depends on these
     * positions.
     */
    LocationListener[] mLocationListeners = new LocationListener[]{
            new LocationListener(LocationManager.GPS_PROVIDER),
            new LocationListener(LocationManager.NETWORK_PROVIDER)
    };

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients can only start this service, not bind to it.
        return null;
    }

    public TrackerService() {
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.e(TAG, "onStartCommand");
        super.onStartCommand(intent, flags, startId);
        // START_STICKY asks the system to recreate the service after it is killed, which runs
        // onCreate again and registers the listeners anew.
        return START_STICKY;
    }

    @Override
    public void onCreate() {
        Log.e(TAG, "onCreate");
        initializeLocationManager();

        try {
            // Each provider is registered in its own try, so a missing provider or denied
            // permission for one still lets the other register; failures are only logged.
            mLocationManager.requestLocationUpdates(
                    LocationManager.NETWORK_PROVIDER, LOCATION_INTERVAL, LOCATION_DISTANCE,
                    mLocationListeners[1]);
        } catch (SecurityException ex) {
            Log.i(TAG, "fail to request location update, ignore", ex);
        } catch (IllegalArgumentException ex) {
            Log.d(TAG, "network provider does not exist, " + ex.getMessage());
        }

        try {
            mLocationManager.requestLocationUpdates(
                    LocationManager.GPS_PROVIDER, LOCATION_INTERVAL, LOCATION_DISTANCE,
                    mLocationListeners[0]);
        } catch (SecurityException ex) {
            Log.i(TAG, "fail to request location update, ignore", ex);
        } catch (IllegalArgumentException ex) {
            Log.d(TAG, "gps provider does not exist " + ex.getMessage());
        }
    }

    @Override
    public void onDestroy() {
        Log.e(TAG, "onDestroy");
        super.onDestroy();
        if (mLocationManager != null) {
            for (int i = 0; i < mLocationListeners.length; i++) {
                try {
                    // removeUpdates runs when either location permission is granted.
                    if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED || ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {

                        mLocationManager.removeUpdates(mLocationListeners[i]);
                    }
                } catch (Exception ex) {
                    Log.i(TAG, "fail to remove location listners, ignore", ex);
                }
            }
        }
    }

    private class LocationListener implements android.location.LocationListener {
        /**
         * Each listener keeps its own last fix, starting as an empty Location tagged with its
         * provider name.
         */
        Location mLastLocation;

        public LocationListener(String provider) {
            Log.e(TAG, "LocationListener " + provider);
            mLastLocation = new Location(provider);
        }

        @Override
        public void onLocationChanged(Location location) {

            try {
                Log.e(TAG, "onLocationChanged Service: " + location);
                // The session is read again on each fix, so setting or clearing "ride_mode" takes
                // effect on the next update without restarting the service.
                SessionManager session = new SessionManager(getApplicationContext());
                if (session.containKey("ride_mode") && session.getString("ride_mode") != null && !session.getString("ride_mode").isEmpty()) {
                    Log.e("RIDE-SESSION", session.getString("ride_mode"));
                    mLastLocation.set(location);

                    TrackerModel.Position position = new TrackerModel.Position();
                    LatLng latLng = new LatLng(mLastLocation.getLatitude(), mLastLocation.getLongitude());
                    position.setLocation(latLng);
                    position.setTime(new Date().getTime() + "");

                    // Expects a TrackerModel already saved under the ride id; the new position is
                    // appended and the whole model is written back, so positions accumulate across
                    // fixes.
                    TrackerModel trackerModel = (TrackerModel) session.getObject(session.getString("ride_mode"), TrackerModel.class);
                    trackerModel.setRideID(session.getString("ride_mode"));
                    trackerModel.getPositions().add(position);

                    session.putObject(session.getString("ride_mode"), trackerModel);

                    Log.e("TRACKER", trackerModel.toString());

                    // Reads the logged-in user stored under "USER" to fill personId.
                    AuthenticationModel authenticationModel = (AuthenticationModel) session.getObject("USER", AuthenticationModel.class);

                    Map<String, String> hashmap = new HashMap<>();
                    hashmap.put("rideId", String.valueOf(session.getString("ride_mode")));
                    hashmap.put("personId", String.valueOf(authenticationModel.getData().getId()));
                    hashmap.put("latitude", String.valueOf(location.getLatitude()));
                    hashmap.put("longitude", String.valueOf(location.getLongitude()));
                    hashmap.put("altitude", String.valueOf(location.getAltitude()));
                    // The top and bottom bounds are both set to the current point, so the box sent
                    // to the server has zero size.
                    hashmap.put("topLat", String.valueOf(location.getLatitude()));
                    hashmap.put("topLong", String.valueOf(location.getLongitude()));
                    hashmap.put("botLat", String.valueOf(location.getLatitude()));
                    hashmap.put("botLong", String.valueOf(location.getLongitude()));
                    hashmap.put("timestamp", String.valueOf(new Date().getTime()));

                    doRequestTrack(hashmap);

                }
            }catch (Exception e){
                // Any exception in this update is dropped without a log, so a failure shows only
                // as a missing point.
                e.getMessage();
            }
        }

        @Override
        public void onProviderDisabled(String provider) {
            Log.e(TAG, "onProviderDisabled: " + provider);
        }

        @Override
        public void onProviderEnabled(String provider) {
            Log.e(TAG, "onProviderEnabled: " + provider);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
            Log.e(TAG, "onStatusChanged: " + provider);
        }
    }

    private void initializeLocationManager() {
        Log.e(TAG, "initializeLocationManager");
        // Reuses an existing manager, so the system service is fetched only once.
        if (mLocationManager == null) {
            mLocationManager = (LocationManager) getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
        }
    }

    public void doRequestTrack(Map<String, String> hashmap) {
        try {

            SessionManager session = new SessionManager(getApplicationContext());

            retrofit
                    .client()
                    .interceptors()
                    .add(new LoggingInterceptor());

            // The request is queued asynchronously with the session token; both callbacks ignore
            // the result, so a failed send is not retried.
            Call<TrackerMapsModel> call = apiService.trackRides(hashmap, session.getString("TOKEN"));
            call.enqueue(new Callback<TrackerMapsModel>() {
                @Override
                public void onResponse(Response<TrackerMapsModel> response, Retrofit retrofit) {
                }

                @Override
                public void onFailure(Throwable t) {
                }
            });
        } catch (Exception e) {
            e.getMessage();
        }
    }

    @Override
    public void doRequest() {

    }

    @Override
    public void doRequest(String... params) {

    }
}
