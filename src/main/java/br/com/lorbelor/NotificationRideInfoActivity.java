/*
 * Lets the user answer a ride notification with one of four preset messages, or report their
 * vehicle's fuel type, and sends that choice to the server. The NotificationModel passed as the
 * INFO extra drives the screen. Its subtype selects which four labels startProperties shows and
 * which API call doRequest makes, and its isDriver flag picks the passenger or driver variant.
 * Each option's click handler stores its zero-based index in choice and highlights only itself.
 * The send button posts that index as the message id, and on success a snackbar shows before the
 * activity finishes three seconds later.
 */
package br.com.lorbelor;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import br.com.lorbelor.authentication.AuthenticationModel;
import br.com.lorbelor.connectionFactory.LoggingInterceptor;
import br.com.lorbelor.connectionFactory.RetrofitInterface;
import br.com.lorbelor.notification.NotificationModel;
import br.com.lorbelor.simplePojo.SimplePojoModel;
import br.com.lorbelor.util.ActivityStartProperties;
import br.com.lorbelor.util.CircleTransform;
import br.com.lorbelor.util.Constants;
import br.com.lorbelor.util.ExpiredConnection;
import br.com.lorbelor.util.Log;
import br.com.lorbelor.util.SessionManager;
import br.com.lorbelor.util.Snackbar;

import com.squareup.picasso.Picasso;

import retrofit.Call;
import retrofit.Response;
import retrofit.Retrofit;

