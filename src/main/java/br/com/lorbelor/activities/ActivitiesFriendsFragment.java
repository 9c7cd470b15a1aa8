/*
 * Shows the friends' activity feed as CardViewItem cards in a RecyclerView, with pull-to-refresh,
 * a notifications menu entry and a filter dialog. onCreateView inflates the layout and then runs
 * setLayout, startProperties and defineListeners. When a connection exists, startProperties
 * fetches both the feed and the saved filter settings. The two-element filters array is shared
 * state: getFilters fills it from the server, the dialog edits it, and doRequestFilters saves it
 * and reloads the feed on success. Each successful feed response rebuilds the card list and
 * adapter, then restores the scroll position kept in ActivityConstants.feed_position.
 */
package br.com.lorbelor.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import br.com.lorbelor.NotificationActivity;
import br.com.lorbelor.R;
import br.com.lorbelor.configurations.ConfigurationModel;
import br.com.lorbelor.connectionFactory.LoggingInterceptor;
import br.com.lorbelor.connectionFactory.RetrofitInterface;
import br.com.lorbelor.rides.CardViewItem;
import br.com.lorbelor.rides.CardViewRecyclerAdapter;
import br.com.lorbelor.simplePojo.SimplePojoModel;
import br.com.lorbelor.util.ActivityConstants;
import br.com.lorbelor.util.ActivityStartProperties;
import br.com.lorbelor.util.ConnectionChecker;
import br.com.lorbelor.util.Constants;
import br.com.lorbelor.util.ExpiredConnection;
import br.com.lorbelor.util.Log;
import br.com.lorbelor.util.MenuUtil;
import br.com.lorbelor.util.SessionManager;
import br.com.lorbelor.util.Snackbar;

import com.yarolegovich.lovelydialog.LovelyChoiceDialog;

import java.util.ArrayList;
import java.util.List;

import retrofit.Call;
import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

public class ActivitiesFriendsFragment extends Fragment implements ActivityStartProperties, RetrofitInterface, Constants {

    private LinearLayoutManager llm;
    private ArrayList<CardViewItem> items;
    private CardViewItem cardViewListItem;
    private TextView txtNothing;
    private SessionManager session;
    private ProgressBar progress;
    private RecyclerView recyclerView;
    private CardViewRecyclerAdapter adapter;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private Menu menu;

    private View view;
    /**
     * Index 0 holds the ride-feeds flag and index 1 the other-feeds flag, matching how getFilters
     * reads the settings. Both are false until the settings arrive.
     */
    boolean[] filters = new boolean[2];


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view kept from an earlier call is detached from its old parent before a new one is
        // inflated in its place.
        if (view != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
        }
        try {
            view = inflater.inflate(R.layout.fragment_activities_tabs, container, false);
        } catch (InflateException e) {
            e.getMessage();
        }

        // Without this, onCreateOptionsMenu and onOptionsItemSelected are never called for this
        // fragment.
        setHasOptionsMenu(true);

        setLayout();
        startProperties();
        defineListeners();

