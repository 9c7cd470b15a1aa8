/*
 * Lets the user pick a place and hands the choice back to the calling activity through setResult.
 * There are two sources: a Places autocomplete field, and a list of saved bookmarks fetched from
 * the server. setLayout builds the GoogleApiClient and the suggestion adapter, startProperties
 * sets up the toolbar and starts the bookmark request, and defineListeners wires the bookmark
 * list. A chosen suggestion comes back as a place-id string under "ID", and a chosen bookmark as a
 * whole BookMarkersModel.Datum under "CUSTOM". onStart and onStop keep the Places client connected
 * only while the activity is visible.
 */
package br.com.lorbelor;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;
import android.widget.ProgressBar;

import br.com.lorbelor.connectionFactory.LoggingInterceptor;
import br.com.lorbelor.connectionFactory.RetrofitInterface;
import br.com.lorbelor.rides.BookMarkersModel;
import br.com.lorbelor.rides.PlacesAutoCompleteAdapter;
import br.com.lorbelor.util.ActivityStartProperties;
import br.com.lorbelor.util.ConnectionChecker;
import br.com.lorbelor.util.Constants;
import br.com.lorbelor.util.ExpiredConnection;
import br.com.lorbelor.util.Log;
import br.com.lorbelor.util.SessionManager;
import br.com.lorbelor.util.Snackbar;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.location.places.PlaceBuffer;
import com.google.android.gms.location.places.Places;

import java.util.ArrayList;

import retrofit.Call;
import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

public class AutocompleteActivity extends AppCompatActivity implements ActivityStartProperties, RetrofitInterface, Constants {

    private ListView listview;
    private Toolbar toolbar;
    private ProgressBar progress;
    private ArrayList<BookMarkersModel.Datum> list = new ArrayList<>();
    private ArrayAdapter<BookMarkersModel.Datum> adapter;
    private AutoCompleteTextView location;
    private SessionManager session;

    private PlacesAutoCompleteAdapter mPlacesAdapter;