public class NotificationRideInfoActivity extends AppCompatActivity implements
        ActivityStartProperties, RetrofitInterface, Constants {

    private TextView txtName;
    private TextView txtTitle;

    private ImageView imgPhoto;

    private TextView txtOption1;
    private TextView txtOption2;
    private TextView txtOption3;
    private TextView txtOption4;
    private Button btnCancel;
    private Button btnSend;

    private SessionManager session;
    private ProgressBar progress;

    /**
     * Null when the intent has no INFO extra; then no labels are filled and doRequest returns
     * without sending.
     */
    private NotificationModel notificationModel;

    /**
     * Zero-based index of the highlighted option, from 0 to 3. It starts at 0 to match option 1
     * being highlighted when the screen opens.
     */
    private int choice = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view is set here rather than in setLayout, so setLayout only binds views and
        // must run after this line.
        setContentView(R.layout.activity_notification_ride_info);

        setLayout();
        startProperties();
        defineListeners();

    }

    @Override
    public void setLayout() {

        txtName = (TextView) findViewById(R.id.txt_name);
        txtTitle = (TextView) findViewById(R.id.txt_title);
        imgPhoto = (ImageView) findViewById(R.id.img_photo);
        txtOption1 = (TextView) findViewById(R.id.txt_option_1);
        txtOption2 = (TextView) findViewById(R.id.txt_option_2);
        txtOption3 = (TextView) findViewById(R.id.txt_option_3);
        txtOption4 = (TextView) findViewById(R.id.txt_option_4);
        btnCancel = (Button) findViewById(R.id.btn_cancel);
        btnSend = (Button) findViewById(R.id.btn_send);
        progress = (ProgressBar) findViewById(R.id.progress);
    }

    @Override
    public void startProperties() {

        session = new SessionManager(getApplicationContext());

        notificationModel = (NotificationModel) getIntent().getSerializableExtra("INFO");

        if (notificationModel!= null){

            // Loads the sender's photo through CircleTransform and falls back to the standard
            // photo drawable if the load fails.
            Picasso.with(this).load(notificationModel.getData().getPhoto()).error(R.drawable.ic_photo_standart).transform(new CircleTransform()).into(imgPhoto);

            // The subtype is parsed from a string. Subtype 5 fills the texts from the
            // notification's title, sender and driver flag, and 16 fills them from the logged-in
            // user and the fuel labels. Any other value leaves the title, name and option texts as
            // the layout defines them.
            int value = Integer.valueOf(notificationModel.getData().getNotificationSubType());
            switch (value){
                case 5: {
                    txtTitle.setText(notificationModel.getData().getTitle());
                    txtName.setText(notificationModel.getData().getSenderName());

                    // An isDriver of false selects the passenger labels and true selects the
                    // driver labels; doRequest uses the same flag to choose the matching call.
                    if (!notificationModel.getData().getIsDriver())
                        setPassengerInform();
                    else
                        setDriverInform();
                break;
                }

                case 16: {
                    // For subtype 16 the name comes from the USER object stored in the session,
                    // not from the notification's sender.
                    AuthenticationModel user = (AuthenticationModel) session.getObject("USER",AuthenticationModel.class);
                    txtTitle.setText("Por favor, informe o tipo de combustível do seu veículo para cálculo de impacto do meio ambiente.");
                    txtName.setText(user.getData().getName());
                    setImpactInform();
                break;
                }


            }
        }

        // Highlights option 1 to match choice's initial 0, so sending without tapping any option
        // sends index 0.
        txtOption1.setBackgroundResource(R.color.gray_light);
        txtOption2.setBackgroundResource(R.color.white_background);
        txtOption3.setBackgroundResource(R.color.white_background);
        txtOption4.setBackgroundResource(R.color.white_background);

    }

    /**
     * The server receives only the option's index, so 0 is the first fuel label and 3 the last;
     * reordering these texts changes what each sent index stands for.
     */
    private void setImpactInform(){
        txtOption1.setText("Gasolina");
        txtOption2.setText("Etanol");
        txtOption3.setText("GNV3");
        txtOption4.setText("Diesel");
    }

    /**
     * Passenger messages by index, 0 to 3; doRequest sends the index, not the text.
     */
    private void setPassengerInform(){
        txtOption1.setText("Já estou no ponto de encontro");
        txtOption2.setText("Estou indo para o ponto de encontro");
        txtOption3.setText("Me ligue");
        txtOption4.setText("Cancelar");
    }

    /**
     * Driver messages by index, 0 to 3; doRequest sends the index, not the text.
     */
    private void setDriverInform(){
        txtOption1.setText("Vou me atrasar 5 minutos");
        txtOption2.setText("Vou me atrasar 10 minutos");
        txtOption3.setText("Me ligue");
        txtOption4.setText("Cancelar");
    }

    @Override
    public void defineListeners() {

        // Each option listener sets choice to its own index and repaints all four backgrounds, so
        // exactly one option is gray_light at a time.
        txtOption1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                choice = 0;
                txtOption1.setBackgroundResource(R.color.gray_light);
                txtOption2.setBackgroundResource(R.color.white_background);
                txtOption3.setBackgroundResource(R.color.white_background);
                txtOption4.setBackgroundResource(R.color.white_background);
            }
        });

        txtOption2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                choice = 1;
                txtOption1.setBackgroundResource(R.color.white_background);
                txtOption2.setBackgroundResource(R.color.gray_light);
                txtOption3.setBackgroundResource(R.color.white_background);
                txtOption4.setBackgroundResource(R.color.white_background);
            }
        });

        txtOption3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                choice = 2;
                txtOption2.setBackgroundResource(R.color.white_background);
                txtOption1.setBackgroundResource(R.color.white_background);
                txtOption3.setBackgroundResource(R.color.gray_light);
                txtOption4.setBackgroundResource(R.color.white_background);
            }
        });

        txtOption4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                choice = 3;
                txtOption2.setBackgroundResource(R.color.white_background);
                txtOption1.setBackgroundResource(R.color.white_background);
                txtOption3.setBackgroundResource(R.color.white_background);
                txtOption4.setBackgroundResource(R.color.gray_light);
            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        btnSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends whichever index was last tapped, or 0 if no option was tapped.
                doRequest(choice);
            }
        });


    }

    /**
     * Picks the API call from the notification. Subtype 16 sends messageID as the fuel choice for
     * the ride, and any other subtype sends it as a ride message. The passenger form also carries
     * the desired ride id. For example, a driver notification with the third option selected calls
     * driverInform(rideId, 2, token).
     */
    public void doRequest(int messageID){
        if (notificationModel == null)
            return;
        progress.setVisibility(View.VISIBLE);
        RetrofitInterface.retrofit.client().interceptors().add(new LoggingInterceptor());
        Call<SimplePojoModel> call;

        // The default branch covers subtype 5 and every other subtype except 16, so those always
        // send a ride message chosen by isDriver.
        int value = Integer.valueOf(notificationModel.getData().getNotificationSubType());
        switch (value){
            case 16: {
                call = RetrofitInterface.apiService.fuelInform(notificationModel.getData().getRideId(), messageID, session.getString("TOKEN"));
                break;
            }
            default: {
                if (!notificationModel.getData().getIsDriver())
                    call = RetrofitInterface.apiService.passengerInform(notificationModel.getData().getRideId(), notificationModel.getData().getDesiredRideId(), messageID, session.getString("TOKEN"));
                else
                    call = RetrofitInterface.apiService.driverInform(notificationModel.getData().getRideId(), messageID, session.getString("TOKEN"));
                break;
            }
        }

        call.enqueue(new retrofit.Callback<SimplePojoModel>() {
            @Override
            public void onResponse(Response<SimplePojoModel> response, Retrofit retrofit) {
                try {
                    if (response.isSuccess()) {
                        Snackbar.make(NotificationRideInfoActivity.this, "Sua mensagem foi enviada com sucesso.");
                        // Waits three seconds so the snackbar can be read, then finishes with a
                        // fade transition instead of opening another screen.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                finish();
                                overridePendingTransition(R.anim.abc_fade_in,R.anim.abc_fade_out);
                            }
                        }, 3000);
                    } else {
                        // A 401 passes the error body to ExpiredConnection. Any other failing code
                        // shows the message that RetrofitInterface.error extracts from the body.
                        switch (response.code()){
                            case 401:ExpiredConnection.expired(response.errorBody().string(),NotificationRideInfoActivity.this);break;
                            default:
                                Snackbar.make(NotificationRideInfoActivity.this, RetrofitInterface.error.errorMessage(response.errorBody().string()));
                        }
                    }
                } catch (Exception e) {
                    // Exceptions here, including those from reading the error body, are logged and
                    // reported as a connection failure.
                    Log.e("ERROR", e.getMessage());
                    Snackbar.make(NotificationRideInfoActivity.this, getString(R.string.connection_fail));
                }
                // Hidden after the try/catch, so the progress bar goes away on success, on an
                // error response and when an exception is caught.
                progress.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Throwable t) {
                Snackbar.make(NotificationRideInfoActivity.this, getString(R.string.connection_fail));
                progress.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Empty because sending goes through doRequest(int), which needs the selected index.
     */
    @Override
    public void doRequest() {

    }

    @Override
    public void doRequest(String... params) {

    }


}
