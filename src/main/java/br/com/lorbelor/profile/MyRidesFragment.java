/*
 * A fragment that shows the signed-in user's rides as a vertical card list fetched from the
 * server, with pull-to-refresh and a dismissable info card. onCreateView inflates the layout and
 * then calls setLayout, startProperties and defineListeners in that order, because the later two
 * use the views that setLayout looks up. startProperties reads the optional arguments, prepares
 * the list and runs the first request only when a connection is present. doRequest sends one
 * asynchronous call and, in its callback, refills the shared items list and sets a new adapter,
 * shows the empty-state text, or reports the error.
 */
package br.com.lorbelor.profile;

import android.os.Bundle;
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
import br.com.lorbelor.rides.CardViewItem;
import br.com.lorbelor.rides.CardViewRecyclerAdapter;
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

public class MyRidesFragment extends Fragment implements ActivityStartProperties, RetrofitInterface, Constants {

    private View view;
    private RecyclerView recyclerView;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private ProgressBar progressBar;
    private Button btnUnsderstand;
    private CardView cardView;
    /**
     * Session key saved as true when the info card's button is pressed; nothing in this class
     * reads it back.
     */
    private final String seeInfo = "SEE";
    private SessionManager session;
    /**
     * Reused across requests: it is cleared and refilled on each response, and the same list
     * object is handed to every new adapter.
     */
    private ArrayList<CardViewItem> items;
    private TextView txtNothing;

    private CardViewItem cardViewListItem;

    /**
     * Page size for the request, which always starts at offset 0, so only the first 20 entries are
     * asked for.
     */
    private int maxResuts = 20;
    /**
     * Both stay 0 unless the arguments carry a TYPE key, and both are passed to the adapter.
     */
    private int type = 0;
    private int cid = 0;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // A view kept from an earlier call is detached from its parent before a freshly inflated
        // one replaces it in the field.
        if (view != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null)
                parent.removeView(view);
        }
        try {
            view = inflater.inflate(R.layout.fragment_one, container, false);
        } catch (InflateException e) {
            e.getMessage();
        }

        setLayout();
        startProperties();
        defineListeners();

        return view;
    }

    @Override
    public void setLayout() {
        mSwipeRefreshLayout = (SwipeRefreshLayout)
                view.findViewById(R.id.container);

        recyclerView = (RecyclerView)
                view.findViewById(R.id.recyclerList);

        progressBar = (ProgressBar)
                view.findViewById(R.id.progressBar);

        btnUnsderstand = (Button) view.findViewById(R.id.btn_unsderstand);

        cardView = (CardView) view.findViewById(R.id.card);

        txtNothing = (TextView) view.findViewById(R.id.txt_nothing_friend);
    }

    @Override
    public void startProperties() {
        // Only the presence of TYPE is checked and its value is ignored; type is then fixed at 4,
        // and CID falls back to Bundle's default of 0 when absent.
        if (getArguments() != null && getArguments().containsKey("TYPE")) {
            this.type = 4;
            cid = getArguments().getInt("CID");
        }

        session = new SessionManager(getActivity());

        items = new ArrayList<>();

        // The info card starts hidden, and nothing in this class makes it visible again.
        cardView.setVisibility(View.GONE);

        final LinearLayoutManager llm = new LinearLayoutManager(getActivity().getApplicationContext());
        llm.setOrientation(LinearLayoutManager.VERTICAL);

        recyclerView.setLayoutManager(llm);

        // Without a connection no request is made and the list stays empty until a swipe, whose
        // refresh calls doRequest without this check.
        if (ConnectionChecker.checkConnection(getActivity())) {
            doRequest();
        }
    }

    @Override
    public void defineListeners() {
        btnUnsderstand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cardView.setVisibility(View.GONE);
                session.putBoolean(seeInfo, true);
            }
        });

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
        progressBar.setVisibility(View.VISIBLE);

        retrofit.client().interceptors().add(new LoggingInterceptor());
        // Local time at minute resolution, sent as the request's current-time argument.
        SimpleDateFormat newDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");


        // Arguments are offset 0, page size maxResuts, the current time string and the token
        // stored in the session.
        Call<ActivitiesFeedModel> call = this.apiService.getMyRides(0,
                maxResuts, newDateFormat.format(new Date()), session.getString("TOKEN"));
        call.enqueue(new Callback<ActivitiesFeedModel>() {
            @Override
            public void onResponse(Response<ActivitiesFeedModel> response, Retrofit retrofit) {
                try {
                    // The old rows are cleared and the adapter notified before the result is
                    // inspected, so an error response also leaves the list empty.
                    items.clear();
                    if (recyclerView.getAdapter() != null) {
                        recyclerView.getAdapter().notifyDataSetChanged();
                    }
                    progressBar.setVisibility(View.GONE);

                    Log.e("MEU PROFILE", "TESTE");

                    if (response.isSuccess()) {
                        // A null or empty data list shows the empty-state text instead of the
                        // list.
                        if (response.body().getData() != null && !response.body().getData().isEmpty()) {

                            txtNothing.setVisibility(View.GONE);
                            for (ActivitiesFeedModel.Datum rides : response.body().getData()) {
                                items.add(new CardViewItem(rides));
                            }
                            // Each successful response gets a new adapter rather than a change
                            // notification on the old one.
                            recyclerView.setAdapter(new CardViewRecyclerAdapter(cid, type, items, getActivity()));
                        } else {
                            Log.e("MEU PROFILE", "TESTE 222");

                            txtNothing.setVisibility(View.VISIBLE);
                        }

                    } else {
                        // A 401 passes the raw error body to ExpiredConnection; any other code
                        // shows the server's message extracted by error.errorMessage.
                        switch (response.code()) {
                            case 401:
                                ExpiredConnection.expired(response.errorBody().string(), getActivity());
                                break;
                            default:
                                Snackbar.make(getActivity(), RetrofitInterface.error.errorMessage(response.errorBody().string()));
                                break;
                        }
                    }
                } catch (Exception e) {
                    // Any exception in the handling above, such as reading the error body or a
                    // null body, ends here with the generic connection message.
                    Snackbar.make(getActivity(), getString(R.string.connection_fail));
                }
                // Placed after the try/catch so that every onResponse path stops the refresh
                // indicator.
                mSwipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onFailure(Throwable t) {
                // On transport failure both spinners are stopped and the generic connection
                // message is shown.
                progressBar.setVisibility(View.GONE);
                Snackbar.make(getActivity(), getString(R.string.connection_fail));
                mSwipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    /**
     * Empty overload kept to satisfy the interface; the real request is the no-argument doRequest.
     */
    @Override
    public void doRequest(String... optional) {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
