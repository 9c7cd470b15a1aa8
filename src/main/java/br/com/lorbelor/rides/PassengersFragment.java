/*
 * Lists the passengers of one ride as cards, and rebuilds that list when the adapter reports a
 * change. The caller must set the ride id with setRideID, and optionally setMyRide, before the
 * view is created. While the id is still -1, startProperties sets nothing up and loads nothing.
 * Otherwise it installs an adapter over an empty list and calls doRequest with the id as text. The
 * response appends one CardViewFriendItem per passenger and installs a new adapter. The adapter
 * later calls onMethodCallback with a message and a replacement list.
 */
package br.com.lorbelor.rides;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import br.com.lorbelor.R;
import br.com.lorbelor.connectionFactory.LoggingInterceptor;
import br.com.lorbelor.connectionFactory.RetrofitInterface;
import br.com.lorbelor.profile.CardViewFriendItem;
import br.com.lorbelor.util.ActivityStartProperties;
import br.com.lorbelor.util.ConnectionChecker;
import br.com.lorbelor.util.Constants;
import br.com.lorbelor.util.Log;
import br.com.lorbelor.util.SessionManager;
import br.com.lorbelor.util.Snackbar;

import com.simplecityapps.recyclerview_fastscroll.views.FastScrollRecyclerView;

import java.util.ArrayList;
import java.util.List;

import retrofit.Call;
import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

/**
 * Implements the adapter's callback so the adapter can hand back an updated passenger list.
 */
public class PassengersFragment extends Fragment implements ActivityStartProperties, RetrofitInterface, Constants, CardViewPassengerAdapter.AdapterCallback {
    private View view;
    private CardViewFriendItem cardViewListItem;
    private ArrayList<CardViewFriendItem> items;
    private FastScrollRecyclerView recyclerView;
    private TextView txtNoPassenger;
    private ProgressBar progress;
    private SessionManager session;
    /**
     * Holds `this` so that code inside the anonymous Retrofit Callback can pass the fragment to
     * the adapter; there, `this` would mean the Callback.
     */
    private CardViewPassengerAdapter.AdapterCallback callback;

