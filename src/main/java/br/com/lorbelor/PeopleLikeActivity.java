/*
 * Shows the people who liked one feed entry, whose ID arrives in the intent's "ID" extra. onCreate
 * binds the views, sets up the toolbar and an empty list, then sends one asynchronous request, but
 * only if the extra exists and a connection check passes. The reply becomes friend cards sorted by
 * name and shown through a fresh adapter. Error statuses, an expired session and transport
 * failures each get their own feedback. The screen reuses the people-search layout with its search
 * bar hidden.
 */
package br.com.lorbelor;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import br.com.lorbelor.connectionFactory.LoggingInterceptor;
import br.com.lorbelor.connectionFactory.RetrofitInterface;
import br.com.lorbelor.profile.CardViewFriendAdapter;
import br.com.lorbelor.profile.CardViewFriendItem;
import br.com.lorbelor.profile.FriendModel;
import br.com.lorbelor.util.ActivityStartProperties;
import br.com.lorbelor.util.ConnectionChecker;
import br.com.lorbelor.util.Constants;
import br.com.lorbelor.util.ExpiredConnection;
import br.com.lorbelor.util.Log;
import br.com.lorbelor.util.SessionManager;
import br.com.lorbelor.util.Snackbar;

import com.simplecityapps.recyclerview_fastscroll.views.FastScrollRecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import retrofit.Call;
import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

public class PeopleLikeActivity extends AppCompatActivity implements ActivityStartProperties, RetrofitInterface, Constants {

    private Toolbar toolbar;
    private View view;
    private FastScrollRecyclerView recyclerView;
    private ArrayList<CardViewFriendItem> items;
    private CardViewFriendItem cardViewListItem;
    private ProgressBar progress;
    private SessionManager session;
    private EditText editInputSearch;
    private Button btnSearch;
    private RelativeLayout searchContainer;
    private final int max_search = 50;
    private LinearLayout layoutNothing;
    private TextView txtNothing;
    private String feedID = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_people_search);
        // setLayout must run first, because startProperties and defineListeners dereference the
        // views it looks up.
        setLayout();
        startProperties();
        defineListeners();
    }

    @Override
    public void setLayout() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        recyclerView = (FastScrollRecyclerView) findViewById(R.id.recycler);
        progress = (ProgressBar) findViewById(R.id.progress);
        editInputSearch = (EditText) findViewById(R.id.input_search);
        btnSearch = (Button) findViewById(R.id.btn_search);
        txtNothing = (TextView) findViewById(R.id.txt_nothing);
        searchContainer = (RelativeLayout) findViewById(R.id.search_container);

    }

    @Override
    public void startProperties() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Pessoas que curtiram");

        txtNothing.setText("Nenhuma pessoa curtiu esse feed ainda, seja o primeiro.");

        // Hidden because this screen only lists likes and wires no listener to the search button.
        searchContainer.setVisibility(View.GONE);

        session = new SessionManager(this);
        items = new ArrayList<>();
        LinearLayoutManager llm = new LinearLayoutManager(getApplicationContext());
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(llm);
        // An empty adapter is attached at once so the list is already bound before the
        // asynchronous reply arrives.
        recyclerView.setAdapter(new CardViewFriendAdapter(items));
        // feedID is null when the extra is absent; the hasExtra check below keeps a null ID from
        // being sent.
        feedID = getIntent().getStringExtra("ID");
        if (getIntent().hasExtra("ID") && ConnectionChecker.checkConnection(this))
            doRequest(feedID);
    }

    @Override
    public void defineListeners() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
                finish();
            }
        });
    }

    @Override
    public void doRequest() {

    }

    @Override
    public void doRequest(String... params) {

        progress.setVisibility(View.VISIBLE);

        retrofit.client().interceptors().add(new LoggingInterceptor());

        Call<FriendModel> call = apiService.getPeopleLike(params[0], session.getString("TOKEN"));

        // enqueue runs the call in the background and delivers onResponse or onFailure on the main
        // thread, so the callbacks can touch views directly.
        call.enqueue(new Callback<FriendModel>() {
            @Override
            public void onResponse(Response<FriendModel> response, Retrofit retrofit) {

                try {
                    if (response.isSuccess()) {

                        // Cleared first so a repeated request replaces the list rather than
                        // appending to it.
                        items.clear();

                        for (FriendModel.Data data : response.body().getData()) {
                            String description = data.getName();
                            // The fourth argument is the same flag the search screen passes as
                            // isChat; here it is always false.
                            items.add(new CardViewFriendItem(data.getId(), description, data.getPhoto(), false));
                        }

                        if (response.body().getData().isEmpty())
                            txtNothing.setVisibility(View.VISIBLE);
                        else
                            txtNothing.setVisibility(View.GONE);

                        // Orders the cards by name regardless of case: "ana" lands before "Bruno"
                        // because 'a' is compared with 'b' once case is ignored.
                        Collections.sort(items, new Comparator<CardViewFriendItem>() {
                            @Override
                            public int compare(CardViewFriendItem emp1, CardViewFriendItem emp2) {

                                return emp1.getName_simple().compareToIgnoreCase(emp2.getName_simple());
                            }
                        });

                        recyclerView.setAdapter(new CardViewFriendAdapter(items));

                    } else {
                        switch (response.code()) {
                            // A 401 hands the error body to ExpiredConnection.expired; any other
                            // status shows the message that error.errorMessage extracts from the
                            // body.
                            case 401:
                                ExpiredConnection.expired(response.errorBody().string(), PeopleLikeActivity.this);
                                break;
                            default:
                                Snackbar.make(PeopleLikeActivity.this, error.errorMessage(response.errorBody().string()));
                                break;
                        }
                    }

                } catch (Exception e) {

                    // Reached when the body or its data list is null or the error body can't be
                    // read; the empty-state text is shown so the screen isn't left blank.
                    Log.e("ERROR", e.getMessage());
                    txtNothing.setVisibility(View.VISIBLE);
                    Snackbar.make(PeopleLikeActivity.this, getString(R.string.connection_fail));
                }

                // Placed after the try/catch so the spinner is hidden on success, on an error
                // status and on an exception alike.
                progress.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Throwable t) {

                // Called when no HTTP response arrives at all, so there is no status to inspect;
                // the empty text and a generic message are shown instead.
                progress.setVisibility(View.GONE);
                txtNothing.setVisibility(View.VISIBLE);
                Snackbar.make(PeopleLikeActivity.this, getString(R.string.connection_fail));
            }


        });

    }
}