        return view;
    }

    @Override
    public void setLayout() {
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerList);
        progress = (ProgressBar) view.findViewById(R.id.progressBar);
        mSwipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.container);
        txtNothing = (TextView) view.findViewById(R.id.txt_nothing);
    }

    @Override
    public void startProperties() {
        session = new SessionManager(getActivity());
        items = new ArrayList<>();

        llm = new LinearLayoutManager(getActivity().getApplicationContext());
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(llm);
        // An empty adapter is attached right away so the list has one before the first response
        // arrives.
        adapter = new CardViewRecyclerAdapter(items, getActivity(), 0);
        recyclerView.setAdapter(adapter);

        // When offline, neither request is made, the list stays empty, and txtNothing keeps its
        // visibility from the layout.
        if (ConnectionChecker.checkConnection(getActivity())) {
            doRequest();
            getFilters();
        }
    }

    @Override
    public void defineListeners() {
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh does not check the connection; an offline refresh ends in
                // onFailure, which stops the spinner.
                doRequest();
            }
        });
    }


    @Override
    public void doRequest() {

        progress.setVisibility(View.VISIBLE);
        retrofit.client().interceptors().add(new LoggingInterceptor());
        Call<ActivitiesFeedModel> call = apiService.getFeedsFriends(true, session.getString("TOKEN"));
        call.enqueue(new Callback<ActivitiesFeedModel>() {
            @Override
            public void onResponse(Response<ActivitiesFeedModel> response, Retrofit retrofit) {
                try {
                    // The list is cleared before the status is checked, so an error response also
                    // leaves the list empty in memory.
                    items.clear();

                    if (response.isSuccess()) {
                        for (ActivitiesFeedModel.Datum data : response.body().getData()) {
                            CardViewItem card = new CardViewItem(data);

                            // Only feed type 0 counts comments. For example, a type-0 entry with 3
                            // comments gets 3, while any other type, or a null comment list, gets
                            // 0.
                            if (data.getFeedType()==0 && data.getFeedComments() != null) {
                                card.setQuantComments(data.getFeedComments().size());
                            }else{
                                card.setQuantComments(0);
                            }

                            items.add(card);
                        }

                        if(items.isEmpty()){
                            txtNothing.setVisibility(View.VISIBLE);
                        }else{
                            txtNothing.setVisibility(View.GONE);
                        }

                        // A new adapter is built around the refilled list on each successful load
                        // instead of notifying the old one.
                        adapter = new CardViewRecyclerAdapter(items, getActivity(), 0);
                        recyclerView.setAdapter(adapter);

                        //ao voltar de alguma atividade, coloca o feed na posicao onde ficou anteriormente
                        try{
                            // feed_position is a static value that another screen leaves behind.
                            // It is reset to 0 after use, so later refreshes start at the top. Any
                            // exception from scrolling is ignored so the feed still shows.
                            llm.scrollToPositionWithOffset(ActivityConstants.feed_position, 0);
                            ActivityConstants.feed_position = 0;
                        }catch (Exception e){
                            e.getMessage();
                        }
                    } else {
                        txtNothing.setVisibility(View.VISIBLE);
                        // A 401 hands the raw error body to ExpiredConnection; any other status
                        // shows the message that error.errorMessage extracts from the body.
                        switch (response.code()) {
                            case 401:
                                ExpiredConnection.expired(response.errorBody().string(), getActivity());
                                break;
                            default:
                                Snackbar.make(getActivity(), RetrofitInterface.error.errorMessage(response.errorBody().string()));
                        }
                    }
                } catch (Exception e) {
                    // Reached when the body or error body cannot be read; the empty-state text and
                    // a generic failure message are shown.
                    txtNothing.setVisibility(View.VISIBLE);
                    Snackbar.make(getActivity(), R.string.connection_fail);
                }

                // Both loading indicators are cleared after every outcome of onResponse, including
                // the exception path.
                mSwipeRefreshLayout.setRefreshing(false);
                progress.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Throwable t) {
                txtNothing.setVisibility(View.VISIBLE);
                mSwipeRefreshLayout.setRefreshing(false);
                progress.setVisibility(View.GONE);
                Snackbar.make(getActivity(), R.string.connection_fail);
            }
        });
    }


    @Override
    public void doRequest(String... params) {

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    //altera os filtros de conteudo
    public void doRequestFilters() {

        retrofit.client().interceptors().add(new LoggingInterceptor());
        // Both flags are sent together with the session token, so the server always receives the
        // full filter state.
        Call<SimplePojoModel> call = apiService.updateFiltersAct(filters[0], filters[1], session.getString("TOKEN"));
        call.enqueue(new Callback<SimplePojoModel>() {
            @Override
            public void onResponse(Response<SimplePojoModel> response, Retrofit retrofit) {
                try {

                    if (response.isSuccess()) {
                        // After the server accepts the new filters, the feed is fetched again so
                        // that it reflects them.
                        progress.setVisibility(View.VISIBLE);
                        doRequest();
                    } else {
                        Snackbar.make(getActivity(), RetrofitInterface.error.errorMessage(response.errorBody().string()));
                    }
                } catch (Exception e) {
                    Snackbar.make(getActivity(), R.string.connection_fail);
                }
            }

            @Override
            public void onFailure(Throwable t) {
                Snackbar.make(getActivity(), R.string.connection_fail);
            }
        });
    }

    //recupera os filtros marcados anteriormente
    public void getFilters() {

        retrofit.client().interceptors().add(new LoggingInterceptor());
        Call<ConfigurationModel> call = apiService.getSettings(session.getString("TOKEN"));
        call.enqueue(new Callback<ConfigurationModel>() {
            @Override
            public void onResponse(Response<ConfigurationModel> response, Retrofit retrofit) {
                try {

                    // The filters are overwritten only when the settings data exists; otherwise
                    // they keep their current values. The catch below covers a null feed-page
                    // filter object.
                    if (response.isSuccess() && response.body().getData()!=null) {
                        filters[0] = response.body().getData().getFeedPageFilter().getRideFeeds();
                        filters[1] = response.body().getData().getFeedPageFilter().getOtherFeeds();
                    }
                } catch (Exception e) {
                    Log.e("ERROR", e.getMessage());
                }
            }

            // On failure the filters keep whatever values they had, which is false on first load.
            @Override
            public void onFailure(Throwable t) {
            }
        });
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_main_feed, menu);

        super.onCreateOptionsMenu(menu, inflater);
        // The menu is kept so that onOptionsItemSelected can pass it to MenuUtil when clearing the
        // notification badge.
        this.menu = menu;
        MenuUtil.updateNotification(menu, getActivity(), 1);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case R.id.action_notification:
                // The notification indicator is cleared before the notifications screen opens.
                MenuUtil.disableNotification(menu, getActivity(), 1);
                startActivity(new Intent(getActivity(), NotificationActivity.class));
                break;
            case R.id.action_filter:
                showMultiChoiceDialog();
                break;
            default:
                return super.onOptionsItemSelected(item);
        }

        return true;
    }

    //dialog de filtros de feeds noticias
    private void showMultiChoiceDialog() {

        // This local label array hides the items field. Its order must match the filters indices,
        // because filters also provides the initially checked state.
        String[] items = getResources().getStringArray(R.array.filters_activities);

            new LovelyChoiceDialog(getActivity(), R.style.CheckBoxTintTheme)
                    .setTopColorRes(R.color.colorPrimary)
                    .setTopTitle(R.string.filters)
                    .setIcon(R.drawable.ic_filter)
                    .setItemsMultiChoice(items, filters, new LovelyChoiceDialog.OnItemsSelectedListener<String>() {
                        @Override
                        public void onItemsSelected(List<Integer> position, List<String> list1) {

                            // Every flag is reset and only the chosen positions are set. For
                            // example, positions [1] give {false, true}, and an empty selection
                            // gives {false, false}.
                            for (int i = 0; i < filters.length; i++)
                                filters[i] = false;

                            for(Integer integerPosition : position){
                                // Each chosen position indexes filters directly, so the label
                                // array must hold no more than two entries.
                                filters[integerPosition] = true;
                            }

                            // The new selection is saved only through this request; on success it
                            // reloads the feed.
                            doRequestFilters();
                        }
                    })
                    .setConfirmButtonText(R.string.confirm)
                    .show();
        }
}
