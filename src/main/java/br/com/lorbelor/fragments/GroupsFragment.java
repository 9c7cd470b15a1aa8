/*
 * Lists groups in a fast-scroll RecyclerView, with a search box, a button that opens
 * NewGroupActivity, and suggestions when the user has no groups. onCreateView inflates the view
 * and runs setLayout, startProperties and defineListeners. startProperties reads the CHAT and TYPE
 * arguments, installs an empty adapter and starts doRequest. Each of the three requests (all
 * groups, search by name, suggestions) refills the shared items list from its response and
 * installs a fresh CardViewGroupsAdapter, so the list shown is whatever response arrived last.
 * When the full list comes back empty outside chat mode, doRequest chains into
 * doRequestSuggestion.
 */
package br.com.lorbelor.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import br.com.lorbelor.NewGroupActivity;
import br.com.lorbelor.NotificationActivity;
import br.com.lorbelor.R;
import br.com.lorbelor.connectionFactory.LoggingInterceptor;
import br.com.lorbelor.connectionFactory.RetrofitInterface;
import br.com.lorbelor.groups.CardViewGroupsAdapter;
import br.com.lorbelor.groups.GroupsModel;
import br.com.lorbelor.util.ActivityStartProperties;
import br.com.lorbelor.util.ConnectionChecker;
import br.com.lorbelor.util.Constants;
import br.com.lorbelor.util.ExpiredConnection;
import br.com.lorbelor.util.Log;
import br.com.lorbelor.util.MenuUtil;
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

public class GroupsFragment extends Fragment implements ActivityStartProperties, RetrofitInterface, Constants {

    private ProgressBar progress;

    private RelativeLayout searchContainer;

    private EditText inputSearch;
    private Button btnSearch;

    private LinearLayout LayoutSuggestion;

    private TextView txtNoGroup;

    private FastScrollRecyclerView recyclerView;
    /**
     * One list shared by all three requests: each successful response refills it, and every
     * adapter is given this same instance.
     */
    private ArrayList<GroupsModel.Datum> items;

    private GroupsModel.Datum cardViewListItem;

    private SessionManager session;

    /**
     * Sent as the result limit with the search and suggestion requests, but not with doRequest.
     */
    private int max_results = 50;

    /**
     * Set when the arguments contain CHAT. It hides the search box, shows a "no group" text
     * instead of suggestions, and skips the toolbar menu.
     */
    private boolean isChat = false;

    private Button floatFab;

    private View view;

    private Menu menu;

    /**
     * type and cid stay 0 unless the arguments contain TYPE; then type becomes 3 and cid is read
     * from CID. Both are passed to every adapter built here.
     */
    private int type = 0;

