/*
 * Shows the logged-in user's records from getMyPurchases in a RecyclerView, with a label for the
 * money saved: the sum of original prices minus the sum of discount prices. onCreateView inflates
 * the layout or reuses the old one, then setLayout binds the widgets, startProperties resets the
 * list and totals, and doRequest runs only if a connection exists. The Retrofit callback adds each
 * record to the shared items list, swaps in a new adapter and writes the savings text. A 401 goes
 * to ExpiredConnection and other errors to a Snackbar. The options menu has a notification action
 * that opens NotificationActivity.
 */
package br.com.lorbelor.changeZmoney;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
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
import br.com.lorbelor.authentication.AuthenticationModel;
import br.com.lorbelor.connectionFactory.LoggingInterceptor;
import br.com.lorbelor.connectionFactory.RetrofitInterface;
import br.com.lorbelor.util.ActivityStartProperties;
import br.com.lorbelor.util.ConnectionChecker;
import br.com.lorbelor.util.Constants;
import br.com.lorbelor.util.ExpiredConnection;
import br.com.lorbelor.util.Log;
import br.com.lorbelor.util.MenuUtil;
import br.com.lorbelor.util.SessionManager;
import br.com.lorbelor.util.Snackbar;

import java.text.DecimalFormat;
import java.util.ArrayList;

import retrofit.Call;
import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

public class MyChangesFragment extends Fragment implements ActivityStartProperties, RetrofitInterface, Constants
{
    /**
     * Backing list for the adapter; it is created empty in startProperties and filled by the
     * response callback.
     */
    private ArrayList<MyChangeModel.Datum> items;
    private SessionManager session;
    private ProgressBar progressBar;
    private View view;
    private RecyclerView recyclerView;
    private Menu menu;
    private TextView txtNothing;
    private TextView txtDiscount;
    /**
     * Running sums that each response adds to; startProperties sets both back to zero so a
     * recreated view doesn't count the same records twice.
     */
    private double total_original = 0;
    private double total_discount = 0;

    public MyChangesFragment() {}

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState)
    {
        // The view field outlives a view recreation, so the old view is detached from its previous
        // parent before it can be reused.
        if (view != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) parent.removeView(view);
        }
        // If inflating fails but an earlier view exists, that view is kept; with no view at all
        // the InflateException is rethrown.
        try {
            view = inflater.inflate(R.layout.fragment_my_changes, container, false);
        } catch (InflateException e) { if (view == null) throw e; e.getMessage(); }

        // Without this, onCreateOptionsMenu is never called for this fragment.
        setHasOptionsMenu(true);
        // setLayout must run first because startProperties and doRequest use recyclerView,
        // progressBar and the text views it assigns.
        setLayout();
        startProperties();
        defineListeners();

        return view;
    }

    @Override
    public void setLayout()
    {
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerList);
        progressBar = (ProgressBar) view.findViewById(R.id.progress);
        txtNothing = (TextView) view.findViewById(R.id.txt_nothing);
        txtDiscount = (TextView) view.findViewById(R.id.txt_discount);
    }

    @Override
    public void startProperties()
    {
        session = new SessionManager(getActivity());
        items = new ArrayList<>();
        total_original = 0;
        total_discount = 0;
        // An empty adapter is attached at once so the list has one before the response arrives.
        recyclerView.setAdapter(new CardviewMyChangesAdapter(items));

        LinearLayoutManager llm = new LinearLayoutManager(getActivity()
                .getApplicationContext());
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(llm);
        // With no connection no request is made, and neither the empty text nor the savings text
        // is set.
        if (ConnectionChecker.checkConnection(getActivity()))
            doRequest();
    }

    @Override
    public void defineListeners() {}

    @Override
    public void doRequest()
    {
        progressBar.setVisibility(View.VISIBLE);
        retrofit.client().interceptors().add(new LoggingInterceptor());

        // Assumes a user object was saved under "USER" and a token under "TOKEN"; the user's id
        // and that token are sent with the request.
        AuthenticationModel authenticationModel = (AuthenticationModel) session.getObject("USER",
                AuthenticationModel.class);

        Call<MyChangeModel> call = RetrofitInterface.apiService
                .getMyPurchases(authenticationModel.getData().getId(),
                        session.getString("TOKEN"));

        call.enqueue(new Callback<MyChangeModel>()
        {
            @Override
            public void onResponse(Response<MyChangeModel> response, Retrofit retrofit)
            {
                try
                {
                    progressBar.setVisibility(View.GONE);

                    if (response.isSuccess())
                    {
                        // A null or empty data list only shows txtNothing; the savings text below
                        // is still written, from totals that are then zero.
                        if (response.body().getData() != null
                                && !response.body().getData().isEmpty())
                        {
                            for (MyChangeModel.Datum data : response.body().getData())
                            {
                                total_original = total_original + data.getOriginalPrice();
                                total_discount = total_discount + data.getDiscountPrice();
                                items.add(data);
                            }
                            // A fresh adapter over the same items list replaces the empty one set
                            // in startProperties.
                            recyclerView.setAdapter(new CardviewMyChangesAdapter(items));
                        }
                        else txtNothing.setVisibility(View.VISIBLE);

                        // Example: originals 50.00 and 30.00 with discounts 40.00 and 25.00 give
                        // 80.00 − 65.00 = 15.00, shown as "R$ 15.00". The decimal separator
                        // follows the default locale.
                        DecimalFormat df = new DecimalFormat("#0.00");
                        double value = total_original - total_discount;
                        String discount = "R$ " + df.format(value);
                        txtDiscount.setText(discount);
                    }
                    else
                    {
                        switch (response.code())
                        {
                            case 401:
                                // The raw error body is handed over so ExpiredConnection can
                                // handle the expired session.
                                ExpiredConnection.expired(response.errorBody().string(),
                                        getActivity());
                                break;
                            default:
                                Snackbar.make(getActivity(), error.errorMessage(response
                                        .errorBody().string()));
                                break;
                        }
                    }
                }
                catch (Exception e)
                {
                    // Any exception while handling the response, such as reading errorBody or a
                    // null body, ends here: loading stops, the empty text shows and a generic
                    // connection failure message appears.
                    progressBar.setVisibility(View.GONE);
                    txtNothing.setVisibility(View.VISIBLE);
                    Log.e("ERROR", e.getMessage());
                    Snackbar.make(getActivity(), getString(R.string.connection_fail));
                }
            }

            @Override
            public void onFailure(Throwable t)
            {
                Log.e("ERROR", t.getMessage());
                try
                {
                    // On a transport failure the user sees only the empty text, with no Snackbar,
                    // unlike error responses.
                    txtNothing.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.GONE);
                }
                catch (Exception e)
                {
                    //Do Nothing
                    e.getMessage();
                }
            }
        });
    }

    @Override
    public void doRequest(String... s) {}

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
    {
        inflater.inflate(R.menu.menu_main_all, menu);
        super.onCreateOptionsMenu(menu, inflater);
        // Kept so that onOptionsItemSelected can pass the same menu to
        // MenuUtil.disableNotification.
        this.menu = menu;
        MenuUtil.updateNotification(menu, getActivity(), 0);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        boolean retorno;
        switch (item.getItemId())
        {
            case R.id.action_notification:
                // The notification indicator is turned off before NotificationActivity opens;
                // other items go to the default handling.
                MenuUtil.disableNotification(menu, getActivity(), 0);
                startActivity(new Intent(getActivity(), NotificationActivity.class));
                retorno = true;
                break;
            default:
                retorno = super.onOptionsItemSelected(item);
                break;
        }
        return retorno;
    }
}
