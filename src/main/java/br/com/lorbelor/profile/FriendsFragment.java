/*
 * Fetches a user's friends from the server and shows them sorted in a fast-scroll list. Arguments
 * choose whose friends to load (ID, else the signed-in user) and whether taps open chat (CHAT). A
 * TYPE argument with CID makes taps send the chosen friend back by broadcast instead. onCreateView
 * runs setLayout, startProperties and defineListeners in that order. startProperties installs an
 * empty adapter, and with a connection doRequest fills items asynchronously, sorts them and
 * installs a new adapter.
 */
package br.com.lorbelor.profile;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import br.com.lorbelor.R;
import br.com.lorbelor.authentication.AuthenticationModel;
import br.com.lorbelor.connectionFactory.LoggingInterceptor;
import br.com.lorbelor.connectionFactory.RetrofitInterface;
import br.com.lorbelor.util.ActivityStartProperties;
import br.com.lorbelor.util.ConnectionChecker;
import br.com.lorbelor.util.Constants;
import br.com.lorbelor.util.ExpiredConnection;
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

public class FriendsFragment extends Fragment implements ActivityStartProperties, RetrofitInterface, Constants {

    private View view;
    private FastScrollRecyclerView recyclerView;
    /**
     * Collects response rows; doRequest appends without clearing, and each adapter copies it when
     * built.
     */
    private ArrayList<CardViewFriendItem> items;
    private SessionManager session;
    /**
     * -1 means no ID argument was given, so the signed-in user's id from the session is used.
     */
    private int id = -1;
    private ProgressBar progress;
    private boolean isChat = false;
    private CardViewFriendItem cardViewListItem;
    /**
     * Stays 0 unless a TYPE argument exists, and then becomes 2 whatever that argument holds.
     */
    private int type = 0;
    private int cid =0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {

            if (getArguments().containsKey("ID")) {
                this.id = getArguments().getInt("ID");
            }

            // Only the key's presence matters, not its value.
            if (getArguments().containsKey("CHAT")) {
                this.isChat = true;

            }

            // The TYPE value is never read, and a missing CID reads as 0.
            if (getArguments().containsKey("TYPE")) {
                this.type = 2;
                this.cid = getArguments().getInt("CID");

            }

        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // A view kept from an earlier creation is detached from its old parent before a new one is
        // inflated.
        if (view != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null)
                parent.removeView(view);
        }

        try {
            view = inflater.inflate(R.layout.fragment_profile_friends, container, false);

        } catch (InflateException e) {
            e.getMessage();
        }

        // Order matters: startProperties needs the recycler from setLayout, and doRequest needs
        // the session and items from startProperties.
        setLayout();
        startProperties();
        defineListeners();

        return view;
    }

    @Override
    public void setLayout() {

        recyclerView = (FastScrollRecyclerView) view.findViewById(R.id.recycler);
        progress = (ProgressBar) view.findViewById(R.id.progress);


    }

    @Override
    public void startProperties() {

        session = new SessionManager(getActivity());
        items = new ArrayList<CardViewFriendItem>();

        LinearLayoutManager llm = new LinearLayoutManager(getActivity().getApplicationContext());
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(llm);

        // An empty adapter is set first so the list has one while the request is pending.
        recyclerView.setAdapter(new CardViewFriendAdapter(this.items, type, cid));


        if (ConnectionChecker.checkConnection(getActivity())) {

            doRequest();

        }

    }

    @Override
    public void defineListeners() {

    }

    @Override
    public void doRequest() {
        progress.setVisibility(View.VISIBLE);
        // Adds another logging interceptor to the shared client on each call.
        retrofit.client().interceptors().add(new LoggingInterceptor());
        AuthenticationModel authenticationModel = (AuthenticationModel) session.getObject("USER", AuthenticationModel.class);
        int userID = 0;

        // The stored USER session object is read only when no ID argument was given.
        if (id != -1) {
            userID = id;
        } else {
            userID = authenticationModel.getData().getId();
        }

        Call<FriendModel> call = apiService.getFriends(userID, session.getString("TOKEN"));
        call.enqueue(new Callback<FriendModel>() {
            @Override
            public void onResponse(Response<FriendModel> response, Retrofit retrofit) {

                try {
                    progress.setVisibility(View.GONE);
                    if (response.isSuccess()) {

                        for (FriendModel.Data data : response.body().getData()) {

                            items.add(new CardViewFriendItem(data.getId(), data.getName(), data.getPhoto(), isChat));

                        }

                        // Sorting by name_simple, ignoring case, groups equal values together, so
                        // the adapter's first-in-section letters and the fast-scroll bubbles
                        // follow the list order.
                        Collections.sort(items, new Comparator<CardViewFriendItem>() {
                            @Override
                            public int compare(CardViewFriendItem emp1, CardViewFriendItem emp2) {

                                return emp1.getName_simple().compareToIgnoreCase(emp2.getName_simple());
                            }
                        });

                        // A new adapter is needed because the first one copied the list while it
                        // was still empty.
                        recyclerView.setAdapter(new CardViewFriendAdapter(items, type, cid));

                    } else {

                        // 401 goes to the expired-session handler with the error body; any other
                        // code shows the server message parsed by error.errorMessage.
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

                    // Any exception while handling the response, such as a null body or an
                    // unreadable error body, shows the generic connection failure message.
                    Snackbar.make(getActivity(), R.string.connection_fail);

                }

            }

            @Override
            public void onFailure(Throwable t) {

                // Network failure shows the generic message, and the progress bar stays visible.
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

}
