/*
 * Collects the data needed to register a vehicle and submits it. Type, brand, model and year are
 * picked in a cascade through SimpleListActivity, color through a SpectrumDialog, and the plate is
 * typed in. Each picker is opened only when the previous level has an id, and it receives that id
 * as an extra. onActivityResult stores the returned id and resets every level below it to -1. Save
 * checks that the year, color and plate are filled and then sends year id, color hex, seat count,
 * plate and token. On success it returns result 6 to the caller and finishes; on error it
 * re-enables the button.
 */
package br.com.lorbelor;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.ColorInt;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import br.com.lorbelor.connectionFactory.LoggingInterceptor;
import br.com.lorbelor.connectionFactory.RetrofitInterface;
import br.com.lorbelor.simplePojo.SimplePojoModel;
import br.com.lorbelor.util.ActivityStartProperties;
import br.com.lorbelor.util.ConnectionChecker;
import br.com.lorbelor.util.Constants;
import br.com.lorbelor.util.ExpiredConnection;
import br.com.lorbelor.util.Log;
import br.com.lorbelor.util.SessionManager;
import br.com.lorbelor.util.Snackbar;

import com.thebluealliance.spectrum.SpectrumDialog;

import retrofit.Call;
import retrofit.Response;
import retrofit.Retrofit;

public class NewVehiclesActivity extends AppCompatActivity implements ActivityStartProperties, RetrofitInterface, Constants {

    /**
     * Extra key that tells SimpleListActivity which list to show: 1 for type, 2 for brand, 3 for
     * model, 4 for year.
     */
    private final String select = "SELECT";
    private SessionManager session;
    private Toolbar toolbar;
    private Button btnModel, btnMarker, btnType, btnYear;
    private LinearLayout btnColor;
    private ImageView imgColor;
    private EditText plate;
    private Button btnSave;
    private ProgressBar progress;

