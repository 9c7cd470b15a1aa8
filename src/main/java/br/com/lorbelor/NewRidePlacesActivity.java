/*
 * Picking a place runs a chain of calls that all carry the request code. A tap on origin or
 * destination opens AutocompleteActivity with code 4 or 3, and onActivityResult receives either a
 * place id or a bookmark. A bookmark is first turned into a place id by a coordinate lookup, then
 * doRequestPlaceDetail builds a GeoFields, shows its address and stores it. Continue reads the two
 * stored GeoFields, and only when both are set does it build the NewRideModel and call
 * doRequestDirections, which opens the next screen. The progress bar is shown for each request and
 * hidden in that request's callbacks.
 */
package br.com.lorbelor;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.android.gms.maps.model.LatLng;

import br.com.lorbelor.authentication.AuthenticationModel;
import br.com.lorbelor.connectionFactory.EndpointInterface;
import br.com.lorbelor.connectionFactory.LoggingInterceptor;
import br.com.lorbelor.connectionFactory.RetrofitInterface;
import br.com.lorbelor.rides.BookMarkersModel;
import br.com.lorbelor.rides.DirectionsModel;
import br.com.lorbelor.rides.NewRideModel;
import br.com.lorbelor.rides.PlaceDetail;
import br.com.lorbelor.rides.PlacesByCoordinates;
import br.com.lorbelor.util.ActivityStartProperties;
import br.com.lorbelor.util.Constants;
import br.com.lorbelor.util.Log;
import br.com.lorbelor.util.SessionManager;
import br.com.lorbelor.util.Snackbar;
import br.com.lorbelor.welcome.GeoFields;
import retrofit.Call;
import retrofit.GsonConverterFactory;
import retrofit.Response;
import retrofit.Retrofit;

/**
 * First step of a new ride (RidesFragment's button): the user picks where the ride leaves from
 * and where it goes (AutocompleteActivity, resolved through the Google Maps Places endpoints as in
 * SearchRideActivity) and whether it is offered as driver or asked for as passenger. The draft
 * goes to NewRideActivity as "RIDE" (NewRideModel), with the route between the two points and its
 * travel time from Google's Directions.
 */
public class NewRidePlacesActivity extends AppCompatActivity implements ActivityStartProperties, RetrofitInterface, Constants {

