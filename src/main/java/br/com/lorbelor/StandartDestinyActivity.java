/*
 * Lets the user pick a destination in a place picker, turns it into a structured address, saves it
 * as a bookmark and lists each saved place as a card. The search button opens the picker.
 * onActivityResult swaps the map for the list and calls doRequestPlaceDetail, which fetches the
 * place's address components from the Maps web API, fills a new GeoFields and passes it to
 * doRequest. doRequest posts the address with the session token and, on success, appends a card
 * with the place name and the returned id. The card adapter reports changes back through
 * onMethodCallback, which replaces the list, and the select-address button shown after a save
 * opens SearchGroupActivity.
 */
package br.com.lorbelor;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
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
import br.com.lorbelor.welcome.CardViewAdapter;
import br.com.lorbelor.welcome.CardViewItemWelcome;
import br.com.lorbelor.welcome.GeoFields;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.places.Place;
import com.google.android.gms.location.places.Places;
import com.google.android.gms.location.places.ui.PlacePicker;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.MapFragment;

import java.util.ArrayList;
import java.util.List;

import retrofit.Call;
import retrofit.Callback;
import retrofit.GsonConverterFactory;
import retrofit.Response;
import retrofit.Retrofit;

/**
 * gson, retrofit and apiService are not declared here, so they come from the implemented
 * interfaces and are shared as interface constants; the activity itself is handed to each
 * CardViewAdapter it builds, as that adapter's callback.
 */
