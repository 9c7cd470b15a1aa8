package br.com.lorbelor;

import android.Manifest;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import br.com.lorbelor.authentication.AuthenticationModel;
import br.com.lorbelor.connectionFactory.LoggingInterceptor;
import br.com.lorbelor.connectionFactory.RetrofitInterface;
import br.com.lorbelor.notification.NotificationDesiredDetailModel;
import br.com.lorbelor.notification.NotificationModel;
import br.com.lorbelor.notification.NotificationRideDetailModel;
import br.com.lorbelor.simplePojo.SimplePojoModel;
import br.com.lorbelor.tracker.TrackerModel;
import br.com.lorbelor.tracker.TrackerService;
import br.com.lorbelor.util.ActivityStartProperties;
import br.com.lorbelor.util.CircleTransform;
import br.com.lorbelor.util.ConnectionChecker;
import br.com.lorbelor.util.Constants;
import br.com.lorbelor.util.DateUtil;
import br.com.lorbelor.util.ExpiredConnection;
import br.com.lorbelor.util.Log;
import br.com.lorbelor.util.RouteDecode;
import br.com.lorbelor.util.SessionManager;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import retrofit.Call;
import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

/**
 * The retrofit and apiService used for every request, and the error helper, come from the
 * implemented interfaces rather than from fields of this class. OnMapReadyCallback is what lets
 * setLayout pass this activity to getMapAsync.
 */
public class NotificationRideDetailActivity extends AppCompatActivity  implements ActivityStartProperties, RetrofitInterface, Constants, OnMapReadyCallback {

    /**
     * Installed as the support action bar in startProperties; its navigation arrow goes through
     * onBackPressed.
     */
    private Toolbar toolbar;


    /**
     * Filled with the driver name by whichever detail request runs, not by the notification
     * request.
     */
    private TextView txtName;
    /**
     * Shows the driver photo cropped to a circle; a click opens ProfileActivity only once driverID
     * is no longer -1.
     */
    private ImageView imgProfilePhoto;

    // Ride Area
    private TextView txtOne;
    /**
     * Start time of the ride, formatted by DateUtil from the notification data.
     */
    private TextView txtOneHour;
    /**
     * Destination address; its time view below stays hidden until a detail response supplies an
     * end time.
     */
    private TextView txtTwo;
    /**
     * Hidden by the notification response and shown again only when a detail response carries an
     * end time.
     */
    private TextView txtTwoHour;
    /**
     * Opens the ride's group chat once notificationModel is loaded.
     */
    private ImageView imgChat;

    // Accept Area
    private Button btnOne;
    /**
     * For sub type 15 opens NotificationThereWasRideActivity; for the default sub types accepts
     * the invite through doRequestInvite.
     */
    private Button btnTwo;

    //Inform Area
    private Button btnInform;

    // Map
    private GoogleMap map;

    /**
     * Made visible at the start of each request method and hidden by the detail callbacks and by
     * failures.
     */
    private ProgressBar progress;
    /**
     * Container of the two answer buttons; the sub type switch in doRequest decides whether it is
     * shown.
     */
    private LinearLayout cardAccept;


    /**
     * Replaced with a new instance in doRequest; holds the TOKEN sent with every call and the
     * current_ride and ride_mode keys shared with TrackerService.
     */
    private SessionManager session;

    /**
     * Null until the notification response arrives, so listeners check it before use; both detail
     * callbacks read its sub type, id and ride id.
     */
    private NotificationModel notificationModel;


    /**
     * Both location permissions, requested together with request code 1 from onMapReady.
     */
    private String[] PERMISSIONS = {android.Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};


    // Driver
    private String driverName = "";
    /**
     * -1 means no driver is known yet; detail responses with a null or -1 driver id leave it
     * unchanged, which keeps the profile click disabled.
     */
    private int driverID = -1;
    /**
     * Set with driverName from the detail response and reused for the map marker in the
     * desired-ride path.
     */
    private String driverPhoto = "";

    // Tracker
    private boolean isTracker = false;

