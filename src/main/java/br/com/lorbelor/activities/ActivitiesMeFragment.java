/*
 * Shows the signed-in user's activity feed in a pull-to-refresh list, and lets the user pick which
 * kinds of feed entries appear. onCreateView inflates the layout and then runs setLayout,
 * startProperties and defineListeners in that order, since each step uses views or objects the
 * previous one set up. startProperties loads the feed and the saved filter settings when a
 * connection is available. Choosing filters in the dialog sends them to the server and, on
 * success, reloads the feed. The items list, adapter, progress bar and filters array are shared
 * between the fragment's methods and the asynchronous Retrofit callbacks.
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

/**
 * Classe Fragment das atividades minhas.
 */
public class ActivitiesMeFragment extends Fragment implements ActivityStartProperties, RetrofitInterface, Constants {

    private View view;

    /**
     * Cards shown in the list; it is cleared and refilled on each successful feed response.
     */
    private ArrayList<CardViewItem> items;

    private CardViewItem cardViewListItem;

    private LinearLayoutManager llm;

    private RecyclerView recyclerView;

    private CardViewRecyclerAdapter adapter;

    private ProgressBar progress;

    /**
     * Pull-to-refresh container; its refresh gesture reruns doRequest, and each response or
     * failure turns its spinner off.
     */
    private SwipeRefreshLayout mSwipeRefreshLayout;

    private SessionManager session;

    private TextView txtNothing;

    /**
     * Menu kept from onCreateOptionsMenu so that onOptionsItemSelected can pass it to
     * MenuUtil.disableNotification.
     */
    private Menu menu;

    /**
     * Two feed filters, sent in this order as the first two arguments of updateFiltersAct: index 0
     * holds the ride-feed flag and index 1 the other-feeds flag. Both start false until getFilters
     * fills them from the server settings.
     */
    boolean[] filters = new boolean[2];

    public ActivitiesMeFragment() {
        // Empty constructor required for fragment subclasses
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        if (view != null) {
            // A View can have only one parent, so any view kept from an earlier creation is
            // detached from its parent before a new one is inflated.
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null)
                parent.removeView(view);
        }
        try {
            view = inflater.inflate(R.layout.fragment_activities_tabs, container, false);
        } catch (InflateException e) {
            e.getMessage();
        }

