/*
 * Shows a ride in progress: it loads a notification by the intent's "ID" extra, then chains a
 * ride-detail request that fills the driver header and the chat target. GPS and network location
 * listeners save every fix to the session. While "current_ride" is non-empty and the notification
 * is loaded, each fix is also appended to a session-stored tracker and posted to a tracking
 * endpoint, whose response redraws the map markers. The session key "current_ride" ties these
 * together: it is set when loading starts and cleared on every path that leaves ride mode. Leaving
 * also stops TrackerService.
 */
package br.com.lorbelor;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import br.com.lorbelor.authentication.AuthenticationModel;
import br.com.lorbelor.connectionFactory.LoggingInterceptor;
import br.com.lorbelor.connectionFactory.RetrofitInterface;
import br.com.lorbelor.notification.NotificationDesiredDetailModel;
import br.com.lorbelor.notification.NotificationModel;
import br.com.lorbelor.notification.NotificationRideDetailModel;
import br.com.lorbelor.tracker.TrackerMapsModel;
import br.com.lorbelor.tracker.TrackerModel;
import br.com.lorbelor.tracker.TrackerService;
import br.com.lorbelor.util.ActivityStartProperties;
import br.com.lorbelor.util.CircleTransform;
import br.com.lorbelor.util.ConnectionChecker;
import br.com.lorbelor.util.Constants;
import br.com.lorbelor.util.DateUtil;
import br.com.lorbelor.util.ExpiredConnection;
import br.com.lorbelor.util.Log;
import br.com.lorbelor.util.SessionManager;
import br.com.lorbelor.util.Snackbar;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.places.Places;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.squareup.picasso.Picasso;
import com.yarolegovich.lovelydialog.LovelyStandardDialog;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import retrofit.Call;
import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

/**
 * The activity is its own map-ready callback, Google API client callback and fused location
 * listener; the per-provider location work is done by the inner LocationListener instances
 * instead.
 */
public class RideModeActivity extends AppCompatActivity implements ActivityStartProperties, RetrofitInterface, Constants, OnMapReadyCallback, GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener, com.google.android.gms.location.LocationListener {

    private Toolbar toolbar;
    private TextView txtTitle;
    private TextView txtName;
    private ImageView imgProfilePhoto;
    private TextView txtOne;
    /**
     * Assigned only in onMapReady and null before that; the inner listeners and the tracking
     * callback dereference it inside try blocks, so an early fix or response just skips its map
     * work.
     */
    private GoogleMap map;

    /**
     * The chat icon is made visible only when a loaded ride has a driver whose id differs from the
     * logged-in user's id.
     */
    private ImageView imgChat, imgMsg;

    private GoogleApiClient mGoogleApiClient;
    private LocationRequest mLocationRequest;

    /**
     * Passed as the minimum distance in meters between updates to
     * LocationManager.requestLocationUpdates.
     */
    private static final float LOCATION_DISTANCE = 10;
    /**
     * Passed as the minimum time in milliseconds between updates, so a provider reports at most
     * about once every 10 seconds.
     */
    private static final int LOCATION_INTERVAL = 10000;

    /**
     * Created lazily in initializeLocationManager and reused; onDestroy checks it for null before
     * unregistering.
     */
    private LocationManager mLocationManager = null;
    /**
     * Requested together with request code 1 from onMapReady; onRequestPermissionsResult treats
     * any denial in the array as failure.
     */
    private String[] PERMISSIONS = new String[]{
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
    };

    /**
     * Shared key-value store for "current_ride", "TOKEN", "USER", "LAT_", "LNG_" and the tracker
     * keyed by "ride_mode"; several methods replace this instance, which works because each new
     * instance reads the same stored values.
     */
    private SessionManager session;
    private ProgressBar progress;
    /**
     * Set from the notification response; the message and chat icons and the per-fix tracking all
     * do nothing while it is null.
     */
    private NotificationModel notificationModel;
    /**
     * Stays 0 until the ride details arrive, so the chat screen can be opened with id 0 and empty
     * name and photo if tapped early.
     */
    private int driverID;


    /**
     * Holds the ride details once loaded; onBackPressed uses its end time and falls back to other
     * rules while it is null.
     */
    private NotificationRideDetailModel notificationRideDetailModel;
    private String driverName = "";
    private String driverPhoto = "";