    /**
     * -1 means "not chosen yet", and each picker button checks the id of the level above it.
     * places is the seat count derived from the chosen type and sent with the registration.
     */
    private int typeID = -1, markerID = -1, modelID = -1, yearID = -1, places = 0;
    /**
     * Stays empty until a color is confirmed in the dialog, and the save check rejects an empty
     * value.
     */
    private String colorR = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout();
        startProperties();
        defineListeners();
    }


    @Override
    public void setLayout() {
        // The content view is set here rather than in onCreate, so every lookup below runs after
        // inflation.
        setContentView(R.layout.activity_new_vehicles);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        btnType = (Button) findViewById(R.id.btn_type);
        btnMarker = (Button) findViewById(R.id.btn_marker);
        btnModel = (Button) findViewById(R.id.btn_model);
        btnYear = (Button) findViewById(R.id.btn_year);
        btnColor = (LinearLayout) findViewById(R.id.btn_color);
        imgColor = (ImageView) findViewById(R.id.img_color);
        plate = (EditText) findViewById(R.id.plate);
        btnSave = (Button) findViewById(R.id.btn_save);
        progress = (ProgressBar) findViewById(R.id.progress);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Novo veículo");
    }

    @Override
    public void startProperties() {
        session = new SessionManager(getApplicationContext());
    }

    @Override
    public void defineListeners() {
        btnType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(NewVehiclesActivity.this, SimpleListActivity.class);
                // Request code and list mode are both 1. onActivityResult switches on resultCode,
                // not requestCode, so the picker must answer with the matching level number.
                intent.putExtra(select, 1);
                startActivityForResult(intent, 1);
            }
        });

        btnMarker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Brands depend on the vehicle type, so the type id is passed along. Without a
                // type the user only gets a prompt.
                if (typeID != -1) {
                    Intent intent = new Intent(NewVehiclesActivity.this, SimpleListActivity.class);
                    intent.putExtra(select, 2);
                    intent.putExtra("TYPE", typeID);
                    startActivityForResult(intent, 2);
                }else{
                    Snackbar.make(NewVehiclesActivity.this, "Por favor, escolha o tipo de veículo");
                }
            }
        });

        btnModel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Models are listed per brand, so a brand must be chosen first.
                if (markerID != -1) {
                    Intent intent = new Intent(NewVehiclesActivity.this, SimpleListActivity.class);
                    intent.putExtra(select, 3);
                    intent.putExtra("MARKER", markerID);
                    startActivityForResult(intent, 3);
                }else{
                    Snackbar.make(NewVehiclesActivity.this, "Por favor, escolha a marca.");
                }
            }
        });

        btnYear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Years are listed per model, so a model must be chosen first.
                if (modelID != -1) {
                    Intent intent = new Intent(NewVehiclesActivity.this, SimpleListActivity.class);
                    intent.putExtra(select, 4);
                    intent.putExtra("MODEL", modelID);
                    startActivityForResult(intent, 4);
                } else {
                    Snackbar.make(NewVehiclesActivity.this, "Por favor, escolha o modelo.");
                }
            }
        });


        btnColor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The palette comes from R.array.demo_colors. The dialog closes as soon as a color
                // is tapped.
                new SpectrumDialog.Builder(getApplicationContext())
                        .setColors(R.array.demo_colors)
                        .setTitle("Selecione a cor do veículo")
                        .setDismissOnColorSelected(true)
                        .setOutlineWidth(2)
                        .setOnColorSelectedListener(new SpectrumDialog.OnColorSelectedListener() {

                            @Override
                            public void onColorSelected(boolean positiveResult, @ColorInt int color) {
                                if (positiveResult) {
                                    // RGB only, without the alpha channel
                                    colorR = "#" + String.format("%06X", color & 0xFFFFFF);
                                    imgColor.setVisibility(View.VISIBLE);
                                    imgColor.setBackgroundColor(color);
                                    Log.e("TESTE", colorR);
                                } else {
                                    Log.e("TESTE", "Falha!");
                                }
                            }
                        })
                        .build()
                        .show(getSupportFragmentManager(), "cor do veículo");
            }
        });


        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A year id can only be set after type, brand and model, and it is reset whenever
                // any of them changes. So this one check also covers the whole chain, alongside a
                // chosen color and a non-empty plate.
                if (yearID != -1 && colorR != null && !colorR.isEmpty() && !plate.getText().toString().isEmpty()) {
                    if (ConnectionChecker.checkConnection(NewVehiclesActivity.this)) {
                        // The button is disabled while the request is in flight so a second tap
                        // cannot submit twice. Every error path turns it back on.
                        btnSave.setEnabled(false);
                        doRequest();
                    }
                } else {
                    Snackbar.make(NewVehiclesActivity.this, "Por favor, preencha todos os campos para continuar.");
                }
            }
        });


        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void doRequest() {
        progress.setVisibility(View.VISIBLE);

        retrofit.client().interceptors().add(new LoggingInterceptor());

        // Only the year id is sent from the cascade; the type, brand and model ids are not
        // arguments. places travels alongside the hex color and the raw plate text.
        Call<SimplePojoModel> call = apiService.registerVehicle(yearID, colorR, places, plate.getText().toString(), session.getString("TOKEN"));
        call.enqueue(new retrofit.Callback<SimplePojoModel>() {
            @Override
            public void onResponse(Response<SimplePojoModel> response, Retrofit retrofit) {
                try {
                    if (response.isSuccess()) {
                        Intent returnIntent = new Intent();
                        // Result code 6 tells the caller a vehicle was registered. The button
                        // stays disabled because the activity is finishing.
                        setResult(6, returnIntent);
                        finish();
                    } else {
                        switch (response.code()) {
                            case 401:
                                ExpiredConnection.expired(response.errorBody().string(), NewVehiclesActivity.this);
                                break;
                            default:
                                Snackbar.make(NewVehiclesActivity.this, error.errorMessage(response.errorBody().string()));
                                break;
                        }
                        // After a server error the form stays open with its values, so the user
                        // can correct them and try again.
                        btnSave.setEnabled(true);
                    }
                    // This runs after both the success and the error branch, so the progress bar
                    // is hidden either way.
                    progress.setVisibility(View.GONE);

                } catch (Exception e) {
                    // Reached when something throws while handling the response, for example while
                    // reading the error body. The form returns to an editable state.
                    progress.setVisibility(View.GONE);
                    btnSave.setEnabled(true);
                    Snackbar.make(NewVehiclesActivity.this, getString(R.string.connection_fail));
                }
            }

            @Override
            public void onFailure(Throwable t) {
                progress.setVisibility(View.GONE);
                btnSave.setEnabled(true);
                Snackbar.make(NewVehiclesActivity.this, getString(R.string.connection_fail));
            }
        });
    }

    @Override
    public void doRequest(String... args) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The branch is picked by the picker's result code (1 to 4). A cancelled picker returns
        // RESULT_CANCELED (0), which matches no case and leaves the state unchanged.
        switch (resultCode) {
            case 1:
                // A missing "ID" extra yields 0. A new type invalidates any brand, model and year
                // picked earlier, so those ids return to -1 and their buttons must be used again.
                typeID = data.getIntExtra("ID", 0);
                markerID = modelID = yearID = -1;
                btnType.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.yellow_lime_600));
                btnType.setText("Tipo: " + data.getStringExtra("NAME"));

                // Type id 2 sets places to 1, and every other type sets it to 4.
                switch(typeID){
                    case 2:
                        places =1;
                        break;
                    default:
                        places=4;
                        break;
                }
                break;
            case 2:
                markerID = data.getIntExtra("ID", 0);
                // Changing the brand makes the chosen model and year invalid, so both must be
                // picked again.
                modelID = yearID = -1;
                btnMarker.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.yellow_lime_600));
                btnMarker.setText("Marca: " + data.getStringExtra("NAME"));
                break;
            case 3:
                modelID = data.getIntExtra("ID", 0);
                // A new model only invalidates the year.
                yearID = -1;
                btnModel.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.yellow_lime_600));
                btnModel.setText("Modelo: " + data.getStringExtra("NAME"));
                break;
            case 4:
                // The year is the last level, so nothing below it needs resetting.
                yearID = data.getIntExtra("ID", 0);
                btnYear.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.yellow_lime_600));
                btnYear.setText("Ano: " + data.getStringExtra("NAME"));
                break;

        }
    }
}
