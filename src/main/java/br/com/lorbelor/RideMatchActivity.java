/*
 * Lists people whose routes match a new ride and lets the user invite them or ask them for a ride.
 * startProperties reads the "DETAIL", "ISDRIVER", "ITEM" and "TRAVELID" extras, wraps each match
 * datum in a RideMatchItem and hands the list to RideMatchAdapter. doRequest later reads the
 * invite flags back from the adapter's list, builds a comma-separated id string and sends one of
 * three API calls. The continue button, back, invite with no matches, and a successful invite all
 * open RideEndActivity with the same DETAIL and TRAVELID. Those two values therefore have to be
 * carried unchanged through this screen.
 */
package br.com.lorbelor;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import br.com.lorbelor.connectionFactory.LoggingInterceptor;
import br.com.lorbelor.connectionFactory.RetrofitInterface;
import br.com.lorbelor.rides.RideParametersModel;
import br.com.lorbelor.rides.match.RideMatchAdapter;
import br.com.lorbelor.rides.match.RideMatchItem;
import br.com.lorbelor.rides.match.RideMatchModel;
import br.com.lorbelor.simplePojo.SimplePojoModel;
import br.com.lorbelor.util.ActivityStartProperties;
import br.com.lorbelor.util.Constants;
import br.com.lorbelor.util.ExpiredConnection;
import br.com.lorbelor.util.Log;
import br.com.lorbelor.util.SessionManager;
import br.com.lorbelor.util.Snackbar;

import java.util.ArrayList;

import retrofit.Call;
import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

public class RideMatchActivity extends AppCompatActivity implements ActivityStartProperties, RetrofitInterface, Constants {

