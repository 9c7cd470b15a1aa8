/*
 * Shows the results of a ride search. It reads a search-mode flag and two serialized GeoFields,
 * departure and destination, from the launching Intent, and, when a connection is available, sends
 * one search request through the shared apiService. Each returned datum becomes a CardViewItem in
 * a vertical RecyclerView. onCreate fixes the call order: setLayout binds the views,
 * startProperties reads the extras and starts the request, and defineListeners wires the back
 * arrow and the info card button. The items list and the progress, empty-text and coordinator
 * views are shared with the asynchronous callback, which updates them when a response or failure
 * arrives.
 */
package br.com.lorbelor;

import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import br.com.lorbelor.activities.ActivitiesFeedModel;
import br.com.lorbelor.connectionFactory.LoggingInterceptor;
import br.com.lorbelor.connectionFactory.RetrofitInterface;
import br.com.lorbelor.rides.CardViewItem;
import br.com.lorbelor.rides.CardViewRecyclerAdapter;
import br.com.lorbelor.util.ActivityStartProperties;
import br.com.lorbelor.util.ConnectionChecker;
import br.com.lorbelor.util.Constants;
import br.com.lorbelor.util.ExpiredConnection;
import br.com.lorbelor.util.Log;
import br.com.lorbelor.util.SessionManager;
import br.com.lorbelor.util.Snackbar;
import br.com.lorbelor.welcome.GeoFields;

import java.util.ArrayList;
import java.util.Date;

import retrofit.Call;
import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

public class ResultSearchRideActivity extends AppCompatActivity implements ActivityStartProperties, RetrofitInterface, Constants {

    private Toolbar toolbar;
    private RecyclerView recyclerView;
    private ProgressBar progressBar;
    private CoordinatorLayout coordinator;
    /**
     * Departure and destination from the "GEO_L" and "GEO_G" extras; startProperties replaces a
     * missing departure with an empty GeoFields, while the destination is used exactly as read.
     */
    private GeoFields geofields_leaving, geofields_going;
    /**
     * Created empty in startProperties before the request starts, then filled with one
     * CardViewItem per datum of a successful response.
     */
    private ArrayList<CardViewItem> items;
    private CardViewItem cardViewListItem;
    private Button btnUnsderstand;
    private CardView cardView;
    private TextView txtNothing;

    /**
     * Session key that the info card button sets to true when the user dismisses the card.
     */
    private final String seeInfo = "SEE";

