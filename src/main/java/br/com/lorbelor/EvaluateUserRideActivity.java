/*
 * Shows a list of reviews to give for ride participants, loaded from the API with the session
 * token. When started with an "ID" extra, doRequestNotification first fetches that notification,
 * copies its ride id into rideID and only then calls doRequest, which with isRide set asks for
 * that ride's reviews; otherwise doRequest asks for all reviews at once. Each response item
 * becomes an EvaluateItem shown through EvaluatePersonRideAdapter. A 401 goes to
 * ExpiredConnection, other error codes to a Snackbar. isRide also changes back navigation, which
 * then opens ImpactActivity for the same ID.
 */
package br.com.lorbelor;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import br.com.lorbelor.connectionFactory.LoggingInterceptor;
import br.com.lorbelor.connectionFactory.RetrofitInterface;
import br.com.lorbelor.evaluatePersonRide.EvaluateItem;
import br.com.lorbelor.evaluatePersonRide.EvaluateModel;
import br.com.lorbelor.evaluatePersonRide.EvaluatePersonRideAdapter;
import br.com.lorbelor.notification.NotificationModel;
import br.com.lorbelor.util.ActivityStartProperties;
import br.com.lorbelor.util.ConnectionChecker;
import br.com.lorbelor.util.Constants;
import br.com.lorbelor.util.DateUtil;
import br.com.lorbelor.util.ExpiredConnection;
import br.com.lorbelor.util.Log;
import br.com.lorbelor.util.SessionManager;
import br.com.lorbelor.util.Snackbar;

import java.util.ArrayList;

import retrofit.Call;
import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

public class EvaluateUserRideActivity extends AppCompatActivity implements ActivityStartProperties, RetrofitInterface, Constants {

    private ProgressBar progress;
    private TextView txtNothing;
    private ArrayList<EvaluateItem> arrayList;
    private ListView listView;
    private ArrayAdapter<EvaluateItem> adapter;
    private SessionManager session;
    private Toolbar toolbar;

    /**
     * Set only when the intent carries "ID"; it picks the ride endpoint in doRequest and the
     * ImpactActivity hop in onBackPressed.
     */
    private boolean isRide = false;