        // Without this call the fragment's onCreateOptionsMenu and onOptionsItemSelected are not
        // invoked.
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
        adapter = new CardViewRecyclerAdapter(items, getActivity(), 1);
        recyclerView.setAdapter(adapter);
        // With no connection, neither the feed nor the filter settings are requested, and the list
        // stays empty.
        if (ConnectionChecker.checkConnection(getActivity())){
            doRequest();
            getFilters();
        }
    }

    @Override
    public void defineListeners() {
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                doRequest();
            }
        });
    }

    @Override
    public void doRequest() {
        progress.setVisibility(View.VISIBLE);
        // Attaches a LoggingInterceptor to the shared Retrofit client before the call is made.
        RetrofitInterface.retrofit.client().interceptors().add(new LoggingInterceptor());
        // The first argument is passed as true to getFeeds, and the session's stored TOKEN
        // authenticates the call.
        Call<ActivitiesFeedModel> call = RetrofitInterface.apiService.getFeeds(true, session.getString("TOKEN"));
        call.enqueue(new retrofit.Callback<ActivitiesFeedModel>() {
            @Override
            public void onResponse(Response<ActivitiesFeedModel> response, Retrofit retrofit) {
                try {
                    // The list is cleared before the success check, so a failed response also
                    // leaves the list empty.
                    items.clear();
                    if (response.isSuccess()) {
                        for (ActivitiesFeedModel.Datum data : response.body().getData()) {
                            CardViewItem card = new CardViewItem(data);
                            // Only feed type 0 counts comments. For example, a type-0 entry with 3
                            // comments shows 3, while an entry of any other type, or a type-0
                            // entry whose comment list is null, shows 0.
                            if (data.getFeedType() == 0 && data.getFeedComments() != null) {
                                card.setQuantComments(data.getFeedComments().size());
                            } else {
                                card.setQuantComments(0);
                            }
                            items.add(card);
                        }
                        if (items.isEmpty()){
                            txtNothing.setVisibility(View.VISIBLE);
                        } else {
                            txtNothing.setVisibility(View.GONE);
                        }
                        // A new adapter is built over the refilled items list and set on the
                        // RecyclerView.
                        adapter = new CardViewRecyclerAdapter(items, getActivity(), 1);
                        recyclerView.setAdapter(adapter);
                        try {
                            // Scrolls to the position saved in ActivityConstants.feed_positionMe
                            // and then resets it to 0. A saved position is therefore applied once,
                            // and later loads start at the top.
                            llm.scrollToPositionWithOffset(ActivityConstants.feed_positionMe, 0);
                            ActivityConstants.feed_positionMe = 0;
                        } catch (Exception e){
                            e.getMessage();
                        }
                    } else {
                        txtNothing.setVisibility(View.VISIBLE);
                        // A 401 hands the error body to ExpiredConnection.expired. Any other code
                        // shows the parsed error message in a snackbar. In both cases the
                        // empty-list text is shown.
                        switch (response.code()) {
                            case 401:
                                ExpiredConnection.expired(response.errorBody().string(), getActivity());
                                break;
                            default:
                                Snackbar.make(getActivity(), error.errorMessage(response.errorBody().string()));
                                break;
                        }
                    }
                } catch (Exception e) {
                    txtNothing.setVisibility(View.VISIBLE);
                    Log.e("ERROR", e.getMessage());
                    Snackbar.make(getActivity(), R.string.connection_fail);
                }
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
    public void doRequest(String... msg) {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    public void doRequestFilters() {
        RetrofitInterface.retrofit.client().interceptors().add(new LoggingInterceptor());
        // Posts both filter flags with the session token. On success the feed is reloaded so that
        // it reflects the new filters.
        Call<SimplePojoModel> call = RetrofitInterface.apiService.updateFiltersAct(filters[0], filters[1], session.getString("TOKEN"));
        call.enqueue(new retrofit.Callback<SimplePojoModel>() {
            @Override
            public void onResponse(Response<SimplePojoModel> response, Retrofit retrofit) {
                try {
                    if (response.isSuccess()) {
                        progress.setVisibility(View.VISIBLE);
                        // The feed is reloaded only after the server accepts the new filters.
                        doRequest();
                    } else {
                        Snackbar.make(getActivity(), error.errorMessage(response.errorBody().string()));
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

    public void getFilters(){
        RetrofitInterface.retrofit.client().interceptors().add(new LoggingInterceptor());
        Call<ConfigurationModel> call = RetrofitInterface.apiService.getSettings(session.getString("TOKEN"));
        call.enqueue(new retrofit.Callback<ConfigurationModel>() {
            @Override
            public void onResponse(Response<ConfigurationModel> response, Retrofit retrofit) {
                try {
                    if (response.isSuccess()) {
                        if (response.body().getData() != null) {
                            // The getData null check guards only the data object. A null feed-page
                            // filter throws, and the exception is logged and ignored, so both
                            // flags keep their previous values.
                            filters[0] = response.body().getData().getFeedPageFilter().getRideFeeds();
                            filters[1] = response.body().getData().getFeedPageFilter().getOtherFeeds();
                        }
                    }
                } catch (Exception e) {
                    Log.e("ERROR", e.getMessage());
                }
            }

            // If the settings request fails, nothing is shown and the filters stay as they were.
            @Override
            public void onFailure(Throwable t) {
            }
        });
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Inflate the menu items for use in the action bar
        inflater.inflate(R.menu.menu_main_feed, menu);
        super.onCreateOptionsMenu(menu, inflater);
        this.menu = menu;
        // Updates the notification entry in the menu that was just inflated.
        MenuUtil.updateNotification(menu, getActivity(), 1);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_filter:
                showMultiChoiceDialog();
                return true;
            case R.id.action_notification:
                // Updates the notification entry through the stored menu before
                // NotificationActivity is opened.
                MenuUtil.disableNotification(menu, getActivity(), 1);
                startActivity(new Intent(getActivity(), NotificationActivity.class));
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    private void showMultiChoiceDialog() {
        // Filter options, in the same order as the filters array
        String[] items = getResources().getStringArray(R.array.filters_activities);

        // Opens the dialog with the current filters checked, so the user edits the current
        // selection.
        new LovelyChoiceDialog(getActivity(), R.style.CheckBoxTintTheme)
                .setTopColorRes(R.color.colorPrimary)
                .setTopTitle(R.string.filters)
                .setIcon(R.drawable.ic_filter)
                .setItemsMultiChoice(items, filters,
                        new LovelyChoiceDialog.OnItemsSelectedListener<String>() {
                            @Override
                            public void onItemsSelected(List<Integer> position, List<String> items) {
                                // All flags are reset first and then only the checked positions
                                // are set, so unchecking an entry clears its flag. The positions
                                // must be 0 or 1 to fit the two-entry array. The local flags keep
                                // the new selection even if the server update later fails.
                                for (int i=0; i < filters.length; i++){
                                    filters[i] = false;
                                }
                                for (Integer index : position) {
                                    filters[index] = true;
                                }

                                doRequestFilters();
                            }
                        })
                .setConfirmButtonText(R.string.confirm)
                .show();
    }

}
