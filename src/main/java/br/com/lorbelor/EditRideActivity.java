/*
 * Loads an existing ride from the server, fills an edit form with its date, time, repeat days,
 * seat count and women-only flag, and sends the edited values back as an update. onCreate binds
 * the views, then startProperties reads the ride id and role from the Intent and starts the
 * matching load, then defineListeners wires the controls. All user input and loaded data meet in
 * one RideParametersModel: picker dialogs, checkboxes and toggles write into it. The Edit button
 * turns the day toggles into a day list and passes the model to the driver or passenger update
 * call. Each network call is asynchronous: a 401 goes to ExpiredConnection, and a successful
 * update closes the screen.
 */
package br.com.lorbelor;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.ToggleButton;

import br.com.lorbelor.authentication.AuthenticationModel;
import br.com.lorbelor.connectionFactory.LoggingInterceptor;
import br.com.lorbelor.connectionFactory.RetrofitInterface;
import br.com.lorbelor.rides.NewRideModel;
import br.com.lorbelor.rides.RideDetailDriverModel;
import br.com.lorbelor.rides.RideDetailModel;
import br.com.lorbelor.rides.RideParametersModel;
import br.com.lorbelor.rides.RideResponseModel;
import br.com.lorbelor.util.ActivityStartProperties;
import br.com.lorbelor.util.ConnectionChecker;
import br.com.lorbelor.util.Constants;
import br.com.lorbelor.util.DateUtil;
import br.com.lorbelor.util.ExpiredConnection;
import br.com.lorbelor.util.Log;
import br.com.lorbelor.util.SessionManager;
import br.com.lorbelor.util.Snackbar;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import retrofit.Call;
import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

/**
 * The retrofit, apiService and error members used by the request methods are not declared in this
 * class; they are inherited through the implemented interfaces.
 */
public class EditRideActivity extends AppCompatActivity implements ActivityStartProperties, RetrofitInterface, Constants {

    /**
     * Form state shared by every listener, picker callback and load callback; the update requests
     * take all their arguments from it, so an update sends whatever this object holds at the
     * moment Edit is pressed.
     */
    private RideParametersModel parameters;
    private LinearLayout layoutDateBack;
    private TextView txtInsertDate, txtInsertHour, txtInsertDateBack, txtInsertRepeat, txtInsertHourBack;
    private RelativeLayout btnDate, btnHour, btnDateBack, btnHourBack, btnDateRepeat;
    private Button btnMore, btnMrkAll, btnMrkOff, btnEdit, btnCancel;
    private RelativeLayout relativeDays, relativeDayRepeat, layoutButtons;
    /**
     * Seat count choices for 1 to 4 places; checking one unchecks the others, and larger counts
     * come from the number picker behind btnMore.
     */
    private ToggleButton toggleOp, toggleOp2, toggleOp3, toggleOp4;
    private CheckBox checkWomen, checkBack;
    private AuthenticationModel authenticationModel;
    /**
     * Weekday toggles for a repeating ride; no listener is attached to them, and their state is
     * read only by defineDays when Edit is pressed.
     */
    private ToggleButton toggleButton, toggleButton2, toggleButton3, toggleButton4, toggleButton5, toggleButton6, toggleButton7;
    private SessionManager session;
    private ProgressBar progress;
    private CheckBox checkRepeat;

