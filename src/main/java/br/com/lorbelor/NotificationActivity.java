/*
 * Shows the user's latest notifications in a vertical list. On creation it clears the "NOTIF"
 * session flag and cancels system notification 1. If the session holds a current ride, it also
 * opens RideModeActivity for that ride. With a connection available it then fetches up to
 * maxResuts notifications with the stored token. The results fill CardviewNotificationAdapter, or
 * show a "nothing" label when empty or on failure, while a 401 goes to ExpiredConnection. A
 * toolbar menu item opens EvaluateUserRideActivity.
 */
package br.com.lorbelor;

import android.app.NotificationManager;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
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
import br.com.lorbelor.notification.CardViewNotificationItem;
import br.com.lorbelor.notification.CardviewNotificationAdapter;
import br.com.lorbelor.util.ActivityStartProperties;
import br.com.lorbelor.util.ConnectionChecker;
import br.com.lorbelor.util.Constants;
import br.com.lorbelor.util.ExpiredConnection;
import br.com.lorbelor.util.Log;
import br.com.lorbelor.util.SessionManager;
import br.com.lorbelor.util.Snackbar;

import java.util.ArrayList;

import retrofit.Call;
import retrofit.Response;
import retrofit.Retrofit;

public class NotificationActivity extends AppCompatActivity implements ActivityStartProperties, RetrofitInterface, Constants {

    private RecyclerView recyclerView;
    private ArrayList<CardViewNotificationItem.Datum> items;
    private Toolbar toolbar;
    private ProgressBar progressBar;
    private TextView txtNothing;
    private SessionManager session;
    private View view;
    private CardView cardView;
    private Button btnUnsderstand;
    private CardViewNotificationItem cardViewListItem;
    private final String seeInfo = "SEE";

    /**
     * Sets the page size to 50. The field has no initializer, so this value stands when doRequest
     * passes it as the request limit.
     */
    public NotificationActivity() {
        maxResuts = 50;
    }

    private int maxResuts;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification);
        setLayout();
        startProperties();
        defineListeners();
    }

    @Override
    public void setLayout() {

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerList);
        progressBar = (ProgressBar) findViewById(R.id.progress);
        txtNothing = (TextView) findViewById(R.id.txt_nothing);
    }

    @Override
    public void startProperties() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Notificações");

        session = new SessionManager(this);
        // The "NOTIF" session flag is set to false as soon as this screen opens.
        session.putBoolean("NOTIF", false);
        items = new ArrayList<>();

        LinearLayoutManager llm = new LinearLayoutManager(getApplicationContext());
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(llm);
        // The session is created again with the application context, and every later read in this
        // class goes through this instance.
        session = new SessionManager(getApplicationContext());
        // The key must exist, be non-null and be non-empty. When it is, the ride screen is started
        // with the stored ride id, and this activity still finishes its own setup and request.
        if (session.containKey("current_ride") && session.getString("current_ride") != null && !session.getString("current_ride").isEmpty()) {

            Intent intent = new Intent(this, RideModeActivity.class);
            intent.putExtra("ID", session.getString("current_ride"));
            startActivity(intent);
        }

        if (ConnectionChecker.checkConnection(this)) {
            doRequest();
        }

        try {
            NotificationManager notificationManager = (NotificationManager)
                    getSystemService( NOTIFICATION_SERVICE );
            // Removes the system notification with id 1. Any exception is caught and ignored.
            notificationManager.cancel( 1 );
        } catch (Exception e) {
            e.getMessage();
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
    }

    @Override
    public void doRequest() {
        progressBar.setVisibility(View.VISIBLE);

        retrofit.client().interceptors().add(new LoggingInterceptor());

        // Offset 0 with maxResuts as the limit fetches only the first 50 notifications.
        Call<CardViewNotificationItem> call = apiService.getNotifications(0,maxResuts, session.getString("TOKEN"));
        call.enqueue(new retrofit.Callback<CardViewNotificationItem>() {
            @Override
            public void onResponse(Response<CardViewNotificationItem> response, Retrofit retrofit) {
                try {
                    progressBar.setVisibility(View.GONE);
                    if (response.isSuccess()) {
                        //caso tenha notificações, popular a lista, caso contrário mostrar a label de lista vazia
                        if (response.body().getData() != null && !response.body().getData().isEmpty()) {
                            // The items are appended to the list created in startProperties, and
                            // the adapter is built after the loop from the whole list.
                            for (CardViewNotificationItem.Datum item : response.body().getData()){
                                Log.e("ITEM", item.toString());
                                items.add(item);
                            }
                            //popular a recyclerView
                            recyclerView.setAdapter(new CardviewNotificationAdapter(items, NotificationActivity.this));
                        } else {
                            txtNothing.setVisibility(View.VISIBLE);
                        }
                    } else {
                        switch (response.code()) {
                            case 401:
                                ExpiredConnection.expired(response.errorBody().string(), NotificationActivity.this);
                                break;
                            default:
                                Snackbar.make(NotificationActivity.this, error.errorMessage(response.errorBody().string()));
                                break;
                        }
                    }
                } catch (Exception e) {
                    // When handling the response throws, the empty label is shown and a
                    // connection-failure snackbar appears.
                    progressBar.setVisibility(View.GONE);
                    txtNothing.setVisibility(View.VISIBLE);
                    Log.e("ERROR", e.getMessage());
                    Snackbar.make(NotificationActivity.this, NotificationActivity.this.getString(R.string.connection_fail));
                }

            }

            @Override
            public void onFailure(Throwable t) {
                // A transport failure only shows the empty label and hides the progress bar,
                // without any message.
                try {
                    txtNothing.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.GONE);
                } catch (Exception e) {
                    e.getMessage();
                    Log.e("Erro", e.getMessage());
                }
            }
        });
    }

    @Override
    public void doRequest(String... args) {

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_evaluation, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The evaluation item opens the ride evaluation screen. Other items go to the default
        // handling.
        boolean resp = false;

        switch (item.getItemId()) {
            case R.id.action_evaluation:
                startActivity(new Intent(NotificationActivity.this, EvaluateUserRideActivity.class));
                resp = true;
                break;
            default:
                resp = super.onOptionsItemSelected(item);
        }

        return resp;
    }
}
