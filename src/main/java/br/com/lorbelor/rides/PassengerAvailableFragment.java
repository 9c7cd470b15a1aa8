/*
 * Fetches a page of rides from the API and shows each as a card in a pull-to-refresh list.
 * onCreateView inflates the layout and then runs setLayout, startProperties and defineListeners in
 * that order. If there is a connection, startProperties starts the first load. doRequest fills
 * `items` from the response through accepts(), then sets a fresh adapter; an empty answer or a
 * failed one shows `txtNothing` instead. The same load runs again on a swipe, and on a
 * "unique_filter" broadcast between onResume and onPause. Subclasses can change `driver` and
 * override accepts() to list other rides from the same code path.
 */
package br.com.lorbelor.rides;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import br.com.lorbelor.R;
import br.com.lorbelor.activities.ActivitiesFeedModel;
import br.com.lorbelor.connectionFactory.LoggingInterceptor;
import br.com.lorbelor.connectionFactory.RetrofitInterface;
import br.com.lorbelor.util.ActivityStartProperties;
import br.com.lorbelor.util.ConnectionChecker;
import br.com.lorbelor.util.Constants;
import br.com.lorbelor.util.ExpiredConnection;
import br.com.lorbelor.util.Log;
import br.com.lorbelor.util.SessionManager;
import br.com.lorbelor.util.Snackbar;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import retrofit.Call;
import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

/**
 * `retrofit`, `apiService` and `error` are not declared in this class and are used unqualified, so
 * they come from the implemented interfaces; the three ActivityStartProperties hooks are driven by
 * onCreateView.
 */
public class PassengerAvailableFragment extends Fragment implements ActivityStartProperties, RetrofitInterface, Constants {

    /**
     * Kept across onCreateView calls, so a view from an earlier creation can still be attached to
     * a parent when the fragment is shown again.
     */
    private View view;
    private CardViewItem cardViewListItem;
    /**
     * Card models for the most recent response; every response clears it first, so a refresh
     * replaces the list instead of appending to it.
     */
    private ArrayList<CardViewItem> items;
    private RecyclerView recyclerView;
    private ProgressBar progressBar;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private TextView txtNothing;
    private Button btnUnsderstand;
    private CardView cardView;
    private CoordinatorLayout coordinator;
    private SessionManager session;

    /**
     * Session key set to true once the user dismisses the info card.
     */
    private final String seeInfo = "SEE";

    /**
     * Page size for getRides; the request always starts at offset 0, so at most this many rides
     * are asked for.
     */
    private int maxResuts = 20;

