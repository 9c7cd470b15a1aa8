/*
 * Shows the signed-in user's medals grouped under their medal-type titles. onCreate inflates the
 * layout, binds the views, prepares the toolbar and a vertical list, and starts doRequest when a
 * connection is available. doRequest sends the stored user id and token through the shared
 * Retrofit service. Its asynchronous callback flattens the response into header rows and medal
 * rows (MedalItemSection) for MedalAdapter. An empty result shows a placeholder label, a 401 goes
 * to ExpiredConnection, and other errors or failures are shown in a snackbar.
 */
package br.com.lorbelor;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import br.com.lorbelor.authentication.AuthenticationModel;
import br.com.lorbelor.connectionFactory.LoggingInterceptor;
import br.com.lorbelor.connectionFactory.RetrofitInterface;
import br.com.lorbelor.medal.MedalAdapter;
import br.com.lorbelor.medal.MedalItem;
import br.com.lorbelor.util.ActivityStartProperties;
import br.com.lorbelor.util.ConnectionChecker;
import br.com.lorbelor.util.Constants;
import br.com.lorbelor.util.ExpiredConnection;
import br.com.lorbelor.util.Log;
import br.com.lorbelor.util.SessionManager;
import br.com.lorbelor.util.Snackbar;

import java.util.ArrayList;
import java.util.List;

import retrofit.Call;
import retrofit.Response;
import retrofit.Retrofit;

public class MedalActivity extends AppCompatActivity implements ActivityStartProperties, RetrofitInterface, Constants {

    private RecyclerView recyclerView;
    private SessionManager session;
    private Toolbar toolbar;
    /**
     * Flattened rows for the adapter: a header entry for each medal type, then that type's medals.
     * It is created once in startProperties and filled by a single response.
     */
    private ArrayList<MedalItemSection> items;
    private ProgressBar progress;
    private TextView txtNothing;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before setLayout, because findViewById finds nothing until
        // the content view exists.
        setContentView(R.layout.activity_medal);
        setLayout();
        // startProperties uses the toolbar and recycler view that setLayout just bound, so the two
        // calls must stay in this order.
        startProperties();
        defineListeners();
    }


    @Override
    public void setLayout() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerList);
        progress = (ProgressBar) findViewById(R.id.progress);
        txtNothing = (TextView) findViewById(R.id.txt_nothing);
    }

    @Override
    public void startProperties() {
        session = new SessionManager(getApplicationContext());
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle("Medalhas");
        }

        items = new ArrayList<>();

        LinearLayoutManager llm = new LinearLayoutManager(this);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(llm);

        // Without a connection no request is made, so the list stays empty and neither the
        // progress bar nor the placeholder is changed here.
        if (ConnectionChecker.checkConnection(this)) {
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
    }

    @Override
    public void doRequest() {
        progress.setVisibility(View.VISIBLE);

        retrofit.client().interceptors().add(new LoggingInterceptor());
        // The request needs two values from the session: the id inside the authentication model
        // stored under "USER", and the token stored under "TOKEN".
        AuthenticationModel authenticationModel = (AuthenticationModel) session.getObject("USER", AuthenticationModel.class);
        Call<MedalItem> call = apiService.getMedals(authenticationModel.getData().getId(), session.getString("TOKEN"));
        // enqueue returns at once, and the callbacks below run later and update this activity's
        // views.
        call.enqueue(new retrofit.Callback<MedalItem>() {
            @Override
            public void onResponse(Response<MedalItem> response, Retrofit retrofit) {
                try {
                    // Hiding the progress bar first makes it disappear on every response path,
                    // including when a later step throws into the catch block.
                    progress.setVisibility(View.GONE);
                    if (response.isSuccess()) {
                        if (response.isSuccess()) {
                            if (response.body().getData() != null && !response.body().getData().isEmpty()) {
                                // First pass: collect the distinct type titles in order of first
                                // appearance. For example, medals typed A, B, A give the sections
                                // [A, B].
                                List<String> sections = new ArrayList<String>();
                                for (MedalItem.Datum data : response.body().getData()) {
                                    if (!sections.contains(data.getMedalType().getTitle()))
                                        sections.add(data.getMedalType().getTitle());
                                }


                                // Second pass: for each title, add a header row and then every
                                // medal with that title in response order. The A, B, A example
                                // becomes [header A, medal 1, medal 3, header B, medal 2]. The
                                // cost grows as sections times medals.
                                for (String section : sections) {
                                    items.add(new MedalItemSection(section, null, true));
                                    for (MedalItem.Datum data : response.body().getData()) {
                                        if (section.equals(data.getMedalType().getTitle())) {
                                            items.add(new MedalItemSection("", data, false));
                                        }
                                    }
                                }

                                // A new adapter is built from the complete list, so rows appear
                                // only after both passes finish.
                                recyclerView.setAdapter(new MedalAdapter(items));
                            } else {
                                // A null or empty data list shows the "nothing" label instead of a
                                // list.
                                txtNothing.setVisibility(View.VISIBLE);
                            }
                        } else {
                            switch (response.code()) {
                                case 401:
                                    ExpiredConnection.expired(response.errorBody().string(), MedalActivity.this);
                                    break;
                                default:
                                    Snackbar.make(MedalActivity.this, error.errorMessage(response.errorBody().string()));
                                    break;
                            }
                        }
                    } else {
                        // A 401 hands the error body to ExpiredConnection. Any other code shows
                        // the message that error.errorMessage extracts from the body.
                        switch (response.code()) {
                            case 401:
                                ExpiredConnection.expired(response.errorBody().string(), MedalActivity.this);
                                break;
                            default:
                                Snackbar.make(MedalActivity.this, error.errorMessage(response.errorBody().string()));
                                break;
                        }
                    }
                } catch (Exception e) {
                    Log.e("ERROR", e.getMessage());
                    Snackbar.make(MedalActivity.this, getString(R.string.connection_fail));
                }

            }

            @Override
            public void onFailure(Throwable t) {
                progress.setVisibility(View.GONE);
                Snackbar.make(MedalActivity.this, getString(R.string.connection_fail));
            }
        });
    }

    /**
     * The varargs overload exists to satisfy the interface and does nothing on this screen.
     */
    @Override
    public void doRequest(String... args) {

    }

    /**
     * One row of the medal list. Header rows carry a type title and a null item, while medal rows
     * carry an empty title and the medal datum. isSection is what tells the adapter which kind of
     * row it is.
     */
    public class MedalItemSection {
        private String Section;
        private MedalItem.Datum item;
        private boolean isSection = false;

        public MedalItemSection(String section, MedalItem.Datum item, boolean isSection) {
            this.Section = section;
            this.item = item;
            this.isSection = isSection;
        }

        public String getSection() {
            return Section;
        }

        public void setSection(String section) {
            Section = section;
        }

        public MedalItem.Datum getItem() {
            return item;
        }

        public void setItem(MedalItem.Datum item) {
            this.item = item;
        }

        public boolean isSection() {
            return isSection;
        }

        /**
         * This overloads setSection(String): the boolean version changes the header flag, and the
         * String version changes the title.
         */
        public void setSection(boolean section) {
            isSection = section;
        }

    }
}