    private int cid = 0;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // A view kept from an earlier onCreateView is first detached from its old parent; the
        // inflate below then replaces the field with a new view.
        if (view != null){
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null){
                parent.removeView(view);
            }
        }

        // If inflate throws InflateException, the message is read and dropped, and view keeps its
        // previous value.
        try {
            view = inflater.inflate(R.layout.fragment_groups, container, false);
        } catch (InflateException e){
            e.getMessage();
        }

        setHasOptionsMenu(true);

        // Here the setup runs in onCreateView. The order matters: startProperties uses
        // searchContainer and recyclerView found by setLayout and may start doRequest, and
        // defineListeners needs the buttons.
        setLayout();
        startProperties();
        defineListeners();

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void setLayout() {

        // The cast throws ClassCastException if the host is not an AppCompatActivity; that
        // exception is caught and the title is simply not set.
        try {
            if (((AppCompatActivity) getActivity()).getSupportActionBar() != null)
                ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("Grupos");
        } catch (Exception e){
            e.getMessage();
        }

        recyclerView = (FastScrollRecyclerView) view.findViewById(R.id.recycler);
        progress = (ProgressBar) view.findViewById(R.id.progress);
        floatFab = (Button) view.findViewById(R.id.float_fab);
        inputSearch = (EditText) view.findViewById(R.id.input_search);
        btnSearch = (Button) view.findViewById(R.id.btn_search);
        txtNoGroup = (TextView) view.findViewById(R.id.txt_no_group);
        LayoutSuggestion = (LinearLayout) view.findViewById(R.id.linear_suggestion);
        searchContainer = (RelativeLayout) view.findViewById(R.id.search_container);

    }

    @Override
    public void startProperties() {
        // Only the presence of the CHAT key matters, not its value.
        if(getArguments() != null) {
            if (getArguments().containsKey("CHAT")) {
                isChat = true;
                searchContainer.setVisibility(View.GONE);
            }
        }

        if(getArguments() != null) {
            if (getArguments().containsKey("TYPE")) {
                type = 3;
                // Bundle.getInt returns 0 when CID is absent, so TYPE without CID gives type 3
                // with cid 0.
                cid = getArguments().getInt("CID");
            }
        }

        session = new SessionManager(getActivity());

        items = new ArrayList<>();

        // SET RECYCLER VIEW
        LinearLayoutManager llm = new LinearLayoutManager(getActivity().getApplicationContext());
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(llm);

        // An adapter over the still-empty list is installed so the RecyclerView has one before the
        // first response arrives.
        recyclerView.setAdapter(new CardViewGroupsAdapter(cid, type, items));

        // When offline, no request is made and the list stays empty with no message from this
        // fragment.
        if (ConnectionChecker.checkConnection(getActivity())) {
            doRequest();
        }
    }

    @Override
    public void defineListeners() {
        floatFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), NewGroupActivity.class);
                startActivity(intent);
            }
        });

        // ON CLICK - SEARCH GROUPS
        btnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ConnectionChecker.checkConnection(getActivity())) {
                    // Text of more than two characters searches, empty text reloads the full list,
                    // and one or two characters show the three-letter message. Length counts
                    // spaces, so "abc" searches while "ab" or two spaces show the message; when
                    // offline nothing happens.
                    if (inputSearch.getText().length() > 2) {
                        if (ConnectionChecker.checkConnection(getActivity())) {
                            doRequest(inputSearch.getText().toString());
                        }
                    } else if (inputSearch.getText().length() == 0) {
                        if (ConnectionChecker.checkConnection(getActivity())) {
                            doRequest();
                        }
                    } else {
                        Snackbar.make(getActivity(), "O nome do grupo precisa ter pelo menos 3 letras");
                    }
                }
            }
        });
    }

    @Override
    public void doRequest() {

        // The progress bar is shown before the call; each callback hides it first thing.
        progress.setVisibility(View.VISIBLE);

        retrofit.client().interceptors().add(new LoggingInterceptor());

        Call<GroupsModel> call = apiService.getGroups(session.getString("TOKEN"));
        call.enqueue(new Callback<GroupsModel>() {
            @Override
            public void onResponse(Response<GroupsModel> response, Retrofit retrofit) {
                try {
                    // The suggestion area is hidden at the start of every response and shown again
                    // only when the list turns out empty outside chat mode.
                    LayoutSuggestion.setVisibility(View.GONE);
                    progress.setVisibility(View.GONE);

                    if (response.isSuccess()) {

                        if(response.body().getData() != null) {
                            items.clear();
                            for (GroupsModel.Datum data : response.body().getData()) {
                                items.add(data);
                            }

                            // With no groups outside chat mode, doRequestSuggestion is started,
                            // and its response later replaces items. In chat mode, the "Nenhum
                            // grupo encontrado" text is shown instead.
                            if (items.isEmpty()) {
                                if (!isChat) {
                                    LayoutSuggestion.setVisibility(View.VISIBLE);
                                    doRequestSuggestion();
                                } else {
                                    txtNoGroup.setVisibility(View.VISIBLE);
                                    txtNoGroup.setText("Nenhum grupo encontrado");
                                }
                            } else {
                                txtNoGroup.setVisibility(View.GONE);
                            }
                        } else {
                            if (!isChat) {
                                LayoutSuggestion.setVisibility(View.VISIBLE);
                                doRequestSuggestion();
                            } else {
                                txtNoGroup.setVisibility(View.VISIBLE);
                                txtNoGroup.setText("Nenhum grupo encontrado");
                            }
                        }

                        // List Sorter
                        Collections.sort(items, new Comparator<GroupsModel.Datum>() {
                            @Override
                            public int compare(final GroupsModel.Datum emp1, final GroupsModel.Datum emp2) {
                                // compareToIgnoreCase sorts names without regard to case, so
                                // "beta" and "Alpha" end up in the order "Alpha", "beta".
                                return emp1.getName().compareToIgnoreCase(emp2.getName());
                            }
                        });

                        // A new adapter is built around the same items list with isChat; if
                        // doRequestSuggestion was started above, its response installs another
                        // adapter over this one.
                        recyclerView.setAdapter(new CardViewGroupsAdapter(cid, type, items, isChat));

                    } else {
                        // Error handling is the same in all three requests: a 401 goes to
                        // ExpiredConnection, and any other code shows the message taken from the
                        // error body.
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
                    // Any exception while handling the response, including an IOException from
                    // errorBody().string(), shows connection_fail and leaves the current adapter
                    // in place.
                    Log.e("ERROR", e.getMessage());
                    Snackbar.make(getActivity(), R.string.connection_fail);
                }
            }

            @Override
            public void onFailure(Throwable t) {
                // A network failure hides the progress bar and leaves the list showing whatever it
                // had before.
                progress.setVisibility(View.GONE);
                Snackbar.make(getActivity(), R.string.connection_fail);
            }
        });
    }

    /**
     * params[0] is the search text and must be present, or it throws
     * ArrayIndexOutOfBoundsException; the search button passes text of at least three characters.
     */
    @Override
    public void doRequest(String... params) {

        progress.setVisibility(View.VISIBLE);

        retrofit.client().interceptors().add(new LoggingInterceptor());

        Call<GroupsModel> call = apiService.getGroupsSearch(params[0], max_results, session.getString("TOKEN"));
        call.enqueue(new Callback<GroupsModel>() {
            @Override
            public void onResponse(Response<GroupsModel> response, Retrofit retrofit) {
                try {
                    LayoutSuggestion.setVisibility(View.GONE);
                    progress.setVisibility(View.GONE);

                    if (response.isSuccess()) {

                        // Unlike doRequest, the list is cleared before data is checked, so a null
                        // data empties the list and shows the "no group" text.
                        items.clear();

                        if(response.body().getData() != null) {
                            for (GroupsModel.Datum data : response.body().getData()) {
                                items.add(data);
                            }

                            if (items.isEmpty()) {
                                txtNoGroup.setVisibility(View.VISIBLE);
                                txtNoGroup.setText("Nenhum grupo encontrado");
                            } else {
                                txtNoGroup.setVisibility(View.GONE);
                            }
                        } else {
                            txtNoGroup.setVisibility(View.VISIBLE);
                            txtNoGroup.setText("Nenhum grupo encontrado");
                        }

                        // The adapter gets 0 as its last argument, where doRequestSuggestion
                        // passes 1 and doRequest passes isChat.
                        recyclerView.setAdapter(new CardViewGroupsAdapter(cid, type, items, 0));

                    } else {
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
                    Log.e("ERROR", e.getMessage());
                    Snackbar.make(getActivity(), R.string.connection_fail);
                }
            }

            @Override
            public void onFailure(Throwable t) {
                progress.setVisibility(View.GONE);
                Snackbar.make(getActivity(), R.string.connection_fail);
            }
        });
    }

    /**
     * Asks for up to max_results suggested groups. doRequest calls it only when the user's list is
     * empty outside chat mode and has already shown LayoutSuggestion, so this method does not
     * change that area.
     */
    public void doRequestSuggestion() {

        progress.setVisibility(View.VISIBLE);

        retrofit.client().interceptors().add(new LoggingInterceptor());

        Call<GroupsModel> call = apiService.getGroupsSuggestion(max_results, session.getString("TOKEN"));
        call.enqueue(new Callback<GroupsModel>() {
            @Override
            public void onResponse(Response<GroupsModel> response, Retrofit retrofit) {
                try {
                    progress.setVisibility(View.GONE);

                    if (response.isSuccess()) {

                        // The suggestions replace the empty result left in items by doRequest.
                        items.clear();

                        if(response.body().getData() != null) {
                            for (GroupsModel.Datum data : response.body().getData()) {
                                items.add(data);
                            }

                            if (items.isEmpty()) {
                                txtNoGroup.setVisibility(View.VISIBLE);
                                // This text differs from the search one, because here the user's
                                // own group list came back empty.
                                txtNoGroup.setText("Você não participa de nenhum grupo ainda");
                            } else {
                                txtNoGroup.setVisibility(View.GONE);
                            }
                        } else {
                            txtNoGroup.setVisibility(View.VISIBLE);
                            txtNoGroup.setText("Você não participa de nenhum grupo ainda");
                        }

                        recyclerView.setAdapter(new CardViewGroupsAdapter(cid, type, items, 1));

                    } else {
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
                    Log.e("ERROR", e.getMessage());
                    Snackbar.make(getActivity(), R.string.connection_fail);
                }
            }

            @Override
            public void onFailure(Throwable t) {
                progress.setVisibility(View.GONE);
                Snackbar.make(getActivity(), R.string.connection_fail);
            }
        });
    }

    @Override public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

        // In chat mode no menu is inflated and the menu field stays null.
        if(!isChat) {
            inflater.inflate(R.menu.menu_main_all, menu);

            this.menu = menu;
            MenuUtil.updateNotification(this.menu, getActivity(), 0);
        }

        super.onCreateOptionsMenu(menu, inflater);

    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {


        // menu is the reference saved in onCreateOptionsMenu. The notification item turns the
        // notification off, opens NotificationActivity and consumes the click; other items go to
        // super.
        switch (item.getItemId()) {
            // ACTION NOTIFICATION
            case R.id.action_notification:
                MenuUtil.disableNotification(menu, getActivity(), 0);

                Intent activityNotification = new Intent(getActivity(), NotificationActivity.class);
                startActivity(activityNotification);

                return true;
        }

        return super.onOptionsItemSelected(item);
    }

}