    /**
     * Ride id from the TRAVELID extra, 0 if absent; used both to load the ride and as the id of
     * the update.
     */
    private int travel_ID;
    /**
     * Role from the DRIVER extra, true if absent; picks the driver or passenger endpoints for both
     * the load and the update.
     */
    private boolean isDriver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_ride);

        // Order matters: setLayout must find the views before startProperties touches checkWomen,
        // progress and layoutButtons. The load it starts answers through a callback on the main
        // thread after onCreate returns, so the listeners from defineListeners are already
        // attached when the response checks boxes and toggles.
        setLayout();
        startProperties();
        defineListeners();
    }

    @Override
    public void setLayout() {
        setLayoutDate();
        setLayoutOptions();
        btnEdit = (Button) findViewById(R.id.btn_edit);
        btnCancel = (Button) findViewById(R.id.btn_cancel);
        progress = (ProgressBar) findViewById(R.id.progress);
    }

    @Override
    public void startProperties() {
        // Starts empty; the load callbacks fill it field by field, and fields they never touch,
        // such as hasBack, keep the model's defaults until the user changes them.
        parameters = new RideParametersModel();
        session = new SessionManager(getApplicationContext());
        authenticationModel = (AuthenticationModel) session.getObject("USER", AuthenticationModel.class);
        // Assumes the session holds a USER object with data and a gender, since equals is called
        // on the stored gender itself. For a male user the women-only box is hidden and onlyWomen
        // set to false, though the load's checkWomen.setChecked can later fire its listener and
        // set it again.
        if (authenticationModel.getData().getGender().equals("male")) {
            checkWomen.setVisibility(View.GONE);
            parameters.setOnlyWomen(false);
        }

        travel_ID = getIntent().getIntExtra("TRAVELID", 0);
        isDriver = getIntent().getBooleanExtra("DRIVER", true);

        // Without a connection no load starts and the progress bar stays hidden, so the form keeps
        // its layout values.
        if (ConnectionChecker.checkConnection(this)) {
            progress.setVisibility(View.VISIBLE);
            if(isDriver){
                doRequest(String.valueOf(travel_ID));
            } else {
                // Passengers get the layout_buttons group hidden before the desired-ride load; the
                // passenger update sends no seat count.
                layoutButtons.setVisibility(View.GONE);
                doRequestPasseger(String.valueOf(travel_ID));
            }
        }
    }

    @Override
    public void defineListeners() {
        // The three date rows share setDateTimeField and pass a field code that picks the model
        // setter: 1 going date, 2 return date, 3 end of repetition.
        btnDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setDateTimeField(txtInsertDate, 1);
            }
        });

        btnHour.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // true stores the time as goingHour; the return row below passes false, which
                // stores it as backHour.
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
                setDateTimeField(txtInsertRepeat, 3);
            }
        });

        btnHourBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setHour(txtInsertHourBack, false);
            }
        });

        // Shows the return date and time row and sets hasBack; the load callbacks never touch this
        // box, so hasBack only changes when the user toggles it.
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

        // Mirrors the box into onlyWomen; it also runs when a load callback calls
        // checkWomen.setChecked with a value different from the current one.
        checkWomen.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (buttonView.isChecked()) {
                    parameters.setOnlyWomen(true);
                } else {
                    parameters.setOnlyWomen(false);
                }
            }
        });

        // Shows or hides every repeat control and sets replicable, which defineDays checks before
        // building the day list. A load callback calling checkRepeat.setChecked(true) runs this
        // too, so a loaded repeating ride opens with the day rows visible.
        checkRepeat.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (buttonView.isChecked()) {
                    relativeDays.setVisibility(View.VISIBLE);
                    btnMrkOff.setVisibility(View.VISIBLE);
                    btnMrkAll.setVisibility(View.VISIBLE);
                    relativeDayRepeat.setVisibility(View.VISIBLE);
                    txtInsertRepeat.setVisibility(View.VISIBLE);
                    parameters.setReplicable(true);
                } else {
                    relativeDays.setVisibility(View.GONE);
                    btnMrkOff.setVisibility(View.GONE);
                    btnMrkAll.setVisibility(View.GONE);
                    relativeDayRepeat.setVisibility(View.GONE);
                    txtInsertRepeat.setVisibility(View.GONE);
                    parameters.setReplicable(false);
                }
            }
        });

        // Only the toggles' checked state changes here; the model picks up the days when
        // defineDays runs on Edit.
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

        // The four seat toggles act as one radio group: checking one stores its count, unchecks
        // the other three and resets btnMore to "+". Those unchecks re-enter the other listeners
        // with isChecked false, which do nothing, so there is no loop. Unchecking the current
        // toggle by hand leaves places at its old value.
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

        btnMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EditRideActivity.this.numberPickershow();
            }
        });

        btnEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // defineDays runs first so the day list sent matches the toggles at this moment;
                // with no connection nothing is sent and the screen stays open.
                if (ConnectionChecker.checkConnection(EditRideActivity.this)) {
                    defineDays();
                    if(isDriver) {
                        doRequest();
                    } else {
                        doRequestPassenger();
                    }
                }
            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaves without any request; edits held in parameters are dropped with the
                // activity.
                EditRideActivity.this.finish();
            }
        });
    }

    /**
     * Sends the checked day toggles as replicationDays, with NewRideActivity's table: toggleButton
     * to toggleButton6 are days 2 to 7 and toggleButton7 is day 1 (java.util.Calendar numbering),
     * e.g. Monday and Friday give "2,6". Nothing is set when the ride does not repeat.
     */
    private void defineDays() {
        // Non-repeating rides return here, so replicationDays keeps whatever value it already had.
        if (!parameters.isReplicable())
            return;
        StringBuffer strRep = new StringBuffer();
        ToggleButton[] days = {toggleButton7, toggleButton, toggleButton2, toggleButton3, toggleButton4, toggleButton5, toggleButton6};
        for (int i = 0; i < days.length; i++) {
            // The comma is added only before the second and later entries. With repeat on and no
            // toggle checked the result is an empty string, which is still stored.
            if (days[i].isChecked())
                strRep.append(strRep.length() == 0 ? "" : ",").append(i + 1);
        }
        parameters.setReplicationDays(strRep.toString());
    }

    /**
     * Opens a dialog for seat counts above the four toggles. Apply writes the picked value to
     * places, shows it on btnMore with a yellow background and unchecks all four toggles.
     */
    public void numberPickershow() {
        final Dialog dialog = new Dialog(EditRideActivity.this, R.style.DateDialog);
        dialog.setTitle("Numero de Vagas");
        dialog.setContentView(R.layout.number_picker_dialog);
        Button aply = (Button) dialog.findViewById(R.id.apply_button);
        final NumberPicker np = (NumberPicker) dialog.findViewById(R.id.number_picker);
        // Values run from 5 to 30 and the picker opens at 5, while counts 1 to 4 come from the
        // toggles.
        np.setMaxValue(30);
        np.setMinValue(5);
        np.setValue(5);
        // Blocks focus on the picker's inner text field, so the soft keyboard does not open and
        // the value changes only by scrolling.
        np.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        // An exception from enabling wheel wrap is caught and dropped, so the dialog still opens;
        // with wrap on, scrolling past 30 comes back to 5.
        try{
            np.setWrapSelectorWheel(true);
        }catch (Exception e) {
            e.getMessage();
        }

        aply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i("Value",""+np.getValue());
                EditRideActivity.this.btnMore.setText(String.valueOf(np.getValue()));
                // setBackground exists from API 16; older devices take setBackgroundDrawable.
                if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN){
                    EditRideActivity.this.btnMore.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.rounded_border_rectangle_yellow));
                }else{
                    EditRideActivity.this.btnMore.setBackgroundDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.rounded_border_rectangle_yellow));
                }
                // places is set before the toggles are cleared; the unchecks reach the toggle
                // listeners with isChecked false, which neither change places nor reset btnMore,
                // so the picked count and its label stay.
                EditRideActivity.this.parameters.setPlaces(np.getValue());
                EditRideActivity.this.toggleOp.setChecked(false);
                EditRideActivity.this.toggleOp2.setChecked(false);
                EditRideActivity.this.toggleOp3.setChecked(false);
                EditRideActivity.this.toggleOp4.setChecked(false);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Binds the date area. The going, repeat and return rows contain the same child ids, so each
     * child is looked up inside its own container; an activity-wide findViewById would only return
     * the first match.
     */
    private void setLayoutDate() {
        btnMrkAll = (Button) findViewById(R.id.btn_mark_all);
        btnMrkOff = (Button) findViewById(R.id.btn_mark_off);

        relativeDays = (RelativeLayout) findViewById(R.id.relative_days);
        relativeDayRepeat = (RelativeLayout) findViewById(R.id.relative_day_repeat);
        layoutButtons = (RelativeLayout) findViewById(R.id.layout_buttons);

        checkBack = (CheckBox) findViewById(R.id.check_back);
        checkRepeat = (CheckBox) findViewById(R.id.check_repeat);

        LinearLayout layoutDate = (LinearLayout) findViewById(R.id.layout_linear_date);
        txtInsertDate = (TextView) layoutDate.findViewById(R.id.txt_inset_date);
        txtInsertHour = (TextView) layoutDate.findViewById(R.id.txt_inset_hour);
        btnDate = (RelativeLayout) layoutDate.findViewById(R.id.btn_date);
        btnHour = (RelativeLayout) layoutDate.findViewById(R.id.btn_hour);

        LinearLayout layoutRepeat = (LinearLayout) findViewById(R.id.layout_linear_date_repeat);
        txtInsertRepeat = (TextView) layoutRepeat.findViewById(R.id.txt_inset_date);
        // The repeat row reuses the date widget as an end-of-repeat field: its text is cleared, it
        // gets its own hint, and its hour button is hidden below since only a date is picked
        // there.
        txtInsertRepeat.setText("");
        txtInsertRepeat.setHint("Final da repetição");
        btnDateRepeat = (RelativeLayout) layoutRepeat.findViewById(R.id.btn_date);
        RelativeLayout btnHourRepeat = (RelativeLayout) layoutRepeat.findViewById(R.id.btn_hour);
        layoutRepeat.setVisibility(View.VISIBLE);
        btnHourRepeat.setVisibility(View.GONE);


        layoutDateBack = (LinearLayout) findViewById(R.id.layout_linear_date_back);
        txtInsertDateBack = (TextView) layoutDateBack.findViewById(R.id.txt_inset_date);
        txtInsertHourBack = (TextView) layoutDateBack.findViewById(R.id.txt_inset_hour);
        btnDateBack = (RelativeLayout) layoutDateBack.findViewById(R.id.btn_date);
        btnHourBack = (RelativeLayout) layoutDateBack.findViewById(R.id.btn_hour);

        toggleButton = (ToggleButton) findViewById(R.id.toggleButton_v);
        toggleButton2 = (ToggleButton) findViewById(R.id.toggleButton2_v);
        toggleButton3 = (ToggleButton) findViewById(R.id.toggleButton3_v);
        toggleButton4 = (ToggleButton) findViewById(R.id.toggleButton4_v);
        toggleButton5 = (ToggleButton) findViewById(R.id.toggleButton5_v);
        toggleButton6 = (ToggleButton) findViewById(R.id.toggleButton6_v);
        toggleButton7 = (ToggleButton) findViewById(R.id.toggleButton7_v);

        // The return row and the day toggle area start hidden; the checkBack and checkRepeat
        // listeners show them later.
        layoutDateBack.setVisibility(View.GONE);
        relativeDays.setVisibility(View.GONE);
        btnMrkOff.setVisibility(View.GONE);
        btnMrkAll.setVisibility(View.GONE);

    }

    /**
     * Binds the seat count controls and the women-only box.
     */
    private void setLayoutOptions() {
        toggleOp = (ToggleButton) findViewById(R.id.toggleButton);
        toggleOp2 = (ToggleButton) findViewById(R.id.toggleButton2);
        toggleOp3 = (ToggleButton) findViewById(R.id.toggleButton3);
        toggleOp4 = (ToggleButton) findViewById(R.id.toggleButton4);
        checkWomen = (CheckBox) findViewById(R.id.check_women);
        btnMore = (Button) findViewById(R.id.btn_more);
    }

    /**
     * Passenger update: sends the date, end, return, women-only, visibility and repeat fields of
     * parameters under travel_ID with the session token, but no seat count, photo or description.
     * The response is handled as in doRequest().
     */
    private void doRequestPassenger() {
        Log.e("Parameters", parameters.toString());
        progress.setVisibility(View.VISIBLE);
        // Adds a LoggingInterceptor to the inherited client before building the call, as every
        // request method in this class does.
        retrofit.client().interceptors().add(new LoggingInterceptor());
        Call<RideResponseModel> call = apiService.updateDesireRide(travel_ID, parameters.getDateformatted(),
                parameters.getDateEnd(), parameters.isHasBack(), parameters.isOnlyWomen(),
                parameters.getVisibility(), parameters.isReplicable(),parameters.getReplicationEnds(),
                parameters.getReplicationDays(), session.getString("TOKEN"));
        // Success shows a message and closes the screen. A 401 passes the error body to
        // ExpiredConnection.expired; any other code shows the text error.errorMessage returns for
        // the error body.
        call.enqueue(new Callback<RideResponseModel>() {
            @Override
            public void onResponse(Response<RideResponseModel> response, Retrofit retrofit) {
                try {
                    progress.setVisibility(View.GONE);
                    if (response.isSuccess()) {
                        Snackbar.make(EditRideActivity.this, "Sua carona foi atualizada!");
                        EditRideActivity.this.finish();
                    } else {
                        switch (response.code()) {
                            case 401:
                                ExpiredConnection.expired(response.errorBody().string(), EditRideActivity.this);
                                break;
                            default:
                                Snackbar.make(EditRideActivity.this, error.errorMessage(response.errorBody().string()));
                                break;
                        }
                    }
                } catch (Exception e) {

                    // Any exception while handling the response, such as one from reading the
                    // error body, ends in the generic connection-failure message; the progress bar
                    // was already hidden as the first step.
                    Log.e("ERROR", e.getMessage());

                    Snackbar.make(EditRideActivity.this, getString(R.string.connection_fail));
                }

            }

            @Override
            public void onFailure(Throwable t) {
                progress.setVisibility(View.GONE);
                Snackbar.make(EditRideActivity.this, getString(R.string.connection_fail));
            }
        });
    }

    /**
     * Driver update: like doRequestPassenger, but also sends places, photo and description from
     * parameters; success, 401 and other errors are handled the same way.
     */
    @Override
    public void doRequest() {
        Log.e("Parameters", parameters.toString());

        progress.setVisibility(View.VISIBLE);
        retrofit.client().interceptors().add(new LoggingInterceptor());
        Call<RideResponseModel> call = apiService.updateRide(travel_ID, parameters.getDateformatted(),
                parameters.getDateEnd(), parameters.isHasBack(), parameters.isOnlyWomen(),
                parameters.getPlaces(), parameters.getVisibility(),
                parameters.getPhoto(), parameters.getDescription(), parameters.isReplicable(),
                parameters.getReplicationEnds(), parameters.getReplicationDays(), session.getString("TOKEN"));
        call.enqueue(new Callback<RideResponseModel>() {
            @Override
            public void onResponse(Response<RideResponseModel> response, Retrofit retrofit) {
                try {
                    progress.setVisibility(View.GONE);
                    if (response.isSuccess()) {
                        Snackbar.make(EditRideActivity.this, "Sua carona foi atualizada com sucesso!");
                        EditRideActivity.this.finish();
                    } else {
                        switch (response.code()) {
                            case 401:
                                ExpiredConnection.expired(response.errorBody().string(), EditRideActivity.this);
                                break;
                            default:
                                Snackbar.make(EditRideActivity.this, error.errorMessage(response.errorBody().string()));
                                break;
                        }
                    }
                } catch (Exception e) {

                    Log.e("ERROR", e.getMessage());

                    Snackbar.make(EditRideActivity.this, getString(R.string.connection_fail));
                }

            }

            @Override
            public void onFailure(Throwable t) {
                progress.setVisibility(View.GONE);
                Snackbar.make(EditRideActivity.this, getString(R.string.connection_fail));
            }
        });
    }

    /**
     * Opens a 24-hour time dialog at the current clock time and writes the chosen time to the
     * given text view and to goingHour or backHour.
     */
    private void setHour(final TextView textView, final boolean isGoing) {
        Calendar mcurrentTime = Calendar.getInstance();
        int hour = mcurrentTime.get(Calendar.HOUR_OF_DAY);
        int minute = mcurrentTime.get(Calendar.MINUTE);
        TimePickerDialog mTimePicker;
        mTimePicker = new TimePickerDialog(EditRideActivity.this, R.style.DateDialog, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {
                String selected;
                // Only the minute is zero-padded: hour 9 and minute 5 give "9:05", hour 14 and
                // minute 30 give "14:30".
                if (selectedMinute < 10) {
                    selected = selectedHour + ":0" + selectedMinute;
                } else {
                    selected = selectedHour + ":" + selectedMinute;
                }
                textView.setText(selected);
                textView.setTextColor(ContextCompat.getColor(EditRideActivity.this, R.color.yellow_lime_dark));
                if (isGoing) {
                    parameters.setGoingHour(selected);
                } else {
                    parameters.setBackHour(selected);
                }
            }
        }, hour, minute, true);//Yes 24 hour format
        mTimePicker.show();
    }

    /**
     * Opens a date dialog at today's date. The choice is shown as dd/MM/yyyy and stored as
     * yyyy-MM-dd in the model field picked by the code: 1 goingDate, 2 backDate, 3
     * replicationEnds; any other code only updates the text view.
     */
    protected void setDateTimeField(final TextView textView, final int field) {
        Calendar newCalendar = Calendar.getInstance();
        DatePickerDialog fromDatePickerDialog = new DatePickerDialog(EditRideActivity.this, R.style.DateDialog, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                Calendar newDate = Calendar.getInstance();
                SimpleDateFormat dateFormatter = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
                SimpleDateFormat dateFormatter2 = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                // monthOfYear is zero-based like Calendar's month, so it passes straight through:
                // monthOfYear 2 with dayOfMonth 5 shows 05/03 on screen and stores 03-05 after the
                // year. The current hour and minute left in newDate are ignored by both formats.
                newDate.set(year, monthOfYear, dayOfMonth);
                String selected = dateFormatter2.format(newDate.getTime());
                textView.setText(dateFormatter.format(newDate.getTime()));
                textView.setTextColor(ContextCompat.getColor(EditRideActivity.this, R.color.yellow_lime_dark));
                switch (field) {
                    case 1:
                        parameters.setGoingDate(selected);
                        break;
                    case 2:
                        parameters.setBackDate(selected);
                        break;
                    case 3:
                        // The repeat end is stored as the yyyy-MM-dd date followed by " 00:00".
                        parameters.setReplicationEnds(selected + " 00:00");
                        break;
                }
            }
        }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));
        fromDatePickerDialog.show();
    }

    /**
     * Returns btnMore to its plain border and "+" label; called whenever a toggle from 1 to 4
     * takes over the seat count.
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
     * Seconds from date1 to date2, negative when date2 is earlier. TimeUnit.convert truncates
     * toward zero, so 90,999 ms gives 90 and -1,500 ms gives -1.
     */
    public static long getDateDiff(Date date1, Date date2) {
        long diffInMillies = date2.getTime() - date1.getTime();
        return TimeUnit.SECONDS.convert(diffInMillies, TimeUnit.MILLISECONDS);
    }

    /**
     * Loads a passenger's desired ride by id and fills the form controls and parameters with it.
     * It follows the same steps as doRequest(String...) except that no seat count is read.
     */
    private void doRequestPasseger(final String rideID){

        progress.setVisibility(View.VISIBLE);
        retrofit.client().interceptors().add(new LoggingInterceptor());

        Call<RideDetailModel> call = apiService.getDesiredRides(rideID, session.getString("TOKEN"));
        call.enqueue(new Callback<RideDetailModel>() {
            @Override
            public void onResponse(Response<RideDetailModel> response, Retrofit retrofit) {
                try {
                    progress.setVisibility(View.GONE);
                    if (response.isSuccess()) {
                        RideDetailModel rideDetailModel = response.body();

                        // The model gets the date and hour in these DateUtil formats, while the
                        // date text view gets a separate date-only format; the model strings stay
                        // until a picker replaces them.
                        final String dateAddStart = DateUtil.convertUnixTimestamp2(rideDetailModel.getData().getStartTime());
                        final String hourAddStart = DateUtil.convertUnixTimestampHour(rideDetailModel.getData().getStartTime());

                        txtInsertDate.setText(DateUtil.convertUnixTimestampNoHour(rideDetailModel.getData().getStartTime()));
                        txtInsertHour.setText(hourAddStart);

                        txtInsertDate.setTextColor(ContextCompat.getColor(EditRideActivity.this, R.color.yellow_lime_dark));
                        txtInsertHour.setTextColor(ContextCompat.getColor(EditRideActivity.this, R.color.yellow_lime_dark));

                        parameters.setGoingDate(dateAddStart);
                        parameters.setGoingHour(hourAddStart);

                        // Repeat days are applied only when replication, its day list and at least
                        // one day are all present; otherwise checkRepeat stays unchecked and the
                        // day toggles untouched.
                        if (rideDetailModel.getData().getReplication() != null) {
                            if (rideDetailModel.getData().getReplication().getDaysOfWeeks() != null) {

                                if (!rideDetailModel.getData().getReplication().getDaysOfWeeks().isEmpty()) {

                                    // Fires the checkRepeat listener, which shows the repeat rows
                                    // and sets replicable to true, so defineDays rebuilds
                                    // replicationDays from the toggles on Edit.
                                    checkRepeat.setChecked(true);

                                    txtInsertRepeat.setText(DateUtil.convertFormat2(rideDetailModel.getData().getReplication().getEndReplication()));
                                    // The server's end value is stored as received; picking a new
                                    // end date later replaces it with the picker's yyyy-MM-dd
                                    // 00:00 form.
                                    parameters.setReplicationEnds(rideDetailModel.getData().getReplication().getEndReplication());
                                    txtInsertRepeat.setTextColor(ContextCompat.getColor(EditRideActivity.this, R.color.yellow_lime_dark));

                                    // Day 1 checks toggleButton7, and days 2 to 7 check
                                    // toggleButton to toggleButton6, the same shifted table as in
                                    // defineDays. Toggles are only ever checked here, never
                                    // cleared, so a day missing from the list keeps whatever state
                                    // its toggle already had.
                                    if (rideDetailModel.getData().getReplication().getDaysOfWeeks().contains(1)) {
                                        toggleButton7.setChecked(true);
                                    }
                                    if (rideDetailModel.getData().getReplication().getDaysOfWeeks().contains(2)) {
                                        toggleButton.setChecked(true);
                                    }
                                    if (rideDetailModel.getData().getReplication().getDaysOfWeeks().contains(3)) {
                                        toggleButton2.setChecked(true);
                                    }
                                    if (rideDetailModel.getData().getReplication().getDaysOfWeeks().contains(4)) {
                                        toggleButton3.setChecked(true);
                                    }
                                    if (rideDetailModel.getData().getReplication().getDaysOfWeeks().contains(5)) {
                                        toggleButton4.setChecked(true);
                                    }
                                    if (rideDetailModel.getData().getReplication().getDaysOfWeeks().contains(6)) {
                                        toggleButton5.setChecked(true);
                                    }
                                    if (rideDetailModel.getData().getReplication().getDaysOfWeeks().contains(7)) {
                                        toggleButton6.setChecked(true);
                                    }
                                }
                            }
                        }

                        // Fires the women-only listener when the value changes, so onlyWomen
                        // follows the server even for a male user whose box is hidden.
                        checkWomen.setChecked(rideDetailModel.getData().isOnlyWomen());

                        NewRideModel newRide = new NewRideModel();

                        // Trip length in seconds from start to end, e.g. a start and end two hours
                        // apart give 7200, set on a new NewRideModel held by parameters.
                        int time = (int) getDateDiff(DateUtil.convertUnixForDate(rideDetailModel.getData().getStartTime()), DateUtil.convertUnixForDate(rideDetailModel.getData().getEndTime()));
                        newRide.setTimeTravel(time);
                        parameters.setNewRide(newRide);



                    } else {
                        switch (response.code()) {
                            case 401:
                                ExpiredConnection.expired(response.errorBody().string(), EditRideActivity.this);
                                break;
                            default:
                                Log.e("CODE", response.code() + " << ");
                                Snackbar.make(EditRideActivity.this, error.errorMessage(response.errorBody().string()));
                                break;
                        }
                    }
                } catch (Exception e) {

                    Log.e("ERROR", e.getMessage());

                    Snackbar.make(EditRideActivity.this, getString(R.string.connection_fail));
                }
            }

            @Override
            public void onFailure(Throwable t) {
                progress.setVisibility(View.GONE);
                Snackbar.make(EditRideActivity.this, getString(R.string.connection_fail));
            }
        });
    }

    /**
     * Loads a driver's ride with params[0] as the ride id and fills the form, including the seat
     * count.
     */
    @Override
    public void doRequest(String... params) {

        progress.setVisibility(View.VISIBLE);
        // Reads the token through a SessionManager built on this activity instead of the session
        // field.
        SessionManager session = new SessionManager(this);
        retrofit.client().interceptors().add(new LoggingInterceptor());
        Call<RideDetailDriverModel> call = apiService.getRides(params[0], session.getString("TOKEN"));

        call.enqueue(new Callback<RideDetailDriverModel>() {

            @Override
            public void onResponse(Response<RideDetailDriverModel> response, Retrofit retrofit) {
                try {
                    Log.e("ENTROU", "------------------1");
                    progress.setVisibility(View.GONE);
                    if (response.isSuccess()) {

                        RideDetailDriverModel rideDetailDriverModel = response.body();


                        final String dateAddStart = DateUtil.convertUnixTimestamp2(rideDetailDriverModel.getData().getStartTime());
                        final String hourAddStart = DateUtil.convertUnixTimestampHour(rideDetailDriverModel.getData().getStartTime());

                        txtInsertDate.setText(DateUtil.convertUnixTimestampNoHour(rideDetailDriverModel.getData().getStartTime()));
                        txtInsertHour.setText(hourAddStart);
                        
                        txtInsertDate.setTextColor(ContextCompat.getColor(EditRideActivity.this, R.color.yellow_lime_dark));
                        txtInsertHour.setTextColor(ContextCompat.getColor(EditRideActivity.this, R.color.yellow_lime_dark));

                        parameters.setGoingDate(dateAddStart);
                        parameters.setGoingHour(hourAddStart);
                        

                        if (rideDetailDriverModel.getData().getReplication() != null) {
                            if (rideDetailDriverModel.getData().getReplication().getDaysOfWeeks() != null) {

                                if (!rideDetailDriverModel.getData().getReplication().getDaysOfWeeks().isEmpty()) {

                                    checkRepeat.setChecked(true);

                                    txtInsertRepeat.setText(DateUtil.convertFormat2(rideDetailDriverModel.getData().getReplication().getEndReplication()));
                                    parameters.setReplicationEnds(rideDetailDriverModel.getData().getReplication().getEndReplication());
                                    txtInsertRepeat.setTextColor(ContextCompat.getColor(EditRideActivity.this, R.color.yellow_lime_dark));

                                    // The server's day numbers map with a shift. Day 1 checks
                                    // toggleButton7, and days 2 through 7 check toggleButton
                                    // through toggleButton6. Keep this table the same as the one
                                    // in defineDays.
                                    if (rideDetailDriverModel.getData().getReplication().getDaysOfWeeks().contains(1)) {
                                        toggleButton7.setChecked(true);
                                    }
                                    if (rideDetailDriverModel.getData().getReplication().getDaysOfWeeks().contains(2)) {
                                        toggleButton.setChecked(true);
                                    }
                                    if (rideDetailDriverModel.getData().getReplication().getDaysOfWeeks().contains(3)) {
                                        toggleButton2.setChecked(true);
                                    }
                                    if (rideDetailDriverModel.getData().getReplication().getDaysOfWeeks().contains(4)) {
                                        toggleButton3.setChecked(true);
                                    }
                                    if (rideDetailDriverModel.getData().getReplication().getDaysOfWeeks().contains(5)) {
                                        toggleButton4.setChecked(true);
                                    }
                                    if (rideDetailDriverModel.getData().getReplication().getDaysOfWeeks().contains(6)) {
                                        toggleButton5.setChecked(true);
                                    }
                                    if (rideDetailDriverModel.getData().getReplication().getDaysOfWeeks().contains(7)) {
                                        toggleButton6.setChecked(true);
                                    }
                                }
                            }
                        }

                        // Counts 1 to 4 select the matching toggle; any other count is shown on
                        // btnMore.
                        switch (rideDetailDriverModel.getData().getPlaces()){
                            case 1:
                                parameters.setPlaces(1);
                                toggleOp2.setChecked(false);
                                toggleOp3.setChecked(false);
                                toggleOp4.setChecked(false);
                                // setChecked(true) fires the toggle listener only when the state
                                // changes, and that listener repeats this setup; the explicit
                                // setPlaces and removeBackgroundMore calls cover a toggle that was
                                // already checked.
                                toggleOp.setChecked(true);
                                removeBackgroundMore();
                                break;
                            case 2:
                                parameters.setPlaces(2);
                                toggleOp.setChecked(false);
                                toggleOp3.setChecked(false);
                                toggleOp4.setChecked(false);
                                removeBackgroundMore();
                                toggleOp2.setChecked(true);
                                break;
                            case 3:
                                parameters.setPlaces(3);
                                toggleOp.setChecked(false);
                                toggleOp2.setChecked(false);
                                toggleOp4.setChecked(false);
                                toggleOp3.setChecked(true);
                                removeBackgroundMore();
                                break;
                            case 4:
                                parameters.setPlaces(4);
                                toggleOp.setChecked(false);
                                toggleOp2.setChecked(false);
                                toggleOp3.setChecked(false);
                                toggleOp4.setChecked(true);
                                removeBackgroundMore();
                                break;
                            // Other counts, e.g. 7, are written to places and shown as btnMore's
                            // text in the highlight color; no toggle is checked, and btnMore keeps
                            // its current background.
                            default:
                                parameters.setPlaces(rideDetailDriverModel.getData().getPlaces());
                                btnMore.setText(String.valueOf(rideDetailDriverModel.getData().getPlaces()));
                                btnMore.setTextColor(ContextCompat.getColor(EditRideActivity.this, R.color.yellow_lime_dark));
                                break;
                        }


                        // As in the passenger load, this can fire the women-only listener and
                        // update onlyWomen.
                        checkWomen.setChecked(rideDetailDriverModel.getData().isOnlyWomen());

                        NewRideModel newRide = new NewRideModel();
                        parameters.setNewRide(newRide);
                        // Same trip length in seconds as in the passenger load, taken from the
                        // ride's start and end times.
                        int time = (int) getDateDiff(DateUtil.convertUnixForDate(rideDetailDriverModel.getData().getStartTime()), DateUtil.convertUnixForDate(rideDetailDriverModel.getData().getEndTime()));
                        newRide.setTimeTravel(time);

                    } else {
                        // Same error handling as the updates, but the screen stays open with the
                        // form as laid out.
                        switch (response.code()) {
                            case 401:
                                ExpiredConnection.expired(response.errorBody().string(), EditRideActivity.this);
                                break;
                            default:
                                Snackbar.make(EditRideActivity.this, error.errorMessage(response.errorBody().string()));
                                break;
                        }
                    }
                    Log.e("SAIU", "------------------1");
                } catch (Exception e) {

                    Log.e("ERROR", e.getMessage());

                    Snackbar.make(EditRideActivity.this, getString(R.string.connection_fail));
                }
            }

            @Override
            public void onFailure(Throwable t) {

                // Network failure: logs the throwable's message and shows the generic failure
                // text; the form keeps its layout values.
                progress.setVisibility(View.GONE);
                Log.e("ERROR", t.getMessage());

                Snackbar.make(EditRideActivity.this, getString(R.string.connection_fail));
            }
        });
    }

}