    private Toolbar toolbar;
    private TextView txtOrigin, txtDestination;
    private RadioButton radioDriver, radioPassenger;
    private Button btnContinue;
    private ProgressBar progress;
    /**
     * Both stay null until a place detail answer has been parsed, and Continue refuses to go on
     * while either is null; picking again replaces the earlier value.
     */
    private GeoFields geofields_going, geofields_leaving;
    private SessionManager session;
    /**
     * As in SearchRideActivity: 4 fills the origin, any other code fills the destination.
     */
    private int PLACE_PICKER_REQUEST_GOING = 3;
    /**
     * The request code travels unchanged through onActivityResult, doRequestPlaceID and
     * doRequestPlaceDetail, and it is the only thing that decides which field an answer fills.
     */
    private int PLACE_PICKER_REQUEST_LEAVING = 4;
    /**
     * Read once, when the activity instance is created. The system property can point the Maps
     * calls at another host; without it they go to the public Maps web API root.
     */
    public final String BASE_URL_DIR_MAPS = System.getProperty("lorbelor.google.maps.url", "https://maps.googleapis.com/maps/api/");
    /**
     * A Retrofit client just for the Maps endpoints, using the gson inherited through the
     * implemented interfaces, so its answers are parsed the same way as the app's other answers.
     */
    public Retrofit retrofit2 = new Retrofit.Builder()
            .baseUrl(BASE_URL_DIR_MAPS)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build();
    /**
     * All three requests on this screen (coordinate lookup, place detail and directions) go
     * through this service.
     */
    public EndpointInterface apiService2 = retrofit2.create(EndpointInterface.class);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_ride_places);
        setLayout();
        startProperties();
        defineListeners();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker, or one that returns no intent, leaves the current origin and
        // destination untouched.
        if (resultCode == RESULT_OK && data != null) {
            // A place id is used as is. A bookmark only has coordinates, so it takes one extra
            // lookup first, and "ID" wins if both extras are present.
            if (data.hasExtra("ID")) {
                doRequestPlaceDetail(requestCode, data.getStringExtra("ID"));
            } else if (data.hasExtra("CUSTOM")) {
                BookMarkersModel.Datum bookMarker = (BookMarkersModel.Datum) data.getSerializableExtra("CUSTOM");
                // The coordinates are joined with a comma, so latitude -23.5 and longitude -46.6
                // become "-23.5,-46.6".
                doRequestPlaceID(requestCode, bookMarker.getAddress().getLatitude() + "," + bookMarker.getAddress().getLongitude());
            }
        }
    }

    /**
     * Reverse lookup of "lat,lng" text. Only the first place id found is passed on to
     * doRequestPlaceDetail with the same request code.
     */
    public void doRequestPlaceID(final int requestCode, String cordinates) {
        progress.setVisibility(View.VISIBLE);
        Call<PlacesByCoordinates> call = apiService2.getPlaceID(cordinates, getResources().getString(R.string.google_place_key));
        call.enqueue(new retrofit.Callback<PlacesByCoordinates>() {
            @Override
            public void onResponse(Response<PlacesByCoordinates> response, Retrofit retrofit) {
                try {
                    // A null body throws inside the try and ends in the snackbar. A null or empty
                    // result list ends quietly with the bar hidden and no field changed.
                    if (response.body().getResults() != null && !response.body().getResults().isEmpty())
                        doRequestPlaceDetail(requestCode, response.body().getResults().get(0).getPlaceId());
                } catch (Exception e) {
                    Log.e("ERROR", e.getMessage());
                    Snackbar.make(NewRidePlacesActivity.this, getString(R.string.connection_fail));
                }
                // Hidden on success and on a caught exception alike, because it comes after the
                // try.
                progress.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Throwable t) {
                Log.e("ERROR", t.getMessage());
                progress.setVisibility(View.GONE);
                Snackbar.make(NewRidePlacesActivity.this, getString(R.string.connection_fail));
            }
        });
    }

    /**
     * Fetches one place with names in Brazilian Portuguese, copies its address parts and
     * coordinates into a new GeoFields, then fills the origin or destination chosen by
     * requestCode.
     */
    public void doRequestPlaceDetail(final int requestCode, String placeID) {
        progress.setVisibility(View.VISIBLE);
        Call<PlaceDetail> call = apiService2.getPlaceDetail(placeID, getResources().getString(R.string.google_place_key), "pt-BR");
        call.enqueue(new retrofit.Callback<PlaceDetail>() {
            @Override
            public void onResponse(Response<PlaceDetail> response, Retrofit retrofit) {
                try {
                    GeoFields geofields = new GeoFields();
                    for (PlaceDetail.AddressComponent address : response.body().getResult().getAddressComponents()) {
                        // Only the first type of each component is matched. A null type list or a
                        // null first type becomes "", which matches no case, so that component is
                        // skipped.
                        switch ((address.getTypes() != null && address.getTypes().get(0) != null) ? address.getTypes().get(0) : "") {
                            case "route": geofields.setStreet(address.getLongName()); break;
                            case "street_number": geofields.setNumber(address.getLongName()); break;
                            // The state takes the short name, for example "SP", while every other
                            // part takes the long name.
                            case "administrative_area_level_1": geofields.setState(address.getShortName()); break;
                            // Both locality and administrative_area_level_2 write the city, so
                            // whichever of them comes later in the component list is kept.
                            case "locality": geofields.setCity(address.getLongName()); break;
                            case "country": geofields.setCountry(address.getLongName()); break;
                            case "postal_code": geofields.setCep(address.getLongName()); break;
                            case "sublocality_level_1": case "sublocality": geofields.setNeighbor(address.getLongName()); break;
                            case "administrative_area_level_2": geofields.setCity(address.getLongName()); break;
                        }
                    }
                    // A missing, empty or "Unnamed Road" street falls back to the text before the
                    // first comma of the adr address, and to "-" when that is empty too.
                    if (geofields.getStreet() == null || geofields.getStreet().isEmpty() || geofields.getStreet().equals("Unnamed Road")) {
                        String address = response.body().getResult().getAdrAddress();
                        geofields.setStreet((address != null && !address.isEmpty()) ? address.split(",")[0] : "-");
                    }
                    // The coordinates are kept as text; Continue parses them back with
                    // Double.valueOf.
                    geofields.setLatitude(String.valueOf(response.body().getResult().getGeometry().getLocation().getLat()));
                    geofields.setLongitude(String.valueOf(response.body().getResult().getGeometry().getLocation().getLng()));

                    // The same getAddress later fills the draft's address at Continue, so the text
                    // shown here matches what goes on.
                    String text = new NewRideModel().getAddress(geofields);
                    // Code 4 fills the origin, and every other code fills the destination.
                    if (requestCode == PLACE_PICKER_REQUEST_LEAVING) {
                        txtOrigin.setTextColor(ContextCompat.getColor(NewRidePlacesActivity.this, R.color.colorPrimary));
                        txtOrigin.setText(text);
                        geofields_leaving = geofields;
                    } else {
                        txtDestination.setTextColor(ContextCompat.getColor(NewRidePlacesActivity.this, R.color.colorPrimary));
                        txtDestination.setText(text);
                        geofields_going = geofields;
                    }
                } catch (Exception e) {
                    Log.e("ERROR", e.getMessage());
                    Snackbar.make(NewRidePlacesActivity.this, getString(R.string.connection_fail));
                }
                progress.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Throwable t) {
                Log.e("ERROR", t.getMessage());
                progress.setVisibility(View.GONE);
                Snackbar.make(NewRidePlacesActivity.this, getString(R.string.connection_fail));
            }
        });
    }

    @Override
    public void setLayout() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        txtOrigin = (TextView) findViewById(R.id.txt_search_origin);
        txtDestination = (TextView) findViewById(R.id.txt_search_destin);
        radioDriver = (RadioButton) findViewById(R.id.radio_driver);
        radioPassenger = (RadioButton) findViewById(R.id.radio_passenger);
        btnContinue = (Button) findViewById(R.id.btn_continue);
        progress = (ProgressBar) findViewById(R.id.progress);
    }

    @Override
    public void startProperties() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Nova carona");
        session = new SessionManager(getApplicationContext());
        // Offered as driver by default when the user's setting says so.
        AuthenticationModel authenticationModel = (AuthenticationModel) session.getObject(USER, AuthenticationModel.class);
        // Any null link in this chain, or a setting that is not true, selects passenger.
        boolean driver = authenticationModel != null && authenticationModel.getData() != null
                && authenticationModel.getData().getSetting() != null
                && Boolean.TRUE.equals(authenticationModel.getData().getSetting().getIsDriver());
        // Setting both keeps exactly one of the two options checked from the start.
        radioDriver.setChecked(driver);
        radioPassenger.setChecked(!driver);
    }

    @Override
    public void defineListeners() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        txtOrigin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(NewRidePlacesActivity.this, AutocompleteActivity.class);
                intent.putExtra("TITLE", "Origem:");
                // The code given here comes back in onActivityResult and decides that the answer
                // fills the origin.
                startActivityForResult(intent, PLACE_PICKER_REQUEST_LEAVING);
            }
        });
        txtDestination.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(NewRidePlacesActivity.this, AutocompleteActivity.class);
                intent.putExtra("TITLE", "Destino:");
                startActivityForResult(intent, PLACE_PICKER_REQUEST_GOING);
            }
        });
        btnContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The origin is checked before the destination, so at most one message is shown
                // per tap.
                if (geofields_leaving == null) {
                    Snackbar.make(NewRidePlacesActivity.this, "Por favor, adicione a origem.");
                } else if (geofields_going == null) {
                    Snackbar.make(NewRidePlacesActivity.this, "Por favor, adicione o destino.");
                } else {
                    NewRideModel newRide = new NewRideModel();
                    newRide.setDriver(radioDriver.isChecked());
                    // The texts written from the place detail geometry are parsed back into map
                    // coordinates here.
                    LatLng leaving = new LatLng(Double.valueOf(geofields_leaving.getLatitude()), Double.valueOf(geofields_leaving.getLongitude()));
                    LatLng going = new LatLng(Double.valueOf(geofields_going.getLatitude()), Double.valueOf(geofields_going.getLongitude()));
                    newRide.setMarker_leaving(leaving);
                    newRide.setMarker_going(going);
                    newRide.setGeoFields_leaving(geofields_leaving);
                    newRide.setGeoFields_going(geofields_going);
                    newRide.setAddress_leaving(newRide.getAddress(geofields_leaving));
                    newRide.setAddress_going(newRide.getAddress(geofields_going));
                    // Nothing leaves this screen until the directions answer arrives and is
                    // parsed.
                    doRequestDirections(newRide);
                }
            }
        });
    }

    /** Google's route between the two points and its travel time complete the draft, which then goes on. */
    public void doRequestDirections(final NewRideModel newRide) {
        progress.setVisibility(View.VISIBLE);
        // Origin and destination are sent as text built by NewRideModel.getStringLatLng from the
        // two markers.
        Call<DirectionsModel> call = apiService2.getDirections(newRide.getStringLatLng(newRide.getMarker_leaving()),
                newRide.getStringLatLng(newRide.getMarker_going()), getResources().getString(R.string.google_place_key));
        call.enqueue(new retrofit.Callback<DirectionsModel>() {
            @Override
            public void onResponse(Response<DirectionsModel> response, Retrofit retrofit) {
                // Hidden before the try, so the bar goes away whether parsing succeeds or throws.
                progress.setVisibility(View.GONE);
                try {
                    // Only the first route and its first leg are used. An empty list throws, which
                    // is caught below, and the user stays on this screen.
                    DirectionsModel.Route route = response.body().getRoutes().get(0);
                    newRide.setDecodePolyline(route.getOverviewPolyline().getPoints());
                    newRide.setTimeTravel(route.getLegs().get(0).getDuration().getValue());

                    Intent intent = new Intent(NewRidePlacesActivity.this, NewRideActivity.class);
                    // putExtra accepts the draft only because NewRideModel is Serializable or
                    // Parcelable, which the compiler enforces for this call.
                    intent.putExtra("RIDE", newRide);
                    startActivity(intent);
                    // Finishing removes this screen from the back stack, so Back from
                    // NewRideActivity does not return to it.
                    finish();
                } catch (Exception e) {
                    Log.e("ERROR", e.getMessage());
                    Snackbar.make(NewRidePlacesActivity.this, getString(R.string.connection_fail));
                }
            }

            @Override
            public void onFailure(Throwable t) {
                Log.e("ERROR", t.getMessage());
                progress.setVisibility(View.GONE);
                Snackbar.make(NewRidePlacesActivity.this, getString(R.string.connection_fail));
            }
        });
    }

    /**
     * Interface methods left empty; this screen's requests go through the doRequest... methods
     * above.
     */
    @Override public void doRequest() { }

    @Override public void doRequest(String... params) { }
}
