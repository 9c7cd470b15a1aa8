/*
 * Shows a notice that a ride was ended by time, and offers two actions: open a help screen, or
 * upload the GPS positions saved for that ride. onCreate runs setLayout, then startProperties,
 * then defineListeners. startProperties stores the "RIDEID" intent extra in rideID and rewrites
 * the texts of a reused layout. The send button calls doRequest, which reads the TrackerModel
 * saved in the session under that ride id and packs its positions into one Base64 string. It posts
 * that string with the user id and token, and closes the screen three seconds after a successful
 * upload.
 */
package br.com.lorbelor;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import br.com.lorbelor.authentication.AuthenticationModel;
import br.com.lorbelor.connectionFactory.LoggingInterceptor;
import br.com.lorbelor.connectionFactory.RetrofitInterface;
import br.com.lorbelor.simplePojo.SimplePojoModel;
import br.com.lorbelor.tracker.TrackerModel;
import br.com.lorbelor.util.ActivityStartProperties;
import br.com.lorbelor.util.Constants;
import br.com.lorbelor.util.ExpiredConnection;
import br.com.lorbelor.util.Log;
import br.com.lorbelor.util.SessionManager;
import br.com.lorbelor.util.Snackbar;

import retrofit.Call;
import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

public class NotificationThereWasRideActivity extends AppCompatActivity implements Constants, RetrofitInterface, ActivityStartProperties {

    private Button btnCancel, btnSend;
    private ImageView imgPhoto;
    private TextView txtName, txtMsg, txtTitle;
    private ProgressBar progress;
    private SessionManager session;
    /**
     * Session key of the tracked ride, set in startProperties. It is null when the intent has no
     * "RIDEID" extra.
     */
    private String rideID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setLayout();
        startProperties();
        defineListeners();
    }

    @Override
    public void doRequest(String... params) {

    }

    @Override
    public void doRequest() {
        // The session is only created here. It is used only inside this method, so nothing else in
        // the activity depends on it.
        session = new SessionManager(this);
        // A missing entry for this ride gives the same "GPS did not record" message as a stored
        // ride with no positions.
        if(session.containKey(rideID)){

            TrackerModel trackerModel = (TrackerModel) session.getObject(rideID,TrackerModel.class);
            AuthenticationModel authenticationModel = (AuthenticationModel) session.getObject("USER", AuthenticationModel.class);
            // An upload needs at least one position. A null model, a null list and an empty list
            // all fall to the message branch.
            if (trackerModel != null && trackerModel.getPositions() != null && trackerModel.getPositions().isEmpty() == false){
                String str = "";
                for(TrackerModel.Position pos : trackerModel.getPositions()){

                    // Each position is appended as time;longitude,latitude, longitude first, and
                    // entries are separated by "|". For example, time 100, lon -46.6, lat -23.5
                    // gives "100;-46.6,-23.5", and the next entry follows after a "|".
                    str = str + (str.isEmpty() ? "" : "|") + pos.getTime() + ";" + pos.getLocation().longitude + "," + pos.getLocation().latitude;

                    Log.e("base", str);
                }

                Log.e("TESTE",trackerModel.toString());

                // getBytes uses the platform default charset. Base64.DEFAULT wraps the output
                // every 76 characters and adds a trailing newline.
                byte[] byte_arr = str.getBytes();
                String base_str = Base64.encodeToString(byte_arr, Base64.DEFAULT);

                progress.setVisibility(View.VISIBLE);
                retrofit.client().interceptors().add(new LoggingInterceptor());
                Call<SimplePojoModel> call = apiService.trackBulk(base_str, trackerModel.getRideID(), authenticationModel.getData().getId(), session.getString("TOKEN"));
                call.enqueue(new Callback<SimplePojoModel>() {
                    @Override
                    public void onResponse(final Response<SimplePojoModel> response, Retrofit retrofit) {
                        try{
                            progress.setVisibility(View.GONE);
                            if(response.isSuccess()){
                                Snackbar.make(NotificationThereWasRideActivity.this,"Enviado com sucesso.");

                                // finish runs 3000 ms after success, so the success snackbar can
                                // be read before the screen closes.
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        finish();
                                    }
                                }, 3000);

                            }else{
                                // A 401 goes to ExpiredConnection with the error body. Every other
                                // failure code shows the message parsed from that body.
                                switch (response.code()){
                                    case 401:
                                        ExpiredConnection.expired(response.errorBody().string(),NotificationThereWasRideActivity.this);
                                        break;
                                    default:
                                        Snackbar.make(NotificationThereWasRideActivity.this,error.errorMessage(response.errorBody().string()));
                                        break;
                                }
                            }
                        }catch (Exception e){
                            // An exception while handling the response, such as reading the error
                            // body, ends in the generic connection failure message.
                            Log.e("ERROR",e.getMessage());
                            Snackbar.make(NotificationThereWasRideActivity.this, getString(R.string.connection_fail));
                        }
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        // Reached when no HTTP response arrived. It hides the progress bar and
                        // shows the connection failure text.
                        progress.setVisibility(View.GONE);
                        Snackbar.make(NotificationThereWasRideActivity.this, getString(R.string.connection_fail));
                    }
                });
            }else{
                Snackbar.make(this,"Desculpe, seu GPS não registrou a viagem.");
            }
        }else{
            Snackbar.make(this,"Desculpe, seu GPS não registrou a viagem.");
        }

    }

    @Override
    public void setLayout() {
        // Reuses the friend-invite layout. startProperties hides the photo and name views and
        // relabels the buttons for this notice.
        setContentView(R.layout.activity_notification_friend_invite);

        txtName     = (TextView) findViewById(R.id.txt_name);
        txtMsg      = (TextView) findViewById(R.id.txt_msg);
        btnCancel   = (Button)   findViewById(R.id.btn_cancel);
        btnSend     = (Button)   findViewById(R.id.btn_send);
        progress    = (ProgressBar) findViewById(R.id.progress);
        imgPhoto    = (ImageView) findViewById(R.id.img_photo);
        txtTitle    = (TextView) findViewById(R.id.txt_title);

    }

    @Override
    public void startProperties() {
        Log.e("TESTE",getIntent().getStringExtra("RIDEID"));
        rideID = getIntent().getStringExtra("RIDEID");
        // Any exception while setting the texts is swallowed, and the screen keeps the layout's
        // defaults.
        try{
            txtTitle.setText("Carona Finalizada por tempo");
            imgPhoto.setVisibility(View.GONE);
            txtName.setVisibility(View.GONE);
            btnSend.setText("A internet caiu");
            btnCancel.setText("Houve um problema");
            txtMsg.setText("Sua carona foi finalizada por tempo. Apenas caronas que o GPS dos participantes mostram que se locomoveram juntos, geram mais cálculo de redução de CO2.");
            txtMsg.setVisibility(View.VISIBLE);
        }catch (Exception e){
            e.getMessage();
        }


    }

    @Override
    public void defineListeners() {
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cancel button opens DoubtActivity and finishes this screen, so going back
                // does not return here.
                startActivity(new Intent(NotificationThereWasRideActivity.this, DoubtActivity.class));
                finish();
            }
        });
        btnSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap starts its own upload with the positions stored at that moment.
                doRequest();
            }
        });

    }
}
