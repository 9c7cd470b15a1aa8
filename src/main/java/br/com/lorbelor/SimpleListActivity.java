/*
 * Shows a searchable list that lets the user pick a vehicle type, brand, model, year, car, state
 * or city, and returns the picked item to the calling screen. The integer extra "SELECT" is kept
 * in choice and drives everything. startProperties uses it to pick one of four Retrofit request
 * methods, and each callback fills a list, builds an ArrayAdapter and reapplies the current search
 * text. The click listener and the text watcher branch on the same value to cast rows and pick the
 * adapter. The result is sent back with choice as the result code, and the screen closes.
 */
package br.com.lorbelor;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;

import br.com.lorbelor.changeZmoney.CityModel;
import br.com.lorbelor.changeZmoney.StateModel;
import br.com.lorbelor.connectionFactory.LoggingInterceptor;
import br.com.lorbelor.connectionFactory.RetrofitInterface;
import br.com.lorbelor.util.ActivityStartProperties;
import br.com.lorbelor.util.ConnectionChecker;
import br.com.lorbelor.util.Constants;
import br.com.lorbelor.util.ExpiredConnection;
import br.com.lorbelor.util.Log;
import br.com.lorbelor.util.SessionManager;
import br.com.lorbelor.util.Snackbar;
import br.com.lorbelor.vehicles.VehicleDetailModel;
import br.com.lorbelor.vehicles.VehiclesModel;
import br.com.lorbelor.vehicles.VehiclesRegisterModel;

import java.util.ArrayList;

import retrofit.Call;
import retrofit.Response;
import retrofit.Retrofit;

/**
 * The fields retrofit, apiService and error are not declared in this class, so they are reached
 * through the implemented interfaces.
 */
public class SimpleListActivity extends AppCompatActivity implements ActivityStartProperties, RetrofitInterface, Constants {
    // Propriedade de ambiente
    private ListView listview;
    private ProgressBar progress;
    private SessionManager session;
    /**
     * Holds rows for choices 1 to 5; it stays null until a vehicle or car response arrives.
     */
    private ArrayAdapter<VehicleDetailModel> adapter;
    /**
     * Set only for choice 6.
     */
    private ArrayAdapter<StateModel.Datum> adapterState;
    /**
     * Set only for choice 7.
     */
    private ArrayAdapter<CityModel.Datum> adapterCity;
    private EditText inputSearch;


    // Propriedade
    private int choice;
    /**
     * Key of the extra that carries choice.
     */
    private final String select = "SELECT";
    /**
     * Parent selections from the calling screen, each read only for its own choice (2, 3 or 4) and
     * sent as the path parameter of that request.
     */
    private int typeID;
    private int markerID;
    private int modelID;
    /**
     * Read only for choice 7 and passed to the city request.
     */
    private String stateName;