    /**
     * Stays -1 until a notification response supplies the ride id. The ride request reads it, so
     * it must run after that response, which is why doRequestNotification calls doRequest from its
     * success callback.
     */
    private int rideID = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evaluate_user_ride);
        setLayout();
        startProperties();
        defineListeners();
    }

    @Override
    public void setLayout() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        progress = (ProgressBar) findViewById(R.id.progress);
        txtNothing = (TextView) findViewById(R.id.txt_nothing);
        listView = (ListView) findViewById(R.id.list_view);
    }

    @Override
    public void startProperties() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Avaliações pendentes");
        getSupportActionBar().setSubtitle("Participantes de caronas");

        session = new SessionManager(this);

        // Opened from a notification: resolve its ride first, then load only that ride's reviews
        if (getIntent().hasExtra("ID")) {
            isRide = true;
            // Without a connection no request is sent in either branch, so the list stays empty.
            if (ConnectionChecker.checkConnection(this))
                doRequestNotification(getIntent().getStringExtra("ID"));
        } else {
            if (ConnectionChecker.checkConnection(this))
                doRequest();
        }
    }

    @Override
    public void defineListeners() {

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The up arrow starts MainActivity without finishing this activity, unlike the
                // back key path in onBackPressed.
                startActivity(new Intent(EvaluateUserRideActivity.this, MainActivity.class));
            }
        });
    }

    @Override
    public void doRequest() {
        progress.setVisibility(View.VISIBLE);
        // retrofit and apiService come from RetrofitInterface; a LoggingInterceptor is added to
        // the shared client's list on every call.
        retrofit.client().interceptors().add(new LoggingInterceptor());
        Call<EvaluateModel> call;
        if (isRide)
            call = apiService.getRidereviews(rideID, true, session.getString("TOKEN"));
        else
            call = apiService.getAllreviews(true, session.getString("TOKEN"));
        call.enqueue(new Callback<EvaluateModel>() {
            @Override
            public void onResponse(Response<EvaluateModel> response, Retrofit retrofit) {
                try {
                    if (response.isSuccess()) {
                        // The list is rebuilt from scratch on each successful response rather than
                        // appended to.
                        arrayList = new ArrayList<>();
                        // A null or empty data list shows txtNothing and no adapter is set.
                        if (response.body().getData() != null && !response.body().getData().isEmpty()) {
                            for (EvaluateModel.Datum item : response.body().getData()) {
                                // Builds a three-line label: rated person's name, the from/to
                                // address, then the ride start time. The numeric start time is
                                // turned into a string before DateUtil formats it.
                                String text = item.getValuedPerson().getName() + "\n"
                                        + item.getAddressFromTo() + "\n"
                                        + DateUtil.convertUnixTimestampNormal(String.valueOf(item.getRideStartTime()));
                                arrayList.add(new EvaluateItem(item.getId(), text, item.getValuedPerson().getPhoto()));
                            }
                            adapter = new EvaluatePersonRideAdapter(EvaluateUserRideActivity.this, arrayList);
                            listView.setAdapter(adapter);
                        } else
                            txtNothing.setVisibility(View.VISIBLE);
                    } else {
                        // 401 hands the error body to ExpiredConnection; any other code shows the
                        // message that error.errorMessage extracts from the body.
                        switch (response.code()) {
                            case 401:
                                ExpiredConnection.expired(response.errorBody().string(), EvaluateUserRideActivity.this);
                                break;
                            default:
                                Snackbar.make(EvaluateUserRideActivity.this, error.errorMessage(response.errorBody().string()));
                                break;
                        }
                    }
                } catch (Exception e) {
                    txtNothing.setVisibility(View.VISIBLE);
                    Log.e("ERROR", e.getMessage());
                    Snackbar.make(EvaluateUserRideActivity.this, getString(R.string.connection_fail));
                }
                // Runs after the success, error and catch paths alike, so the spinner always stops
                // once a response arrives.
                progress.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Throwable t) {
                try {
                    txtNothing.setVisibility(View.VISIBLE);
                    progress.setVisibility(View.GONE);
                } catch (Exception e) {
                    e.getMessage();
                    Log.e("Erro", e.getMessage());
                }
            }
        });
    }

    /**
     * Empty; this screen's requests go through doRequest() and doRequestNotification instead.
     */
    @Override
    public void doRequest(String... params) {

    }

    /**
     * Only params[0], the notification id from the "ID" extra, is read, so at least one argument
     * is required.
     */
    public void doRequestNotification(String... params) {
        progress.setVisibility(View.VISIBLE);
        retrofit.client().interceptors().add(new LoggingInterceptor());
        // Replaces the session created in startProperties with one built on the application
        // context.
        session = new SessionManager(getApplicationContext());
        Call<NotificationModel> call = apiService.getNotification(params[0], session.getString("TOKEN"));
        call.enqueue(new Callback<NotificationModel>() {
            @Override
            public void onResponse(Response<NotificationModel> response, Retrofit retrofit) {
                try {
                    if (response.isSuccess()) {
                        NotificationModel notificationModel = response.body();
                        if (notificationModel != null) {
                            // A null data object throws here and ends in the catch branch, which
                            // hides the spinner.
                            rideID = notificationModel.getData().getRideId();
                            // The spinner is left visible on purpose; doRequest shows it again and
                            // hides it when its own response arrives.
                            doRequest();
                        } else
                            progress.setVisibility(View.GONE);
                    } else {
                        progress.setVisibility(View.GONE);
                        switch (response.code()) {
                            case 401:
                                ExpiredConnection.expired(response.errorBody().string(), EvaluateUserRideActivity.this);
                                break;
                            default:
                                Snackbar.make(EvaluateUserRideActivity.this, RetrofitInterface.error.errorMessage(response.errorBody().string()));
                                break;
                        }
                    }
                } catch (Exception e) {
                    progress.setVisibility(View.GONE);
                    Log.e("ERROR", e.getMessage());
                    Snackbar.make(EvaluateUserRideActivity.this, getString(R.string.connection_fail));
                }
            }

            @Override
            public void onFailure(Throwable t) {
                Snackbar.make(EvaluateUserRideActivity.this, getString(R.string.connection_fail));
                progress.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed finishes this activity; when opened from a notification,
        // ImpactActivity is then started with the same "ID" extra.
        super.onBackPressed();
        if (isRide) {
            Intent intent = new Intent(EvaluateUserRideActivity.this, ImpactActivity.class);
            intent.putExtra("ID", getIntent().getStringExtra("ID"));
            startActivity(intent);
            finish();
        }

    }
}
