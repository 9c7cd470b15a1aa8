/*
 * Lets the user find people in three ways: by a typed name, or through the searchFacebook and
 * searchGoogle endpoints, each a Retrofit call carrying the session token. All three callbacks
 * follow the same steps. They clear items and hide the spinner, then either build cards sorted
 * case-insensitively by name under a new CardViewFriendAdapter, or send a 401 to ExpiredConnection
 * and other statuses to a snackbar. Opening the screen with a "CHAT" extra changes the title and
 * sets isChat, and every card built afterwards carries that flag. Each button first passes
 * ConnectionChecker; if the check fails, nothing is sent.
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

public class PeopleSearchActivity extends AppCompatActivity implements ActivityStartProperties, RetrofitInterface, Constants {

    private Toolbar toolbar;
    private View view;
    private FastScrollRecyclerView recyclerView;
    private ArrayList<CardViewFriendItem> items;
    private CardViewFriendItem cardViewListItem;
    private ProgressBar progress;
    private SessionManager session;
    private EditText editInputSearch;
    private Button btnSearch;
    private Button btnFacebook;
    private Button btnGplus;
    private final int max_search = 50;
    private LinearLayout layoutNothing;
    private TextView txtNothing;
    /**
     * Set once in startProperties from the CHAT extra and copied into every card; it is false
     * unless that extra is present.
     */
    private boolean isChat = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_people_search);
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
        // The empty-state panel exists only in this screen's use of the layout; every successful
        // reply hides it, and short input or a non-chat start shows it.
        layoutNothing = (LinearLayout) findViewById(R.id.layout_nothing);
        btnFacebook = (Button) findViewById(R.id.btn_facebook);
        btnGplus = (Button) findViewById(R.id.btn_gplus);

    }

    @Override
    public void startProperties() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Procurar pessoas");

        session = new SessionManager(this);
        items = new ArrayList<>();
        LinearLayoutManager llm = new LinearLayoutManager(getApplicationContext());
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(llm);
        recyclerView.setAdapter(new CardViewFriendAdapter(items));

        // The null check guards getIntent(). Without CHAT the empty-state panel starts visible;
        // with it, the title changes, isChat turns on and the panel keeps its layout default.
        if (getIntent() == null || !getIntent().hasExtra("CHAT")) {
            layoutNothing.setVisibility(View.VISIBLE);
        } else {
            getSupportActionBar().setTitle("Novo chat");
            isChat = true;

        }

    }

    @Override
    public void defineListeners() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toolbar's up arrow behaves like the back key, and finish() then closes this
                // activity as well.
                onBackPressed();
                finish();
            }
        });

        btnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ConnectionChecker.checkConnection(PeopleSearchActivity.this)) {
                    // Input shorter than three characters is refused locally: "ab" has length 2
                    // and fails > 2, so the list is emptied and a hint shown, while "abc" passes
                    // and calls doRequest().
                    if (editInputSearch.getText().length() > 2)
                        doRequest();
                    else {
                        layoutNothing.setVisibility(View.VISIBLE);
                        items.clear();
                        // A new adapter over the cleared list makes the screen show no results
                        // next to the empty-state panel.
                        recyclerView.setAdapter(new CardViewFriendAdapter(items));
                        Snackbar.make(PeopleSearchActivity.this, "O nome precisa ter pelo menos 3 letras");
                    }
                }
            }
        });

        btnFacebook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both social buttons need only a connection; they don't read the search box.
                if (ConnectionChecker.checkConnection(PeopleSearchActivity.this))
                    doRequestFacebook();
            }
        });

        btnGplus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ConnectionChecker.checkConnection(PeopleSearchActivity.this))
                    doRequestGoogle();
            }
        });
    }

    @Override
    public void doRequest() {

        progress.setVisibility(View.VISIBLE);

        retrofit.client().interceptors().add(new LoggingInterceptor());

        // Sends the typed text as it is at click time, the literal 50 and the stored token; edits
        // made while the request runs don't affect it.
        Call<FriendModel> call = apiService.searchPeople(editInputSearch.getText().toString(), 50, session.getString("TOKEN"));

        call.enqueue(new Callback<FriendModel>() {
            @Override
            public void onResponse(Response<FriendModel> response, Retrofit retrofit) {

                try {
                    // items is cleared and the spinner hidden for every response, successful or
                    // not. Only the success branch installs a new adapter, so an error status
                    // leaves the recycler bound to its previous adapter.
                    items.clear();
                    progress.setVisibility(View.GONE);

                    if (response.isSuccess()) {
                        // Any successful reply hides the panel; txtNothing below then tells an
                        // empty result apart from a filled one.
                        layoutNothing.setVisibility(View.GONE);
                        for (FriendModel.Data data : response.body().getData()) {
                            String description = data.getName();
                            // isChat is passed through so each card follows the mode chosen when
                            // the screen opened.
                            items.add(new CardViewFriendItem(data.getId(), description, data.getPhoto(), isChat));
                        }

                        if (response.body().getData().isEmpty())
                            txtNothing.setVisibility(View.VISIBLE);
                        else
                            txtNothing.setVisibility(View.GONE);

                        // Case-insensitive order by name: "bia" precedes "Carlos" because 'b' is
                        // compared with 'c' once case is ignored.
                        Collections.sort(items, new Comparator<CardViewFriendItem>() {
                            @Override
                            public int compare(CardViewFriendItem emp1, CardViewFriendItem emp2) {

                                return emp1.getName_simple().compareToIgnoreCase(emp2.getName_simple());
                            }
                        });

                        recyclerView.setAdapter(new CardViewFriendAdapter(items));

                    } else {
                        // A 401 goes to ExpiredConnection.expired with the raw error body; any
                        // other status shows the server's message via error.errorMessage.
                        switch (response.code()) {
                            case 401:
                                ExpiredConnection.expired(response.errorBody().string(), PeopleSearchActivity.this);
                                break;
                            default:
                                Snackbar.make(PeopleSearchActivity.this, error.errorMessage(response.errorBody().string()));
                                break;
                        }
                    }

                } catch (Exception e) {

                    // Catches a null body or data list and an unreadable error body. Unlike the
                    // likes screen, the empty-state text is not changed here.
                    Log.e("ERROR", e.getMessage());
                    Snackbar.make(PeopleSearchActivity.this, getString(R.string.connection_fail));
                }

            }

            @Override
            public void onFailure(Throwable t) {

                // No response means no status to route, so only the spinner and a generic message
                // are handled; items and the adapter stay as they were.
                progress.setVisibility(View.GONE);
                Snackbar.make(PeopleSearchActivity.this, getString(R.string.connection_fail));
            }


        });

    }

    @Override
    public void doRequest(String... params) {

    }

    /**
     * Sends only the session token, with no typed text. The callback repeats doRequest's steps
     * exactly: clear, hide the spinner, build and sort the cards, and route errors the same way.
     */
    public void doRequestGoogle() {

        progress.setVisibility(View.VISIBLE);

        retrofit.client().interceptors().add(new LoggingInterceptor());

        Call<FriendModel> call = apiService.searchGoogle(session.getString("TOKEN"));

        call.enqueue(new Callback<FriendModel>() {
            @Override
            public void onResponse(Response<FriendModel> response, Retrofit retrofit) {

                try {
                    items.clear();
                    progress.setVisibility(View.GONE);

                    if (response.isSuccess()) {
                        layoutNothing.setVisibility(View.GONE);
                        for (FriendModel.Data data : response.body().getData()) {
                            String description = data.getName();
                            items.add(new CardViewFriendItem(data.getId(), description, data.getPhoto(), isChat));
                        }

                        if (response.body().getData().isEmpty())
                            txtNothing.setVisibility(View.VISIBLE);
                        else
                            txtNothing.setVisibility(View.GONE);

                        Collections.sort(items, new Comparator<CardViewFriendItem>() {
                            @Override
                            public int compare(CardViewFriendItem emp1, CardViewFriendItem emp2) {

                                return emp1.getName_simple().compareToIgnoreCase(emp2.getName_simple());
                            }
                        });

                        recyclerView.setAdapter(new CardViewFriendAdapter(items));

                    } else {
                        switch (response.code()) {
                            case 401:
                                ExpiredConnection.expired(response.errorBody().string(), PeopleSearchActivity.this);
                                break;
                            default:
                                Snackbar.make(PeopleSearchActivity.this, error.errorMessage(response.errorBody().string()));
                                break;
                        }
                    }

                } catch (Exception e) {

                    Log.e("ERROR", e.getMessage());
                    Snackbar.make(PeopleSearchActivity.this, getString(R.string.connection_fail));
                }

            }

            @Override
            public void onFailure(Throwable t) {

                progress.setVisibility(View.GONE);
                Snackbar.make(PeopleSearchActivity.this, getString(R.string.connection_fail));
            }


        });

    }

    /**
     * Same flow as doRequestGoogle but through searchFacebook; the shown results, empty-state
     * handling and error routing are identical.
     */
    public void doRequestFacebook() {

        progress.setVisibility(View.VISIBLE);

        retrofit.client().interceptors().add(new LoggingInterceptor());

        Call<FriendModel> call = apiService.searchFacebook(session.getString("TOKEN"));

        call.enqueue(new Callback<FriendModel>() {
            @Override
            public void onResponse(Response<FriendModel> response, Retrofit retrofit) {

                try {
                    items.clear();
                    progress.setVisibility(View.GONE);

                    if (response.isSuccess()) {
                        layoutNothing.setVisibility(View.GONE);
                        for (FriendModel.Data data : response.body().getData()) {
                            String description = data.getName();
                            items.add(new CardViewFriendItem(data.getId(), description, data.getPhoto(), isChat));
                        }

                        if (response.body().getData().isEmpty())
                            txtNothing.setVisibility(View.VISIBLE);
                        else
                            txtNothing.setVisibility(View.GONE);

                        Collections.sort(items, new Comparator<CardViewFriendItem>() {
                            @Override
                            public int compare(CardViewFriendItem emp1, CardViewFriendItem emp2) {

                                return emp1.getName_simple().compareToIgnoreCase(emp2.getName_simple());
                            }
                        });

                        recyclerView.setAdapter(new CardViewFriendAdapter(items));

                    } else {
                        switch (response.code()) {
                            case 401:
                                ExpiredConnection.expired(response.errorBody().string(), PeopleSearchActivity.this);
                                break;
                            default:
                                Snackbar.make(PeopleSearchActivity.this, error.errorMessage(response.errorBody().string()));
                                break;
                        }
                    }

                } catch (Exception e) {

                    Log.e("ERROR", e.getMessage());
                    Snackbar.make(PeopleSearchActivity.this, getString(R.string.connection_fail));
                }

            }

            @Override
            public void onFailure(Throwable t) {

                progress.setVisibility(View.GONE);
                Snackbar.make(PeopleSearchActivity.this, getString(R.string.connection_fail));
            }


        });

    }
}