    // Model
    private ArrayList<VehicleDetailModel> list = new ArrayList<>();
    private ArrayList<StateModel.Datum> listState = new ArrayList<>();
    private ArrayList<CityModel.Datum> listCity = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before startProperties, which uses listview and inputSearch right away.
        setLayout();
        startProperties();
        defineListeners();
    }

    @Override
    public void setLayout() {
        setContentView(R.layout.activity_simple_list);
        listview = (ListView) findViewById(R.id.listview);
        progress = (ProgressBar) findViewById(R.id.progress);
        inputSearch = (EditText) findViewById(R.id.inputSearch);
    }

    @Override
    public void startProperties() {
        Intent intent = getIntent();
        session = new SessionManager(getApplicationContext());
        choice = intent.getIntExtra(select, 0);
        // Without a connection no request starts, but the listeners below are still attached and
        // the list stays empty.
        if (ConnectionChecker.checkConnection(this)) {
            // There is no default case, so choice 0 or any value above 7 starts no request.
            switch (choice) {
                case 1:
                    doRequest();
                    break;
                case 2:
                    // For example, SELECT=2 with TYPE=3 makes doRequest ask for the brands of type
                    // 3.
                    typeID = intent.getIntExtra("TYPE", 0);
                    doRequest();
                    break;
                case 3:
                    markerID = intent.getIntExtra("MARKER", 0);
                    doRequest();
                    break;
                case 4:
                    modelID = intent.getIntExtra("MODEL", 0);
                    doRequest();
                    break;
                case 5:
                    doRequestCars();
                    break;
                case 6:
                    doRequestState();
                    break;
                case 7:
                    // The "NAME" extra here is the state passed in by the caller, not a vehicle
                    // name.
                    stateName = intent.getStringExtra("NAME");
                    doRequestCity(stateName);
                    break;
            }
        }
        // The cast in each branch must match the adapter that the request for the same choice
        // installed, or getItemAtPosition returns a different type.
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent returnIntent;
                if (choice == 6) {
                    StateModel.Datum item = (StateModel.Datum) parent.getItemAtPosition(position);
                    returnIntent = new Intent();
                    // Only the state abbreviation is returned, under "STATE".
                    returnIntent.putExtra("STATE", item.getAbbreviation());
                    setResult(choice, returnIntent);
                    finish();
                } else if (choice == 7) {
                    CityModel.Datum item = (CityModel.Datum) parent.getItemAtPosition(position);
                    returnIntent = new Intent();
                    returnIntent.putExtra("CITY", item.getName());
                    // The city comes back as both its display name and its id.
                    returnIntent.putExtra("CITYID", item.getId());
                    setResult(choice, returnIntent);
                    finish();
                } else {
                    VehicleDetailModel item = (VehicleDetailModel) parent.getItemAtPosition(position);
                    returnIntent = new Intent();
                    // For choices 1 to 4, "DESC" repeats the name because the rows were built with
                    // the name twice; for choice 5 it carries the car color.
                    returnIntent.putExtra("ID", item.getId());
                    returnIntent.putExtra("NAME", item.getName());
                    returnIntent.putExtra("DESC", item.getDescription());
                    setResult(choice, returnIntent);
                    finish();
                }

            }
        });

        // Filters the adapter that matches choice with the typed text; ArrayAdapter's filter
        // compares against each item's toString.
        inputSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {
                // The adapter is null until its response arrives, so typing earlier throws here;
                // the catch absorbs it, and the text is applied once the adapter exists.
                try {
                    if (choice == 6) {
                        adapterState.getFilter().filter(cs);
                    } else if (choice == 7) {
                        adapterCity.getFilter().filter(cs);
                    } else {
                        adapter.getFilter().filter(cs);
                    }
                } catch (Exception e) {
                    e.getMessage();
                }
            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
                                          int arg3) {
            }

            @Override
            public void afterTextChanged(Editable arg0) {
            }
        });
    }

    @Override
    public void defineListeners() {

    }

    @Override
    public void doRequest() {
        // Stays visible until one of the callbacks hides it.
        progress.setVisibility(View.VISIBLE);
        // Adds request/response logging to the shared client before the call is built.
        retrofit.client().interceptors().add(new LoggingInterceptor());
        Call<VehiclesRegisterModel> call;
        // Each choice maps to one endpoint; the default branch behaves like choice 1.
        switch (choice) {
            case 1:
                // Every call sends the token that the session stores under "TOKEN".
                call = apiService.getVehicleType(session.getString("TOKEN"));
                break;
            case 2:
                call = apiService.getVehicleAutoMarker(typeID, session.getString("TOKEN"));
                break;
            case 3:
                call = apiService.getVehicleModel(markerID, session.getString("TOKEN"));
                break;
            case 4:
                call = apiService.getVehicleYear(modelID, session.getString("TOKEN"));
                break;
            default:
                call = apiService.getVehicleType(session.getString("TOKEN"));
                break;
        }
        // enqueue runs the call in the background; the list is filled only in the callback.
        call.enqueue(new retrofit.Callback<VehiclesRegisterModel>() {
            @Override
            public void onResponse(Response<VehiclesRegisterModel> response, Retrofit retrofit) {
                try {
                    progress.setVisibility(View.GONE);
                    // isSuccess is true only for 2xx codes; other codes go to the error branch
                    // with the error body.
                    if (response.isSuccess()) {
                        for (VehiclesRegisterModel.Datum data : response.body().getData()) {
                            // Name is passed as both name and description, so vehicle rows carry
                            // no separate description.
                            list.add(new VehicleDetailModel(data.getId(), data.getName(), data.getName()));
                        }
                        // Rebuilt on each response and bound to the list, so the click listener
                        // reads from this adapter.
                        adapter = new ArrayAdapter<>(SimpleListActivity.this, android.R.layout.simple_list_item_1, android.R.id.text1, list);
                        listview.setAdapter(adapter);
                        // Reapplies text typed while the request was pending, since earlier filter
                        // calls failed on the null adapter.
                        adapter.getFilter().filter(inputSearch.getText());
                    } else {
                        switch (response.code()) {
                            // A 401 hands the raw error body to ExpiredConnection; any other code
                            // shows the message that error.errorMessage extracts from the body.
                            case 401:
                                ExpiredConnection.expired(response.errorBody().string(), SimpleListActivity.this);
                                break;
                            default:
                                Snackbar.make(SimpleListActivity.this, error.errorMessage(response.errorBody().string()));
                                break;
                        }
                    }
                } catch (Exception e) {
                    // Covers a null body or a failure reading the error body, which all end in the
                    // same generic connection message.
                    Log.e("ERROR", e.getMessage());
                    Snackbar.make(SimpleListActivity.this, getString(R.string.connection_fail));
                }
            }

            @Override
            public void onFailure(Throwable t) {
                // Called when no HTTP response was obtained, such as a network failure; only this
                // callback also logs the stack trace.
                progress.setVisibility(View.GONE);
                Log.e("ERROR", t.getMessage() + t.getStackTrace());
                Snackbar.make(SimpleListActivity.this, getString(R.string.connection_fail));
            }
        });
    }


    @Override
    public void doRequest(String... params) {

    }


    /**
     * Used for choice 5: lists the user's vehicles, with the model as the row name and the color
     * as its description.
     */
    public void doRequestCars() {
        progress.setVisibility(View.VISIBLE);
        retrofit.client().interceptors().add(new LoggingInterceptor());
        Call<VehiclesModel> call = apiService.getVehicles(session.getString("TOKEN"));
        call.enqueue(new retrofit.Callback<VehiclesModel>() {
            @Override
            public void onResponse(Response<VehiclesModel> response, Retrofit retrofit) {
                try {
                    progress.setVisibility(View.GONE);
                    if (response.isSuccess()) {
                        // A null or empty data list attaches no adapter, so the list stays blank
                        // and search text has no adapter to filter.
                        if (response.body().getData() == null || response.body().getData().isEmpty()) {

                        } else {
                            for (VehiclesModel.Datum data : response.body().getData()) {
                                // The car color ends up in the "DESC" extra when a row is clicked.
                                list.add(new VehicleDetailModel(data.getId(), data.getModel(), data.getColor()));
                            }
                            adapter = new ArrayAdapter<>(SimpleListActivity.this, android.R.layout.simple_list_item_1, android.R.id.text1, list);
                            listview.setAdapter(adapter);
                            adapter.getFilter().filter(inputSearch.getText());
                        }
                    } else {
                        switch (response.code()) {
                            case 401:
                                ExpiredConnection.expired(response.errorBody().string(), SimpleListActivity.this);
                                break;
                            default:
                                Snackbar.make(SimpleListActivity.this, error.errorMessage(response.errorBody().string()));
                                break;
                        }
                    }
                } catch (Exception e) {
                    Log.e("ERROR", e.getMessage());
                    Snackbar.make(SimpleListActivity.this, getString(R.string.connection_fail));
                }
            }

            @Override
            public void onFailure(Throwable t) {
                progress.setVisibility(View.GONE);
                Snackbar.make(SimpleListActivity.this, getString(R.string.connection_fail));
            }
        });
    }


    /**
     * Used for choice 6; each StateModel.Datum is added as received, and its toString supplies the
     * row text and the filter text.
     */
    public void doRequestState() {
        progress.setVisibility(View.VISIBLE);
        retrofit.client().interceptors().add(new LoggingInterceptor());
        Call<StateModel> call = apiService.getState(session.getString("TOKEN"));
        call.enqueue(new retrofit.Callback<StateModel>() {
            @Override
            public void onResponse(Response<StateModel> response, Retrofit retrofit) {
                try {
                    progress.setVisibility(View.GONE);
                    if (response.isSuccess()) {
                        for (StateModel.Datum data : response.body().getData()) {
                            listState.add(data);
                        }
                        // Bound through adapterState so that the click and search branches for
                        // choice 6 find it.
                        adapterState = new ArrayAdapter<>(SimpleListActivity.this, android.R.layout.simple_list_item_1, android.R.id.text1, listState);
                        listview.setAdapter(adapterState);
                        adapterState.getFilter().filter(inputSearch.getText());
                    } else {
                        switch (response.code()) {
                            case 401:
                                ExpiredConnection.expired(response.errorBody().string(), SimpleListActivity.this);
                                break;
                            default:
                                Snackbar.make(SimpleListActivity.this, error.errorMessage(response.errorBody().string()));
                                break;
                        }
                    }
                } catch (Exception e) {
                    Log.e("ERROR", e.getMessage());
                    Snackbar.make(SimpleListActivity.this, getString(R.string.connection_fail));
                }
            }

            @Override
            public void onFailure(Throwable t) {
                progress.setVisibility(View.GONE);
                Snackbar.make(SimpleListActivity.this, getString(R.string.connection_fail));
            }
        });
    }

    /**
     * Used for choice 7; requests the cities of the given state and fills listCity.
     */
    public void doRequestCity(String stateName) {
        progress.setVisibility(View.VISIBLE);
        retrofit.client().interceptors().add(new LoggingInterceptor());
        // The state value is sent before the token, in the order getCitys takes them.
        Call<CityModel> call = apiService.getCitys(stateName, session.getString("TOKEN"));
        call.enqueue(new retrofit.Callback<CityModel>() {
            @Override
            public void onResponse(Response<CityModel> response, Retrofit retrofit) {
                try {
                    progress.setVisibility(View.GONE);
                    if (response.isSuccess()) {
                        for (CityModel.Datum data : response.body().getData()) {
                            listCity.add(data);
                        }
                        // Bound through adapterCity, which the choice 7 branches of the click
                        // listener and the text watcher read.
                        adapterCity = new ArrayAdapter<>(SimpleListActivity.this, android.R.layout.simple_list_item_1, android.R.id.text1, listCity);
                        listview.setAdapter(adapterCity);
                        adapterCity.getFilter().filter(inputSearch.getText());
                    } else {
                        switch (response.code()) {
                            case 401:
                                ExpiredConnection.expired(response.errorBody().string(), SimpleListActivity.this);
                                break;
                            default:
                                Snackbar.make(SimpleListActivity.this, error.errorMessage(response.errorBody().string()));
                                break;
                        }
                    }
                } catch (Exception e) {
                    Log.e("ERROR", e.getMessage());
                    Snackbar.make(SimpleListActivity.this, getString(R.string.connection_fail));
                }
            }

            @Override
            public void onFailure(Throwable t) {
                progress.setVisibility(View.GONE);
                Snackbar.make(SimpleListActivity.this, getString(R.string.connection_fail));
            }
        });
    }


}