public class StandartDestinyActivity extends AppCompatActivity implements OnMapReadyCallback, ActivityStartProperties,
        RetrofitInterface, Constants, GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener, CardViewAdapter.AdapterCallback{

    /**
     * Built in startProperties, connected in onStart and disconnected in onStop, so it is
     * connected only while the screen is started.
     */
    private GoogleApiClient mGoogleApiClient;
    /**
     * Null until onMapReady runs, which happens some time after getMapAsync in setLayout.
     */
    private GoogleMap map;
    private Toolbar toolbar;
    private LinearLayout layoutMap;
    private LinearLayout layoutList;
    private ProgressBar progress;
    /**
     * Supplies the TOKEN value sent as the last argument of each bookmark request.
     */
    SessionManager session;
    /**
     * Replaced by a new instance on each place detail response and then passed to doRequest; the
     * instance made in startProperties is only a starting value.
     */
    private GeoFields geofields;
    private Button btnSearch;
    private Button btnSelectAddress;
    private RecyclerView recyclerView;
    /**
     * Request code that onActivityResult checks to recognise the picker's result.
     */
    private int PLACE_PICKER_REQUEST = 1;
    private CardViewAdapter adapter;
    /**
     * Cards shown in the list: doRequest appends one per saved place, and onMethodCallback swaps
     * in a copy of the list the adapter reports.
     */
    private ArrayList<CardViewItemWelcome> items;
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
     * created, before onCreate, while bookmark calls go through the shared retrofit and
     * apiService.
     */
    public Retrofit retrofit2 = new Retrofit.Builder().baseUrl(BASE_URL_DIR).addConverterFactory(GsonConverterFactory.create(gson)).build();
    public EndpointInterface apiService2 = retrofit2.create(EndpointInterface.class);
    /**
     * Receives the error body text of a failed bookmark response, and its errorMessage result
     * becomes the snackbar text.
     */
    public ErrorModel error = new ErrorModel();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Order matters: setLayout finds the views that startProperties and defineListeners use,
        // so calling either of them first would act on null fields.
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

        setContentView(R.layout.activity_standart_destiny);

        // getMapAsync returns at once and calls onMapReady later with the map.
        MapFragment mapFragment = (MapFragment) getFragmentManager()
                .findFragmentById(R.id.map);
        mapFragment.getMapAsync(this);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        btnSearch = (Button) findViewById(R.id.btn_search);
        btnSelectAddress = (Button) findViewById(R.id.btn_select_address);
        layoutMap = (LinearLayout) findViewById(R.id.layout_map);
        layoutList = (LinearLayout) findViewById(R.id.layout_list);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerList);
        progress = (ProgressBar) findViewById(R.id.progress);

    }

    @Override
    public void startProperties() {

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("");

        session = new SessionManager(getApplicationContext());
        // The list starts empty and without an adapter; an adapter is set only after the first
        // saved bookmark or an adapter callback.
        items = new ArrayList<CardViewItemWelcome>();
        LinearLayoutManager llm = new LinearLayoutManager(this);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(llm);
        geofields = new GeoFields();


        // Stays hidden until doRequest saves a bookmark; onMethodCallback hides it again when the
        // reported list is empty.
        btnSelectAddress.setVisibility(View.GONE);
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

        // Starts SearchGroupActivity without extras and leaves this activity on the back stack.
        btnSelectAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(StandartDestinyActivity.this, SearchGroupActivity.class));
            }
        });

        btnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The picker's result returns in onActivityResult under PLACE_PICKER_REQUEST. If
                // Play services is missing or needs repair, the status code from the exception
                // goes to the Play services error dialog instead, with request code 0.
                PlacePicker.IntentBuilder builder = new PlacePicker.IntentBuilder();

                try {
                    startActivityForResult(builder.build(StandartDestinyActivity.this), PLACE_PICKER_REQUEST);
                } catch (GooglePlayServicesRepairableException e) {
                    e.printStackTrace();
                    GooglePlayServicesUtil.showErrorDialogFragment(e.getConnectionStatusCode(), StandartDestinyActivity.this, 0);
                } catch (GooglePlayServicesNotAvailableException e) {
                    e.printStackTrace();
                    GooglePlayServicesUtil.showErrorDialogFragment(e.errorCode, StandartDestinyActivity.this, 0);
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
     * Saves the address as a bookmarked destination. name is final because the anonymous callback
     * reads it after this method returns. The progress bar is hidden when any response arrives and
     * on failure. An error body becomes the snackbar text, and an exception while handling the
     * response, such as an unreadable error body, shows the generic connection failure text
     * instead.
     */
    public void doRequest(GeoFields geofields, final String name) {

        progress.setVisibility(View.VISIBLE);
        Log.e("LUGAR: ", geofields.toString());

        retrofit.client().interceptors().add(new LoggingInterceptor());

        Call<SimplePojoModel> call = apiService.bookmarkDestiny(
                geofields.getStreet(), geofields.getStreet(), geofields.getNumber(),
                geofields.getNeighbor(), geofields.getState(), geofields.getCity(),
                geofields.getCountry(), geofields.getCep(),
                geofields.getLatitude(), geofields.getLongitude(),
                session.getString("TOKEN"));

        call.enqueue(new Callback<SimplePojoModel>() {
            @Override
            public void onResponse(Response<SimplePojoModel> response, Retrofit retrofit) {

                try {

                    progress.setVisibility(View.GONE);
                    if(response.isSuccess()) {

                        btnSelectAddress.setVisibility(View.VISIBLE);
                        // The card pairs the picked place's name with the id from the response
                        // body, and a new adapter over the same list redraws it with the new card
                        // last.
                        items.add(new CardViewItemWelcome(name, response.body().getData().getId()));
                        adapter = new CardViewAdapter(items, StandartDestinyActivity.this);
                        recyclerView.setAdapter(adapter);
                    }
                    else
                        Snackbar.make(StandartDestinyActivity.this, error.errorMessage(response.errorBody().string()));

                } catch (Exception e) {
                    Snackbar.make(StandartDestinyActivity.this, getString(R.string.connection_fail));
                }

            }

            @Override
            public void onFailure(Throwable t) {
                progress.setVisibility(View.GONE);
                Snackbar.make(StandartDestinyActivity.this, getString(R.string.connection_fail));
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
     * Only a confirmed pick continues; a cancelled picker leaves the map showing. The map is
     * swapped for the list before any request is made, and with no connection the progress bar is
     * hidden at once and the failure snackbar shown.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (requestCode == PLACE_PICKER_REQUEST && resultCode == RESULT_OK) {

            layoutMap.setVisibility(View.GONE);
            layoutList.setVisibility(View.VISIBLE);
            // Reads the chosen place back from the result intent.
            Place place = PlacePicker.getPlace(data, this);

            progress.setVisibility(View.VISIBLE);

            if(ConnectionChecker.checkConnection(this))
                doRequestPlaceDetail(place);
            else {
                progress.setVisibility(View.GONE);
                Snackbar.make(this, getString(R.string.connection_fail));
            }

        }

    }

    /**
     * Called with the adapter's current cards. They are copied into a new list, so later appends
     * in doRequest go to this activity's own list and not the caller's, and a new adapter is set
     * over the copy. An empty list hides the select button; a non-empty one leaves its visibility
     * as it was.
     */
    @Override
    public void onMethodCallback(String message, List<CardViewItemWelcome> cardViewListItems) {
        items = null;
        items = new ArrayList<>();
        items.addAll(cardViewListItems);

        Snackbar.make(this, message);
        adapter = new CardViewAdapter(items, this);
        recyclerView.setAdapter(adapter);

        if(items.isEmpty())
            btnSelectAddress.setVisibility(View.GONE);

    }

    /**
     * Fetches the place's address components by place id, using the key from the google_place_key
     * string and the language field, then builds a GeoFields and calls doRequest, so the detail
     * lookup always comes before the save. Any exception while parsing, including the null body of
     * a non-success response, hides the progress bar and shows the connection failure text without
     * saving anything.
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
                    // Only the first type of each component decides its field, and a component
                    // with no types list or a null first type is skipped. Types absent from the
                    // switch are ignored. A later component of a mapped type overwrites an earlier
                    // one, so when both locality and administrative_area_level_2 are present,
                    // whichever is listed last becomes the city.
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

                    // Falls back to the first comma-separated part of the place's formatted
                    // address when no usable route came back: an address "Rua A, 10 - Centro"
                    // gives the street "Rua A", and a missing or empty address gives "-". Any
                    // exception here, such as a failed cast of the address, is swallowed and the
                    // street keeps what the loop set.
                    if(geofields.getStreet() == null || geofields.getStreet().isEmpty() || geofields.getStreet().equals("Unnamed Road")) {

                        try {

                            String address = (String) place.getAddress();
                            String street = "-";

                            if(address != null && !address.isEmpty())
                                street = address.split(",")[0];

                            geofields.setStreet(street == null ? "" : street);

                        } catch (Exception e) {
                            e.getMessage();
                        }

                    }

                    // Coordinates come from the picked place, not from the detail response, and
                    // are stored as decimal strings, e.g. -23.55 becomes "-23.55".
                    geofields.setLatitude(String.valueOf(place.getLatLng().latitude));
                    geofields.setLongitude(String.valueOf(place.getLatLng().longitude));

                    Log.e("GEOFIELDS", geofields.toString());
                    // The place's display name becomes the card title once the bookmark is saved.
                    doRequest(geofields, place.getName().toString());

                } catch (Exception e){

                    Log.e("ERROR", e.getMessage());
                    progress.setVisibility(View.GONE);
                    Snackbar.make(StandartDestinyActivity.this, getString(R.string.connection_fail));
                }
            }

            @Override
            public void onFailure(Throwable t) {
                // A network failure ends the flow here: the progress bar is hidden and nothing is
                // saved.
                Log.e("ERROR", t.getMessage() + t.getStackTrace());
                progress.setVisibility(View.GONE);
                Snackbar.make(StandartDestinyActivity.this, getString(R.string.connection_fail));
            }
        });

    }

}