    private Toolbar toolbar;
    private RecyclerView recyclerView;
    private ProgressBar progressBar;
    private TextView txtTitle, txtNoRide, btnInvite;
    private Button btnContinue;
    /**
     * Match list from the "ITEM" extra; it stays null when "ISDRIVER" or "ITEM" is missing, and
     * the invite button checks for that.
     */
    private RideMatchModel rideMatchModel;
    private ArrayList<RideMatchItem> items;
    private RideMatchAdapter adapter;
    private RideParametersModel rideParametersModel;
    /**
     * Travel id from the "TRAVELID" extra, 0 when absent; it is given to every RideMatchItem and
     * forwarded to RideEndActivity.
     */
    private int travelID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ride_match);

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
        progressBar = (ProgressBar) findViewById(R.id.progress);
        txtTitle = (TextView) findViewById(R.id.title);
        txtNoRide = (TextView) findViewById(R.id.txt_no_ride);
        btnInvite = (Button) findViewById(R.id.btn_invite);
        btnContinue = (Button) findViewById(R.id.btn_continue);
    }

    @Override
    public void startProperties() {

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Pessoas na mesma rota");

        items = new ArrayList<>();

        //Definir layout manager para lista
        LinearLayoutManager llm = new LinearLayoutManager(getApplicationContext());
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(llm);

        Intent passedIntent = getIntent();

        // Both "ISDRIVER" and "ITEM" must be present; "DETAIL" and "TRAVELID" are not checked, so
        // missing values arrive as null and 0.
        if(passedIntent != null && passedIntent.hasExtra("ISDRIVER") && passedIntent.hasExtra("ITEM")){

            rideParametersModel = (RideParametersModel) passedIntent.getSerializableExtra("DETAIL");
            // Defaults to true; every item gets this same value, which doRequest later reads from
            // the first item to choose the API call.
            boolean isDriver = passedIntent.getBooleanExtra("ISDRIVER", true);
            rideMatchModel = (RideMatchModel) passedIntent.getSerializableExtra("ITEM");
            travelID = passedIntent.getIntExtra("TRAVELID", 0);

            if (rideMatchModel != null){

                // With no matches, the title is replaced by the no-ride text and the invite button
                // is relabelled; the loop below then adds nothing.
                if (rideMatchModel.getData().isEmpty()){
                    txtTitle.setVisibility(View.GONE);
                    txtNoRide.setVisibility(View.VISIBLE);
                    btnInvite.setText("Início");
                }

                for(RideMatchModel.Datum item : rideMatchModel.getData()){
                    items.add(new RideMatchItem(item, travelID, isDriver, false));
                }
            }

        }

        // No request runs on this path, since the list comes straight from the extras, so the
        // progress bar is hidden at once.
        progressBar.setVisibility(View.GONE);

        // The adapter keeps the items list; doRequest reads the invite choices back through
        // getCardViewListItems.
        adapter = new RideMatchAdapter(items);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void defineListeners() {

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        btnInvite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Sends invitations only when matches exist; with a null model or null or empty
                // data, the button behaves like continue.
                if (rideMatchModel != null && rideMatchModel.getData() != null && !rideMatchModel.getData().isEmpty()){
                    doRequest();
                }else{

                    Log.e("TRAVEL2", travelID + "<<");

                    Intent intent = new Intent(RideMatchActivity.this, RideEndActivity.class);
                    intent.putExtra("DETAIL", rideParametersModel);
                    intent.putExtra("TRAVELID", travelID);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    finish();
                    overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);
                }
            }
        });

        btnContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(RideMatchActivity.this, RideEndActivity.class);
                intent.putExtra("DETAIL", rideParametersModel);
                intent.putExtra("TRAVELID", travelID);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                finish();
                overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);
            }
        });

    }

    @Override
    public void doRequest() {

        // An empty adapter list shows the no-people message and sends nothing.
        if (adapter.getCardViewListItems() != null && !adapter.getCardViewListItems().isEmpty()){

            String rideIDs = "", desiredIDs = "";

            // Only items flagged isInvite count: driver items add their desired-ride id and others
            // add their ride id, each with a leading comma. Example: driver items with desired ids
            // 7 and 9 selected give desiredIDs ",7,9", and substring(1) sends "7,9".
            for (RideMatchItem item : adapter.getCardViewListItems()){
                if(item.isInvite()){
                    if (item.isDriver()){
                        desiredIDs += "," + item.getRideMatchModel().getDesiredRideId();
                    }else{
                        rideIDs += "," + item.getRideMatchModel().getRideId();
                    }
                }
            }

            // Nothing selected: the user is told and no request is made.
            if (desiredIDs.isEmpty() && rideIDs.isEmpty()){
                Snackbar.make(this, "Você não selecionou ninguém da lista");
            }else{
                progressBar.setVisibility(View.VISIBLE);

                // Adds a LoggingInterceptor to the shared client before the call is created.
                retrofit.client().interceptors().add(new LoggingInterceptor());
                final SessionManager session = new SessionManager(this);

                Call<SimplePojoModel> call;

                // The role comes from the first item, because every item was built with the same
                // isDriver. Drivers invite passengers using the first item's own travel id and the
                // desired-ride ids.
                if (adapter.getCardViewListItems().get(0).isDriver()){
                    call = apiService.inviteRideForPassengers(adapter.getCardViewListItems().get(0) .getMyTravelID(), desiredIDs.substring(1), session.getString("TOKEN"));
                }else{
                    // The passenger branch picks the call by how many ids were chosen. ",4"
                    // becomes "4", which has no comma, so askRideDrivers is used; ",4,8" becomes
                    // "4,8", which has a comma, so askRideFeed is used.
                    if (rideIDs.substring(1).contains(",")){
                        call = apiService.askRideFeed(rideIDs.substring(1), session.getString("TOKEN"));
                    }else{
                        call = apiService.askRideDrivers(rideIDs.substring(1), session.getString("TOKEN"));
                    }
                }

                call.enqueue(new Callback<SimplePojoModel>() {
                    @Override
                    public void onResponse(Response<SimplePojoModel> response, Retrofit retrofit) {
                        try {
                            progressBar.setVisibility(View.GONE);
                            if (response.isSuccess()){
                                Snackbar.make(RideMatchActivity.this, "Convites enviados com sucesso");
                                // After the success message, waits 2000 ms, then opens
                                // RideEndActivity with the same extras and finishes this screen.
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {

                                        Log.e("TRAVEL3", travelID + "<<");
                                        Intent intent = new Intent(RideMatchActivity.this, RideEndActivity.class);
                                        intent.putExtra("DETAIL", rideParametersModel);
                                        intent.putExtra("TRAVELID", travelID);
                                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                                        startActivity(intent);
                                        finish();
                                        overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);
                                    }
                                }, 2000);

                            }else{
                                // 401 goes to ExpiredConnection; other statuses show the message
                                // that error extracts from the error body.
                                switch (response.code()) {
                                    case 401:
                                        ExpiredConnection.expired(response.errorBody().string(), RideMatchActivity.this);
                                        break;
                                    default:
                                        Snackbar.make(RideMatchActivity.this, error.errorMessage(response.errorBody().string()));
                                }
                            }
                        } catch (Exception e) {
                            // Any exception while reading the response shows the
                            // connection-failure message.
                            Snackbar.make(RideMatchActivity.this, getString(R.string.connection_fail));
                        }

                    }

                    @Override
                    public void onFailure(Throwable t) {
                        // Network-level failure hides progress and shows the connection-failure
                        // message.
                        progressBar.setVisibility(View.GONE);
                        Snackbar.make(RideMatchActivity.this, getString(R.string.connection_fail));
                    }
                });
            }
        }else{
            Snackbar.make(this, "Não há pessoas na sua rota no momento :/");
        }
    }

    @Override
    public void onBackPressed() {

        // Back moves forward to RideEndActivity with the same DETAIL and TRAVELID instead of
        // returning to the previous screen.
        Log.e("TRAVEL4", travelID + "<<");
        Intent intent = new Intent(this, RideEndActivity.class);
        intent.putExtra("DETAIL", rideParametersModel);
        intent.putExtra("TRAVELID", travelID);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
        overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);
    }

    @Override
    public void doRequest(String... values) {

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.end_ride, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        boolean action = false;

        // action_end starts MainActivity but, unlike RideEndActivity, does not finish this screen;
        // other items go to the superclass.
        switch (item.getItemId()){

            case R.id.action_end:
                startActivity(new Intent(RideMatchActivity.this, MainActivity.class));
                action = true;
                break;

            default:
                action = super.onOptionsItemSelected(item);
        }

        return action;
    }
}
