/*
 * Lets the user pick a home address in a place picker, marks it on the map and saves it as the
 * bookmarked origin, then moves on to StandartDestinyActivity. The search button opens the picker.
 * onActivityResult hides the select button, starts doRequestPlaceDetail and marks the place on the
 * map. When the detail response arrives, a new GeoFields is filled from the address components and
 * the select button shows again. Tapping that button with a connection sends the GeoFields to
 * bookmarkOrigin with the session token, and a successful save replaces this screen with the
 * destination screen.
 */
package br.com.lorbelor;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import br.com.lorbelor.connectionFactory.EndpointInterface;
import br.com.lorbelor.connectionFactory.ErrorModel;
import br.com.lorbelor.connectionFactory.LoggingInterceptor;
import br.com.lorbelor.connectionFactory.RetrofitInterface;
import br.com.lorbelor.rides.PlaceDetail;
import br.com.lorbelor.simplePojo.SimplePojoModel;
import br.com.lorbelor.util.ActivityStartProperties;
import br.com.lorbelor.util.ConnectionChecker;
import br.com.lorbelor.util.Constants;
import br.com.lorbelor.util.Log;
import br.com.lorbelor.util.SessionManager;
import br.com.lorbelor.util.Snackbar;
import br.com.lorbelor.welcome.GeoFields;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.places.Place;
import com.google.android.gms.location.places.Places;
import com.google.android.gms.location.places.ui.PlacePicker;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.MarkerOptions;

import retrofit.Call;
import retrofit.Callback;
import retrofit.GsonConverterFactory;
import retrofit.Response;
import retrofit.Retrofit;

/**
 * gson, retrofit and apiService are not declared here, so they come from the implemented
 * interfaces as shared constants.
 */
