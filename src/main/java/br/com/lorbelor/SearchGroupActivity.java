/*
 * Shows a list of groups, filled first with server suggestions and later with name-search results,
 * and lets the user move on to the next screen. onCreate binds the views, then startProperties
 * reads the stored user, attaches an empty adapter and requests suggestions if a connection
 * exists, then defineListeners wires the buttons. Both requests refill the one shared items list
 * and swap in a new adapter, passing 1 for suggestions and 0 for search results. A 401 reply goes
 * to ExpiredConnection, and other failures show a snackbar.
 */
package br.com.lorbelor;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import br.com.lorbelor.authentication.AuthenticationModel;
import br.com.lorbelor.connectionFactory.LoggingInterceptor;
import br.com.lorbelor.connectionFactory.RetrofitInterface;
import br.com.lorbelor.groups.CardViewGroupsAdapter;
import br.com.lorbelor.groups.GroupsModel;
import br.com.lorbelor.util.ActivityStartProperties;
import br.com.lorbelor.util.ConnectionChecker;
import br.com.lorbelor.util.Constants;
import br.com.lorbelor.util.ExpiredConnection;
import br.com.lorbelor.util.Log;
import br.com.lorbelor.util.SessionManager;
import br.com.lorbelor.util.Snackbar;

import com.simplecityapps.recyclerview_fastscroll.views.FastScrollRecyclerView;

import java.util.ArrayList;

import retrofit.Call;
import retrofit.Response;
import retrofit.Retrofit;

/**
 * The requests use retrofit, apiService and error, which this class does not declare and takes
 * from what it implements.
 */
public class SearchGroupActivity extends AppCompatActivity implements ActivityStartProperties, RetrofitInterface, Constants {

