/*
 * Loads benefit categories from the API and lets the user either pick one as a filter or ask for
 * sorting, then returns that choice to the calling activity. onCreate calls setLayout,
 * startProperties and defineListeners in that order, so the views exist before the toolbar is
 * installed and before listeners are attached. startProperties reads the session and, if a
 * connection is available, starts an asynchronous request. Its callback fills the shared list,
 * builds the adapter and hides the progress bar.
 */
package br.com.lorbelor;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import br.com.lorbelor.authentication.AuthenticationModel;
import br.com.lorbelor.changeZmoney.CategoryModel;
import br.com.lorbelor.connectionFactory.LoggingInterceptor;
import br.com.lorbelor.connectionFactory.RetrofitInterface;
import br.com.lorbelor.util.ActivityStartProperties;
import br.com.lorbelor.util.ConnectionChecker;
import br.com.lorbelor.util.Constants;
import br.com.lorbelor.util.ExpiredConnection;
import br.com.lorbelor.util.Log;
import br.com.lorbelor.util.SessionManager;
import br.com.lorbelor.util.Snackbar;

import java.util.ArrayList;

import retrofit.Call;
import retrofit.Response;
import retrofit.Retrofit;

public class FilterBenefitsActivity extends AppCompatActivity implements
        ActivityStartProperties,
        RetrofitInterface,
        Constants {

    private Toolbar toolbar;
    private SessionManager session;
    private AuthenticationModel authenticationModel;
    private ProgressBar progress;
    private ListView listView;
    /**
     * Stays null until a successful response with a body arrives.
     */
    private ArrayAdapter<CategoryModel.Datum> adapter;
    /**
     * Backing data for the adapter, filled only in the response callback; while it is empty the
     * ListView shows no rows.
     */
    private ArrayList<CategoryModel.Datum> list = new ArrayList<>();
    private TextView txtSort;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order below matters: startProperties and defineListeners use the toolbar, list and
        // sort views that setLayout looks up, and would hit null fields if run first.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filter_benefits);
        setLayout();
        startProperties();
        defineListeners();
    }

    @Override
    public void setLayout() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        progress = (ProgressBar) findViewById(R.id.progress);
        txtSort = (TextView) findViewById(R.id.txt_sort);
        listView = (ListView) findViewById(R.id.list);
    }

    @Override
    public void startProperties() {
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle("Filtro");
        }

        session = new SessionManager(this);
        // The user object is read from the session under the key "USER"; the token for the request
        // is read separately in doRequest.
        authenticationModel = (AuthenticationModel) session.getObject("USER",AuthenticationModel.class);

        // Without a connection no request is made, so the progress bar stays in its layout state
        // and the list stays empty.
        if(ConnectionChecker.checkConnection(this)){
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

        // Both choices return to the caller with result code 5
        txtSort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent returnIntent = new Intent();
                // The SORT flag is the only extra here, so the caller can tell a sort request from
                // a category choice.
                returnIntent.putExtra("SORT", true);
                setResult(5, returnIntent);
                finish();
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The item comes straight from the adapter's list; putting it in the Intent
                // compiles only because Datum is Serializable or Parcelable.
                CategoryModel.Datum item = (CategoryModel.Datum) parent.getItemAtPosition(position);
                Intent returnIntent = new Intent();
                returnIntent.putExtra("FILTER", item);
                setResult(5, returnIntent);
                finish();
            }
        });
    }

    @Override
    public void doRequest(String... params) {

    }

    @Override
    public void doRequest() {
        // Shown before the call is queued and hidden again in both onResponse and onFailure.
        progress.setVisibility(View.VISIBLE);
        retrofit.client().interceptors().add(new LoggingInterceptor());
        // The session token is sent with the category request.
        Call<CategoryModel> call = apiService.getCategory(session.getString("TOKEN"));
        call.enqueue(new retrofit.Callback<CategoryModel>() {
            @Override
            public void onResponse(Response<CategoryModel> response, Retrofit retrofit) {
                try{
                    if(response.isSuccess()){
                        CategoryModel categoryModel = response.body();
                        if(categoryModel != null){
                            for (CategoryModel.Datum datum : categoryModel.getData()) {
                                list.add(datum);
                            }
                            // simple_list_item_1 shows each Datum through its toString() in the
                            // text1 view.
                            adapter = new ArrayAdapter<>(FilterBenefitsActivity.this,
                                    android.R.layout.simple_list_item_1,
                                    android.R.id.text1,
                                    list);

                            listView.setAdapter(adapter);
                        }
                    }else{
                        // A 401 is passed to ExpiredConnection with the raw error body. Any other
                        // code is shown in a snackbar as the message parsed from that body.
                        switch (response.code()){
                            case 401:
                                ExpiredConnection.expired(response.errorBody().string(), FilterBenefitsActivity.this);
                                break;
                            default:
                                Snackbar.make(FilterBenefitsActivity.this,
                                        error.errorMessage(response.errorBody().string()));
                                break;
                        }
                    }
                }catch (Exception e){
                    // Catches exceptions from the body handling above, including reading the error
                    // body as a string, and logs their message so that the progress bar below is
                    // still hidden.
                    Log.e("ERROR", e.getMessage());
                }

                // Reached after success, an error code or a caught exception.
                progress.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Throwable t) {
                // Called when no HTTP response was received. A generic connection-failure message
                // is shown and the list stays unchanged.
                progress.setVisibility(View.GONE);
                Snackbar.make(FilterBenefitsActivity.this,getString(R.string.connection_fail));
            }
        });

    }

}
