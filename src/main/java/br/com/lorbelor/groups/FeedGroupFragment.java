/*
 * Loads a group's feed from the API and lists it with CardViewRecyclerAdapter, with
 * pull-to-refresh and an empty-state text. onCreateView runs setLayout, startProperties and
 * defineListeners in that order. The order matters because each step uses fields set by the one
 * before: views are found, then the session and list are created and the first request is made,
 * then the swipe is wired. Each response empties the shared items list, refills it, and installs a
 * new adapter over it. The group id is read from the fragment arguments under "ID".
 */
package br.com.lorbelor.groups;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

import com.squareup.okhttp.ResponseBody;

import java.lang.annotation.Annotation;
import java.util.ArrayList;

import retrofit.Call;
import retrofit.Callback;
import retrofit.Converter;
import retrofit.Response;
import retrofit.Retrofit;

public class FeedGroupFragment extends Fragment implements ActivityStartProperties, RetrofitInterface, Constants {
    private CardViewItem cardViewListItem;
    private View view;
    private ArrayList<CardViewItem> items;
    private RecyclerView recyclerView;
    private SessionManager session;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private ProgressBar progress;
    private TextView txtNothing;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // A view kept from an earlier call is detached from its old parent before a new one
        // replaces it.
        if (view != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null)
                parent.removeView(view);
        }
        try {
            view = inflater.inflate(
                    R.layout.fragment_activities_tabs, container,
                    false);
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
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerList);
        progress = (ProgressBar) view.findViewById(R.id.progressBar);
        txtNothing = (TextView) view.findViewById(R.id.txt_nothing);
        mSwipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.container);
    }

    @Override
    public void startProperties() {
        session = new SessionManager(getActivity());
        items = new ArrayList<>();

        LinearLayoutManager llm = new LinearLayoutManager(getActivity().getApplicationContext());
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(llm);

        // An empty adapter is set first so the list has an adapter before the first response
        // arrives.
        recyclerView.setAdapter(new CardViewRecyclerAdapter(items, getActivity()));

        // Without a connection no request is made on start, but a swipe still calls doRequest
        // without checking.
        if (ConnectionChecker.checkConnection(getActivity())) {
            doRequest();
        }

    }

    @Override
    public void defineListeners() {
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                                                     @Override
                                                     public void onRefresh() {
                                                         doRequest();
                                                     }
                                                 }
        );
    }

    @Override
    public void doRequest() {
        progress.setVisibility(View.VISIBLE);
        retrofit.client().interceptors().add(new LoggingInterceptor());
        // The arguments must hold "ID" as a String; getArguments() returning null would throw
        // here.
        final String groupID = getArguments().getString("ID");
        Call<ActivitiesFeedModel> call = apiService.getFeedGroups(groupID, session.getString("TOKEN"));
        call.enqueue(new Callback<ActivitiesFeedModel>() {
            @Override
            public void onResponse(Response<ActivitiesFeedModel> response, Retrofit retrofit) {

                try {
                    // The list is cleared before parsing so a refresh replaces rows instead of
                    // appending to them.
                    items.clear();
                    progress.setVisibility(View.GONE);
                    if (response.isSuccess()) {
                        if (response.body().getData() != null) {
                            for (ActivitiesFeedModel.Datum datum : response.body().getData()) {
                                items.add(new CardViewItem(datum));
                            }
                        }

                        // Also covers a null data field, which leaves items empty.
                        if (items.isEmpty()) {
                            txtNothing.setVisibility(View.VISIBLE);
                        } else {
                            txtNothing.setVisibility(View.GONE);
                        }

                        recyclerView.setAdapter(new CardViewRecyclerAdapter(items, getActivity()));

                    } else {

                        switch (response.code()) {
                            case 401:

                                // The 401 body is parsed as GroupNewModel to read its code. Code
                                // 3004 shows the members-only message in place of the list; any
                                // other code is treated as an expired session.
                                // The body can be read only once: kept as text for both uses.
                                String errorBody = response.errorBody().string();
                                GroupNewModel groupError = RetrofitInterface.gson.fromJson(errorBody, GroupNewModel.class);

                                if (groupError.getCode() == 3004) {
                                    txtNothing.setVisibility(View.VISIBLE);
                                    txtNothing.setText("Somente membros do grupo podem ver as caronas.");
                                } else {
                                    ExpiredConnection.expired(errorBody, getActivity());
                                }
                                break;
                            default:
                                // Any other error code shows the message that error.errorMessage
                                // extracts from the body.
                                Snackbar.make(getActivity(), error.errorMessage(response.errorBody().string()));
                                break;
                        }
                    }

                } catch (Exception e) {
                    // Any exception in parsing or display shows the empty-state text and the
                    // connection-failure message.
                    txtNothing.setVisibility(View.VISIBLE);
                    Log.e("ERROR", e.getMessage());
                    Snackbar.make(getActivity(), getString(R.string.connection_fail));
                }
                // Runs after every branch, including the catch, so the refresh spinner always
                // stops once a response arrives.
                mSwipeRefreshLayout.setRefreshing(false);

            }

            @Override
            public void onFailure(Throwable t) {
                // A failed call hides the progress bar and spinner but leaves items and the
                // adapter as they were.
                progress.setVisibility(View.GONE);
                Snackbar.make(getActivity(), getString(R.string.connection_fail));
                mSwipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    @Override
    public void doRequest(String... param) {

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