    /** The "driver" flag of getRides: false lists ride requests (passengers), true offered rides. */
    protected boolean driver = false;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Detaches the previous view from its parent before a new one is inflated in its place.
        if (view != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null)
                parent.removeView(view);
        }
        // An InflateException is caught and ignored, leaving `view` with its previous value.
        try {
            view = inflater.inflate(R.layout.fragment_one, container, false);
        } catch (InflateException e) {
            e.getMessage();
        }
        // setLayout must come first, because startProperties and defineListeners use the views it
        // looks up.
        setLayout();
        startProperties();
        defineListeners();
        return view;
    }

    @Override
    public void setLayout() {
        mSwipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.container);

        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerList);
        progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
        btnUnsderstand = (Button) view.findViewById(R.id.btn_unsderstand);
        cardView = (CardView) view.findViewById(R.id.card);
        txtNothing = (TextView) view.findViewById(R.id.txt_nothing);
        coordinator = (CoordinatorLayout) view.findViewById(R.id.coordinator);
    }

    @Override
    public void startProperties() {
        session = new SessionManager(getActivity());
        items = new ArrayList<CardViewItem>();
        // The info card starts hidden on every creation; the stored `seeInfo` flag is not read
        // here.
        cardView.setVisibility(View.GONE);

        LinearLayoutManager llm = new LinearLayoutManager(getActivity().getApplicationContext());
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(llm);

        // Without a connection no request is made, and the list stays empty until a swipe or a
        // broadcast triggers doRequest.
        if (ConnectionChecker.checkConnection(getActivity())) {
            // The first load starts 200 ms after the view is built; the Handler belongs to the
            // thread running onCreateView, so the progress bar is touched on the UI thread.
            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    progressBar.setVisibility(View.VISIBLE);
                    doRequest();
                }

            }, 200);
        }

    }

    @Override
    public void defineListeners() {

        // Dismissing hides the card and records the choice under `seeInfo` in the session.
        btnUnsderstand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cardView.setVisibility(View.GONE);
                session.putBoolean(seeInfo, true);
            }
        });

        // A swipe runs the same load; both callbacks of doRequest end by clearing the refresh
        // spinner.
        mSwipeRefreshLayout.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        doRequest();
                    }
                }
        );
    }

    @Override
    public void doRequest() {
        // The progress bar is shown even on a swipe, where the refresh spinner is already visible.
        progressBar.setVisibility(View.VISIBLE);
        retrofit.client().interceptors().add(new LoggingInterceptor());
        // The current device time at minute precision is sent as the date argument, alongside
        // offset 0, `maxResuts`, the `driver` flag and the session token.
        SimpleDateFormat newDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Call<ActivitiesFeedModel> call = apiService.getRides(0, maxResuts, newDateFormat.format(new Date()), driver, session.getString("TOKEN"));
        call.enqueue(new Callback<ActivitiesFeedModel>() {
            @Override
            public void onResponse(Response<ActivitiesFeedModel> response, Retrofit retrofit) {
                try {
                    items.clear();
                    txtNothing.setVisibility(View.GONE);
                    progressBar.setVisibility(View.GONE);
                    // isSuccess() is true only for 2xx codes; every other code takes the error
                    // branch below.
                    if (response.isSuccess()) {
                        // A null or empty data list gets the same empty state as an error: no
                        // adapter and the "nothing" text shown.
                        if (response.body().getData() != null && !response.body().getData().isEmpty()) {
                            for (ActivitiesFeedModel.Datum data : response.body().getData()) {
                                // Entries that are null, or that have a null id, are skipped
                                // before accepts() is asked. If every entry is dropped, the
                                // adapter is empty while `txtNothing` stays hidden.
                                if (data != null && data.getId() != null && accepts(data))
                                    items.add(new CardViewItem(data));
                            }
                            recyclerView.setAdapter(new CardViewRecyclerAdapter(items, getActivity()));
                        } else {
                            items.clear();
                            recyclerView.setAdapter(null);
                            txtNothing.setVisibility(View.VISIBLE);
                        }
                    } else {
                        items.clear();
                        recyclerView.setAdapter(null);
                        txtNothing.setVisibility(View.VISIBLE);
                        // A 401 hands the error body to ExpiredConnection. Any other code shows
                        // the message that `error` extracts from the body in a snackbar.
                        switch (response.code()) {
                            case 401:
                                ExpiredConnection.expired(response.errorBody().string(), getActivity());
                                break;
                            default:
                                Snackbar.make(coordinator, error.errorMessage(response.errorBody().string()));
                                break;
                        }
                    }
                } catch (Exception e) {
                    // Any exception in the handling above ends in the empty state plus a
                    // connection-failure snackbar. Examples are a null body, or reading the error
                    // body throwing.
                    progressBar.setVisibility(View.GONE);
                    txtNothing.setVisibility(View.VISIBLE);
                    Log.e("ERROR", e.getMessage());
                    Snackbar.make(coordinator, getString(R.string.connection_fail));
                }
                // Runs after both success and the catch, so the swipe spinner never stays on after
                // a response.
                mSwipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onFailure(Throwable t) {
                // A network failure shows the empty text but no message; the exception is caught
                // so that a missing view does not stop the spinner being cleared.
                try {
                    txtNothing.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.GONE);
                } catch (Exception e) {
                    e.getMessage();
                }
                mSwipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    /** Whether a listed ride becomes a card; every ride does here. */
    protected boolean accepts(ActivitiesFeedModel.Datum data) {
        return true;
    }

    /**
     * The variadic overload does nothing here; loading goes through the no-argument doRequest.
     */
    @Override
    public void doRequest(String... params) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The receiver is registered only while the fragment is resumed. onPause must unregister
        // it, or the next registration would pile up on the activity.
        getActivity().registerReceiver(mMessageReceiver, new IntentFilter("unique_filter"));
    }

    // Reloads the ride list whenever a "unique_filter" broadcast arrives.
    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.e("TESTE","RIDE_PASS");
            doRequest();
        }
    };

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with the registration in onResume; unregistering a receiver that was never
        // registered throws.
        getActivity().unregisterReceiver(mMessageReceiver);
    }

}