    /**
     * The three hooks must run in this order: startProperties uses the toolbar and the request
     * callbacks use the views, both bound by setLayout, and defineListeners attaches to those same
     * views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setLayout, since every findViewById there looks in this layout.
        setContentView(R.layout.activity_notification_ride_detail);

        setLayout();
        startProperties();
        defineListeners();
    }

    /**
     * Binds every view and asks for the map asynchronously; the map field stays null until
     * onMapReady runs.
     */
    @Override
    public void setLayout() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);

        txtName = (TextView) findViewById(R.id.txt_name);
        imgProfilePhoto = (ImageView) findViewById(R.id.img_profile_photo);

        // Ride Area
        txtOne = (TextView) findViewById(R.id.txt_one);
        txtOneHour = (TextView) findViewById(R.id.txt_one_hour);
        txtTwo = (TextView) findViewById(R.id.txt_two);
        txtTwoHour = (TextView) findViewById(R.id.txt_two_hour);
        imgChat = (ImageView) findViewById(R.id.img_chat);

        // Accept Area
        btnOne = (Button) findViewById(R.id.btn_one);
        btnTwo = (Button) findViewById(R.id.btn_two);

        // Progress
        progress = (ProgressBar) findViewById(R.id.progress );
        cardAccept = (LinearLayout) findViewById(R.id.card_accept);

        //Inform Area
        btnInform = (Button) findViewById(R.id.btn_inform);

        MapFragment mapFragment = (MapFragment) getFragmentManager().findFragmentById(R.id.map);
        // Returns immediately; the map is handed back later through onMapReady on this activity.
        mapFragment.getMapAsync(this);
    }

    /**
     * Sets up the action bar, stores NOTIF as false in the session, and loads the notification
     * only when a connection is available; without one nothing is requested and notificationModel
     * stays null.
     */
    @Override
    public void startProperties() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Carona");
        session = new SessionManager(getApplicationContext());
        session.putBoolean("NOTIF", false);
        if (ConnectionChecker.checkConnection(this)) {
            // The "ID" extra is the notification id as a string and becomes params[0] of
            // doRequest.
            doRequest(getIntent().getStringExtra("ID"));
        }

    }

    /**
     * Always opens NotificationActivity and finishes, instead of popping the back stack, so the
     * list appears even when this screen was not started from it.
     */
    @Override
    public void onBackPressed() {

        Intent it = new Intent(NotificationRideDetailActivity.this, NotificationActivity.class);
        startActivity(it);
        finish();
    }

    @Override
    public void defineListeners() {
        // Toolbar Functionality
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toolbar arrow shares the back-button behaviour, so both lead to
                // NotificationActivity.
                onBackPressed();
            }
        });

        // Nothing happens before the notification has loaded or when it has no sub type.
        btnOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                if (notificationModel != null && notificationModel.getData().getNotificationSubType() != null) {

                    // Same numeric sub type used by the switch in doRequest to lay out the
                    // buttons.
                    int sub = Integer.valueOf(notificationModel.getData().getNotificationSubType());

                    switch (sub) {
                        // For sub type 15 this button only closes the screen, with no request
                        // sent.
                        case 15:
                            finish();
                            break;
                        default:
                            // The confirmation is offered only with a connection and an attached
                            // content view; otherwise the click does nothing and shows no message.
                            if (ConnectionChecker.checkConnection(NotificationRideDetailActivity.this) && findViewById(android.R.id.content) != null) {
                                Snackbar snackbar = Snackbar
                                        .make(view, "Tem certeza que deseja excluir esse convite?", Snackbar.LENGTH_LONG)
                                        .setAction("Sim", new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                // The two-argument overload deletes the notification
                                                // on the server, rather than loading it like the
                                                // single-argument overload.
                                                doRequest(notificationModel.getData().getId(), true);
                                            }
                                        });

                                snackbar.show();
                            }
                            break;
                    }
                }
            }
        });

        // Answers the invite or, for sub type 15, moves on to report the ride; before loading it
        // asks the user to wait.
        btnTwo.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (notificationModel != null) {
                    if (notificationModel.getData().getNotificationSubType() == null) {
                        // Without a sub type there is no way to tell which action applies, so the
                        // click is ignored.
                        return;
                    }
                    int sub = Integer.valueOf(notificationModel.getData().getNotificationSubType());

                    switch (sub) {
                        case 15:

                            Intent intent = new Intent(NotificationRideDetailActivity.this, NotificationThereWasRideActivity.class);
                            // The ride id is passed as a string under "RIDEID".
                            intent.putExtra("RIDEID", String.valueOf(notificationModel.getData().getRideId()));
                            startActivity(intent);
                            finish();
                            break;
                        default:
                            if (ConnectionChecker.checkConnection(NotificationRideDetailActivity.this)) {
                                if (notificationModel != null && notificationModel.getData().getNotificationSubType() != null) {
                                    // The yes-answer value is a relative URL with a query string,
                                    // parsed by doRequestInvite; the notification id is sent along
                                    // with it.
                                    doRequestInvite(notificationModel.getData().getYesAnswer(), notificationModel.getData().getId());
                                }
                            }
                            break;
                    }

                } else {
                    // Reached while the notification request is still running or after it failed,
                    // since notificationModel is set only on success.
                    br.com.lorbelor.util.Snackbar.make(NotificationRideDetailActivity.this, "Aguarde...");
                }
            }
        });

        // Hands the whole loaded notification to NotificationRideInfoActivity; putExtra accepts it
        // because NotificationModel is Serializable or Parcelable.
        btnInform.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(NotificationRideDetailActivity.this, NotificationRideInfoActivity.class);
                intent.putExtra("INFO", notificationModel);
                startActivity(intent);
            }
        });

        imgChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (notificationModel != null) {
                    Intent intent = new Intent(NotificationRideDetailActivity.this, ChatRoomGroupActivity.class);
                    // The chat is keyed by ride id, and the formatted start time serves as the
                    // room name shown there.
                    intent.putExtra("RIDE", notificationModel.getData().getRideId());
                    intent.putExtra("NAME", DateUtil.convertUnixTimestampNormal(notificationModel.getData().getStartTime()));
                    startActivity(intent);
                }
            }
        });

        imgProfilePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // driverID stays -1 until a detail response carries a real driver id.
                if (driverID != -1) {
                    Intent intent = new Intent(NotificationRideDetailActivity.this, ProfileActivity.class);
                    intent.putExtra("ID", driverID);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Required by ActivityStartProperties; loading starts from the String overload below instead.
     */
    @Override
    public void doRequest() {

    }

    /**
     * Turns the yes-answer URL into a path and query map: for example
     * "/ride/answer?rideId=7&userId=3" gives sufix "ride/answer" and the map {rideId=7, userId=3},
     * to which notificationId is added. params[0] must contain a '?' and each kept pair an '=', or
     * the indexing throws before any request is sent.
     */
    public void doRequestInvite(String... params) {
        Map<String, String> hashmap = new HashMap<>();
        // String.split takes a regex, so the question mark is escaped to split on the literal
        // character.
        String[] parts = params[0].split("\\?");
        // substring(1) drops the leading character, a slash in the example, leaving the path
        // relative for the service.
        String sufix = parts[0].substring(1);

        // A query without '&' holds exactly one name=value pair.
        if (!parts[1].contains("&")) {
            hashmap.put(parts[1].split("=")[0], parts[1].split("=")[1]);
        } else {
            // Only the first two pairs are copied; a third and later pairs are not sent.
            String[] params_parts = parts[1].split("&");
            hashmap.put(params_parts[0].split("=")[0], params_parts[0].split("=")[1]);
            hashmap.put(params_parts[1].split("=")[0], params_parts[1].split("=")[1]);
        }

        // Added after the query pairs, so a query parameter also named notificationId is replaced
        // by this value.
        hashmap.put("notificationId", params[1]);


        retrofit.client().interceptors().add(new LoggingInterceptor());

        // The suffix selects the endpoint path, the map becomes the query parameters, and the
        // stored TOKEN goes with it.
        Call<SimplePojoModel> call = apiService.doYesAnswer(sufix, hashmap, session.getString("TOKEN"));

        call.enqueue(new Callback<SimplePojoModel>() {
            @Override
            public void onResponse(Response<SimplePojoModel> response, Retrofit retrofit) {
                try {

                    if (response.isSuccess()) {
                        br.com.lorbelor.util.Snackbar.make(NotificationRideDetailActivity.this, "Convite aceito com sucesso!");
                        // The 3000 ms delay keeps the success message on screen before
                        // finishActivity leaves, possibly for RideModeActivity when a tracker was
                        // started.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                finishActivity();
                            }
                        }, 3000);


                    } else {
                        switch (response.code()) {
                            case 401:
                                // A 401 is handed to ExpiredConnection with the raw error body;
                                // any other code shows the server message extracted by
                                // error.errorMessage.
                                ExpiredConnection.expired(response.errorBody().string(), NotificationRideDetailActivity.this);
                                break;
                            default:
                                br.com.lorbelor.util.Snackbar.make(NotificationRideDetailActivity.this, RetrofitInterface.error.errorMessage(response.errorBody().string()));
                                break;
                        }
                    }
                } catch (Exception e) {
                    // Reading the error body or showing a message can throw; any such exception
                    // ends with the generic connection-failure message.
                    Log.e("ERROR", e.getMessage());
                    br.com.lorbelor.util.Snackbar.make(NotificationRideDetailActivity.this, getString(R.string.connection_fail));
                }
            }

            @Override
            public void onFailure(Throwable t) {
                br.com.lorbelor.util.Snackbar.make(NotificationRideDetailActivity.this, getString(R.string.connection_fail));
            }
        });
    }

    /**
     * Deletes the notification with the given id; on success it finishes after 3000 ms through
     * finish(), never through finishActivity, so rejecting never opens the ride mode screen.
     */
    public void doRequest(String id, boolean delete) {
        // This local SessionManager is used only for the token of this one call.
        SessionManager session = new SessionManager(this);

        retrofit.client().interceptors().add(new LoggingInterceptor());

        // The delete call takes only the notification id and the token.
        Call<SimplePojoModel> call = apiService.deleteNotification(id, session.getString("TOKEN"));

        call.enqueue(new Callback<SimplePojoModel>() {
            @Override
            public void onResponse(Response<SimplePojoModel> response, Retrofit retrofit) {
                try {

                    if (response.isSuccess()) {

                        br.com.lorbelor.util.Snackbar.make(NotificationRideDetailActivity.this, "O convite foi rejeitado!");
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                finish();
                            }
                        }, 3000);


                    } else {
                        switch (response.code()) {
                            case 401:
                                ExpiredConnection.expired(response.errorBody().string(), NotificationRideDetailActivity.this);
                                break;
                            default:
                                br.com.lorbelor.util.Snackbar.make(NotificationRideDetailActivity.this, RetrofitInterface.error.errorMessage(response.errorBody().string()));
                                break;
                        }
                    }
                } catch (Exception e) {
                    Log.e("ERROR", e.getMessage());
                    br.com.lorbelor.util.Snackbar.make(NotificationRideDetailActivity.this, getString(R.string.connection_fail));
                }
            }

            @Override
            public void onFailure(Throwable t) {
                br.com.lorbelor.util.Snackbar.make(NotificationRideDetailActivity.this, getString(R.string.connection_fail));
            }
        });
    }

    /**
     * Loads the notification, fills the text views, then chains one detail request: drivers always
     * get the ride detail, passengers with a desired ride id get the desired-ride detail, and
     * other passengers the ride detail. Finally the sub type sets which controls are visible.
     */
    @Override
    public void doRequest(String... params) {
        Log.e("TESTE", params[0] + " - ");
        // The progress bar is hidden again by the detail request that follows a success, by an
        // error response, or by onFailure.
        progress.setVisibility(View.VISIBLE);

        retrofit.client().interceptors().add(new LoggingInterceptor());
        // Recreated here so the token lookup below has a session even when this overload is called
        // before startProperties has set one.
        session = new SessionManager(getApplicationContext());

        // params[0] is the notification id from the intent.
        Call<NotificationModel> call = apiService.getNotification(params[0], session.getString("TOKEN"));

        call.enqueue(new Callback<NotificationModel>() {
            @Override
            public void onResponse(Response<NotificationModel> response, Retrofit retrofit) {
                try {


                    if (response.isSuccess()) {


                        // Stored before any other use so the listeners and the detail callbacks
                        // that run later can read its sub type, ids and role.
                        notificationModel = response.body();

                        if (notificationModel != null) {
                            txtOne.setText(notificationModel.getData().getOriginAddress());
                            txtOneHour.setText(DateUtil.convertUnixTimestampNormal(notificationModel.getData().getStartTime()));

                            txtTwo.setText(notificationModel.getData().getDestinationAddress());
                            // Hidden until the chained detail request supplies the end time and
                            // shows it again.
                            txtTwoHour.setVisibility(View.GONE);

                            // Sub type 20 below replaces this subtitle with the notification
                            // message.
                            getSupportActionBar().setSubtitle(notificationModel.getData().getTitle());

                            // Decides which detail endpoint runs; the same flag also picks the
                            // inform button wording for sub type 5.
                            boolean isDriver = notificationModel.getData().getIsDriver();

                            if (isDriver) {
                                doRequestRideDetail(String.valueOf(notificationModel.getData().getRideId()));
                            } else {
                                if (notificationModel.getData().getDesiredRideId() != null) {
                                    // The desired-ride request needs both ids: params[0] is the
                                    // desired ride and params[1] the ride.
                                    doRequestDesiredDetail(String.valueOf(notificationModel.getData().getDesiredRideId()), String.valueOf(notificationModel.getData().getRideId()));
                                } else {
                                    doRequestRideDetail(String.valueOf(notificationModel.getData().getRideId()));
                                }
                            }

                            // Runs after the detail request has only been queued, so the buttons
                            // are laid out before the detail response arrives.
                            int sub = Integer.valueOf(notificationModel.getData().getNotificationSubType());

                            switch (sub) {
                                // Sub type 5 replaces the answer card with the inform button,
                                // whose wording depends on whether the user is the driver.
                                case 5:
                                    cardAccept.setVisibility(View.GONE);
                                    if (notificationModel.getData().getIsDriver()) {
                                        btnInform.setText("Informar aos passageiros");
                                    } else {
                                        btnInform.setText("Informar ao motorista");
                                    }

                                    btnInform.setVisibility(View.VISIBLE);
                                    break;
                                // Sub types 13, 17 and 18 show neither the answer card nor the
                                // inform button.
                                case 13:
                                case 17:
                                case 18:
                                    cardAccept.setVisibility(View.GONE);
                                    btnInform.setVisibility(View.GONE);
                                    break;
                                // Sub type 15 reuses the answer card with relabelled buttons,
                                // whose click handlers also branch on 15.
                                case 15:
                                    btnTwo.setText("Carona aconteceu");
                                    btnOne.setText("Carona não aconteceu");

                                    cardAccept.setVisibility(View.VISIBLE);
                                    btnInform.setVisibility(View.GONE);

                                    // Sub type 15 ends the ride. The tracker is stopped only if it
                                    // is running and ride_mode is this notification's ride id, so a
                                    // tracker started for another ride keeps running.
                                    if (isMyServiceRunning(TrackerService.class)) {

                                        if (session.containKey("current_ride")) {
                                            if (!session.getString("current_ride").isEmpty()) {
                                                if (String.valueOf(notificationModel.getData().getRideId()).equals(session.getString("ride_mode"))) {
                                                    session.putString("current_ride", "");
                                                    stopService(new Intent(NotificationRideDetailActivity.this, TrackerService.class));
                                                }
                                            }
                                        }
                                    }

                                    break;
                                // Sub type 20 shows the notification message as the subtitle and
                                // hides both the card and the inform button.
                                case 20:
                                    getSupportActionBar().setSubtitle(notificationModel.getData().getMessage());

                                    cardAccept.setVisibility(View.GONE);
                                    btnInform.setVisibility(View.GONE);
                                    break;
                                // Any other sub type shows the accept and reject buttons, which
                                // delete or accept the invite.
                                default:
                                    cardAccept.setVisibility(View.VISIBLE);
                                    btnInform.setVisibility(View.GONE);
                                    break;
                            }
                        }

                    } else {
                        progress.setVisibility(View.GONE);
                        switch (response.code()) {
                            case 401:
                                ExpiredConnection.expired(response.errorBody().string(), NotificationRideDetailActivity.this);
                                break;
                            default:
                                br.com.lorbelor.util.Snackbar.make(NotificationRideDetailActivity.this, RetrofitInterface.error.errorMessage(response.errorBody().string()));
                                break;
                        }
                    }
                } catch (Exception e) {
                    Log.e("ERROR", e.getMessage());
                    br.com.lorbelor.util.Snackbar.make(NotificationRideDetailActivity.this, getString(R.string.connection_fail));
                }
            }

            @Override
            public void onFailure(Throwable t) {
                br.com.lorbelor.util.Snackbar.make(NotificationRideDetailActivity.this, getString(R.string.connection_fail));
                progress.setVisibility(View.GONE);
            }
        });
    }


    /**
     * Keeps the map for decodePolyline and turns on gestures and zoom controls; the my-location
     * layer needs a location permission.
     */
    @Override
    public void onMapReady(GoogleMap map) {
        this.map = map;
        map.getUiSettings().setAllGesturesEnabled(true);
        map.getUiSettings().setZoomControlsEnabled(true);

        // A request is made only when both permissions are missing; holding either one is enough
        // to enable the location layer here.
        if ((ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) && (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED)) {
            ActivityCompat.requestPermissions(this, PERMISSIONS, 1);
        } else {
            map.getUiSettings().setMyLocationButtonEnabled(true);
            map.setMyLocationEnabled(true);
        }
    }

    /**
     * requestCode is not checked, so any permission result reaches this code. Every entry must be
     * granted; an empty grantResults array leaves isPermissions true, but the check below then
     * finds the permissions still missing and does nothing.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        boolean isPermissions = true;

        for (int i : grantResults) {
            if (i != PackageManager.PERMISSION_GRANTED) {
                isPermissions = false;
            }
        }

        if (isPermissions) {
            // Stricter than onMapReady: both permissions must now be granted before the location
            // layer is turned on.
            if ((ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) && (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED)) {
                map.setMyLocationEnabled(true);
                map.getUiSettings().setMyLocationButtonEnabled(true);
            }
        } else {
            // Shown when any requested permission was denied.
            br.com.lorbelor.util.Snackbar.make(this, "Não é possível executar essa ação, é necessário aceitar todas permissões do android para prosseguir.");
        }
    }

    /**
     * Loads the ride detail for the ride id in params[0], fills the driver name, photo and end
     * time, draws the passenger and driver routes, and for sub type 5 starts TrackerService when
     * the ride has not yet ended.
     */
    public void doRequestRideDetail(String... params) {
        progress.setVisibility(View.VISIBLE);

        retrofit.client().interceptors().add(new LoggingInterceptor());
        // Uses the session field set earlier in doRequest, which is why this is only called from
        // that callback.
        Call<NotificationRideDetailModel> call = apiService.getRidesDetail(params[0], session.getString("TOKEN"));

        call.enqueue(new Callback<NotificationRideDetailModel>() {
            @Override
            public void onResponse(Response<NotificationRideDetailModel> response, Retrofit retrofit) {
                try {

                    if (response.isSuccess()) {
                        NotificationRideDetailModel notificationRideDetailModel = response.body();
                        if (notificationRideDetailModel != null) {

                            // A null or -1 driver id leaves driverName, driverID and driverPhoto
                            // at their previous values, "" and -1 at first.
                            if (notificationRideDetailModel.getData().getDriverId() != null) {
                                if (notificationRideDetailModel.getData().getDriverId() != -1) {

                                    AuthenticationModel object = (AuthenticationModel) session.getObject("USER", AuthenticationModel.class);
                                    driverName = notificationRideDetailModel.getData().getDriverName();

                                    driverID = notificationRideDetailModel.getData().getDriverId();
                                    driverPhoto = notificationRideDetailModel.getData().getDriverPhoto();

                                }
                            }

                            // Name and photo come straight from the response, so they are shown
                            // even when the driver id was rejected above.
                            txtName.setText(notificationRideDetailModel.getData().getDriverName());
                            // Picasso loads asynchronously, crops to a circle, and falls back to
                            // ic_photo_standart when the load fails.
                            Picasso.with(NotificationRideDetailActivity.this)
                                    .load(notificationRideDetailModel.getData().getDriverPhoto())
                                    .error(R.drawable.ic_photo_standart)
                                    .transform(new CircleTransform())
                                    .into(imgProfilePhoto);

                            txtTwoHour.setVisibility(View.VISIBLE);
                            txtTwoHour.setText(DateUtil.convertUnixTimestampNormal(notificationRideDetailModel.getData().getEndTime()));

                            // Only the first desired ride is drawn, in blue with passenger-style
                            // markers.
                            if (notificationRideDetailModel.getData().getDesiredRidesDetails() != null && !notificationRideDetailModel.getData().getDesiredRidesDetails().isEmpty()) {
                                decodePolyline(notificationRideDetailModel.getData().getDesiredRidesDetails().get(0).getEncodedStep(), notificationRideDetailModel.getData().getDesiredRidesDetails().get(0).getPassengerName(), false, Color.BLUE, notificationRideDetailModel.getData().getDesiredRidesDetails().get(0).getPassengerPhoto());
                            }

                            // Drawn last and as the driver route, so the camera animates to the
                            // start of the driver's path.
                            decodePolyline(response.body().getData().getEncodedStep(), driverName, true, Color.RED, notificationRideDetailModel.getData().getDriverPhoto());
                        }

                        // This parse sits outside the null check above; with a null body the
                        // exception goes to the catch below and the connection-failure message is
                        // shown.
                        long dateValue = Long.valueOf(notificationRideDetailModel.getData().getEndTime());

                        // Date(long) reads the value as milliseconds since the epoch.
                        Date datef = new Date(dateValue);

                        // The tracker starts only for sub type 5, only while the end time is still
                        // in the future, and only when TrackerService is not already running.
                        if (notificationModel.getData().getNotificationSubType() == 5) {
                            Log.e("DATE", datef.toString());
                            if ((new Date().before(datef)) && !isMyServiceRunning(TrackerService.class)) {
                                Log.e("Start", "AQUIII");

                                // current_ride holds the notification id, not the ride id. ride_mode
                                // holds the ride id, which the sub type 15 branch in doRequest
                                // compares against to stop the tracker.
                                session.putString("current_ride", notificationModel.getData().getId());
                                session.putString("ride_mode", String.valueOf(notificationModel.getData().getRideId()));
                                TrackerModel trackerModel = new TrackerModel();
                                trackerModel.setRideID(session.getString("ride_mode"));
                                // The TrackerModel is stored in the session under the ride id
                                // string, the same value written to ride_mode just above.
                                session.putObject(session.getString("ride_mode"), trackerModel);

                                Intent intentTracker = new Intent(getApplicationContext(), TrackerService.class);
                                // Started with the application context; the session values are
                                // already written when startService is called.
                                startService(intentTracker);

                                // Makes finishActivity open RideModeActivity after an accepted
                                // invite instead of only finishing.
                                isTracker = true;
                            }
                        }


                    } else {
                        switch (response.code()) {
                            case 401:
                                ExpiredConnection.expired(response.errorBody().string(), NotificationRideDetailActivity.this);
                                break;
                            default:
                                br.com.lorbelor.util.Snackbar.make(NotificationRideDetailActivity.this, RetrofitInterface.error.errorMessage(response.errorBody().string()));
                                break;
                        }
                    }
                } catch (Exception e) {
                    Log.e("ERROR", e.getMessage());
                    br.com.lorbelor.util.Snackbar.make(NotificationRideDetailActivity.this, getString(R.string.connection_fail));
                }

                // Runs after success, error codes and caught exceptions alike, so the progress bar
                // is hidden for every response.
                progress.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Throwable t) {
                br.com.lorbelor.util.Snackbar.make(NotificationRideDetailActivity.this, getString(R.string.connection_fail));
                progress.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Called after an invite is accepted: when this screen started the tracker it opens
     * RideModeActivity with the stored current_ride, the notification id, otherwise it just
     * finishes.
     */
    public void finishActivity() {
        if (isTracker) {
            Intent intent = new Intent(this, RideModeActivity.class);
            intent.putExtra("ID", session.getString("current_ride"));
            startActivity(intent);
            finish();
        } else {
            finish();
        }
    }

    /**
     * Loads the desired-ride detail with params[0] as the desired ride id and params[1] as the
     * ride id; draws the driver route when the ride details carry a route and a valid driver, and
     * always draws the passenger's own route.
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
                            // All four checks must pass for the driver fields to change and the
                            // red route to be drawn; otherwise the name and photo below show the
                            // earlier values.
                            if (response.body().getData().getRideDetailsDto() != null) {

                                if (response.body().getData().getRideDetailsDto().getEncodedStep() != null) {
                                    if (response.body().getData().getRideDetailsDto().getDriverId() != null) {
                                        if (response.body().getData().getRideDetailsDto().getDriverId() != -1) {

                                            AuthenticationModel object = (AuthenticationModel) session.getObject("USER", AuthenticationModel.class);
                                            driverName = response.body().getData().getRideDetailsDto().getDriverName();

                                            driverID = response.body().getData().getRideDetailsDto().getDriverId();
                                            driverPhoto = response.body().getData().getRideDetailsDto().getDriverPhoto();

                                            decodePolyline(response.body().getData().getRideDetailsDto().getEncodedStep(), driverName, true, Color.RED, driverPhoto);
                                        }
                                    }
                                }
                            }

                            // Uses the fields, not the response, so a skipped driver block leaves
                            // "" or the earlier driver here.
                            txtName.setText(driverName);
                            Picasso.with(NotificationRideDetailActivity.this)
                                    .load(driverPhoto)
                                    .error(R.drawable.ic_photo_standart)
                                    .transform(new CircleTransform())
                                    .into(imgProfilePhoto);

                            // The end time exists only inside the ride details, so without them
                            // the time view stays hidden.
                            if (response.body().getData().getRideDetailsDto() != null) {
                                txtTwoHour.setVisibility(View.VISIBLE);
                                txtTwoHour.setText(DateUtil.convertUnixTimestampNormal(response.body().getData().getRideDetailsDto().getEndTime()));
                            }

                            // The passenger route is drawn in blue without moving the camera,
                            // since isDriver is false.
                            decodePolyline(response.body().getData().getEncodedStep(), response.body().getData().getPassengerName(), false, Color.BLUE, response.body().getData().getPassengerPhoto());
                        }

                        // Without ride details the value is 0, so datef is the epoch; new
                        // Date().before(datef) is then false and no tracker starts.
                        long dateValue = response.body().getData().getRideDetailsDto() != null ? Long.valueOf(response.body().getData().getRideDetailsDto().getEndTime()) : 0L;
                        Date datef = new Date(dateValue);

                        Log.e("DATE", datef.toString());
                        // Same start rule as in doRequestRideDetail, with the running-service
                        // check nested inside the date check.
                        if (notificationModel.getData().getNotificationSubType() == 5) {
                            if (new Date().before(datef)) {
                                Log.e("Start", "AQUIII");
                                if (!isMyServiceRunning(TrackerService.class)) {
                                    session.putString("current_ride", notificationModel.getData().getId());
                                    session.putString("ride_mode", String.valueOf(notificationModel.getData().getRideId()));
                                    TrackerModel trackerModel = new TrackerModel();
                                    trackerModel.setRideID(session.getString("ride_mode"));
                                    session.putObject(session.getString("ride_mode"), trackerModel);

                                    Intent intentTracker = new Intent(getApplicationContext(), TrackerService.class);
                                    startService(intentTracker);
                                    isTracker = true;
                                }
                            }
                        }

                    } else {
                        switch (response.code()) {
                            case 401:
                                ExpiredConnection.expired(response.errorBody().string(), NotificationRideDetailActivity.this);
                                break;
                            default:
                                br.com.lorbelor.util.Snackbar.make(NotificationRideDetailActivity.this, RetrofitInterface.error.errorMessage(response.errorBody().string()));
                                break;
                        }
                    }
                } catch (Exception e) {
                    Log.e("ERROR", e.getMessage());
                    br.com.lorbelor.util.Snackbar.make(NotificationRideDetailActivity.this, getString(R.string.connection_fail));
                }

                progress.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Throwable t) {
                br.com.lorbelor.util.Snackbar.make(NotificationRideDetailActivity.this, getString(R.string.connection_fail));
                progress.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Decodes the encoded route and, when it has at least one point, draws it as a 10-pixel
     * polyline in the given color with start and end markers titled name plus "- partida" and "-
     * destino". An empty route adds nothing to the map.
     */
    public void decodePolyline(String polyline, String name, boolean isDriver, int color, String photo) {

        ArrayList<LatLng> routelist = new ArrayList<>();
        // isDriver is also passed to RouteDecode, which takes it as a second argument when
        // decoding.
        routelist.addAll(RouteDecode.decodePoly(polyline, isDriver));

        if (routelist.size() > 0) {

            // Only driver routes move the camera: to the first point at zoom 13, bearing 90 and
            // tilt 30.
            if (isDriver) {
                CameraPosition cameraPosition = new CameraPosition.Builder()
                        .target(new LatLng(routelist.get(0).latitude, routelist.get(0).longitude)).zoom(13)
                        .bearing(90).tilt(30).build();

                map.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
            }

            PolylineOptions rectLine = new PolylineOptions().width(10).color(color);

            // Points are added in decoded order, so the line runs from the first to the last
            // point.
            for (int j = 0; j < routelist.size(); j++) {
                rectLine.add(routelist.get(j));
            }

            LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View marker = inflater.inflate(R.layout.map_marker_old, null);

            // Both branches add the same two markers; isDriver only changes the marker bitmap,
            // which gets a blue frame for passengers.
            if (!isDriver) {
                map.addMarker(new MarkerOptions()
                        .position(routelist.get(0))
                        .title(name + "- partida")
                        .icon(BitmapDescriptorFactory.fromBitmap(getMarkerBitmapFromView(photo, isDriver))));

                map.addMarker(new MarkerOptions()
                        .position(routelist.get(routelist.size() - 1))
                        .title(name + "- destino")
                        .icon(BitmapDescriptorFactory.fromBitmap(getMarkerBitmapFromView(photo, isDriver))));


            } else {
                map.addMarker(new MarkerOptions()
                        .position(routelist.get(0))
                        .title(name + "- partida")
                        .icon(BitmapDescriptorFactory.fromBitmap(getMarkerBitmapFromView(photo, isDriver))));

                map.addMarker(new MarkerOptions()
                        .position(routelist.get(routelist.size() - 1))
                        .title(name + "- destino")
                        .icon(BitmapDescriptorFactory.fromBitmap(getMarkerBitmapFromView(photo, isDriver))));
            }

            // Added after the markers, so the polyline is the last overlay added for this route.
            map.addPolyline(rectLine);
            routelist.clear();
        }

    }


    /**
     * Compares the class name of every running service with the given class; Integer.MAX_VALUE
     * asks for all running services so none is left out of the scan.
     */
    private boolean isMyServiceRunning(Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Renders the marker layout to a bitmap: passenger markers get the blue marker background, and
     * the photo is loaded into the image view by Picasso before drawing.
     */
    private Bitmap getMarkerBitmapFromView(String photo, boolean isDriver) {

        View customMarkerView = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.map_marker_old, null);
        ImageView markerImageView = (ImageView) customMarkerView.findViewById(R.id.profile_image);

        FrameLayout frame = (FrameLayout) customMarkerView.findViewById(R.id.custom_marker_view);

        if (!isDriver) {
            frame.setBackground(ContextCompat.getDrawable(this, R.drawable.ic_marker_blue));
        }

        Picasso.with(this)
                .load(photo)
                .error(R.drawable.ic_photo_standart)
                .transform(new CircleTransform())
                .into(markerImageView);

        // UNSPECIFIED lets the layout take its natural size, which the layout call below then
        // enlarges.
        customMarkerView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        // Adds 35 pixels to each dimension; a view measured at 60 by 70 is laid out at 95 by 105,
        // and the bitmap below takes that size.
        customMarkerView.layout(0, 0, customMarkerView.getMeasuredWidth() + 35, customMarkerView.getMeasuredHeight() + 35);
        Log.e("TAM", customMarkerView.getWidth() + " - " + customMarkerView.getHeight());
        customMarkerView.buildDrawingCache();
        // getWidth and getHeight are valid here only because layout was called just above.
        Bitmap returnedBitmap = Bitmap.createBitmap(customMarkerView.getWidth(), customMarkerView.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(returnedBitmap);
        canvas.drawColor(Color.WHITE, PorterDuff.Mode.SRC_IN);
        // The background drawable is drawn onto the canvas first, then the view hierarchy is drawn
        // over it.
        Drawable drawable = customMarkerView.getBackground();
        if (drawable != null)
            drawable.draw(canvas);
        customMarkerView.draw(canvas);
        return returnedBitmap;
    }
}
