/*
 * Runs a step-by-step form that creates a ride, either as a driver offering seats or as a
 * passenger looking for one, along a route passed in the launching Intent. The steps are numbered
 * 2 to 5 (date and time, car and options, publishing audience, and a final step). currentTask
 * holds the open step: starTask expands its full layout, completeTask folds it to a summary, and
 * Next runs verifyTasks on the open step before moving on. Every answer goes into one shared
 * RideParametersModel, and leaving step 4 sends it through doRequest or doRequestPassenger, whose
 * success chains into a match request that fills rideMatchModel and travelID. The enable flag
 * blocks Next while those requests are pending, and leaving step 5 hands the match result and
 * parameters to the next screen and closes this one. Vehicles, suggested groups and the user's own
 * groups load asynchronously during startProperties, which needs the views found by setLayout.
 */
package br.com.lorbelor;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.ToggleButton;

import br.com.lorbelor.authentication.AuthenticationModel;
import br.com.lorbelor.connectionFactory.LoggingInterceptor;
import br.com.lorbelor.connectionFactory.RetrofitInterface;
import br.com.lorbelor.groups.CardViewGroupsAdapter;
import br.com.lorbelor.groups.CardViewGroupsExistsAdapter;
import br.com.lorbelor.groups.GroupNewModel;
import br.com.lorbelor.groups.GroupsModel;
import br.com.lorbelor.rides.NewRideModel;
import br.com.lorbelor.rides.RideParametersModel;
import br.com.lorbelor.rides.RideResponseModel;
import br.com.lorbelor.rides.match.RideMatchModel;
import br.com.lorbelor.util.ActivityStartProperties;
import br.com.lorbelor.util.ConnectionChecker;
import br.com.lorbelor.util.Constants;
import br.com.lorbelor.util.ExpiredConnection;
import br.com.lorbelor.util.Log;
import br.com.lorbelor.util.SessionManager;
import br.com.lorbelor.util.Snackbar;
import br.com.lorbelor.vehicles.VehiclesModel;

import com.simplecityapps.recyclerview_fastscroll.views.FastScrollRecyclerView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import retrofit.Call;
import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

/**
 * retrofit, apiService and error are used here without being declared in this class, so they come
 * from the implemented interfaces. All the enqueued callbacks below share those instances, and
 * setLayout, startProperties and defineListeners fulfil the ActivityStartProperties contract.
 */