    private SessionManager session;
    private int maxResuts = 20;
    /**
     * Search mode from the "SEARCH" extra, defaulting to true; it picks the action bar subtitle
     * and is sent as the first request argument.
     */
    private boolean search = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result_search_ride);

        //Associar layout xml-java
        setLayout();

        //Esperar a associação antes de implementar na classe
        startProperties();

        //Definir Listeners
        defineListeners();
    }

    @Override
    public void setLayout() {

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerList);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        btnUnsderstand = (Button) findViewById(R.id.btn_unsderstand);
        cardView = (CardView) findViewById(R.id.card);
        txtNothing = (TextView) findViewById(R.id.txt_nothing);
        coordinator = (CoordinatorLayout) findViewById(R.id.coordinator);

    }

    @Override
    public void startProperties() {

        // The toolbar must be installed as the action bar before getSupportActionBar is called on
        // the next lines.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Resultados da busca");

        session = new SessionManager(this);
        search = getIntent().getBooleanExtra("SEARCH", true);
        geofields_leaving = (GeoFields)getIntent().getSerializableExtra("GEO_L");
        geofields_going = (GeoFields)getIntent().getSerializableExtra("GEO_G");

        if (search){
            getSupportActionBar().setSubtitle("Carona");
        }else{
            getSupportActionBar().setSubtitle("Passageiros");
        }

        // Gives the departure getter calls in doRequest an object to call on; an empty GeoFields
        // supplies whatever its getters return by default.
        if (geofields_leaving == null){
            geofields_leaving = new GeoFields();
        }

        items = new ArrayList<>();

        //Definir layout para barra de informação
        cardView.setVisibility(View.GONE);

        //Definir layout manager para lista
        LinearLayoutManager llm = new LinearLayoutManager(this);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(llm);

        // The request is sent only when ConnectionChecker reports a connection; otherwise the
        // screen stays with no list, no progress bar and no message.
        if (ConnectionChecker.checkConnection(this)){
            doRequest();
        }
    }

    @Override
    public void defineListeners() {

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        btnUnsderstand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cardView.setVisibility(View.GONE);
                // Stores the dismissal in the session under seeInfo, so it outlives this screen.
                session.putBoolean(seeInfo, true);
            }
        });

    }

    @Override
    public void doRequest() {

        // Stays visible until one of the callbacks below hides it.
        progressBar.setVisibility(View.VISIBLE);
        retrofit.client().interceptors().add(new LoggingInterceptor());

        // Arguments, in order: mode, current time in milliseconds as a string, nine departure
        // fields, nine destination fields in the same order (street, number, neighbor, city,
        // state, country, cep, longitude, latitude), the number 25, and the session "TOKEN". Each
        // departure conditional passes the getter's value through, so a null stays null.
        Call<ActivitiesFeedModel> call = apiService.searchRide(search, String.valueOf(new Date().getTime()) ,
                geofields_leaving.getStreet() != null ? geofields_leaving.getStreet() : null,
                geofields_leaving.getNumber() != null ? geofields_leaving.getNumber() : null,
                geofields_leaving.getNeighbor() != null ? geofields_leaving.getNeighbor() : null,
                geofields_leaving.getCity() != null ? geofields_leaving.getCity() : null,
                geofields_leaving.getState() != null ? geofields_leaving.getState() : null,
                geofields_leaving.getCountry() != null ? geofields_leaving.getCountry() : null,
                geofields_leaving.getCep() != null ? geofields_leaving.getCep() : null,
                geofields_leaving.getLongitude() != null ? geofields_leaving.getLongitude() : null,
                geofields_leaving.getLatitude() != null ? geofields_leaving.getLatitude() : null,

                geofields_going.getStreet(), geofields_going.getNumber(), geofields_going.getNeighbor(), geofields_going.getCity(),
                geofields_going.getState(), geofields_going.getCountry(), geofields_going.getCep(), geofields_going.getLongitude(),
                geofields_going.getLatitude(), 25, session.getString("TOKEN"));
        // enqueue returns at once; onCreate finishes before either callback runs.
        call.enqueue(new Callback<ActivitiesFeedModel>() {
            @Override
            public void onResponse(Response<ActivitiesFeedModel> response, Retrofit retrofit) {
                try {
                    progressBar.setVisibility(View.GONE);
                    if (response.isSuccess()){
                        // A null list and an empty list both lead to the nothing-found text; the
                        // adapter is set only when there is at least one item.
                        if (response.body().getData() != null && !response.body().getData().isEmpty()){
                            for (ActivitiesFeedModel.Datum item : response.body().getData()){
                                items.add(new CardViewItem(item));
                            }
                            recyclerView.setAdapter(new CardViewRecyclerAdapter(items, ResultSearchRideActivity.this));
                        }else{
                            txtNothing.setVisibility(View.VISIBLE);
                        }
                    }else{
                        // 401 is handed to ExpiredConnection with the error body text; any other
                        // status shows a Snackbar with the message that error extracts from that
                        // body.
                        switch (response.code()) {
                            case 401:
                                ExpiredConnection.expired(response.errorBody().string(), ResultSearchRideActivity.this);
                                break;
                            default:
                                Snackbar.make(coordinator, error.errorMessage(response.errorBody().string()));
                        }
                    }
                } catch (Exception e) {
                    // Any exception while handling the response, such as a null body or an
                    // unreadable error body, ends with the same UI as a network failure: progress
                    // hidden, nothing-found text shown and a connection-failure Snackbar.
                    Log.e("ERROR", e.getMessage());
                    progressBar.setVisibility(View.GONE);
                    txtNothing.setVisibility(View.VISIBLE);
                    Snackbar.make(coordinator, getString(R.string.connection_fail));
                }
            }

            @Override
            public void onFailure(Throwable t) {
                try {
                    progressBar.setVisibility(View.GONE);
                    txtNothing.setVisibility(View.VISIBLE);
                    Snackbar.make(coordinator, getString(R.string.connection_fail));

                }catch (Exception e){
                    e.getMessage();
                }
            }
        });
    }

    @Override
    public void doRequest(String... values) {

    }
}