    /**
     * -1 means no ride chosen; startProperties then skips all setup and loading.
     */
    private int rideID = -1;
    /**
     * Passed to every CardViewPassengerAdapter this class builds, as its boolean argument.
     */
    private boolean isMyRide = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (view != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null)
                parent.removeView(view);
        }
        try {
            view = inflater.inflate(R.layout.fragment_passengers, container, false);
        } catch (InflateException e) {
            e.getMessage();
        }
        // Lets this fragment take part in the host activity's options menu.
        setHasOptionsMenu(true);
        setLayout();
        startProperties();
        defineListeners();
        return view;
    }

    @Override
    public void setLayout() {

        recyclerView = (FastScrollRecyclerView) view.findViewById(R.id.recycler);
        progress = (ProgressBar) view.findViewById(R.id.progress);
        txtNoPassenger = (TextView) view.findViewById(R.id.txt_no_passenger);
    }

    @Override
    public void startProperties() {
        // Guard on the ride id. With -1, `session`, `items` and the layout manager are not
        // created.
        if (getrideID() != -1) {
            session = new SessionManager(getActivity());
            items = new ArrayList<CardViewFriendItem>();
            LinearLayoutManager llm = new LinearLayoutManager(getActivity().getApplicationContext());
            llm.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(llm);
            callback = this;

            // An adapter over the still-empty list is set right away, so the list is bound before
            // the response arrives.
            if(isMyRide ){
                recyclerView.setAdapter(new CardViewPassengerAdapter(items, true, rideID, this));
            } else{
                recyclerView.setAdapter(new CardViewPassengerAdapter(items, false, rideID, this));
            }

            if (ConnectionChecker.checkConnection(getActivity())) {
                // The id is passed as text because the variadic overload reads it from params[0].
                doRequest(String.valueOf(getrideID()));
            }
        }
    }

    @Override
    public void defineListeners() {

    }

    /**
     * Unused overload; loading here needs a ride id, so it goes through doRequest(String...).
     */
    @Override
    public void doRequest() {
    }

    @Override
    public void doRequest(String... params) {
        progress.setVisibility(View.VISIBLE);
        // A local SessionManager shadows the field; only its token is read.
        SessionManager session = new SessionManager(getActivity());
        retrofit.client().interceptors().add(new LoggingInterceptor());
        Log.e("PASSENGERS","---------------------------------");
        // params[0] must be the ride id; calling with no arguments throws
        // ArrayIndexOutOfBoundsException.
        Call<RideDetailDriverModel> call = apiService.getRides(params[0], session.getString("TOKEN"));
        call.enqueue(new Callback<RideDetailDriverModel>() {
            @Override
            public void onResponse(Response<RideDetailDriverModel> response, Retrofit retrofit) {
                try {
                    progress.setVisibility(View.GONE);
                    // A null passenger list adds nothing and does not show the "no passenger"
                    // text, but the adapter below is still rebuilt.
                    if(response.body().getData().getRidePassengers() != null) {

                        // An empty list shows the "no passenger" text; the loop then adds nothing.
                        if(response.body().getData().getRidePassengers().isEmpty()){
                            txtNoPassenger.setVisibility(View.VISIBLE);
                        }

                        Log.e("PASSENGERS 1",response.body().getData().getRidePassengers().toString());
                            // `items` is not cleared first, so each call adds to whatever the list
                            // already holds.
                            for (RideDetailDriverModel.RidePassenger data : response.body().getData().getRidePassengers()) {
                                // The passenger's numeric person id is narrowed with intValue();
                                // the last argument is always false here.
                                items.add(new CardViewFriendItem(data.getPersonId().intValue(), data.getName(), data.getPhoto(), false));
                            }
                    }
                    // A new adapter is built over the whole list on each response, carrying the
                    // same ride id and flag as in startProperties.
                    if(isMyRide ){
                        recyclerView.setAdapter(new CardViewPassengerAdapter(items, true, rideID, callback));
                    } else{
                        recyclerView.setAdapter(new CardViewPassengerAdapter(items, false, rideID, callback));
                    }

                } catch (Exception e) {
                    // Any exception, such as a null body or data, is logged and reported as a
                    // connection failure.
                    Log.e("ERROR", e.getMessage());
                    // The screen may be gone by the time the answer comes.
                    if (getActivity() != null) {
                        Snackbar.make(getActivity(), getString(R.string.connection_fail));
                    }
                }
            }

            @Override
            public void onFailure(Throwable t) {
                // Only the snackbar is shown on failure; getActivity() is checked because the
                // fragment may no longer be attached.
                if (getActivity() != null) {
                    Snackbar.make(getActivity(), getString(R.string.connection_fail));
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    public int getrideID() {
        return rideID;
    }

    /**
     * Must be called before the view is created, since startProperties reads the id only there.
     */
    public void setRideID(int rideID) {
        this.rideID = rideID;
    }

    public boolean isMyRide() {
        return isMyRide;
    }

    /**
     * Must likewise be set before creation to affect the first adapter; later adapters read it on
     * each rebuild.
     */
    public void setMyRide(boolean myRide) {
        isMyRide = myRide;
    }

    /**
     * Replaces `items` with a new list holding a copy of the adapter's entries, shows the message,
     * and rebuilds the adapter. Any exception, for example with no activity attached, is
     * swallowed.
     */
    @Override
    public void onMethodCallback(String message, List<CardViewFriendItem> cardViewListItems) {
        try {
            items = null;
            items = new ArrayList<>();
            items.addAll(cardViewListItems);
            Snackbar.make(getActivity(),message);

            if(isMyRide ){
                recyclerView.setAdapter(new CardViewPassengerAdapter(items, true, rideID, callback));
            } else{
                recyclerView.setAdapter(new CardViewPassengerAdapter(items, false, rideID, callback));
            }
        } catch (Exception e) {
            e.getMessage();
        }
    }
}