public class NewRideActivity extends AppCompatActivity implements ActivityStartProperties,
        RetrofitInterface, Constants {

    private Toolbar toolbar;

    private RelativeLayout layoutNext;
    private RelativeLayout layoutPrevious;

    private TextView txtRoute;

    private RelativeLayout relativeDays;

    private CheckBox checkRepeat;
    private RelativeLayout btnDateRepeat;

    private ToggleButton toggleButton;
    private ToggleButton toggleButton2;
    private ToggleButton toggleButton3;
    private ToggleButton toggleButton4;
    private ToggleButton toggleButton5;
    private ToggleButton toggleButton6;
    private ToggleButton toggleButton7;

    private CheckBox checkBack;
    private RelativeLayout relativeDayRepeat;

    private RelativeLayout btnHourBack;
    private TextView txtInsertHourBack;
    private RelativeLayout btnDateBack;
    private TextView txtInsertDateBack;
    private LinearLayout layoutDateBack;

    private RelativeLayout btnDate;
    private RelativeLayout btnHour;
    private TextView txtInsertDate;
    private TextView txtInsertHour;
    private TextView txtInsertRepeat;

    private RelativeLayout layoutPublish;
    private Button btnNewGroup;
    private Button btnMyGroups;
    private LinearLayout layoutGroups;
    private FastScrollRecyclerView recyclerSuggestion;
    private TextView txtNoSuggestion;
    private TextView txtPublishConcise;
    private EditText editDescription;
    private TextView txtTitlePerson;

    private RelativeLayout btnCarSelected;
    private CheckBox checkWomen;

    private RelativeLayout layoutDateConcise;
    private RelativeLayout layoutCarConcise;
    private RelativeLayout layoutCar;
    private RelativeLayout layoutDate;

    private RelativeLayout layoutInvite;
    private RelativeLayout layoutPublishConcise;
    private RelativeLayout layoutInviteConcise;

    /**
     * Number of the step whose full layout is open, from 2 to 5. Only starTask assigns it, and the
     * Next and Previous handlers read it to pick which step to validate, fold and open.
     */
    private int currentTask = 2;

    private Spinner spinner;
    private FastScrollRecyclerView recyclerGroups;
    private CardViewGroupsAdapter mAdapter;
    private TextView txtNoGroup;
    private final String select = "SELECT";
    /**
     * Result limit sent with both closeGroups and getGroups, so each group list asks the server
     * for at most 5 entries.
     */
    private int max_results = 5;

    private Button btnMrkOff;
    private Button btnMrkAll;


    /**
     * Single accumulator for every answer in the form. Pickers, checkboxes, toggles, the spinner
     * and the vehicle loader write into it. The create requests, the summary texts and the next
     * screen (as the DETAIL extra) read from it. It is created in startProperties, so listeners
     * that touch it must not run before that.
     */
    private RideParametersModel parameters;
    private TextView txtCircleMarker4;
    private TextView txtCircleMarker3;
    private TextView txtCircleMarker5;
    private TextView txtCircleMarker2;

    private ImageView txtCircleMarkerOk5;
    private ImageView txtCircleMarkerOk4;
    private ImageView txtCircleMarkerOk3;
    private ImageView txtCircleMarkerOk2;

    private TextView txtCar;
    private RelativeLayout layoutButtons;
    private ToggleButton toggleOp;
    private ToggleButton toggleOp2;
    private ToggleButton toggleOp3;
    private ToggleButton toggleOp4;

    private TextView txtTitleCar;
    private RelativeLayout layoutCarIn;
    private ImageView imgCarRed;
    private TextView txtDescription;
    private ImageView imgColor;
    private TextView txtNewCarBtn;
    private Button btnNewCar;
    private Button btnMore;

    /**
     * Backing lists for the two group recyclers. The group callbacks clear and refill them in
     * place, and a new adapter is set over them each time.
     */
    private ArrayList<GroupNewModel.Datum> items_sugg;
    private ArrayList<GroupsModel.Datum> items_group;

    /**
     * Match result from doRequestMatch or doRequestMatchPassenger. It stays null until a
     * successful match response, and verifyTasks(5) treats null or empty data as no match.
     */
    private RideMatchModel rideMatchModel;
    private TextView txtRepeatTitle;
    private TextView txtBackTitle;
    private TextView txtRepeat;
    private TextView txtBack;
    private TextView txtGo;
    private AuthenticationModel authenticationModel;

    /**
     * Id returned by a successful create request. The int field stays 0 until then, and it is
     * forwarded as TRAVELID when leaving step 5.
     */
    private int travelID;
    /**
     * First vehicle from doRequestCars. It is non-null only after a non-empty vehicle list
     * arrives, and only then can the vehicle chooser be opened.
     */
    private VehiclesModel.Datum vehicles;
    private SessionManager session;
    private ProgressBar progress;
    private ProgressBar progressInvite;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setLayout must come first because startProperties writes into the views it finds.
        // defineListeners runs last because its handlers use parameters and session, which
        // startProperties creates.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_ride);
        setLayout();
        startProperties();
        defineListeners();
    }

    /*
         *
         * Recupera todos os objetos do layout
         *
         * */
    @Override
    public void setLayout() {
        // Looks up the views in groups, with one helper per step. None of the helpers reads
        // another's fields, but all must finish before startProperties runs.
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        txtRoute = (TextView) findViewById(R.id.txt_route);

        layoutNext = (RelativeLayout) findViewById(R.id.layout_next);
        layoutPrevious = (RelativeLayout) findViewById(R.id.layout_previous);
        progress = (ProgressBar) findViewById(R.id.progress);



        setLayoutDots();

        setTaskLayout();

        setLayoutDate();

        setLayoutOptions();

        setLayoutPublish();

        setLayoutInvite();


    }

    private void setLayoutInvite() {
        progressInvite = (ProgressBar) findViewById(R.id.progress_invite);
        // Invite People
    }

    /**
     * Each of steps 2 to 5 has a concise summary layout and a full edit layout. completeTask shows
     * the summary and hides the full layout, and starTask does the reverse.
     */
    private void setTaskLayout() {
        layoutDateConcise = (RelativeLayout) findViewById(R.id.layout_date_concise);
              layoutDate = (RelativeLayout) findViewById(R.id.layout_date);

              layoutCarConcise = (RelativeLayout) findViewById(R.id.layout_car_concise);
              layoutCar = (RelativeLayout) findViewById(R.id.layout_car_);


              layoutPublishConcise = (RelativeLayout) findViewById(R.id.layout_publish_concise);
              layoutPublish = (RelativeLayout) findViewById(R.id.layout_publish);

              layoutInviteConcise = (RelativeLayout) findViewById(R.id.layout_invite_concise);
              layoutInvite = (RelativeLayout) findViewById(R.id.layout_invite);
    }

    /**
     * Wires the date step, which has three rows: outbound, repeat and return. It also wires the
     * weekday toggles and the summary texts that verifyDate fills.
     */
    private void setLayoutDate() {
        btnMrkAll = (Button) findViewById(R.id.btn_mark_all);
        btnMrkOff = (Button) findViewById(R.id.btn_mark_off);

        relativeDays = (RelativeLayout) findViewById(R.id.relative_days);
        relativeDayRepeat = (RelativeLayout) findViewById(R.id.relative_day_repeat);
        checkBack = (CheckBox) findViewById(R.id.check_back);
        checkRepeat = (CheckBox) findViewById(R.id.check_repeat);

        // Ida


        LinearLayout layoutDate = (LinearLayout) findViewById(R.id.layout_linear_date);
        // The outbound, repeat and return rows reuse the same child ids (txt_inset_date, btn_date,
        // btn_hour), so each lookup is scoped to its own container. An activity-wide findViewById
        // would return the first matching view for all three rows.
        txtInsertDate = (TextView) layoutDate.findViewById(R.id.txt_inset_date);
        txtInsertHour = (TextView) layoutDate.findViewById(R.id.txt_inset_hour);
        btnDate = (RelativeLayout) layoutDate.findViewById(R.id.btn_date);
        btnHour = (RelativeLayout) layoutDate.findViewById(R.id.btn_hour);

        // Repetir

        LinearLayout layoutRepeat = (LinearLayout) findViewById(R.id.layout_linear_date_repeat);
        // In the repeat row only the container stays visible; its date text and both of its
        // buttons are hidden.
        txtInsertRepeat = (TextView) layoutRepeat.findViewById(R.id.txt_inset_date);
        txtInsertRepeat.setVisibility(View.GONE);

        btnDateRepeat = (RelativeLayout) layoutRepeat.findViewById(R.id.btn_date);
        btnDateRepeat.setVisibility(View.GONE);

        RelativeLayout btnHourRepeat = (RelativeLayout) layoutRepeat.findViewById(R.id.btn_hour);
        layoutRepeat.setVisibility(View.VISIBLE);
        btnHourRepeat.setVisibility(View.GONE);

        // Volta

        layoutDateBack = (LinearLayout) findViewById(R.id.layout_linear_date_back);
        txtInsertDateBack = (TextView) layoutDateBack.findViewById(R.id.txt_inset_date);
        txtInsertHourBack = (TextView) layoutDateBack.findViewById(R.id.txt_inset_hour);
        btnDateBack = (RelativeLayout) layoutDateBack.findViewById(R.id.btn_date);
        btnHourBack = (RelativeLayout) layoutDateBack.findViewById(R.id.btn_hour);

        // ToggleButton Repetição

        toggleButton = (ToggleButton) findViewById(R.id.toggleButton);
        // The options step reuses the ids toggleButton to toggleButton4. setLayoutOptions scopes
        // its lookup to layout_three so that it reaches its own copies instead of these weekday
        // toggles.
        toggleButton2 = (ToggleButton) findViewById(R.id.toggleButton2);
        toggleButton3 = (ToggleButton) findViewById(R.id.toggleButton3);
        toggleButton4 = (ToggleButton) findViewById(R.id.toggleButton4);
        toggleButton5 = (ToggleButton) findViewById(R.id.toggleButton5);
        toggleButton6 = (ToggleButton) findViewById(R.id.toggleButton6);
        toggleButton7 = (ToggleButton) findViewById(R.id.toggleButton7);

        txtGo = (TextView) findViewById(R.id.txt_go_edit);
        txtBack = (TextView) findViewById(R.id.txt_back_date);
        txtRepeat = (TextView) findViewById(R.id.txt_repeat_edit);

        txtBackTitle = (TextView) findViewById(R.id.txt_back);
        txtRepeatTitle = (TextView) findViewById(R.id.txt_repeat);


        // Start state has no return row and no weekday picker. The checkBack and checkRepeat
        // listeners reveal them.
        layoutDateBack.setVisibility(View.GONE);
        relativeDays.setVisibility(View.GONE);
        btnMrkOff.setVisibility(View.GONE);
        btnMrkAll.setVisibility(View.GONE);
    }


    private void setLayoutPublish() {

        // Views for the publish step. startProperties hides the description field and its title
        // for passengers.
        spinner = (Spinner) findViewById(R.id.spinner);
        editDescription = (EditText) findViewById(R.id.edit_description);
        txtTitlePerson = (TextView) findViewById(R.id.txt_title_person);


        // Concise

        txtPublishConcise = (TextView) findViewById(R.id.txt_publish_concise);

        // Publish

        btnNewGroup = (Button) findViewById(R.id.btn_new_group);
        btnMyGroups = (Button) findViewById(R.id.btn_my_groups);
        recyclerSuggestion = (FastScrollRecyclerView) findViewById(R.id.recycler_suggestion);
        txtNoSuggestion = (TextView) findViewById(R.id.txt_no_suggestion);

        recyclerGroups = (FastScrollRecyclerView) findViewById(R.id.recycler_groups);
        txtNoGroup = (TextView) findViewById(R.id.txt_no_group);
        layoutGroups = (LinearLayout) findViewById(R.id.layout_groups);

    }

    // Opcoes

    private void setLayoutOptions() {

        // Scoped to layout_three because the ids toggleButton to toggleButton4 also name weekday
        // toggles. In the listeners, toggleOp to toggleOp4 stand for 1 to 4 seats.
        RelativeLayout layoutOptions = (RelativeLayout) findViewById(R.id.layout_three);
        toggleOp = (ToggleButton) layoutOptions.findViewById(R.id.toggleButton);
        toggleOp2 = (ToggleButton) layoutOptions.findViewById(R.id.toggleButton2);
        toggleOp3 = (ToggleButton) layoutOptions.findViewById(R.id.toggleButton3);
        toggleOp4 = (ToggleButton) layoutOptions.findViewById(R.id.toggleButton4);

        txtCar = (TextView) findViewById(R.id.txt_car);
        txtTitleCar = (TextView) layoutOptions.findViewById(R.id.txt_title_car);
        txtNewCarBtn = (TextView) layoutOptions.findViewById(R.id.txt_new_car_btn);

        layoutCarIn = (RelativeLayout) layoutOptions.findViewById(R.id.layout_car);
        imgCarRed = (ImageView) layoutOptions.findViewById(R.id.img_car_red);

        btnCarSelected = (RelativeLayout) layoutOptions.findViewById(R.id.btn_car_selected);
        txtDescription = (TextView) findViewById(R.id.txt_description);
        imgColor = (ImageView) layoutOptions.findViewById(R.id.img_color);

        btnNewCar = (Button) layoutOptions.findViewById(R.id.btn_new_car);


        layoutButtons = (RelativeLayout) layoutOptions.findViewById(R.id.layout_buttons);
        btnMore = (Button) layoutOptions.findViewById(R.id.btn_more);
        checkWomen = (CheckBox) layoutOptions.findViewById(R.id.check_women);

    }

    /*
         *
         *  Layout das bolinhas dos intes
         *
         * */

    private void setLayoutDots() {
        // Each of markers 2 to 5 pairs a numbered circle with an ok image for one step. starTask
        // shows the number and completeTask swaps in the ok image.
        txtCircleMarker2 = (TextView) findViewById(R.id.txt_circle_marker2);
        txtCircleMarker3 = (TextView) findViewById(R.id.txt_circle_marker3);
        txtCircleMarker4 = (TextView) findViewById(R.id.txt_circle_marker4);
        txtCircleMarker5 = (TextView) findViewById(R.id.txt_circle_marker5);

        txtCircleMarkerOk2 = (ImageView) findViewById(R.id.txt_circle_marker_ok2);
        txtCircleMarkerOk3 = (ImageView) findViewById(R.id.txt_circle_marker_ok3);
        txtCircleMarkerOk4 = (ImageView) findViewById(R.id.txt_circle_marker_ok4);
        txtCircleMarkerOk5 = (ImageView) findViewById(R.id.txt_circle_marker_ok5);
    }

    /*
         *
         * Inicia as principais variáceis/preferencias usadas
         *
         * */
    @Override
    public void startProperties() {
        // Reads the ride, opens the first step, loads vehicles and groups, and fills the audience
        // spinner.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);


        parameters = new RideParametersModel();
        final Intent intent = getIntent();
        // Precondition: the launching Intent must carry a NewRideModel under RIDE. Its driver
        // flag, addresses and markers are read throughout the form.
        parameters.setNewRide((NewRideModel) intent.getExtras().getSerializable("RIDE"));

        // isDriver shapes the whole form. It decides the title and the description field here, and
        // later the step 3 controls, the checks in verifyOptions and which create request
        // verifyPublish sends.
        if (parameters.getNewRide().isDriver()) {
            getSupportActionBar().setTitle("Oferecer Carona");
        } else {
            getSupportActionBar().setTitle("Procurar Carona");
            editDescription.setVisibility(View.GONE);
            txtTitlePerson.setVisibility(View.GONE);
        }

        txtRoute.setText("Saindo de: " + parameters.getNewRide().getAddress_leaving() +
                "\nIndo para: " + parameters.getNewRide().getAddress_going());

        // Step 2 is the first step, so there is nothing to go back to.
        layoutPrevious.setVisibility(View.INVISIBLE);

        // initTask ends in starTask(2). hasBack and replicable start as false to match the
        // unchecked return and repeat checkboxes.
        initTask();
        parameters.setHasBack(false);
        parameters.setReplicable(false);

        // The logged-in user is read from the session under USER. Its gender is checked here and
        // again in starTask and verifyOptions.
        session = new SessionManager(getApplicationContext());
        authenticationModel = (AuthenticationModel) session.getObject("USER", AuthenticationModel.class);

        // Only a gender string equal to male hides the women-only option; any other value shows
        // it.
        if (authenticationModel.getData().getGender().equals("male")) {
            checkWomen.setVisibility(View.GONE);
            parameters.setOnlyWomen(false);
        } else {
            checkWomen.setVisibility(View.VISIBLE);

        }

        // Vehicles are requested for drivers and passengers alike. A non-empty result preselects a
        // vehicle and a seat count.
        doRequestCars();

        // onItemSelected maps spinner positions 0 to 3 to the visibility codes 3, 1, 2 and
        // View.INVISIBLE. The last code is the marker that verifyGroups and verifyPublish test for
        // group publishing.
        List<String> list_rides = new ArrayList<String>();
        list_rides.add("Pública");
        list_rides.add("Amigos");
        list_rides.add("Amigos de amigos");
        list_rides.add("Grupos");
        ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, list_rides);
        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(spinnerAdapter);
        // Matches position 0, the spinner's initial selection, so the code is set before any
        // selection event arrives.
        parameters.setVisibility(3);

        recyclerSuggestion = (FastScrollRecyclerView) findViewById(R.id.recycler_suggestion);
        txtNoSuggestion = (TextView) findViewById(R.id.txt_no_suggestion);

        recyclerGroups = (FastScrollRecyclerView) findViewById(R.id.recycler_groups);
        txtNoGroup = (TextView) findViewById(R.id.txt_no_group);

        items_sugg = new ArrayList<GroupNewModel.Datum>();

        // Each recycler gets its own LinearLayoutManager because a RecyclerView layout manager can
        // be attached to only one RecyclerView.
        LinearLayoutManager llm = new LinearLayoutManager(this);
        llm.setOrientation(LinearLayoutManager.VERTICAL);

        recyclerSuggestion.setLayoutManager(llm);

        recyclerSuggestion.setAdapter(new CardViewGroupsExistsAdapter(items_sugg, this));

        // Group

        items_group = new ArrayList<GroupsModel.Datum>();

        LinearLayoutManager llm2 = new LinearLayoutManager(this);
        llm2.setOrientation(LinearLayoutManager.VERTICAL);

        recyclerGroups.setLayoutManager(llm2);

        // mAdapter is kept as a field because verifyGroups reads the ticked groups from it. The
        // second constructor argument is 2 both here and in doRequestMyGroups.
        mAdapter=new CardViewGroupsAdapter(items_group, 2);
        recyclerGroups.setAdapter(mAdapter);


        // Both group requests are skipped when there is no connection. The lists then stay empty
        // and their empty-state texts are left as they are.
        if (ConnectionChecker.checkConnection(this)) {

            doRequestSuggestion();
            doRequestMyGroups();

        }
    }

    /**
     * Asks for up to max_results groups near the destination marker, passing latitude before
     * longitude, and replaces the suggestion list on success.
     */
    private void doRequestSuggestion() {
        retrofit.client().interceptors().add(new LoggingInterceptor());
        Call<GroupNewModel> call = apiService.closeGroups(parameters.getNewRide().getMarker_going().latitude, parameters.getNewRide().getMarker_going().longitude,
                max_results, session.getString("TOKEN"));

        call.enqueue(new Callback<GroupNewModel>() {
            @Override
            public void onResponse(Response<GroupNewModel> response, Retrofit retrofit) {
                try {
                    progress.setVisibility(View.GONE);
                    if (response.isSuccess()) {
                        // The body's data list is copied item by item into items_sugg. An empty
                        // result shows txtNoSuggestion.
                        items_sugg.clear();
                        for (GroupNewModel.Datum data : response.body().getData()) {
                            items_sugg.add(data);
                        }
                        if (items_sugg.isEmpty()) {
                            txtNoSuggestion.setVisibility(View.VISIBLE);
                        } else {
                            txtNoSuggestion.setVisibility(View.GONE);

                        }
                        // A fresh adapter is set over the refilled list instead of notifying the
                        // old one.
                        recyclerSuggestion.setAdapter(new CardViewGroupsExistsAdapter(items_sugg, NewRideActivity.this));

                    } else {
                        // A 401 passes the raw error body to ExpiredConnection.expired. Other
                        // codes show the server message decoded by error.errorMessage. Any
                        // exception while reading the body falls into the catch, which shows the
                        // generic connection failure.
                        switch (response.code()) {

                            case 401:
                                ExpiredConnection.expired(response.errorBody().string(), NewRideActivity.this);
                                break;
                            default:
                                Snackbar.make(NewRideActivity.this, error.errorMessage(response.errorBody().string()));
                                break;
                        }
                    }
                } catch (Exception e) {

                    Log.e("ERROR", e.getMessage());
                    Snackbar.make(NewRideActivity.this, getString(R.string.connection_fail));
                }
            }

            @Override
            public void onFailure(Throwable t) {
                Snackbar.make(NewRideActivity.this, getString(R.string.connection_fail));
            }
        });

    }

    private void doRequestMyGroups() {
        retrofit.client().interceptors().add(new LoggingInterceptor());

        // Loads up to max_results of the user's own groups, with the same error handling as
        // doRequestSuggestion.
        Call<GroupsModel> call = apiService.getGroups(max_results, session.getString("TOKEN"));

        call.enqueue(new Callback<GroupsModel>() {
            @Override
            public void onResponse(Response<GroupsModel> response, Retrofit retrofit) {
                try {
                    // Both group callbacks hide the shared progress bar, so whichever finishes
                    // first hides it even while the other is still running.
                    progress.setVisibility(View.GONE);
                    if (response.isSuccess()) {
                        items_group.clear();
                        for (GroupsModel.Datum data : response.body().getData()) {
                            items_group.add(data);
                        }
                        if (items_group.isEmpty()) {
                            txtNoGroup.setVisibility(View.VISIBLE);
                        } else {
                            txtNoGroup.setVisibility(View.GONE);
                        }
                        // The field and the recycler get the same new adapter, so verifyGroups
                        // reads the items the user is ticking.
                        mAdapter=new CardViewGroupsAdapter(items_group, 2);
                        recyclerGroups.setAdapter(mAdapter);
                    } else {
                        switch (response.code()) {

                            case 401:
                                ExpiredConnection.expired(response.errorBody().string(), NewRideActivity.this);
                                break;
                            default:
                                Snackbar.make(NewRideActivity.this, error.errorMessage(response.errorBody().string()));
                                break;
                        }
                    }
                } catch (Exception e) {

                    Log.e("ERROR", e.getMessage());
                    Snackbar.make(NewRideActivity.this, getString(R.string.connection_fail));
                }
            }

            @Override
            public void onFailure(Throwable t) {
                Snackbar.make(NewRideActivity.this, getString(R.string.connection_fail));
            }
        });
    }

    /**
     * Folds steps 3 to 5 to their summaries and opens currentTask, which is 2 when called from
     * startProperties. Step 2's own layouts are left for starTask to set.
     */
    private void initTask() {


        txtCircleMarker3.setVisibility(View.VISIBLE);
        txtCircleMarkerOk3.setVisibility(View.INVISIBLE);
        layoutCarConcise.setVisibility(View.VISIBLE);
        layoutCar.setVisibility(View.GONE);

        txtCircleMarker4.setVisibility(View.VISIBLE);
        txtCircleMarkerOk4.setVisibility(View.INVISIBLE);
        layoutPublishConcise.setVisibility(View.VISIBLE);
        layoutPublish.setVisibility(View.GONE);

        txtCircleMarker5.setVisibility(View.VISIBLE);
        txtCircleMarkerOk5.setVisibility(View.INVISIBLE);
        layoutInviteConcise.setVisibility(View.VISIBLE);
        layoutInvite.setVisibility(View.GONE);

        starTask(currentTask);

    }

    /*
         *
         * Define os listeners
         *
         * */
    @Override
    public void defineListeners() {
        // The toolbar up arrow behaves like the system Back button.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Next validates the open step and, only if that passes, folds it and opens the following
        // one. At step 5, verifyTasks starts the next screen and finishes. The later starTask(6)
        // matches no case, so nothing else changes.
        layoutNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // While enable is false, a create or match request is pending, so the step cannot
                // advance and the user is told that compatible people are being searched.
                if (enable) {
                    if (currentTask <= 5) {
                        if (verifyTasks(currentTask)) {
                            completeTask(currentTask);
                            starTask(currentTask + 1);

                        }
                    }
                } else {
                    Snackbar.make(NewRideActivity.this, "Aguarde, estamos procurando pessoas compativeis com a sua rota ;)");
                }

            }
        });

        layoutPrevious.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Step 2 has no predecessor. completeTask folds the current step to its summary
                // before the previous step is reopened, and any answers already in parameters are
                // kept.
                if (currentTask > 2) {
                    completeTask(currentTask);
                    starTask(currentTask - 1);
                }
            }
        });

        btnDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Date type 1 stores the outbound date. The return-date button below uses type 2.
                setDateTimeField(txtInsertDate, 1);
            }
        });

        btnHour.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // true routes the chosen time to the going hour; false, used by the return row,
                // routes it to the back hour.
                setHour(txtInsertHour, true);
            }
        });

        btnDateBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setDateTimeField(txtInsertDateBack, 2);
            }
        });

        btnDateRepeat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        btnHourBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setHour(txtInsertHourBack, false);


            }
        });

        btnNewGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(NewRideActivity.this, NewGroupActivity.class));
            }
        });

        btnMyGroups.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Intent intent = new Intent(NewRideActivity.this, MainActivity.class);
                intent.putExtra("GROUPS", true);
                startActivity(intent);
            }
        });


        // The return row is shown and hasBack is set together, so verifyDate asks for a return
        // date and hour only when this box is checked. Unchecking keeps any back date and hour
        // already stored in parameters.
        checkBack.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (buttonView.isChecked()) {
                    layoutDateBack.setVisibility(View.VISIBLE);
                    parameters.setHasBack(true);

                } else {
                    layoutDateBack.setVisibility(View.GONE);
                    parameters.setHasBack(false);

                }

            }
        });

        // Stores onlyWomen and mirrors it in the step 3 summary. verifyOptions rewrites that
        // summary text when step 3 is validated.
        checkWomen.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (buttonView.isChecked()) {
                    parameters.setOnlyWomen(true);

                    txtCar.setText("Somente mulher");
                } else {
                    parameters.setOnlyWomen(false);

                    txtCar.setText("");
                }
            }
        });

        // Shows or hides the weekday toggles, their mark-all and clear buttons and the repeat row,
        // together with the replicable flag. Unchecking does not reset the toggles, so checking
        // again restores the earlier day selection.
        checkRepeat.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (buttonView.isChecked()) {
                    relativeDays.setVisibility(View.VISIBLE);
                    btnMrkOff.setVisibility(View.VISIBLE);
                    btnMrkAll.setVisibility(View.VISIBLE);
                    relativeDayRepeat.setVisibility(View.VISIBLE);
                    parameters.setReplicable(true);

                } else {
                    relativeDays.setVisibility(View.GONE);
                    btnMrkOff.setVisibility(View.GONE);
                    btnMrkAll.setVisibility(View.GONE);
                    relativeDayRepeat.setVisibility(View.GONE);
                    parameters.setReplicable(false);

                }
            }
        });

        // Checks all seven weekday toggles. defineDays reads them only when verifyDate runs.
        btnMrkAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleButton.setChecked(true);
                toggleButton2.setChecked(true);
                toggleButton3.setChecked(true);
                toggleButton4.setChecked(true);
                toggleButton5.setChecked(true);
                toggleButton6.setChecked(true);
                toggleButton7.setChecked(true);
            }
        });

        btnMrkOff.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleButton.setChecked(false);
                toggleButton2.setChecked(false);
                toggleButton3.setChecked(false);
                toggleButton4.setChecked(false);
                toggleButton5.setChecked(false);
                toggleButton6.setChecked(false);
                toggleButton7.setChecked(false);
            }
        });


        // The four seat toggles act as a radio group. Checking one sets places to its count (1 to
        // 4), unchecks the other three and resets the custom-count button to +. Unchecking calls
        // the listener with isChecked false, which does nothing, so the cascaded setChecked(false)
        // calls never clear places.
        toggleOp.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    parameters.setPlaces(1);
                    toggleOp2.setChecked(false);
                    toggleOp3.setChecked(false);
                    toggleOp4.setChecked(false);
                    removeBackgroundMore();

                }
            }
        });

        toggleOp2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    parameters.setPlaces(2);
                    toggleOp.setChecked(false);
                    toggleOp3.setChecked(false);
                    toggleOp4.setChecked(false);
                    removeBackgroundMore();

                }
            }
        });

        toggleOp3.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    parameters.setPlaces(3);
                    toggleOp.setChecked(false);
                    toggleOp2.setChecked(false);
                    toggleOp4.setChecked(false);
                    removeBackgroundMore();

                }
            }
        });

        toggleOp4.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    parameters.setPlaces(4);
                    toggleOp.setChecked(false);
                    toggleOp2.setChecked(false);
                    toggleOp3.setChecked(false);
                    removeBackgroundMore();

                }
            }
        });

        // Opens the 5 to 30 seat picker for counts above the four toggles.
        btnMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                numberPickershow();
            }
        });


        // Request code 6 opens vehicle creation. onActivityResult reloads the vehicles when the
        // result code is 6.
        btnNewCar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(NewRideActivity.this, NewVehiclesActivity.class);
                startActivityForResult(intent, 6);
            }
        });

        txtNewCarBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(NewRideActivity.this, NewVehiclesActivity.class);
                startActivityForResult(intent, 6);
            }
        });

        // The chooser opens only after doRequestCars has loaded at least one vehicle. Its answer
        // arrives in onActivityResult under result code 5.
        btnCarSelected.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (vehicles != null) {
                    Intent intent = new Intent(NewRideActivity.this, SimpleListActivity.class);
                    intent.putExtra("SELECT", 5);
                    startActivityForResult(intent, 5);
                }
            }
        });

        // Publish

        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 3 is the groups option. It stores View.INVISIBLE as the visibility
                // code, which verifyGroups and verifyPublish recognize, and reveals the group
                // lists. Other positions hide the lists, and the default branch repeats position
                // 0.
                Log.v("item", (String) parent.getItemAtPosition(position) + " " + position);
                switch (position) {
                    case 0:
                        parameters.setVisibility(3);
                        layoutGroups.setVisibility(View.GONE);

                        break;
                    case 1:
                        parameters.setVisibility(1);
                        layoutGroups.setVisibility(View.GONE);

                        break;

                    case 2:
                        parameters.setVisibility(2);
                        layoutGroups.setVisibility(View.GONE);

                        break;

                    case 3:
                        parameters.setVisibility(View.INVISIBLE);
                        layoutGroups.setVisibility(View.VISIBLE);

                        break;

                    default:
                        parameters.setVisibility(3);
                        layoutGroups.setVisibility(View.GONE);

                }


            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }


    /**
     * Creates a passenger ride. It works like doRequest but sends no seats, photo, description or
     * vehicle. verifyPublish has already set enable to false, and success chains into
     * doRequestMatchPassenger.
     */
    private void doRequestPassenger() {
        Log.e("Parameters --------------------\n", parameters.toString() + "\n\n");

        progress.setVisibility(View.VISIBLE);
        retrofit.client().interceptors().add(new LoggingInterceptor());

        // The apiService method fixes the argument order. First come groups, decoded polyline,
        // formatted start date, end date, the flags, visibility, replication flag and days. Then
        // come street through CEP for the origin and for the destination, each followed by
        // longitude before latitude, and the session token last.
        Call<RideResponseModel> call = apiService.doDesireRide(verifyGroups(),
                parameters.getNewRide().getDecodePolyline(), parameters.getDateformatted(),
                parameters.getDateEnd(), parameters.isHasBack(),
                parameters.isOnlyWomen(), parameters.getVisibility(), parameters.isReplicable(),
                parameters.getReplicationDays(),
                parameters.getNewRide().getGeoFields_leaving().getStreet(), parameters.getNewRide().getGeoFields_leaving().getNumber(),
                parameters.getNewRide().getGeoFields_leaving().getNeighbor(), parameters.getNewRide().getGeoFields_leaving().getCity(),
                parameters.getNewRide().getGeoFields_leaving().getState(), parameters.getNewRide().getGeoFields_leaving().getCountry(),
                parameters.getNewRide().getGeoFields_leaving().getCep(), parameters.getNewRide().getMarker_leaving().longitude,
                parameters.getNewRide().getMarker_leaving().latitude, parameters.getNewRide().getGeoFields_going().getStreet(),
                parameters.getNewRide().getGeoFields_going().getNumber(), parameters.getNewRide().getGeoFields_going().getNeighbor(),
                parameters.getNewRide().getGeoFields_going().getCity(), parameters.getNewRide().getGeoFields_going().getState(),
                parameters.getNewRide().getGeoFields_going().getCountry(), parameters.getNewRide().getGeoFields_going().getCep(),
                parameters.getNewRide().getMarker_going().longitude, parameters.getNewRide().getMarker_going().latitude,
                session.getString("TOKEN")
        );

        call.enqueue(new Callback<RideResponseModel>() {
            @Override
            public void onResponse(Response<RideResponseModel> response, Retrofit retrofit) {
                try {
                    progress.setVisibility(View.GONE);

                    // On success, Previous stays hidden so the user cannot go back to edit a ride
                    // already created. travelID is kept for the next screen, and the match request
                    // takes over the enable flag.
                    if (response.isSuccess()) {
                        layoutPrevious.setVisibility(View.INVISIBLE);
                        layoutNext.setVisibility(View.VISIBLE);
                        travelID = response.body().getData().getId();
                        doRequestMatchPassenger(response.body().getData().getId(), parameters.getVisibility());
                        Snackbar.make(NewRideActivity.this, "Sua carona foi cadastrada com sucesso!");


                    } else {
                        // On any failure, Next is hidden, Previous is shown and enable is
                        // restored. The only way forward is to go back to step 4 and leave it
                        // again, which sends the request once more.
                        layoutPrevious.setVisibility(View.VISIBLE);
                        layoutNext.setVisibility(View.INVISIBLE);
                        enable = true;
                        switch (response.code()) {

                            case 401:
                                ExpiredConnection.expired(response.errorBody().string(), NewRideActivity.this);
                                break;
                            default:
                                Snackbar.make(NewRideActivity.this, error.errorMessage(response.errorBody().string()));
                                break;
                        }
                    }
                } catch (Exception e) {
                    layoutPrevious.setVisibility(View.VISIBLE);
                    layoutNext.setVisibility(View.INVISIBLE);
                    enable = true;
                    Snackbar.make(NewRideActivity.this, getString(R.string.connection_fail));
                }
            }

            @Override
            public void onFailure(Throwable t) {
                layoutPrevious.setVisibility(View.VISIBLE);
                layoutNext.setVisibility(View.INVISIBLE);
                enable = true;
                Snackbar.make(NewRideActivity.this, getString(R.string.connection_fail));
            }
        });
    }


    /**
     * Creates a driver ride from parameters. It adds seat count, photo, description and vehicle id
     * to the fields the passenger request sends, and success chains into doRequestMatch.
     */
    @Override
    public void doRequest() {
        Log.e("Parameters --------------------\n", parameters.toString() + "\n\n");

        progress.setVisibility(View.VISIBLE);
        retrofit.client().interceptors().add(new LoggingInterceptor());

        Call<RideResponseModel> call = apiService.doRide(verifyGroups(),
                parameters.getNewRide().getDecodePolyline(), parameters.getDateformatted(), parameters.getDateEnd(),
                parameters.isHasBack(), parameters.isOnlyWomen(), parameters.getPlaces(), parameters.getVisibility(), parameters.getPhoto(),
                parameters.getDescription(), parameters.getVehicleId(), parameters.isReplicable(), parameters.getReplicationDays(),
                parameters.getNewRide().getGeoFields_leaving().getStreet(), parameters.getNewRide().getGeoFields_leaving().getNumber(),
                parameters.getNewRide().getGeoFields_leaving().getNeighbor(), parameters.getNewRide().getGeoFields_leaving().getCity(),
                parameters.getNewRide().getGeoFields_leaving().getState(), parameters.getNewRide().getGeoFields_leaving().getCountry(),
                parameters.getNewRide().getGeoFields_leaving().getCep(), parameters.getNewRide().getMarker_leaving().longitude,
                parameters.getNewRide().getMarker_leaving().latitude, parameters.getNewRide().getGeoFields_going().getStreet(),
                parameters.getNewRide().getGeoFields_going().getNumber(), parameters.getNewRide().getGeoFields_going().getNeighbor(),
                parameters.getNewRide().getGeoFields_going().getCity(), parameters.getNewRide().getGeoFields_going().getState(),
                parameters.getNewRide().getGeoFields_going().getCountry(), parameters.getNewRide().getGeoFields_going().getCep(),
                parameters.getNewRide().getMarker_going().longitude, parameters.getNewRide().getMarker_going().latitude,
                session.getString("TOKEN")
        );

        call.enqueue(new Callback<RideResponseModel>() {
            @Override
            public void onResponse(Response<RideResponseModel> response, Retrofit retrofit) {
                try {
                    progress.setVisibility(View.GONE);

                    if (response.isSuccess()) {
                        layoutPrevious.setVisibility(View.INVISIBLE);
                        layoutNext.setVisibility(View.VISIBLE);
                        travelID = response.body().getData().getId();
                        // The match request reuses the visibility code stored at publish time, so
                        // group rides send View.INVISIBLE here.
                        doRequestMatch(response.body().getData().getId(), parameters.getVisibility());
                        Snackbar.make(NewRideActivity.this, "Sua carona foi cadastrada com sucesso!");


                    } else {
                        // Failure restores Previous and enable as in the passenger variant. This
                        // branch shows the generic failure message before the coded one.
                        layoutPrevious.setVisibility(View.VISIBLE);
                        layoutNext.setVisibility(View.INVISIBLE);
                        enable = true;

                        Snackbar.make(NewRideActivity.this, getString(R.string.connection_fail));

                        switch (response.code()) {

                            case 401:
                                ExpiredConnection.expired(response.errorBody().string(), NewRideActivity.this);
                                break;
                            default:
                                Snackbar.make(NewRideActivity.this, error.errorMessage(response.errorBody().string()));
                                break;
                        }
                    }
                } catch (Exception e) {
                    layoutPrevious.setVisibility(View.VISIBLE);
                    layoutNext.setVisibility(View.INVISIBLE);
                    enable = true;
                    Snackbar.make(NewRideActivity.this, getString(R.string.connection_fail));
                }
            }

            @Override
            public void onFailure(Throwable t) {
                layoutNext.setVisibility(View.INVISIBLE);
                layoutPrevious.setVisibility(View.VISIBLE);
                enable = true;
                Snackbar.make(NewRideActivity.this, getString(R.string.connection_fail));
            }
        });
    }

    /**
     * When the groups audience is chosen, returns the comma-separated ids of the ticked groups;
     * otherwise it returns null. Example: ticking ids 7 and 12 builds 7,12, with a trailing comma,
     * and cutting that comma gives 7,12. Both create requests call it, and verifyPublish calls it
     * twice, so the string is rebuilt on every call.
     */
    public String verifyGroups() {
        String groups = null;
        if (parameters.getVisibility() == View.INVISIBLE) {
            if (mAdapter.getCardViewListItems() != null) {
                String g = "";
                for (GroupsModel.Datum d : mAdapter.getCardViewListItems()) {
                    if (d.isChecked()) {
                        g += d.getId() + ",";
                    }

                }
                // The string is non-empty only if at least one group was ticked, which
                // removeLastChar needs. With none ticked, the method still returns null.
                if (g != null && !g.isEmpty()) {
                    groups = removeLastChar(g);
                }
            }
        }
        return groups;
    }


    /**
     * Drops the final character; callers must pass a non-empty string.
     */
    private String removeLastChar(String s) {
        return s.substring(0, s.length() - 1);
    }

    @Override
    public void doRequest(String... params) {

    }

    /**
     * This is false only while a ride creation or match request is pending, and it gates the Next
     * button.
     */
    private boolean enable = true;

    /**
     * Asks the server for matches to the driver ride just created. enable goes false for the
     * duration of the request and returns to true on every response or failure path, so Next
     * unblocks even when matching fails. In that case rideMatchModel keeps its earlier value.
     */
    public void doRequestMatch(int id, int visibility) {
        enable = false;
        progress.setVisibility(View.VISIBLE);
        retrofit.client().interceptors().add(new LoggingInterceptor());
        Call<RideMatchModel> call = apiService.getMatchDriver(id, visibility, session.getString("TOKEN"));

        call.enqueue(new Callback<RideMatchModel>() {
            @Override
            public void onResponse(Response<RideMatchModel> response, Retrofit retrofit) {
                try {

                    progress.setVisibility(View.GONE);
                    if (response.isSuccess()) {
                        Log.e("MatchDriver", response.body().toString());

                        rideMatchModel = response.body();
                    } else {


                        switch (response.code()) {

                            case 401:
                                ExpiredConnection.expired(response.errorBody().string(), NewRideActivity.this);
                                break;
                            default:
                                Log.e("TESTE", "DEU ERRO AQUI");

                                Snackbar.make(NewRideActivity.this, error.errorMessage(response.errorBody().string()));
                                break;
                        }
                    }
                } catch (Exception e) {
                    Log.e("ERROR", e.getMessage());
                    Snackbar.make(NewRideActivity.this, getString(R.string.connection_fail));
                }
                // Placed after the try, so it runs on success, on error codes and on caught
                // exceptions alike.
                enable = true;
            }

            @Override
            public void onFailure(Throwable t) {
                enable = true;
                Snackbar.make(NewRideActivity.this, getString(R.string.connection_fail));


            }
        });
    }


    /**
     * Passenger counterpart of doRequestMatch: it calls getMatchPassenger and handles enable the
     * same way.
     */
    private void doRequestMatchPassenger(Integer id, int visibility) {
        enable = false;
        progress.setVisibility(View.VISIBLE);
        retrofit.client().interceptors().add(new LoggingInterceptor());
        Call<RideMatchModel> call = apiService.getMatchPassenger(id, visibility, session.getString("TOKEN"));

        call.enqueue(new Callback<RideMatchModel>() {
            @Override
            public void onResponse(Response<RideMatchModel> response, Retrofit retrofit) {
                try {

                    progress.setVisibility(View.GONE);
                    if (response.isSuccess()) {
                        Log.e("MatchPassenger", response.body().toString());
                        rideMatchModel = response.body();

                    } else {


                        switch (response.code()) {

                            case 401:
                                ExpiredConnection.expired(response.errorBody().string(), NewRideActivity.this);
                                break;
                            default:
                                Log.e("TESTE", "DEU ERRO AQUI");

                                Snackbar.make(NewRideActivity.this, error.errorMessage(response.errorBody().string()));
                                break;
                        }
                    }
                } catch (Exception e) {
                    Log.e("ERROR", e.getMessage());
                    Snackbar.make(NewRideActivity.this, getString(R.string.connection_fail));
                }
                enable = true;
            }

            @Override
            public void onFailure(Throwable t) {
                enable = true;
                Snackbar.make(NewRideActivity.this, getString(R.string.connection_fail));

            }
        });
    }

    /**
     * Folds step t: hides its number, shows its ok mark, shows the summary and hides the full
     * layout. Values outside 2 to 5 change nothing.
     */
    public void completeTask(int t) {
        switch (t) {
            case 2:
                txtCircleMarker2.setVisibility(View.INVISIBLE);
                txtCircleMarkerOk2.setVisibility(View.VISIBLE);
                layoutDateConcise.setVisibility(View.VISIBLE);
                layoutDate.setVisibility(View.GONE);


                break;
            case 3:
                txtCircleMarker3.setVisibility(View.INVISIBLE);
                txtCircleMarkerOk3.setVisibility(View.VISIBLE);
                layoutCarConcise.setVisibility(View.VISIBLE);
                layoutCar.setVisibility(View.GONE);

                break;
            case 4:
                txtCircleMarker4.setVisibility(View.INVISIBLE);
                txtCircleMarkerOk4.setVisibility(View.VISIBLE);
                layoutPublishConcise.setVisibility(View.VISIBLE);
                layoutPublish.setVisibility(View.GONE);


                break;
            case 5:
                txtCircleMarker5.setVisibility(View.INVISIBLE);
                txtCircleMarkerOk5.setVisibility(View.VISIBLE);
                layoutInviteConcise.setVisibility(View.VISIBLE);
                layoutInvite.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Opens step i, records it in currentTask and sets the navigation buttons for it. Values
     * outside 2 to 5, such as the 6 reached after step 5, change nothing, not even currentTask.
     */
    public void starTask(int i) {
        switch (i) {
            case 2:
                currentTask = 2;
                txtCircleMarker2.setVisibility(View.VISIBLE);
                txtCircleMarkerOk2.setVisibility(View.INVISIBLE);
                layoutDateConcise.setVisibility(View.GONE);
                layoutDate.setVisibility(View.VISIBLE);
                layoutPrevious.setVisibility(View.INVISIBLE);
                layoutNext.setVisibility(View.VISIBLE);
                break;
            case 3:
                currentTask = 3;
                txtCircleMarker3.setVisibility(View.VISIBLE);
                txtCircleMarkerOk3.setVisibility(View.INVISIBLE);
                layoutCarConcise.setVisibility(View.GONE);
                layoutCar.setVisibility(View.VISIBLE);
                layoutPrevious.setVisibility(View.VISIBLE);
                layoutNext.setVisibility(View.VISIBLE);
                // A male passenger has nothing to set in step 3, so the summary says no
                // configuration is needed.
                if (authenticationModel.getData().getGender().equals("male")) {
                    checkWomen.setVisibility(View.GONE);
                    if (!parameters.getNewRide().isDriver()) {

                        txtCar.setText("Nenhuma configuração necessária");
                    }

                } else {
                    checkWomen.setVisibility(View.VISIBLE);

                }
                // Drivers edit the full car layout. Passengers see the summary instead, with the
                // car title, seat buttons and car panel hidden, leaving at most the women-only
                // option.
                if (parameters.getNewRide().isDriver()) {
                    layoutCarConcise.setVisibility(View.GONE);
                    txtNewCarBtn.setVisibility(View.VISIBLE);
                } else {
                    layoutCarConcise.setVisibility(View.VISIBLE);
                    txtNewCarBtn.setVisibility(View.GONE);
                    txtTitleCar.setVisibility(View.GONE);
                    layoutButtons.setVisibility(View.GONE);
                    layoutCarIn.setVisibility(View.GONE);
                }
                break;
            case 4:
                currentTask = 4;
                txtCircleMarker4.setVisibility(View.VISIBLE);
                txtCircleMarkerOk4.setVisibility(View.INVISIBLE);
                layoutPublishConcise.setVisibility(View.GONE);
                layoutPublish.setVisibility(View.VISIBLE);
                layoutNext.setVisibility(View.VISIBLE);
                break;
            case 5:
                // Step 5 is entered after the create request has gone out, so Previous is hidden.
                // The request callbacks show it again only on failure.
                layoutPrevious.setVisibility(View.INVISIBLE);
                currentTask = 5;
                txtCircleMarker5.setVisibility(View.VISIBLE);
                txtCircleMarkerOk5.setVisibility(View.INVISIBLE);
                layoutInviteConcise.setVisibility(View.GONE);
                layoutInvite.setVisibility(View.VISIBLE);
                break;
        }
    }

    /*
     *
     * Permite a configuração da hora
     *
     * */
    private void setHour(final TextView textView, final boolean goingDate) {
        // Opens a 24-hour time picker preset to the current time, and writes the choice to
        // textView and to parameters.
        int hour = 0;
        int minute = 0;
        Calendar mcurrentTime = Calendar.getInstance();
        hour = mcurrentTime.get(Calendar.HOUR_OF_DAY);
        minute = mcurrentTime.get(Calendar.MINUTE);
        TimePickerDialog mTimePicker;
        mTimePicker = new TimePickerDialog(this, R.style.DateDialog, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {
                String selected = "";
                // Only minutes are zero-padded: hour 7 with minute 5 gives 7:05, and 14 with 30
                // gives 14:30. verifyDate parses with HH:mm, and SimpleDateFormat still accepts
                // the single-digit hour.
                if (selectedMinute < 10) {
                    selected = selectedHour + ":0" + selectedMinute;
                } else {
                    selected = selectedHour + ":" + selectedMinute;
                }

                textView.setText(selected);
                textView.setTextColor(ContextCompat.getColor(NewRideActivity.this, R.color.yellow_lime_dark));
                // Each picker writes to one slot only, so picking the return time never overwrites
                // the going hour.
                if (goingDate) {
                    parameters.setGoingHour(selected);
                } else {
                    parameters.setBackHour(selected);
                }

            }
        }, hour, minute, true);//Yes 24 hour time

        mTimePicker.show();
    }

    /*
       * Responsavel por realizar o alinhamento com o layout de DatePicker
       * */
    protected void setDateTimeField(final TextView textView, final int dateType) {
        // Opens a date picker preset to today and stores the choice according to dateType. Type 1
        // sets the going date, 2 the back date, and 3 the replication end with 00:00 appended. Any
        // other type only updates the text.
        Calendar newCalendar = Calendar.getInstance();
        DatePickerDialog fromDatePickerDialog = new DatePickerDialog(this, R.style.DateDialog, new DatePickerDialog.OnDateSetListener() {

            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                Calendar newDate = Calendar.getInstance();
                SimpleDateFormat dateFormatter = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
                SimpleDateFormat dateFormatter2 = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                // monthOfYear is zero-based, like Calendar.set. Day 5 with monthOfYear 2 shows
                // 05/03 followed by the year, while parameters get the year, then -03-05.
                // Locale.US keeps the digits in the form verifyDate's parser expects.
                newDate.set(year, monthOfYear, dayOfMonth);

                String selected = dateFormatter2.format(newDate.getTime());
                textView.setText(dateFormatter.format(newDate.getTime()));
                textView.setTextColor(ContextCompat.getColor(NewRideActivity.this, R.color.yellow_lime_dark));

                switch (dateType) {
                    case 1:
                        parameters.setGoingDate(selected);
                        break;
                    case 2:
                        parameters.setBackDate(selected);
                        break;

                    case 3:
                        parameters.setReplicationEnds(selected + " 00:00");
                        break;


                }

            }

        }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));

        fromDatePickerDialog.show();


    }

    /**
     * Validates step t before Next advances it. Step 2 checks dates, 3 checks options, 4 checks
     * the audience and also starts the create request, and 5 leaves the screen. Any other step
     * passes.
     */
    public boolean verifyTasks(int t) {

        switch (t) {
            default:
                return true;
            case 3:
                return verifyOptions();

            case 2:
                return verifyDate();
            case 4:
                return verifyPublish();

            case 5:


                Intent intent;
                // With no match response, or one with no data, the user goes to RideEndActivity.
                // Otherwise RideMatchActivity receives the matches and the driver flag.
                if (rideMatchModel == null || rideMatchModel.getData().isEmpty()) {
                    intent = new Intent(NewRideActivity.this, RideEndActivity.class);

                } else {
                    intent = new Intent(NewRideActivity.this, RideMatchActivity.class);
                    intent.putExtra("ITEM", rideMatchModel);
                    intent.putExtra("ISDRIVER", parameters.getNewRide().isDriver());
                }

                // Both targets receive the created ride id and the full parameters.
                intent.putExtra("TRAVELID", travelID);
                intent.putExtra("DETAIL", parameters);
                Log.e("TRAVEL1", travelID + "<<");
                startActivity(intent);
                // The form is closed, so Back from the next screen does not return to a ride
                // already sent.
                finish();
                return true;
        }
    }

    /**
     * Writes the publish summary and the description. If the audience is valid, it sends the
     * create request and returns true at once, so the step advances while the request runs.
     */
    private boolean verifyPublish() {

        String conciseText = "Mensagem: " + editDescription.getText().toString() +
                "\nVisibilidade: " + spinner.getSelectedItem().toString();
        txtPublishConcise.setText(conciseText);
        parameters.setDescription(editDescription.getText().toString());

        // Evaluated as (groups chosen and at least one ticked) or any other audience. A non-group
        // audience always passes, and a group audience with nothing ticked is refused.
        if (parameters.getVisibility() == View.INVISIBLE && verifyGroups() != null && !verifyGroups().isEmpty() || parameters.getVisibility() != View.INVISIBLE) {
            enable = false;
            // enable is cleared before sending, so Next stays blocked until the create and match
            // callbacks restore it.
            if (parameters.getNewRide().isDriver()) {
                doRequest();
            } else {
                doRequestPassenger();
            }
            return true;
        } else {
            Snackbar.make(NewRideActivity.this, "Você escolheu postar a carona em Grupos. Por favor, selecione os grupos para continuar.");
            return false;
        }

    }

    /**
     * Passengers always pass and only get a summary. Drivers need a vehicle id and a seat count
     * that are not 0.
     */
    private boolean verifyOptions() {
        if (!parameters.getNewRide().isDriver()) {
            if (authenticationModel.getData().getGender().equals("male")) {

                txtCar.setText("Nenhuma configuração necessária");
            } else {
                if (checkWomen.isChecked()) {
                    txtCar.setText("Somente mulheres.");
                } else {
                    txtCar.setText("");
                }
            }
            // Folds step 3 here as well. The Next handler folds it again, which has the same
            // effect.
            completeTask(currentTask);
        } else {
            // A vehicle id of 0 counts as no vehicle chosen. doRequestCars or the chooser result
            // in onActivityResult sets a real id.
            if (parameters.getNewRide().isDriver() && parameters.getVehicleId() == 0) {
                Snackbar.make(NewRideActivity.this, "É necessário escolher um veículo para oferecer carona.");
                return false;
            }
            if (parameters.getNewRide().isDriver() && parameters.getPlaces() == 0) {
                Snackbar.make(NewRideActivity.this, "Defina o número de vagas no veículo.");
                return false;
            }

            // The summary is the vehicle text, a space, the seat count and a suffix, plus a
            // women-only line when that box is checked.
            String conciseText = txtDescription.getText().toString() + " " + parameters.getPlaces() + " - lugares.";

            if (checkWomen.isChecked()) {
                conciseText += "\nSomente mulheres.";
            }
            txtCar.setText(conciseText);
        }
        return true;
    }

    /**
     * Checks the outbound date and hour, then the return leg and the repeat days if they are
     * enabled, writing each summary. The first failure shows a message and returns false.
     */
    private boolean verifyDate() {

        if (parameters.getGoingDate() == null || parameters.getGoingDate().isEmpty() || parameters.getGoingHour() == null || parameters.getGoingHour().isEmpty()) {
            Snackbar.make(NewRideActivity.this, "Por favor, preencha a data e a hora da carona.");
            return false;
        }
        SimpleDateFormat dateFormatter2 = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US);

        try {
            // The going date and hour are joined as yyyy-MM-dd HH:mm and compared with now, so an
            // earlier time on the same day is refused. If parsing fails, the exception is only
            // printed and the check is skipped.
            Date goingDate = dateFormatter2.parse(parameters.getGoingDate() + " " + parameters.getGoingHour());
            if (goingDate.before(new Date())) {
                Snackbar.make(NewRideActivity.this, "A data de partida deve ser após a data corrente.");
                return false;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Verifica a volta

        if (!parameters.isHasBack()) {
            // Without a return leg, its summary lines are hidden and any back date left in
            // parameters is not checked.
            txtBackTitle.setVisibility(View.GONE);
            txtBack.setVisibility(View.GONE);
        } else {
            txtBackTitle.setVisibility(View.VISIBLE);
            txtBack.setVisibility(View.VISIBLE);

            if (parameters.getBackDate() == null || parameters.getBackDate().isEmpty() || parameters.getBackHour() == null || parameters.getBackHour().isEmpty()) {
                Snackbar.make(NewRideActivity.this, "Você marcou que a carona tem volta. Por favor, preencha a data e a hora dessa volta.");
                return false;
            }
            try {
                Date goDate = dateFormatter2.parse(parameters.getGoingDate() + " " + parameters.getGoingHour());
                Date backDate = dateFormatter2.parse(parameters.getBackDate() + " " + parameters.getBackHour());
                // Only a return strictly before departure is refused; equal times pass.
                if (goDate.after(backDate)) {
                    Snackbar.make(NewRideActivity.this, "A data da volta deve ser após a data da ida.");
                    return false;
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }


            String conciseText = txtInsertDateBack.getText() + " às " + txtInsertHourBack.getText();

            txtBack.setText(conciseText);
        }

        // Verifica a repetição

        if (!parameters.isReplicable()) {
            txtRepeatTitle.setVisibility(View.GONE);
            txtRepeat.setVisibility(View.GONE);
        } else {
            txtRepeatTitle.setVisibility(View.VISIBLE);
            txtRepeat.setVisibility(View.VISIBLE);
            // Repeat needs at least one weekday. That guarantee is what lets defineDays trim its
            // trailing separators.
            if (!toggleButton.isChecked() && !toggleButton2.isChecked() &&
                    !toggleButton3.isChecked() &&
                    !toggleButton4.isChecked() &&
                    !toggleButton5.isChecked() &&
                    !toggleButton6.isChecked() &&
                    !toggleButton7.isChecked()) {

                Snackbar.make(NewRideActivity.this, "Você marcou que a carona tem repetição. Por favor, preencha a data e a hora dessa volta.");
                return false;

            }
            // Check Days

            defineDays();

        }


        // The outbound summary is written last, so it changes only when every check has passed.
        String conciseText = txtInsertDate.getText() + " às " + txtInsertHour.getText();

        txtGo.setText(conciseText);

        return true;
    }

    /**
     * Builds the replication day codes and their labels from the seven toggles, in toggle order.
     * The codes follow Calendar numbering, Sunday 1 to Saturday 7: toggleButton is Monday (2) and
     * toggleButton7 is Sunday (1).
     */
    private void defineDays() {
        StringBuffer strRep = new StringBuffer();
        StringBuffer strDays = new StringBuffer();
        strRep.setLength(0);
        strDays.setLength(0);
        if (toggleButton.isChecked()) {
            strRep.append("2,");
            strDays.append("Segunda, ");

        }
        if (toggleButton2.isChecked()) {
            strRep.append("3,");
            strDays.append("terça, ");
        }
        if (toggleButton3.isChecked()) {
            strRep.append("4,");
            strDays.append("quarta, ");
        }
        if (toggleButton4.isChecked()) {
            strRep.append("5,");
            strDays.append("quinta, ");
        }
        if (toggleButton5.isChecked()) {
            strRep.append("6,");
            strDays.append("sexta, ");

        }
        if (toggleButton6.isChecked()) {
            strRep.append("7,");
            strDays.append("sábado, ");
        }
        if (toggleButton7.isChecked()) {
            strRep.append("1,");
            strDays.append("domingo, ");
        }
        Log.e("REP", strRep.toString());


        // Trims the final comma from the codes and the final comma-space from the labels. Example:
        // Monday and Sunday checked give 2,1, and Segunda, domingo, with their separators, trimmed
        // to 2,1 and Segunda, domingo. Order follows the toggles, not the code values. verifyDate
        // calls this only when at least one toggle is checked, which the trimming requires.
        strRep.setLength(strRep.length() - 1);
        strDays.setLength(strDays.length() - 2);
        txtRepeat.setText(strDays.toString());

        parameters.setReplicationDays(strRep.toString());


    }


    /*
     *
     * Recupera o resultado obtido
     *
     * */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Branches on resultCode, not requestCode. Code 5 carries the chosen vehicle as NAME, DESC
        // and ID, and code 6 reloads the vehicle list. Any other result code, including a
        // cancelled return, changes nothing.
        switch (resultCode) {
            case 5:
                txtDescription.setText(data.getStringExtra("NAME"));
                // DESC must be a colour string that Color.parseColor accepts, such as #RRGGBB. ID
                // defaults to 0, which verifyOptions treats as no vehicle.
                imgColor.setBackgroundColor(Color.parseColor(data.getStringExtra("DESC")));
                parameters.setVehicleId(data.getIntExtra("ID", 0));
                break;
            case 6:
                // Reloading after vehicle creation again preselects the first vehicle in the
                // returned list, replacing any earlier choice.
                doRequestCars();
                break;


        }

    }

    /**
     * Shows a picker for 5 to 30 seats. Applying it stores the count, shows the number on a yellow
     * + button and unchecks the 1 to 4 toggles.
     */
    public void numberPickershow() {

        final Dialog dialog = new Dialog(this, R.style.DateDialog); //theme change here.
        dialog.setTitle("Numero de Vagas");
        dialog.setContentView(R.layout.number_picker_dialog);
        Button aply;
        aply = (Button) dialog.findViewById(R.id.apply_button);
        final NumberPicker np = (NumberPicker) dialog.findViewById(R.id.number_picker);
        np.setMaxValue(30);
        np.setMinValue(5);
        np.setValue(5);

        // Blocking descendant focus keeps the picker's text field from taking focus and opening a
        // keyboard, so the value changes only by scrolling.
        np.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        try {
            np.setWrapSelectorWheel(true);
        } catch (Exception e) {
            e.getMessage();
        }
        aply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i("Value", "" + np.getValue()); //get value of numberpicker
                btnMore.setText(String.valueOf(np.getValue()));
                // setBackground exists from API 16 (JELLY_BEAN) on; older devices use
                // setBackgroundDrawable.
                if(Build.VERSION.SDK_INT >=Build.VERSION_CODES.JELLY_BEAN)
                {
                    btnMore.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.rounded_border_rectangle_yellow));
                }
                else
                {
                    btnMore.setBackgroundDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.rounded_border_rectangle_yellow));
                }

                // places is set before the toggles are unchecked. Their listener ignores
                // unchecking, so the picked count survives.
                parameters.setPlaces(np.getValue());
                toggleOp.setChecked(false);
                toggleOp2.setChecked(false);
                toggleOp3.setChecked(false);
                toggleOp4.setChecked(false);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Restores the custom-count button to its plain look and + label after one of the 1 to 4
     * toggles is picked.
     */
    private void removeBackgroundMore() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            btnMore.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.rounded_border_rectangle));
        } else {
            btnMore.setBackgroundDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.rounded_border_rectangle));
        }
        btnMore.setText("+");
    }

    /**
     * Loads the user's vehicles with the chooser and new-vehicle buttons disabled. Success with
     * data preselects the first vehicle. An empty list, an error code, an exception or a failure
     * leaves only the new-vehicle button.
     */
    public void doRequestCars() {
        btnNewCar.setEnabled(false);
        btnCarSelected.setEnabled(false);
        progress.setVisibility(View.VISIBLE);
        retrofit.client().interceptors().add(new LoggingInterceptor());
        Call<VehiclesModel> call = apiService.getVehicles(session.getString("TOKEN"));

        call.enqueue(new Callback<VehiclesModel>() {
            @Override
            public void onResponse(Response<VehiclesModel> response, Retrofit retrofit) {
                try {
                    progress.setVisibility(View.GONE);
                    if (response.isSuccess()) {
                        try {


                            // A null or empty list means the user must add a vehicle before
                            // driving, so only the new-vehicle button is offered.
                            if (response.body().getData() == null || response.body().getData().isEmpty()) {
                                btnNewCar.setVisibility(View.VISIBLE);
                                txtNewCarBtn.setVisibility(View.GONE);
                                btnNewCar.setEnabled(true);
                                btnCarSelected.setVisibility(View.GONE);
                            } else {

                                btnCarSelected.setVisibility(View.VISIBLE);
                                txtNewCarBtn.setVisibility(View.VISIBLE);
                                btnCarSelected.setEnabled(true);
                                btnNewCar.setVisibility(View.GONE);

                                // The first vehicle becomes the default: its model, colour, id and
                                // seat count fill parameters and the options step.
                                txtDescription.setText(response.body().getData().get(0).getModel());
                                imgColor.setBackgroundColor(Color.parseColor(response.body().getData().get(0).getColor()));
                                parameters.setVehicleId(response.body().getData().get(0).getId());
                                parameters.setPlaces(response.body().getData().get(0).getPlaces());
                                vehicles = response.body().getData().get(0);

                                // Seat counts 1 to 3 check the matching toggle, and any other
                                // count checks toggleOp4. If the toggle changes state, its
                                // listener runs and stores its own count, so a vehicle with 6
                                // seats ends up with places set to 4.
                                switch (response.body().getData().get(0).getPlaces()) {
                                    case 1:
                                        toggleOp.setChecked(true);
                                        break;

                                    case 2:
                                        toggleOp2.setChecked(true);
                                        break;
                                    case 3:
                                        toggleOp3.setChecked(true);
                                        break;
                                    default:
                                        toggleOp4.setChecked(true);
                                        break;

                                }
                                // Reset after the toggle, so the custom-count button shows +
                                // beside the preselected toggle.
                                btnMore.setText("+");
                            }


                        } catch (Exception e) {
                            // Any exception while reading the vehicle data falls back to offering
                            // vehicle creation, without a message.
                            btnNewCar.setVisibility(View.VISIBLE);
                            btnNewCar.setEnabled(true);
                            btnCarSelected.setVisibility(View.GONE);

                        }
                    } else {
                        // An error code leaves only the new-vehicle button, then reports the error
                        // like the other requests do.
                        btnNewCar.setVisibility(View.VISIBLE);
                        btnNewCar.setEnabled(true);
                        btnCarSelected.setVisibility(View.GONE);

                        switch (response.code()) {

                            case 401:
                                ExpiredConnection.expired(response.errorBody().string(), NewRideActivity.this);
                                break;
                            default:
                                Snackbar.make(NewRideActivity.this, error.errorMessage(response.errorBody().string()));
                                break;
                        }

                    }
                } catch (Exception e) {
                    btnNewCar.setVisibility(View.VISIBLE);
                    btnNewCar.setEnabled(true);
                    btnCarSelected.setVisibility(View.GONE);
                    Snackbar.make(NewRideActivity.this, getString(R.string.connection_fail));

                }
            }

            @Override
            public void onFailure(Throwable t) {
                // A network failure also leaves only the new-vehicle button, so a driver can still
                // add a vehicle and retry through result code 6.
                btnNewCar.setVisibility(View.VISIBLE);
                btnNewCar.setEnabled(true);
                btnCarSelected.setVisibility(View.GONE);
                Snackbar.make(NewRideActivity.this, getString(R.string.connection_fail));

            }
        });
    }


}