    private Toolbar toolbar;
    private Button btnSelectAddress, btnSearch;
    private EditText inputSearch;
    private TextView txtSuggestion, txtNoGroup;
    private ProgressBar progress;
    private FastScrollRecyclerView recyclerView;
    /**
     * All adapters are built on this one list, so each response clears and refills it in place
     * rather than replacing it.
     */
    private ArrayList<GroupsModel.Datum> items;
    private SessionManager session;
    private FloatingActionButton floatNext;
    /**
     * Sent as the result limit in both requests and never changed here.
     */
    private int max_results = 50;
    /**
     * Null when the session holds no "USER" object; both navigation listeners test for null and
     * then fall through to MainActivity.
     */
    private AuthenticationModel authenticationModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setLayout must run before startProperties and defineListeners, since both use the views
        // it looks up.
        setContentView(R.layout.activity_search_group);
        setLayout();
        startProperties();
        defineListeners();
    }

    @Override
    public void setLayout() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        btnSelectAddress = (Button) findViewById(R.id.btn_select_address);
        inputSearch = (EditText) findViewById(R.id.input_search);
        btnSearch = (Button) findViewById(R.id.btn_search);
        txtSuggestion = (TextView) findViewById(R.id.txt_suggestion);
        progress = (ProgressBar) findViewById(R.id.progress);
        recyclerView = (FastScrollRecyclerView) findViewById(R.id.recycler);
        txtNoGroup = (TextView) findViewById(R.id.txt_no_group);
        floatNext = (FloatingActionButton) findViewById(R.id.float_next);
    }

    @Override
    public void startProperties() {

        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            // An empty title keeps only the up arrow visible in the toolbar.
            getSupportActionBar().setTitle("");
        }

        session = new SessionManager(this);
        authenticationModel = (AuthenticationModel) session.getObject("USER", AuthenticationModel.class);
        items = new ArrayList<>();
        LinearLayoutManager llm = new LinearLayoutManager(this);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(llm);
        // Gives the list an adapter before any response arrives; each successful response replaces
        // it.
        recyclerView.setAdapter(new CardViewGroupsAdapter(items));

        // With no connection nothing is requested and the list stays empty until the search button
        // is used.
        if (ConnectionChecker.checkConnection(this)) doRequest();
    }

    @Override
    public void defineListeners() {

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // With a null user this goes to MainActivity; otherwise an old user who has not changed
        // promotion is sent to ChangeOldZmoneyActivity, and an unconfirmed cellphone to
        // ConfirmSMSOneActivity. Every branch finishes this activity, so back does not return
        // here.
        btnSelectAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //se for usuario antigo
                if (authenticationModel != null && authenticationModel.getData().getIsOldUser() && !authenticationModel.getData().getChangeOldPromotion()) {
                    startActivity(new Intent(SearchGroupActivity.this, ChangeOldZmoneyActivity.class));
                    finish();
                } else if (authenticationModel != null && !authenticationModel.getData().getPromotion().getCellphoneConfirmed()) {
                    startActivity(new Intent(SearchGroupActivity.this, ConfirmSMSOneActivity.class));
                    finish();
                } else {
                    startActivity(new Intent(SearchGroupActivity.this, MainActivity.class));
                    finish();
                }
            }
        });

        // Routes exactly like btnSelectAddress, so both must be changed together.
        floatNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //se for usuario antigo
                if (authenticationModel != null && authenticationModel.getData().getIsOldUser() && !authenticationModel.getData().getChangeOldPromotion()) {
                    startActivity(new Intent(SearchGroupActivity.this, ChangeOldZmoneyActivity.class));
                    finish();
                } else if (authenticationModel != null && !authenticationModel.getData().getPromotion().getCellphoneConfirmed()) {
                    startActivity(new Intent(SearchGroupActivity.this, ConfirmSMSOneActivity.class));
                    finish();
                } else {
                    startActivity(new Intent(SearchGroupActivity.this, MainActivity.class));
                    finish();
                }
            }
        });

        btnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Length decides the action: more than 2 characters searches, 0 reloads
                // suggestions, and 1 or 2 shows the "at least 3 letters" snackbar. Spaces count,
                // so "ab" warns while "   " searches for three spaces.
                if (ConnectionChecker.checkConnection(SearchGroupActivity.this)) {
                    if (inputSearch.getText().length() > 2) {
                        if (ConnectionChecker.checkConnection(SearchGroupActivity.this))
                            doRequest(inputSearch.getText().toString());
                    } else if (inputSearch.getText().length() == 0) {
                        if (ConnectionChecker.checkConnection(SearchGroupActivity.this))
                            doRequest();
                    } else {
                        Snackbar.make(SearchGroupActivity.this, "O nome do grupo precisa ter pelo menos 3 letras");
                    }
                }
            }
        });
    }

    @Override
    public void doRequest() {
        // Shown here and hidden again in both the response and failure callbacks.
        progress.setVisibility(View.VISIBLE);
        retrofit.client().interceptors().add(new LoggingInterceptor());
        // The session token is sent with every request.
        Call<GroupsModel> call = apiService.getGroupsSuggestion(max_results, session.getString("TOKEN"));
        // Runs asynchronously; the callbacks write to the views and the shared list directly.
        call.enqueue(new retrofit.Callback<GroupsModel>() {
            @Override
            public void onResponse(Response<GroupsModel> response, Retrofit retrofit) {
                try {
                    progress.setVisibility(View.GONE);
                    if (response.isSuccess()) {
                        // Clearing first keeps old rows from staying. A null body or data list
                        // throws, and the catch below reports it.
                        items.clear();
                        for (GroupsModel.Datum data : response.body().getData()) {
                            items.add(data);
                        }

                        // For empty suggestions the header also changes to a prompt to search
                        // groups.
                        if (items.isEmpty()) {
                            txtNoGroup.setVisibility(View.VISIBLE);
                            txtNoGroup.setText("Nenhum Grupo encontrado :/");
                            txtSuggestion.setText("Pesquise grupos :");
                        } else txtNoGroup.setVisibility(View.GONE);
                        // Passes 1, where the search response passes 0.
                        recyclerView.setAdapter(new CardViewGroupsAdapter(items, 1));
                    } else {
                        switch (response.code()) {
                            case 401:
                                // A 401 hands the error body text and this activity to
                                // ExpiredConnection.
                                ExpiredConnection.expired(response.errorBody().string(), SearchGroupActivity.this);
                                break;
                            default:
                                // Any other status shows the text error.errorMessage builds from
                                // the error body.
                                Snackbar.make(SearchGroupActivity.this, error.errorMessage(response.errorBody().string()));
                                break;
                        }
                    }
                } catch (Exception e) {
                    // Any exception in handling, including a null body or reading the error body,
                    // ends here. The progress bar is already hidden above.
                    Log.e("ERROR", e.getMessage());
                    Snackbar.make(SearchGroupActivity.this, getString(R.string.connection_fail));
                }
            }

            @Override
            public void onFailure(Throwable t) {
                // Network-level failure: hide the bar and show the generic connection message.
                progress.setVisibility(View.GONE);
                Snackbar.make(SearchGroupActivity.this, getString(R.string.connection_fail));
            }
        });
    }

    @Override
    public void doRequest(String... params) {
        progress.setVisibility(View.VISIBLE);
        retrofit.client().interceptors().add(new LoggingInterceptor());
        Call<GroupsModel> call = apiService.getGroupsSearch(params[0], max_results, session.getString("TOKEN"));
        call.enqueue(new retrofit.Callback<GroupsModel>() {
            @Override
            public void onResponse(Response<GroupsModel> response, Retrofit retrofit) {
                try {
                    progress.setVisibility(View.GONE);
                    if (response.isSuccess()) {
                        items.clear();
                        for (GroupsModel.Datum data : response.body().getData()) {
                            items.add(data);
                        }

                        // Unlike the suggestion response, an empty search leaves the header text
                        // as it was.
                        if (items.isEmpty()) {
                            txtNoGroup.setVisibility(View.VISIBLE);
                            txtNoGroup.setText("Nenhum grupo encontrado");
                        } else txtNoGroup.setVisibility(View.GONE);

                        // Passes 0, where the suggestion response passes 1.
                        recyclerView.setAdapter(new CardViewGroupsAdapter(items, 0));
                    } else {
                        switch (response.code()) {
                            case 401:
                                ExpiredConnection.expired(response.errorBody().string(), SearchGroupActivity.this);
                                break;
                            default:
                                Snackbar.make(SearchGroupActivity.this, error.errorMessage(response.errorBody().string()));
                                break;
                        }
                    }
                } catch (Exception e) {
                    Log.e("ERROR", e.getMessage());
                    Snackbar.make(SearchGroupActivity.this, getString(R.string.connection_fail));
                }
            }

            @Override
            public void onFailure(Throwable t) {
                progress.setVisibility(View.GONE);
                Snackbar.make(SearchGroupActivity.this, getString(R.string.connection_fail));
            }
        });
    }
}