public class StandartResidenceActivity extends AppCompatActivity implements OnMapReadyCallback,
        ActivityStartProperties, RetrofitInterface, Constants, GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener{

    /**
     * Built in startProperties and connected only between onStart and onStop.
     */
    private GoogleApiClient mGoogleApiClient;
    /**
     * Null until onMapReady runs; onActivityResult checks for that before drawing.
     */
    private GoogleMap map;
    private Toolbar toolbar;
    SessionManager session;
    /**
     * Holds the most recently parsed place, which the select button sends. It is replaced by a new
     * instance on every detail response, so a tap always sends the latest parse.
     */
    private GeoFields geofields;
    private Button btnSearch;
    private Button btnSelectAddress;
    private ProgressBar progress;
    /**
     * Request code that onActivityResult checks to recognise the picker's result.
     */
    private int PLACE_PICKER_REQUEST = 1;
    /**
     * Passed as the language argument of every place detail request.
     */
    private final String language = "pt-BR";
    /**
     * A lorbelor.google.maps.url system property overrides the built-in Maps web API base address.
     */
    public final String BASE_URL_DIR = System.getProperty("lorbelor.google.maps.url", "https://maps.googleapis.com/maps/api/");
    /**
     * A separate Retrofit used only for place details; it is built when the activity object is
     * created, before onCreate, while the origin bookmark goes through the shared retrofit and
     * apiService.
     */
    public Retrofit retrofit2 = new Retrofit.Builder().baseUrl(BASE_URL_DIR).addConverterFactory(GsonConverterFactory.create(gson)).build();
    public EndpointInterface apiService2 = retrofit2.create(EndpointInterface.class);
    /**
     * Receives the error body text of a failed save, and its errorMessage result becomes the
     * snackbar text.
     */
    public ErrorModel error = new ErrorModel();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // setLayout must run first, because startProperties and defineListeners use the views it
        // finds.
        setLayout();
        startProperties();
        defineListeners();
    }

    @Override
    public void onMapReady(GoogleMap map) {

        this.map = map;

    }

    @Override
    public void setLayout() {

        setContentView(R.layout.activity_standart_residence);

        // getMapAsync returns at once and hands the map to onMapReady later.
        MapFragment mapFragment = (MapFragment) getFragmentManager()
                .findFragmentById(R.id.map);
        mapFragment.getMapAsync(this);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        progress = (ProgressBar) findViewById(R.id.progress);
        btnSearch = (Button) findViewById(R.id.btn_search);
        btnSelectAddress = (Button) findViewById(R.id.btn_select_address);

    }

    @Override
    public void startProperties() {

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("");

        session = new SessionManager(getApplicationContext());
        // Hidden at start; only a parsed place detail makes it visible.
        btnSelectAddress.setVisibility(View.GONE);
        geofields = new GeoFields();
        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .addApi(Places.GEO_DATA_API)
                .addApi(Places.PLACE_DETECTION_API)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .build();

    }

    @Override
    public void defineListeners() {

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        btnSelectAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a connection the tap does nothing and shows no message.
                if(ConnectionChecker.checkConnection(StandartResidenceActivity.this))
                    doRequest(geofields);
            }
        });

        btnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The picker's result returns under PLACE_PICKER_REQUEST. If Play services is
                // missing or needs repair, only the stack trace is printed and no picker opens.
                PlacePicker.IntentBuilder builder = new PlacePicker.IntentBuilder();

                try {
                    startActivityForResult(builder.build(StandartResidenceActivity.this), PLACE_PICKER_REQUEST);
                } catch (GooglePlayServicesRepairableException e) {
                    e.printStackTrace();
                } catch (GooglePlayServicesNotAvailableException e) {
                    e.printStackTrace();
                }

            }
        });

    }

    /**
     * Both empty overloads are required by an implemented interface; the real save is the
     * GeoFields overload below.
     */
    @Override
    public void doRequest() {

    }

    @Override
    public void doRequest(String... params) {

    }

    /**
     * Sends the parsed address and the session token to bookmarkOrigin. A success starts
     * StandartDestinyActivity and finishes this activity, so going back from the destination
     * screen skips this one. A non-success shows the ErrorModel message for the error body, and an
     * exception while handling the response, such as an unreadable error body, shows the
     * connection failure text.
     */
    public void doRequest(GeoFields geofields) {

        progress.setVisibility(View.VISIBLE);

        retrofit.client().interceptors().add(new LoggingInterceptor());

        Call<SimplePojoModel> call = apiService.bookmarkOrigin(
                geofields.getStreet(), geofields.getNumber(), geofields.getNeighbor(),
                geofields.getState(), geofields.getCity(), geofields.getCountry(),
                geofields.getCep(), geofields.getLatitude(), geofields.getLongitude(),
                session.getString("TOKEN"));

        call.enqueue(new Callback<SimplePojoModel>() {
            @Override
            public void onResponse(Response<SimplePojoModel> response, Retrofit retrofit) {

                try {

                    progress.setVisibility(View.GONE);
                    if(response.isSuccess()) {

                        startActivity(new Intent(StandartResidenceActivity.this, StandartDestinyActivity.class));
                        finish();
                    }
                    else
                        Snackbar.make(StandartResidenceActivity.this, error.errorMessage(response.errorBody().string()));

                } catch (Exception e) {
                    Snackbar.make(StandartResidenceActivity.this, getString(R.string.connection_fail));
                }

            }

            @Override
            public void onFailure(Throwable t) {
                Snackbar.make(StandartResidenceActivity.this, getString(R.string.connection_fail));
            }
        });

    }

    @Override
    protected void onStart() {
        super.onStart();
        mGoogleApiClient.connect();

    }

    @Override
    protected void onStop() {
        mGoogleApiClient.disconnect();
        super.onStop();

    }

    @Override
    public void onConnected(Bundle bundle) {

    }

    @Override
    public void onConnectionSuspended(int cause) {

    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {

    }

    /**
     * Fetches address components for the picked place by its id, using the google_place_key string
     * and the language field, parses them into GeoFields and shows the select button; nothing is
     * saved here. A network failure, or any exception while parsing, including the null body of a
     * non-success response, shows the connection failure text and leaves the button hidden.
     */
    public void doRequestPlaceDetail(final Place place) {

        retrofit2.client().interceptors().add(new LoggingInterceptor());

        Call<PlaceDetail> call = apiService2.getPlaceDetail(
                place.getId(), getResources().getString(R.string.google_place_key), language);

        call.enqueue(new Callback<PlaceDetail>() {
            @Override
            public void onResponse(Response<PlaceDetail> response, Retrofit retrofit) {

                try {

                    Log.e("DETAIL", response.body().getResult().getAddressComponents().toString());

                    // geofields starts empty for each pick, so a component missing from this
                    // place stays unset, and only a street set by this place skips the fallback
                    // below.
                    geofields = new GeoFields();

                    // Only the first type of each component counts, and a component without one is
                    // skipped. When a type repeats, the component listed last wins, and locality
                    // and administrative_area_level_2 both write the city.
                    for (PlaceDetail.AddressComponent address : response.body().getResult().getAddressComponents()){

                        String type = "";
                        if(address.getTypes() != null && address.getTypes().get(0) != null)
                            type = (String) address.getTypes().get(0);
                        else
                            continue;

                        switch (type) {
                            case "route": geofields.setStreet(address.getLongName()); break;
                            case "street_number": geofields.setNumber(address.getLongName()); break;
                            // The state takes the short name, while every other field takes the
                            // long name.
                            case "administrative_area_level_1": geofields.setState(address.getShortName()); break;
                            case "sublocality_level_1":
                            case "sublocality": geofields.setNeighbor(address.getLongName()); break;
                            case "locality":
                            case "administrative_area_level_2": geofields.setCity(address.getLongName()); break;
                            case "country": geofields.setCountry(address.getLongName()); break;
                            case "postal_code": geofields.setCep(address.getLongName()); break;
                        }

                    }

                    // Without a usable route, the street falls back to the first comma-separated
                    // part of the formatted address, or to the coordinates joined by a slash when
                    // there is no address: latitude -23.5 and longitude -46.6 give "-23.5/-46.6".
                    // Any exception here is swallowed, and the street keeps what the loop set.
                    if(geofields.getStreet() == null || geofields.getStreet().isEmpty() || geofields.getStreet().equals("Unnamed Road")) {

                        try {

                            String address = (String) place.getAddress();

                            String street;

                            if(address != null && !address.isEmpty())
                                street = address.split(",")[0];
                            else
                                street = place.getLatLng().latitude + "/" + place.getLatLng().longitude;


                            geofields.setStreet(street == null ? "" : street);

                        } catch (Exception e) {
                            e.getMessage();
                        }

                    }

                    // Coordinates come from the picked place, not from the detail response, and
                    // are stored as decimal strings.
                    geofields.setLatitude(String.valueOf(place.getLatLng().latitude));
                    geofields.setLongitude(String.valueOf(place.getLatLng().longitude));

                    Log.e("GEOFIELDS", geofields.toString());
                    // Only after a complete parse can the address be sent.
                    btnSelectAddress.setVisibility(View.VISIBLE);

                } catch (Exception e){

                    Log.e("ERROR", e.getMessage());
                    Snackbar.make(StandartResidenceActivity.this, getString(R.string.connection_fail));
                }
            }

            @Override
            public void onFailure(Throwable t) {
                Log.e("ERROR", t.getMessage() + t.getStackTrace());
                Snackbar.make(StandartResidenceActivity.this, getString(R.string.connection_fail));
            }
        });

    }

    /**
     * Only a confirmed pick continues; a cancelled picker leaves the earlier geofields and the
     * button as they were.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (requestCode == PLACE_PICKER_REQUEST && resultCode == RESULT_OK) {

            Place place = PlacePicker.getPlace(data, this);

            // geofields is filled only when this asynchronous response arrives, and the button
            // shows again only then, so a lost detail can't be saved.
            doRequestPlaceDetail(place);

            // Also hides a button left visible by an earlier pick, so the previous place can't be
            // sent while the new one is being looked up.
            btnSelectAddress.setVisibility(View.GONE);
            // A screen made again while the picker was open may not have its map yet: the place
            // is then saved without a marker.
            if (map == null) {
                return;
            }
            // Each pick adds another marker, and markers from earlier picks stay on the map.
            map.addMarker(new MarkerOptions()
                    .position(place.getLatLng())
                    .title(place.getName().toString()));

            // Centres on the place at zoom 17, turns the camera to a 90 degree bearing so it faces
            // east, and tilts it 30 degrees before animating there.
            CameraPosition cameraPosition = new CameraPosition.Builder().target(place.getLatLng())
                    .zoom(17)
                    .bearing(90)
                    .tilt(30)
                    .build();

            map.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));

        }

    }
}
