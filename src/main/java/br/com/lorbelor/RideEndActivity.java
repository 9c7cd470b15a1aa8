/*
 * Final screen after a ride is set up. It reads a RideParametersModel ("DETAIL") and a travel id
 * ("TRAVELID") from the Intent and titles itself by whether the new ride is a driver offer. Its
 * buttons share the ride, open the ride detail, or return to MainActivity. The share button builds
 * a plain-text ACTION_SEND, shown through a chooser, whose text holds both addresses, the
 * formatted departure date and hour, and a link ending in the travel id. The back key, the menu
 * end action, btnShop and the toolbar arrow all start MainActivity. The click handlers all rely on
 * rideParametersModel, which is set only when "DETAIL" was present.
 */
package br.com.lorbelor;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import br.com.lorbelor.rides.RideParametersModel;
import br.com.lorbelor.util.ActivityStartProperties;
import br.com.lorbelor.util.Constants;
import br.com.lorbelor.util.DateUtil;

import java.text.ParseException;

public class RideEndActivity extends AppCompatActivity implements ActivityStartProperties, Constants {

    private Toolbar toolbar;
    private TextView txtChat;
    private Button btnShare, btnRide, btnShop;

    //Get Data from previous activity
    private RideParametersModel rideParametersModel;
    /**
     * Travel id from the "TRAVELID" extra, 0 when absent; it ends the share link and is passed as
     * a String to RideDetailActivity.
     */
    private int travelID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ride_end);

        //Associar layout xml-java
        setLayout();

        //Esperar a associação antes de implementar na classe
        startProperties();

        //Definir Listeners
        defineListeners();
    }

    @Override
    public void setLayout() {

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        txtChat = (TextView) findViewById(R.id.txt_chat);
        btnShare = (Button) findViewById(R.id.btn_share);
        btnRide = (Button) findViewById(R.id.btn_ride);
        btnShop = (Button) findViewById(R.id.btn_shop);

    }

    @Override
    public void startProperties() {

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        Intent intent = getIntent();

        // Extras are read only when "DETAIL" exists; otherwise the action bar keeps its default
        // title, travelID stays 0 and rideParametersModel stays null.
        if (intent != null && intent.hasExtra("DETAIL")){

            travelID = intent.getIntExtra("TRAVELID", 0);
            rideParametersModel = (RideParametersModel) intent.getSerializableExtra("DETAIL");

            //Set Title based on Driver or Passenger
            if (rideParametersModel.getNewRide().isDriver()){
                getSupportActionBar().setTitle("Oferecer Carona");
            }else{
                getSupportActionBar().setTitle("Procurar Carona");
            }
        }


    }

    @Override
    public void defineListeners() {

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts MainActivity without finishing this screen, unlike onBackPressed, which
                // also clears the top and finishes.
                Intent intent = new Intent(RideEndActivity.this, MainActivity.class);
                startActivity(intent);

            }
        });

        btnShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);

                sendIntent.setType("text/plain");

                // goingDate is the date converted by DateUtil.convertFormat2, a space, then the
                // hour. On a ParseException the stack trace is printed and goingDate stays null,
                // so the concatenation below writes the text "null" after "Saindo:".
                String goingDate = null;
                try {
                    goingDate = DateUtil.convertFormat2(rideParametersModel.getGoingDate()) + " " + rideParametersModel.getGoingHour();
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                // Driver and passenger texts differ in their verb line and in one path segment of
                // the share link; both end with travelID.
                if (rideParametersModel.getNewRide().isDriver()){
                    sendIntent.putExtra(Intent.EXTRA_TEXT,
                            "Carona Lorbelor - " + "Ofereço:" + "\n" +
                                    "De: " + rideParametersModel.getNewRide().getGeoFields_leaving().getAddress() + "\n" +
                                    "Para: " + rideParametersModel.getNewRide().getGeoFields_going().getAddress() + "\n" +
                                    "Saindo:" + goingDate + "\n" +
                                    "#Lorbelor" + " - " + "http://app3.carpool.example:8180/carpool/api/v3/rideGroups/share/" + travelID);
                }else{
                    sendIntent.putExtra(Intent.EXTRA_TEXT,
                            "Carona Lorbelor - " + "Procuro:" + "\n" +
                                    "De: " + rideParametersModel.getNewRide().getGeoFields_leaving().getAddress() + "\n" +
                                    "Para: " + rideParametersModel.getNewRide().getGeoFields_going().getAddress() + "\n" +
                                    "Saindo:" + goingDate + "\n" +
                                    "#Lorbelor" + " - " + "http://app3.carpool.example:8180/carpool/api/v3/desiredRides/share/" + travelID);
                }
                // The chooser makes the user pick the target app each time instead of using a
                // default.
                startActivity(Intent.createChooser(sendIntent,"Compartilhar"));
            }
        });

        btnRide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(RideEndActivity.this, RideDetailActivity.class);

                // The id goes as a String, not an int, under "RIDEDETAIL", along with the driver
                // flag.
                intent.putExtra("RIDEDETAIL", String.valueOf(travelID));
                intent.putExtra("ISDRIVER", rideParametersModel.getNewRide().isDriver());
                // CLEAR_TOP with NEW_TASK clears any activities above an existing
                // RideDetailActivity in the task; finish removes this screen as well.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                finish();
            }
        });

        btnShop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(RideEndActivity.this, MainActivity.class));
                finish();
            }
        });

    }

    /**
     * Back does not return to the previous screen; it replaces this one with MainActivity and
     * clears the activities above it.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.end_ride, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        boolean action = false;

        // action_end opens MainActivity and finishes this screen; any other item is left to the
        // superclass, whose result is returned.
        switch (item.getItemId()){

            case R.id.action_end:
                startActivity(new Intent(RideEndActivity.this, MainActivity.class));
                finish();
                action = true;
                break;

            default:
                action = super.onOptionsItemSelected(item);
        }

        return action;
    }
}