    protected GoogleApiClient mGoogleApiClient;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_autocomplete);
        // setLayout must run first, because startProperties uses the toolbar and doRequest writes
        // to listview and progress, all of which are found there.
        setLayout();
        startProperties();
        defineListeners();
    }

    @Override
    public void setLayout() {
        listview = (ListView) findViewById(R.id.listview);
        location = (AutoCompleteTextView) findViewById(R.id.myLocation);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        progress = (ProgressBar) findViewById(R.id.progress);

        // Anchors the activity's window to the top of the screen instead of its default gravity.
        getWindow().getAttributes().gravity = Gravity.TOP;

        // Client limited to the Places geo-data API; the same instance feeds the suggestion
        // adapter and the place-details lookup in the click listener.
        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .addApi(Places.GEO_DATA_API)
                .build();

        mPlacesAdapter = new PlacesAutoCompleteAdapter(this, android.R.layout.simple_list_item_1,
                mGoogleApiClient, null, null);

        // A click on a suggestion goes to mAutocompleteClickListener, which returns the place id
        // to the caller.
        location.setOnItemClickListener(mAutocompleteClickListener);
        location.setAdapter(mPlacesAdapter);

    }

    /**
     * Reads the clicked prediction from the adapter at its position and starts an asynchronous
     * details lookup for its placeId. It then at once returns the id under "ID" with RESULT_OK and
     * finishes, so the caller never waits for the lookup's outcome.
     */
    private AdapterView.OnItemClickListener mAutocompleteClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            PlacesAutoCompleteAdapter.PlaceAutocomplete item = mPlacesAdapter.getItem(position);

            final String placeId = String.valueOf(item.placeId);

            PendingResult<PlaceBuffer> placeResult = Places.GeoDataApi
                    .getPlaceById(mGoogleApiClient, placeId);

            placeResult.setResultCallback(mUpdatePlaceDetailsCallback);

            Log.e("TAG", placeId);

            Intent returnIntent = new Intent();

            returnIntent.putExtra("ID", placeId);

            setResult(Activity.RESULT_OK, returnIntent);

            finish();
        }
    };

    /**
     * Receives the place-details lookup; the PlaceBuffer is released on both the failure and the
     * success path, since its data must be freed explicitly.
     */
    private ResultCallback<PlaceBuffer> mUpdatePlaceDetailsCallback
            = new ResultCallback<PlaceBuffer>() {
        @Override
        public void onResult(PlaceBuffer places) {
            if (!places.getStatus().isSuccess()) {

                Log.e("place", "Place query did not complete. Error: " +
                        places.getStatus().toString());
                places.release();
                return;
            }

            places.get(0);
            places.release();
        }
    };

    @Override
    public void startProperties() {
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The title comes from the optional "TITLE" extra; without it the default title is used.
        if (getIntent() != null && getIntent().hasExtra("TITLE"))
            getSupportActionBar().setTitle(getIntent().getStringExtra("TITLE"));
        else
            getSupportActionBar().setTitle("Pesquisar");

        // Bookmarks load only when ConnectionChecker reports a connection; offline the list stays
        // empty and only autocomplete works.
        if (ConnectionChecker.checkConnection(this))
            doRequest();
    }

    @Override
    public void defineListeners() {

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {

                // Rows hold BookMarkersModel.Datum objects, including the id-0 current-location
                // entry when it was added.
                final BookMarkersModel.Datum item = (BookMarkersModel.Datum) parent.getItemAtPosition(position);
                Log.e("TESTE", item.toString());

                Intent returnIntent = new Intent();

                // The whole Datum goes back to the caller; this putExtra overload compiles only
                // because Datum is Serializable or Parcelable.
                returnIntent.putExtra("CUSTOM", item);

                setResult(Activity.RESULT_OK, returnIntent);

                finish();
            }
        });
    }

    @Override
    public void doRequest() {
        retrofit.client().interceptors().add(new LoggingInterceptor());

        // The session supplies the auth token stored under "TOKEN", which is sent with the
        // bookmarks request.
        session = new SessionManager(getApplicationContext());

        Call<BookMarkersModel> call = apiService.getBookmarks(session.getString("TOKEN"));
        // Runs asynchronously; Retrofit delivers onResponse or onFailure on the main thread, so
        // the callbacks can touch views directly.
        call.enqueue(new Callback<BookMarkersModel>() {

            @Override
            public void onResponse(Response<BookMarkersModel> response, Retrofit retrofit) {
                try {
                    if (response.isSuccess()) {
                        // Optional "current location" entry placed at the top of the list
                        if (getIntent() != null && getIntent().hasExtra("MYL") && getIntent().getBooleanExtra("MYL", false)) {
                            // Placeholder Datum with id 0 and only a street name set, added to the
                            // list before the server's bookmarks so it appears ahead of them.
                            BookMarkersModel.Datum data = new BookMarkersModel.Datum();

                            BookMarkersModel.Address address = new BookMarkersModel.Address();

                            address.setStreetName("Localização atual");
                            data.setId(0);
                            data.setAddress(address);
                            list.add(data);
                        }

                        for (BookMarkersModel.Datum data : response.body().getData()) {
                            list.add(data);
                        }

                        // ArrayAdapter renders each Datum through its toString() into text1 of the
                        // platform's simple row layout.
                        adapter = new ArrayAdapter<BookMarkersModel.Datum>(AutocompleteActivity.this,
                                android.R.layout.simple_list_item_1, android.R.id.text1, list);

                        listview.setAdapter(adapter);

                    } else {
                        // A 401 passes the error body to ExpiredConnection; any other code shows
                        // the server's message as parsed by RetrofitInterface.error.
                        switch (response.code()) {
                            case 401:
                                ExpiredConnection.expired(response.errorBody().string(), AutocompleteActivity.this);
                                break;
                            default:
                                Snackbar.make(AutocompleteActivity.this, RetrofitInterface.error.errorMessage(response.errorBody().string()));
                                break;
                        }

                    }

                } catch (Exception e) {
                    // Any exception in the branches above, such as a failure reading the error
                    // body, ends in the generic connection-failure message.
                    Log.e("ERROR", e.getMessage());
                    Snackbar.make(AutocompleteActivity.this, getString(R.string.connection_fail));
                }

                // Reached on every outcome of onResponse, including after a caught exception.
                progress.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Throwable t) {
                Snackbar.make(AutocompleteActivity.this, getString(R.string.connection_fail));
                progress.setVisibility(View.GONE);
            }
        });

    }

    @Override
    public void doRequest(String... strings) {

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Pairs with disconnect in onStop, so the client is connected only while the activity is
        // visible.
        mGoogleApiClient.connect();
    }

    @Override
    protected void onStop() {

        // Disconnects before calling super.onStop, so the client is released as the activity
        // leaves the screen.
        mGoogleApiClient.disconnect();
        super.onStop();
    }
}
