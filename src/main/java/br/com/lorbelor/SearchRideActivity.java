/*
 * Lets the user choose a ride origin and destination and passes them to ResultSearchRideActivity.
 * Tapping a field opens AutocompleteActivity with request code 4 for origin or 3 for destination.
 * The returned place ID goes straight to the detail lookup, while a saved bookmark's coordinates
 * are first turned into a place ID. doRequestPlaceDetail builds a GeoFields from the address
 * components, shows a formatted address in the matching field and stores it as geofields_leaving
 * or geofields_going. Search needs a destination; the origin may stay null.
 */
package br.com.lorbelor;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import br.com.lorbelor.connectionFactory.EndpointInterface;
import br.com.lorbelor.connectionFactory.LoggingInterceptor;
import br.com.lorbelor.connectionFactory.RetrofitInterface;
import br.com.lorbelor.rides.BookMarkersModel;
import br.com.lorbelor.rides.PlaceDetail;
import br.com.lorbelor.rides.PlacesByCoordinates;
import br.com.lorbelor.util.ActivityStartProperties;
import br.com.lorbelor.util.Constants;
import br.com.lorbelor.util.Log;
import br.com.lorbelor.util.Snackbar;
import br.com.lorbelor.welcome.GeoFields;

import retrofit.Call;
import retrofit.GsonConverterFactory;
import retrofit.Response;
import retrofit.Retrofit;

/**
 * Place lookups go through retrofit2 and apiService2, a separate client aimed at the maps base
 * URL.
 */
public class SearchRideActivity extends AppCompatActivity implements ActivityStartProperties, RetrofitInterface, Constants {