    private final String TAG = "location";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ride_mode);

        // setLayout must run first because startProperties uses the toolbar and the progress bar,
        // and defineListeners attaches to views that setLayout looks up.
        setLayout();
        startProperties();
        defineListeners();
    }

    @Override
    public void setLayout() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        txtTitle = (TextView) findViewById(R.id.txt_title);
        txtName = (TextView) findViewById(R.id.txt_name);
        imgProfilePhoto = (ImageView) findViewById(R.id.img_profile_photo);
        txtOne = (TextView) findViewById(R.id.txt_one);
        imgChat = (ImageView) findViewById(R.id.img_chat);
        imgMsg = (ImageView) findViewById(R.id.img_msg);

        progress = (ProgressBar) findViewById(R.id.progress);
        try {
            // getMapAsync delivers the map later through onMapReady; if the fragment is missing
            // the exception is swallowed and the map stays null.
            MapFragment mapFragment =
                    (MapFragment) getFragmentManager()
                            .findFragmentById(R.id.map);
            mapFragment.getMapAsync(this);
        } catch (Exception ex) {
            ex.getMessage();
        }
    }

    @Override
    public void startProperties() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Modo Carona");
        getSupportActionBar().setSubtitle("Visualizando rota de:");

        // Built here but connected only in onStart; onConnected then creates mLocationRequest,
        // which onRequestPermissionsResult needs.
        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .addApi(Places.GEO_DATA_API)
                .addApi(Places.PLACE_DETECTION_API)
                .addApi(LocationServices.API)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .build();

        session = new SessionManager(getApplicationContext());

        try {
            // The notification is fetched and "current_ride" is set only when a connection is
            // available; offline, the stored value is left as it was and the progress bar stays
            // hidden.
            if (ConnectionChecker.checkConnection(this)) {
                this.doRequest(getIntent().getStringExtra("ID"));

                // A non-empty "current_ride" is what lets the inner listeners start tracking each
                // fix.
                session.putString("current_ride", getIntent().getStringExtra("ID"));
            }

            // The information dialog is shown whether or not the request was made; its confirm
            // handler does nothing.
            new LovelyStandardDialog(this)
                    .setTopColorRes(R.color.white)
                    .setButtonsColorRes(R.color.yellow_lime_dark)
                    .setTitle(R.string.ride_mode)
                    .setMessage(R.string.info_message)
                    .setPositiveButton(R.string.confirm, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    })
                    .show();
        } catch (Exception e) {
            e.getMessage();
        }

        // The manager must exist before the two registrations below; it may also open the
        // enable-GPS dialog when both providers are off.
        initializeLocationManager();
        try {
            // Index 1 of mLocationListeners is the network listener and index 0 the GPS one,
            // matching their construction order.
            mLocationManager.requestLocationUpdates(
                    LocationManager.NETWORK_PROVIDER, LOCATION_INTERVAL, LOCATION_DISTANCE,
                    mLocationListeners[1]);
        } catch (java.lang.SecurityException ex) {
            // Before location permission is granted this throws SecurityException and is only
            // logged; onRequestPermissionsResult repeats the registration once access is granted.
            Log.i(TAG, "fail to request location update, ignore - " + ex);
        } catch (IllegalArgumentException ex) {
            Log.d(TAG, "network provider does not exist, " + ex.getMessage());
        }
        try {
            mLocationManager.requestLocationUpdates(
                    LocationManager.GPS_PROVIDER, LOCATION_INTERVAL, LOCATION_DISTANCE,
                    mLocationListeners[0]);
        } catch (java.lang.SecurityException ex) {
            Log.i(TAG, "fail to request location update, ignore - " + ex);
        } catch (IllegalArgumentException ex) {
            Log.d(TAG, "gps provider does not exist " + ex.getMessage());
        }

    }

    /**
     * Decides whether back may leave ride mode, and every exit clears "current_ride" and stops
     * TrackerService first. With details loaded, the end time is parsed as milliseconds and pushed
     * 10 minutes ahead. For a ride ending at 18:00, a press at 18:11 exits at once, while a press
     * at 18:05 asks for confirmation. Any exception, such as an unparsable end time, is swallowed
     * and the activity stays open.
     */
    @Override
    public void onBackPressed() {
        try {
            if (notificationRideDetailModel != null) {
                // Long.valueOf reads the end time as a millisecond count for the Date constructor.
                long dateValue = Long.valueOf(notificationRideDetailModel.getData().getEndTime());
                Date datef = new Date(dateValue);
                Calendar cal = Calendar.getInstance();
                cal.setTime(datef);
                cal.add(Calendar.MINUTE, 10);
                Date date = new Date();
                if (date.after(cal.getTime())) {
                    session.putString("current_ride", "");  // LIMPA SE PASSOU DE 10 MINUTOS
                    stopService(new Intent(this, TrackerService.class));
                    finish();
                } else {
                    new LovelyStandardDialog(this)
                            .setTopColorRes(R.color.white)
                            .setButtonsColorRes(R.color.yellow_lime_dark)
                            .setTitle(R.string.out_ride_mode)
                            .setMessage(R.string.ride_mode_info)
                            .setPositiveButton(R.string.confirm, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    session.putString("current_ride", "");
                                    stopService(new Intent(RideModeActivity.this, TrackerService.class));
                                    finish();
                                }
                            })
                            .setNegativeButton(android.R.string.no, null)
                            .show();
                }
            } else if (progress.getVisibility() == View.VISIBLE) {
                // Back is blocked while the ride details are loading, because the end time is
                // needed to decide. If they never arrive, back leaves ride mode.
                Snackbar.make(this, "Aguarde...");
            } else {
                // Reached when no details are held and nothing is loading, for example after a
                // failed request or when offline, so back leaves at once.
                session.putString("current_ride", "");
                stopService(new Intent(this, TrackerService.class));
                finish();
            }
        } catch (Exception e) {
            e.getMessage();
        }

    }

    @Override
    public void defineListeners() {

        // The toolbar's up arrow goes through the same back logic and its 10-minute rule.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        imgMsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (notificationModel != null) {
                    // The loaded notification is changed in place, so the new title and subtype 5
                    // stay on the field for later taps as well as on the copy passed in the
                    // intent.
                    notificationModel.getData().setTitle("Mensagem programada");
                    notificationModel.getData().setNotificationSubType(5);
                    Intent intent = new Intent(RideModeActivity.this, NotificationRideInfoActivity.class);
                    intent.putExtra("INFO", notificationModel);
                    startActivity(intent);
                }
            }
        });

        imgChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (notificationModel != null) {
                    // Driver id, name and photo come from the last ride-detail response, and the
                    // check above only ensures the notification has loaded.
                    Intent intent = new Intent(RideModeActivity.this, ChatRoomActivity.class);
                    intent.putExtra("ID", driverID);
                    intent.putExtra("NAME", driverName);
                    intent.putExtra("PHOTO", driverPhoto);
                    startActivity(intent);
                }
            }
        });

    }


    @Override
    protected void onStart() {
        super.onStart();
        // Connecting here and disconnecting in onStop keeps the client's connection tied to the
        // visible lifecycle.
        mGoogleApiClient.connect();
    }

    @Override
    protected void onStop() {
        mGoogleApiClient.disconnect();
        super.onStop();
    }

    /**
     * Centers on the last fix saved by the listeners, at zoom 15, and enables the my-location
     * layer or asks for permission. A stored coordinate of exactly 0 on either axis counts as no
     * saved location, so the camera is left alone.
     */
    @Override
    public void onMapReady(GoogleMap map) {
        this.map = map;
        this.map.getUiSettings().setAllGesturesEnabled(true);
        this.map.getUiSettings().setZoomControlsEnabled(true);
        try {
            session = new SessionManager(this);
            if ((session.getDouble("LAT_", 0) != 0 && session.getDouble("LNG_", 0) != 0)) {
                map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(session.getDouble("LAT_", 0),
                        session.getDouble("LNG_", 0)), 15f));
            }
        } catch (Exception e) {
            e.getMessage();
        }
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // Requested only when both fine and coarse access are missing; if either is already
            // granted the else branch enables the location button and layer directly.
            ActivityCompat.requestPermissions(this, PERMISSIONS, 1);
        } else {
            this.map.getUiSettings().setMyLocationButtonEnabled(true);
            this.map.setMyLocationEnabled(true);
        }
    }


    /**
     * Handles the permission reply whatever the request code. One denied entry shows the snackbar.
     * An empty result array, as when the dialog is cancelled, leaves the flag true, but the check
     * below then needs both permissions and so does nothing. The map is already set here because
     * the only permission request is made from onMapReady. The fused request uses mLocationRequest
     * from onConnected.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        boolean isPermissions = true;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                isPermissions = false;
            }
        }
        if (isPermissions) {
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                try {
                    // Only IllegalArgumentException is caught here, since permission was just
                    // confirmed to be granted.
                    mLocationManager.requestLocationUpdates(
                            LocationManager.NETWORK_PROVIDER, LOCATION_INTERVAL, LOCATION_DISTANCE,
                            mLocationListeners[1]);
                } catch (IllegalArgumentException ex) {
                    Log.d(TAG, "network provider does not exist, " + ex.getMessage());
                }
                try {
                    mLocationManager.requestLocationUpdates(
                            LocationManager.GPS_PROVIDER, LOCATION_INTERVAL, LOCATION_DISTANCE,
                            mLocationListeners[0]);
                } catch (IllegalArgumentException ex) {
                    Log.d(TAG, "gps provider does not exist " + ex.getMessage());
                }
                this.map.setMyLocationEnabled(true);
                this.map.getUiSettings().setMyLocationButtonEnabled(true);
                LocationServices.FusedLocationApi.requestLocationUpdates(mGoogleApiClient, mLocationRequest, this);
                // The fused provider's last known fix, when there is one, centers the camera at
                // zoom 14, the same zoom the tracking listeners use.
                Location mLastLocation = LocationServices.FusedLocationApi.getLastLocation(mGoogleApiClient);
                if (mLastLocation != null) {
                    map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(mLastLocation.getLatitude(),
                            mLastLocation.getLongitude()), 14));
                }
            }
        } else {
            Snackbar.make(this, "Não é possível executar essa ação, é necessário aceitar todas permissões do android para prosseguir.");
        }
    }

    /**
     * Parameterless form required by RetrofitInterface; this activity calls the varargs form.
     */
    @Override
    public void doRequest() {

    }


    /**
     * Loads the notification whose id is params[0] using the session "TOKEN". On success it shows
     * the origin address and chains doRequestRideDetail with the notification's ride id. retrofit,
     * apiService and error are inherited from the implemented interfaces. params must hold at
     * least one element.
     */
    @Override
    public void doRequest(String... params) {
        progress.setVisibility(View.VISIBLE);
        retrofit.client().interceptors().add(new LoggingInterceptor());

        session = new SessionManager(getApplicationContext());
        Call<NotificationModel> call = apiService.getNotification(params[0], session.getString("TOKEN"));

        call.enqueue(new Callback<NotificationModel>() {

            @Override
            public void onResponse(Response<NotificationModel> response, Retrofit retrofit) {
                // Hidden as soon as a response arrives; the chained detail request shows it again,
                // so onBackPressed sees loading until the details settle.
                progress.setVisibility(View.GONE);
                try {
                    if (response.isSuccess()) {
                        notificationModel = response.body();

                        if (notificationModel != null) {
                            txtOne.setText("Saindo de: " + notificationModel.getData().getOriginAddress());
                            doRequestRideDetail(String.valueOf(notificationModel.getData().getRideId()));
                        }

                    } else {
                        switch (response.code()) {
                            case 401:
                                // A 401 is handed to ExpiredConnection with the error body; any
                                // other error code shows the server's message extracted by
                                // error.errorMessage.
                                ExpiredConnection.expired((response.errorBody().string()), RideModeActivity.this);
                                break;
                            default:
                                Snackbar.make(RideModeActivity.this, error.errorMessage(response.errorBody().string()));
                                break;
                        }
                    }
                } catch (Exception e) {
                    // Failures while reading the body or filling views end here with a generic
                    // connection message.
                    Log.e("ERROR", e.getMessage());
                    Snackbar.make(RideModeActivity.this, getString(R.string.connection_fail));
                }
            }

            @Override
            public void onFailure(Throwable t) {
                Snackbar.make(RideModeActivity.this, getString(R.string.connection_fail));
                progress.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Fills the header from the RideDetailsDto of a desired-ride detail, fetched with params[0]
     * and params[1], so two parameters are required. A driver id of null or -1 means no driver:
     * the chat icon stays hidden and the driver fields keep their previous values. The title,
     * photo and start time are still set in either case.
     */
    public void doRequestDesiredDetail(String... params) {
        progress.setVisibility(View.VISIBLE);
        retrofit.client().interceptors().add(new LoggingInterceptor());

        Call<NotificationDesiredDetailModel> call = apiService.getDesiredRidesDetail(params[0], params[1], session.getString("TOKEN"));

        call.enqueue(new Callback<NotificationDesiredDetailModel>() {

            @Override
            public void onResponse(Response<NotificationDesiredDetailModel> response, Retrofit retrofit) {
                try {
                    if (response.isSuccess()) {

                        if (response.body() != null) {

                            if (response.body().getData().getRideDetailsDto().getDriverId() != null &&
                                    response.body().getData().getRideDetailsDto().getDriverId() != -1) {

                                AuthenticationModel authenticationModel = (AuthenticationModel) session.getObject("USER", AuthenticationModel.class);

                                // Boxed ids are compared with equals, so the chat icon appears
                                // only when the user viewing is not the driver.
                                if (!authenticationModel.getData().getId().equals(response.body().getData().getRideDetailsDto().getDriverId())) {
                                    imgChat.setVisibility(View.VISIBLE);
                                }

                                driverName = response.body().getData().getRideDetailsDto().getDriverName();
                                driverID = response.body().getData().getRideDetailsDto().getDriverId();
                                driverPhoto = response.body().getData().getRideDetailsDto().getDriverPhoto();

                            }

                            txtTitle.setText(response.body().getData().getRideDetailsDto().getDriverName());
                            // Picasso loads the photo into a circle and falls back to the default
                            // drawable if loading fails.
                            Picasso.with(RideModeActivity.this)
                                    .load(response.body().getData().getRideDetailsDto().getDriverPhoto())
                                    .error(R.drawable.ic_photo_standart)
                                    .transform(new CircleTransform())
                                    .into(imgProfilePhoto);
                            // txtName receives the formatted start time rather than a name.
                            txtName.setText(DateUtil.convertUnixTimestampNormal(response.body().getData().getRideDetailsDto().getStartTime()));
                        }

                    } else {
                        switch (response.code()) {
                            case 401:
                                ExpiredConnection.expired((response.errorBody().string()), RideModeActivity.this);
                                break;
                            default:
                                Snackbar.make(RideModeActivity.this, error.errorMessage(response.errorBody().string()));
                                break;
                        }
                    }
                } catch (Exception e) {
                    Log.e("ERROR", e.getMessage());
                    Snackbar.make(RideModeActivity.this, getString(R.string.connection_fail));
                }
                // Hidden after both the success and error branches, including when an exception
                // was caught.
                progress.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Throwable t) {
                Snackbar.make(RideModeActivity.this, getString(R.string.connection_fail));
                progress.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Loads the ride details for the ride id in params[0] and stores them for onBackPressed. The
     * chat icon is shown under the same rule as doRequestDesiredDetail. Here, however, the driver
     * fields are copied even when the id is -1, and only a null id becomes 0.
     */
    public void doRequestRideDetail(String... params) {
        progress.setVisibility(View.VISIBLE);
        retrofit.client().interceptors().add(new LoggingInterceptor());

        Call<NotificationRideDetailModel> call = apiService.getRidesDetail(params[0], session.getString("TOKEN"));

        call.enqueue(new Callback<NotificationRideDetailModel>() {

            @Override
            public void onResponse(Response<NotificationRideDetailModel> response, Retrofit retrofit) {
                try {
                    if (response.isSuccess()) {
                        // A null body also overwrites the field with null, which sends
                        // onBackPressed back to its loading and fallback rules.
                        notificationRideDetailModel = response.body();
                        if (notificationRideDetailModel != null) {


                            if (notificationRideDetailModel.getData().getDriverId() != null &&
                                    notificationRideDetailModel.getData().getDriverId() != -1) {

                                AuthenticationModel authenticationModel = (AuthenticationModel) session.getObject("USER", AuthenticationModel.class);

                                if (!authenticationModel.getData().getId().equals(notificationRideDetailModel.getData().getDriverId())) {
                                    imgChat.setVisibility(View.VISIBLE);
                                }

                            }

                            txtName.setText(DateUtil.convertUnixTimestampNormal(notificationRideDetailModel.getData().getStartTime()));
                            driverName = notificationRideDetailModel.getData().getDriverName();
                            // A null driver id becomes 0 so that assigning it to the int field
                            // cannot throw on unboxing.
                            driverID = notificationRideDetailModel.getData().getDriverId() != null ? notificationRideDetailModel.getData().getDriverId() : 0;
                            driverPhoto = notificationRideDetailModel.getData().getDriverPhoto();
                            txtTitle.setText(notificationRideDetailModel.getData().getDriverName());
                            Picasso.with(RideModeActivity.this)
                                    .load(notificationRideDetailModel.getData().getDriverPhoto())
                                    .error(R.drawable.ic_photo_standart)
                                    .transform(new CircleTransform())
                                    .into(imgProfilePhoto);
                        }

                    } else {
                        switch (response.code()) {
                            case 401:
                                ExpiredConnection.expired((response.errorBody().string()), RideModeActivity.this);
                                break;
                            default:
                                Snackbar.make(RideModeActivity.this, error.errorMessage(response.errorBody().string()));
                                break;
                        }
                    }
                } catch (Exception e) {
                    Log.e("ERROR", e.getMessage());
                    Snackbar.make(RideModeActivity.this, getString(R.string.connection_fail));
                }
                progress.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Throwable t) {
                Snackbar.make(RideModeActivity.this, getString(R.string.connection_fail));
                progress.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onConnected(@Nullable Bundle bundle) {
        // The request is only built here, with high accuracy and a 100 ms interval; it is started
        // in onRequestPermissionsResult.
        mLocationRequest = LocationRequest.create();
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        mLocationRequest.setInterval(100);
    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    /**
     * Fused updates arrive here and are ignored; tracking is driven by the per-provider listeners
     * below.
     */
    @Override
    public void onLocationChanged(Location location) {

    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

    }

    /**
     * One listener per provider; they share the activity's session, map and notification. Every
     * fix is saved to the session. While "current_ride" is non-empty and the notification is
     * loaded, a fix also moves the camera, appends a timestamped position to the tracker stored in
     * the session and posts a tracking request. Any exception stops the remaining work for that
     * fix.
     */
    private class LocationListener implements android.location.LocationListener {
        /**
         * Copy of the latest fix taken during ride mode; it starts as an empty Location for this
         * provider.
         */
        Location mLastLocation;


        public LocationListener(String provider) {
            Log.e(TAG, "LocationListener " + provider);
            mLastLocation = new Location(provider);
        }

        @Override
        public void onLocationChanged(Location location) {
            try {
                Log.e(TAG, "onLocationChanged: " + location);
                // Saved before the ride check, so onMapReady can center on the last fix even
                // outside ride mode.
                session.putDouble("LAT_", location.getLatitude());
                session.putDouble("LNG_", location.getLongitude());

                if (session.getString("current_ride") != null && !session.getString("current_ride").isEmpty() &&
                        location != null) {
                    mLastLocation.set(location);

                    if (location != null && notificationModel != null) {
                        map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(location.getLatitude(),
                                location.getLongitude()), 14));

                        TrackerModel.Position position = new TrackerModel.Position();
                        LatLng latLng = new LatLng(mLastLocation.getLatitude(), mLastLocation.getLongitude());
                        position.setLocation(latLng);
                        // Time is stored as a millisecond count in string form.
                        position.setTime(new Date().getTime() + "");

                        // The tracker is read, extended and written back under the key stored in
                        // "ride_mode", so positions build up across fixes and across activity
                        // instances.
                        TrackerModel trackerModel = (TrackerModel) session.getObject(session.getString("ride_mode"), TrackerModel.class);
                        trackerModel.setRideID(session.getString("ride_mode"));
                        trackerModel.getPositions().add(position);
                        session.putObject(session.getString("ride_mode"), trackerModel);

                        AuthenticationModel authenticationModel = (AuthenticationModel) session.getObject("USER", AuthenticationModel.class);

                        // The payload carries the ride and person ids, the fix's latitude,
                        // longitude and altitude, and a millisecond timestamp.
                        Map<String, String> hashmap = new HashMap<String, String>();
                        hashmap.put("rideId", String.valueOf(notificationModel.getData().getRideId()));
                        hashmap.put("personId", String.valueOf(authenticationModel.getData().getId()));
                        hashmap.put("latitude", String.valueOf(location.getLatitude()));
                        hashmap.put("longitude", String.valueOf(location.getLongitude()));
                        hashmap.put("altitude", String.valueOf(location.getAltitude()));
                        // farRight and nearLeft give the top-right and bottom-left corners of the
                        // visible map area, sent as the top and bottom bounds.
                        hashmap.put("topLat", String.valueOf(map.getProjection().getVisibleRegion().farRight.latitude));
                        hashmap.put("topLong", String.valueOf(map.getProjection().getVisibleRegion().farRight.longitude));
                        hashmap.put("botLat", String.valueOf(map.getProjection().getVisibleRegion().nearLeft.latitude));
                        hashmap.put("botLong", String.valueOf(map.getProjection().getVisibleRegion().nearLeft.longitude));
                        hashmap.put("timestamp", String.valueOf(new Date().getTime()));
                        doRequestTrack(hashmap);
                    }
                }
            } catch (Exception e) {
                e.getMessage();
            }
        }

        @Override
        public void onProviderDisabled(String provider) {
            // The provider callbacks only log; a disabled provider does not change tracking state
            // here.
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

    /**
     * Built when the activity is constructed, before onCreate, so both exist when startProperties
     * registers them. Index 0 is GPS and index 1 network.
     */
    LocationListener[] mLocationListeners = new LocationListener[]{
            new LocationListener(LocationManager.GPS_PROVIDER),
            new LocationListener(LocationManager.NETWORK_PROVIDER)
    };

    /**
     * Gets the system LocationManager if needed. When neither GPS nor network is enabled it offers
     * to open location settings, and any error from that dialog is swallowed.
     */
    private void initializeLocationManager() {
        Log.e(TAG, "initializeLocationManager");
        if (mLocationManager == null) {
            mLocationManager = (LocationManager) getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
        }

        if (!mLocationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) && !mLocationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            try {
                startGps();
            } catch (Exception e) {
                e.getMessage();
            }
        }
    }

    @Override
    public void onDestroy() {
        Log.e(TAG, "onDestroy");
        super.onDestroy();
        // Both listeners are inner-class instances that hold the activity, so they are
        // unregistered here.
        if (mLocationManager != null) {
            for (int i = 0; i < mLocationListeners.length; i++) {
                try {
                    // Listeners are removed only while either location permission is still
                    // granted. Any exception is logged and the next listener is still tried.
                    if (ActivityCompat.checkSelfPermission(this,
                            Manifest.permission.ACCESS_FINE_LOCATION)
                            == PackageManager.PERMISSION_GRANTED || ActivityCompat.checkSelfPermission(
                            this, Manifest.permission.ACCESS_COARSE_LOCATION)
                            == PackageManager.PERMISSION_GRANTED) {
                        mLocationManager.removeUpdates(mLocationListeners[i]);
                    }
                } catch (Exception ex) {
                    Log.i(TAG, "fail to remove location listners, ignore - " + ex);
                }
            }
        }
    }

    /**
     * Counts tracking replies with status 400 over the activity's life and is never reset on
     * success. The first five rejections are tolerated; the sixth makes it 6, which passes the
     * check and leaves ride mode.
     */
    private int countfail = 0;
    /**
     * Posts one tracking payload and redraws every marker from the reply. Network failures and
     * status codes other than 400 are only logged or ignored.
     */
    public void doRequestTrack(Map<String, String> hashmap) {
        retrofit.client().interceptors().add(new LoggingInterceptor());
        Call<TrackerMapsModel> call = apiService.trackRides(hashmap, session.getString("TOKEN"));

        call.enqueue(new Callback<TrackerMapsModel>() {

            @Override
            public void onResponse(Response<TrackerMapsModel> response, Retrofit retrofit) {
                try {
                    if (response.isSuccess()) {
                        TrackerMapsModel trackerMapsModel = response.body();

                        if (trackerMapsModel != null && trackerMapsModel.getData() != null) {
                            // Clearing first makes the map show only the latest reply's markers.
                            map.clear();
                            if (trackerMapsModel != null &&
                                    trackerMapsModel.getData() != null) {

                                map.clear();

                                if (trackerMapsModel.getData().getGroups() != null) {
                                    for (TrackerMapsModel.Group group : trackerMapsModel.getData().getGroups()) {
                                        // Coordinates are read as longitude at index 0 and
                                        // latitude at index 1. A value that is not a Double throws
                                        // ClassCastException, which skips all markers not yet
                                        // drawn.
                                        map.addMarker(new MarkerOptions()
                                                .position(new LatLng((Double) group.getLocation().getCoordinates().get(1),
                                                        (Double) group.getLocation().getCoordinates().get(0)))
                                                .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_avatar_600))
                                                .title(group.getName() != null ? group.getName() : "Grupo"));
                                    }
                                }

                                if (trackerMapsModel.getData().getStores() != null) {
                                    for (TrackerMapsModel.Store store : trackerMapsModel.getData().getStores()) {
                                        map.addMarker(new MarkerOptions()
                                                .position(new LatLng((Double) store.getLocation().getCoordinates().get(1),
                                                        (Double) store.getLocation().getCoordinates().get(0)))
                                                .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_avatar_400))
                                                .title(store.getName() != null ? store.getName() : "Loja"));
                                    }
                                }


                                if (trackerMapsModel.getData().getPeople() != null) {
                                    for (TrackerMapsModel.Person person : trackerMapsModel.getData().getPeople()) {
                                        map.addMarker(new MarkerOptions()
                                                .position(new LatLng((Double) person.getLocation().getCoordinates().get(1),
                                                        (Double) person.getLocation().getCoordinates().get(0)))
                                                .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_avatar_1))
                                                .title(person.getName() != null ? person.getName() : "Zumper"));
                                    }
                                }

                                if (trackerMapsModel.getData().getRideParticipants() != null) {
                                    for (TrackerMapsModel.RideParticipant ride : trackerMapsModel.getData().getRideParticipants()) {
                                        // Ride participants keep the default marker icon; groups,
                                        // stores and people use the fixed drawables above.
                                        map.addMarker(new MarkerOptions()
                                                .position(new LatLng((Double) ride.getLocation().getCoordinates().get(1),
                                                        (Double) ride.getLocation().getCoordinates().get(0)))
                                                .title(ride.getName() != null ? ride.getName() : "Caroneiro"));
                                    }
                                }

                            }
                        }

                    } else {
                        switch (response.code()) {
                            // Only status 400 counts toward leaving ride mode; other error codes
                            // are ignored.
                            case 400:
                                countfail++;
                                // leave ride mode after more than five rejected tracking requests
                                if(countfail > 5){
                                    Log.e("FIM", "CARONA");
                                    // Leaving here follows the same steps as the back exits: clear
                                    // "current_ride", stop TrackerService, finish.
                                    session.putString("current_ride", "");
                                    stopService(new Intent(RideModeActivity.this, TrackerService.class));
                                    finish();
                                }


                                break;
                            default:
                                break;
                        }
                    }
                } catch (Exception e) {
                    Log.e("ERROR", e.getMessage());
                }
            }

            @Override
            public void onFailure(Throwable t) {
                Log.e("ERROR", t.getMessage());
            }
        });
    }

    /**
     * Keeps the last enable-GPS dialog created by startGps.
     */
    private AlertDialog alerta;
    /**
     * Builds a two-button dialog in which the positive button opens the system location settings
     * and the negative button does nothing. Errors from show() are swallowed.
     */
    private void startGps() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Ativar Gps");
        builder.setMessage("Deseja ativar o Gps? Sem ele não é possivel utilizar algumas das funcionalidades do app!");
        builder.setPositiveButton("Ativar GPS", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {

                Intent intent = new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                startActivity(intent);

            }
        });
        builder.setNegativeButton("Não ativar", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });

        alerta = builder.create();
        try {
            alerta.show();

        } catch (Exception e) {

        }
    }
}