    private TextView txtSearchOrigin, txtSearchdestin;
    private Button btnCancel, btnSearch;
    private ProgressBar progress;
    /**
     * geofields is rebuilt for each detail response and then assigned to one side, so origin and
     * destination never share an object.
     */
    private GeoFields geofields, geofields_going, geofields_leaving;
    /**
     * Request codes carried into the lookups; doRequestPlaceDetail only tests for LEAVING, so any
     * other code fills the destination.
     */
    private int PLACE_PICKER_REQUEST_GOING = 3;
    private int PLACE_PICKER_REQUEST_LEAVING = 4;
    private final String language = "pt-BR";
    /**
     * The system property "lorbelor.google.maps.url" can replace the default maps API base URL.
     */
    public final String BASE_URL_DIR_MAPS = System.getProperty("lorbelor.google.maps.url", "https://maps.googleapis.com/maps/api/");
    /**
     * Built when the activity object is created, using gson, which this class does not declare.
     */
    public Retrofit retrofit2 = new Retrofit.Builder()
            .baseUrl(BASE_URL_DIR_MAPS)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build();
    public EndpointInterface apiService2 = retrofit2.create(EndpointInterface.class);
    /**
     * Forwarded unchanged as "SEARCH" to the result screen.
     */
    private boolean search = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_ride);
        setLayout();
        startProperties();
        defineListeners();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled picks and results with no data are ignored.
        if (resultCode == RESULT_OK && data != null) {
            progress.setVisibility(View.VISIBLE);
            // "ID" is checked before "CUSTOM", so a result holding both uses the place ID.
            if (data.hasExtra("ID")) {
                doRequestPlaceDetail(requestCode, data.getStringExtra("ID"));
            } else if (data.hasExtra("CUSTOM")) {
                BookMarkersModel.Datum bookMarker = (BookMarkersModel.Datum) data.getSerializableExtra("CUSTOM");
                // Coordinates are sent as "lat,lng", e.g. latitude -23.5 and longitude -46.6 give
                // "-23.5,-46.6".
                doRequestPlaceID(requestCode, bookMarker.getAddress().getLatitude() + "," + bookMarker.getAddress().getLongitude());
            }
        }
    }

    public void doRequestPlaceID(final int requestCode, String cordinates) {
        progress.setVisibility(View.VISIBLE);
        retrofit2.client().interceptors().add(new LoggingInterceptor());
        // The API key comes from the google_place_key string resource.
        Call<PlacesByCoordinates> call = apiService2.getPlaceID(cordinates, getResources().getString(R.string.google_place_key));
        call.enqueue(new retrofit.Callback<PlacesByCoordinates>() {
            @Override
            public void onResponse(Response<PlacesByCoordinates> response, Retrofit retrofit) {
                try {
                    // Only the first result's place ID is used; a null or empty list just hides
                    // the bar and leaves the field unchanged.
                    if (response.body().getResults() != null && !response.body().getResults().isEmpty())
                        doRequestPlaceDetail(requestCode, response.body().getResults().get(0).getPlaceId());
                    else
                        progress.setVisibility(View.GONE);
                } catch (Exception e) {
                    Log.e("ERROR", e.getMessage());
                    progress.setVisibility(View.GONE);
                    Snackbar.make(SearchRideActivity.this, SearchRideActivity.this.getString(R.string.connection_fail));
                }
                // When the detail lookup starts, doRequestPlaceDetail hides the bar once it ends.
            }

            @Override
            public void onFailure(Throwable t) {
                Log.e("ERROR", t.getMessage() + t.getStackTrace());
                progress.setVisibility(View.GONE);
                Snackbar.make(SearchRideActivity.this, SearchRideActivity.this.getString(R.string.connection_fail));
            }
        });
    }

    /**
     * requestCode is only passed through to choose which field and GeoFields the result fills.
     */
    public void doRequestPlaceDetail(final int requestCode, String placeID) {
        progress.setVisibility(View.VISIBLE);
        retrofit2.client().interceptors().add(new LoggingInterceptor());
        // Details are requested in "pt-BR", so names come back in Portuguese.
        Call<PlaceDetail> call = apiService2.getPlaceDetail(placeID, getResources().getString(R.string.google_place_key), "pt-BR");
        call.enqueue(new retrofit.Callback<PlaceDetail>() {
            @Override
            public void onResponse(Response<PlaceDetail> response, Retrofit retrofit) {
                try {
                    Log.e("DETAIL", response.body().getResult().getAddressComponents().toString());
                    geofields = new GeoFields();

                    for (PlaceDetail.AddressComponent address : response.body().getResult().getAddressComponents()) {
                        // Only the first type of each component decides where it goes, and a null
                        // type list becomes "", which matches no case. Both locality and
                        // administrative_area_level_2 set the city, so whichever comes later in
                        // the list wins.
                        switch ((address.getTypes() != null && address.getTypes().get(0) != null) ? address.getTypes().get(0) : "") {
                            case "route": geofields.setStreet(address.getLongName()); break;
                            case "street_number": geofields.setNumber(address.getLongName()); break;
                            // State takes the short name, e.g. "SP", while the other fields take
                            // long names.
                            case "administrative_area_level_1": geofields.setState(address.getShortName()); Log.e("STATE", address.getShortName()); break;
                            case "locality": geofields.setCity(address.getLongName()); break;
                            case "country": geofields.setCountry(address.getLongName()); break;
                            case "postal_code": geofields.setCep(address.getLongName()); break;
                            case "sublocality_level_1": case "sublocality": geofields.setNeighbor(address.getLongName()); break;
                            case "administrative_area_level_2": geofields.setCity(address.getLongName()); break;
                        }
                    }

                    //here we add in the street the return of the adrAddress
                    if (geofields.getStreet() == null || geofields.getStreet().isEmpty() || geofields.getStreet().equals("Unnamed Road")) {
                        try {
                            // The street becomes the text before the first comma of adrAddress; a
                            // null or empty adrAddress sets it to "".
                            String address = response.body().getResult().getAdrAddress();
                            String result = "";
                            if (address != null && !address.isEmpty()) {
                                result = address.split(",")[0];
                            }
                            geofields.setStreet((result == null) ? "-" : result);
                        } catch (Exception e) {
                            // A failure here is swallowed, and the street keeps whatever it had.
                            e.getMessage();
                        }
                    }

                    geofields.setLatitude(String.valueOf(response.body().getResult().getGeometry().getLocation().getLat()));
                    geofields.setLongitude(String.valueOf(response.body().getResult().getGeometry().getLocation().getLng()));

                    // Each part gets a ", " prefix only when present. For example, street "Rua A",
                    // number "10", city "X" and state "SP" give "Rua A, 10, X, SP".
                    String city = ((geofields.getCity() != null && !geofields.getCity().isEmpty()) ? ", " + geofields.getCity() : "");
                    String state = ((geofields.getState() != null && !geofields.getState().isEmpty()) ? ", " + geofields.getState() : "");
                    String number = ((geofields.getNumber() != null && !geofields.getNumber().isEmpty()) ? ", " + geofields.getNumber() : "");
                    String address = geofields.getStreet() + number + city + state;
                    if (address.isEmpty()) {
                        // With nothing to show, the raw coordinates are used as "lat/lng".
                        address = String.valueOf(response.body().getResult().getGeometry().getLocation().getLat() + "/" + response.body().getResult().getGeometry().getLocation().getLng());
                    }
                    // Drops one leading "," or " ", for example an empty street with city "X"
                    // yields ", X", which becomes " X".
                    address = (address.startsWith(",")) ? address.substring(1) : ((address.startsWith(" ,")) ? address.substring(2) : address);

                    // Only LEAVING fills the origin; every other request code fills the
                    // destination.
                    if (requestCode == PLACE_PICKER_REQUEST_LEAVING) {
                        txtSearchOrigin.setTextColor(ContextCompat.getColor(SearchRideActivity.this, R.color.colorPrimary));
                        txtSearchOrigin.setText(address);
                        geofields_leaving = geofields;
                    } else {
                        txtSearchdestin.setTextColor(ContextCompat.getColor(SearchRideActivity.this, R.color.colorPrimary));
                        txtSearchdestin.setText(address);
                        geofields_going = geofields;
                    }

                    progress.setVisibility(View.GONE);
                } catch (Exception e) {
                    // A parse failure leaves both the field and its stored GeoFields unchanged and
                    // shows the connection message.
                    Log.e("ERROR", e.getMessage());
                    Snackbar.make(SearchRideActivity.this, SearchRideActivity.this.getString(R.string.connection_fail));
                }
                // Hides the bar whether parsing succeeded or failed.
                progress.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Throwable t) {
                Log.e("ERROR", t.getMessage() + t.getStackTrace());
                progress.setVisibility(View.GONE);
                Snackbar.make(SearchRideActivity.this, SearchRideActivity.this.getString(R.string.connection_fail));
            }
        });
    }

    @Override
    public void setLayout() {
        progress = (ProgressBar) findViewById(R.id.progress);
        txtSearchdestin = (TextView) findViewById(R.id.txt_search_destin);
        txtSearchOrigin = (TextView) findViewById(R.id.txt_search_origin);
        btnCancel = (Button) findViewById(R.id.btn_cancel);
        btnSearch = (Button) findViewById(R.id.btn_search);
    }

    @Override
    public void startProperties() {
        // Defaults to true when the caller gives no "SEARCH" extra.
        search = getIntent().getBooleanExtra("SEARCH", true);
    }

    @Override
    public void defineListeners() {
        txtSearchdestin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SearchRideActivity.this, AutocompleteActivity.class);
                intent.putExtra("TITLE", "Destino:");
                // The pick comes back through onActivityResult with this request code.
                startActivityForResult(intent, PLACE_PICKER_REQUEST_GOING);
            }
        });

        txtSearchOrigin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SearchRideActivity.this, AutocompleteActivity.class);
                intent.putExtra("TITLE", "Origem:");
                startActivityForResult(intent, PLACE_PICKER_REQUEST_LEAVING);
            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        btnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the destination is required; a missing origin is still passed as a null
                // "GEO_L".
                if (geofields_going != null) {
                    Intent intent = new Intent(SearchRideActivity.this, ResultSearchRideActivity.class);
                    intent.putExtra("GEO_G", geofields_going);
                    intent.putExtra("GEO_L", geofields_leaving);
                    intent.putExtra("SEARCH", search);
                    startActivity(intent);
                    // Finishing keeps back from the result screen from returning here.
                    finish();
                } else Snackbar.make(SearchRideActivity.this, "Por favor, adicione o destino.");
            }
        });
    }

    /**
     * Both doRequest methods are empty; all requests here go through doRequestPlaceID and
     * doRequestPlaceDetail.
     */
    @Override public void doRequest() { }

    @Override public void doRequest(String... params) { }
}
