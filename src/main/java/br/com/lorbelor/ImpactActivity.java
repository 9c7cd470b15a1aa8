/*
 * Shows the estimated pollutant reduction of a user or of a group, together with the app-wide
 * total, and lets the user share both as text. If the device is online, startProperties checks for
 * the "GROUP" extra; when present, it loads the group impact for the "ID" extra. Otherwise it
 * treats "ID" as a notification id and also loads the signed-in user's impact, using the id stored
 * under "USER". The notification request chains into doRequestRideDetail, which may stop
 * TrackerService when the ride ended more than 20 minutes ago. impactModel is filled by the impact
 * response and read by the share click on txtTotal.
 */
package br.com.lorbelor;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import br.com.lorbelor.authentication.AuthenticationModel;
import br.com.lorbelor.connectionFactory.LoggingInterceptor;
import br.com.lorbelor.connectionFactory.RetrofitInterface;
import br.com.lorbelor.notification.NotificationModel;
import br.com.lorbelor.notification.NotificationRideDetailModel;
import br.com.lorbelor.tracker.ImpactModel;
import br.com.lorbelor.tracker.TrackerService;
import br.com.lorbelor.util.ActivityStartProperties;
import br.com.lorbelor.util.ConnectionChecker;
import br.com.lorbelor.util.Constants;
import br.com.lorbelor.util.ExpiredConnection;
import br.com.lorbelor.util.Log;
import br.com.lorbelor.util.SessionManager;
import br.com.lorbelor.util.Snackbar;

import java.util.Calendar;
import java.util.Date;

import retrofit.Call;
import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

/********************************************************
 * Mostra o impacto Estimado do usuário ou do grupo     *
 *                                                      *
 ********************************************************/
public class ImpactActivity extends AppCompatActivity implements ActivityStartProperties, RetrofitInterface, Constants {

    private SessionManager session;
    private Toolbar toolbar;
    private ProgressBar progress;
    private TextView txtMsg,impactTitle,txtTitle,txtTotal;
    private Button btnOk,btnImpact;
    private String name="";
    /**
     * Must be set before doRequest(String...) runs, because that method reads it to choose between
     * the group and the user endpoint.
     */
    private boolean isGroup=false;
    /**
     * Stays null until an impact response succeeds; until then a tap on txtTotal does nothing.
     */
    private ImpactModel impactModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_impact);

        setLayout();
        startProperties();
        defineListeners();
    }

    @Override
    public void setLayout() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        progress=(ProgressBar) findViewById(R.id.progress);
        txtMsg=(TextView) findViewById(R.id.txt_msg);
        impactTitle=(TextView) findViewById(R.id.impact_txt);
        txtTitle=(TextView) findViewById(R.id.txt_title);
        txtTotal=(TextView) findViewById(R.id.txt_total);
        btnOk=(Button) findViewById(R.id.btn_ok);
        btnImpact=(Button) findViewById(R.id.btn_impact);
    }

    @Override
    public void startProperties() {
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle("Impacto");
        }
        btnOk.setVisibility(View.INVISIBLE);

        session = new SessionManager(this);
        session.putBoolean("NOTIF",false);
        // The stored user supplies the id for the personal impact request and the title name when
        // no "NAME" extra is given.
        AuthenticationModel authenticationModel=(AuthenticationModel)session.getObject("USER",AuthenticationModel.class);

        // When offline, no request is made and the title keeps its layout text.
        if(ConnectionChecker.checkConnection(this)){
            // Only the presence of "GROUP" matters; its value is never read.
            if(getIntent().hasExtra("GROUP")){
                isGroup=true;
                doRequest(getIntent().getStringExtra("ID"));
            }else{
                // Both requests are enqueued together, so their callbacks may arrive in either
                // order.
                doRequestNotification(getIntent().getStringExtra("ID"));
                doRequest(String.valueOf(authenticationModel.getData().getId()));
            }
            if(getIntent().hasExtra("NAME")){
                // For "NAME" = "Ana" the title reads "Ana contribuiu com"; the group share text
                // later prefixes it, giving "O grupo Ana contribuiu com".
                name=getIntent().getStringExtra("NAME")+" contribuiu com";
                txtTitle.setText(name);
            }else{
                name=authenticationModel.getData().getName()+" contribuiu com";
                txtTitle.setText(name);
            }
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

        btnImpact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Goes back to MainActivity with "CHANGE" = true; CLEAR_TOP removes the activities
                // above an existing MainActivity, and this screen also finishes itself.
                Intent intent=new Intent(ImpactActivity.this, MainActivity.class);
                intent.putExtra("CHANGE",true);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                finish();
            }
        });
        txtTotal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(impactModel!=null){
                    Intent share = new Intent(Intent.ACTION_SEND);
                    share.setType("text/plain");
                    // The share link path depends on the extras. "NAME" without "GROUP" uses
                    // people, then "GROUP" uses groups, and otherwise rideGroups is used. Only
                    // spaces in the values are replaced by %20, so "1,2 kg" becomes "1,2%20kg".
                    if(getIntent().hasExtra("NAME") && !getIntent().hasExtra("GROUP")){
                        share.putExtra(Intent.EXTRA_TEXT, name+"\n"+impactModel.getData().getImpact()+"\npoluentes a menos (estimativa)"+"\nImpacto do Lorbelor:\n"+impactModel.getData().getLorbelorImpact()+" poluentes a menos (estimativa)\n#Lorbelor - http://api.carpool.example:8180/app/api/v3/people/share/impact?personImpact="+impactModel.getData().getImpact().replace(" ","%20")+"&totalImpact="+impactModel.getData().getLorbelorImpact().replace(" ","%20"));
                    }else if(getIntent().hasExtra("GROUP")){
                        share.putExtra(Intent.EXTRA_TEXT, "O grupo "+name+"\n"+impactModel.getData().getImpact()+"\npoluentes a menos (estimativa)"+"\nImpacto do Lorbelor:\n"+impactModel.getData().getLorbelorImpact()+" poluentes a menos (estimativa)\n#Lorbelor - http://api.carpool.example:8180/app/api/v3/groups/share/impact?personImpact="+impactModel.getData().getImpact().replace(" ","%20")+"&totalImpact="+impactModel.getData().getLorbelorImpact().replace(" ","%20"));
                    }else{
                        share.putExtra(Intent.EXTRA_TEXT, name+"\n"+impactModel.getData().getImpact()+"\npoluentes a menos (estimativa)"+"\nImpacto do Lorbelor:\n"+impactModel.getData().getLorbelorImpact()+" poluentes a menos (estimativa)\n#Lorbelor - http://api.carpool.example:8180/app/api/v3/rideGroups/share/impact?personImpact="+impactModel.getData().getImpact().replace(" ","%20")+"&totalImpact="+impactModel.getData().getLorbelorImpact().replace(" ","%20"));
                    }

                    // Lets the user pick the target app, with "Compartilhar" as the chooser title.
                    startActivity(Intent.createChooser(share, "Compartilhar"));
                }
            }
        });
    }

    @Override
    public void doRequest() {

    }

    @Override
    public void doRequest(String... params) {
        progress.setVisibility(View.VISIBLE);
        retrofit.client().interceptors().add(new LoggingInterceptor()); // Get log of response
        Call<ImpactModel> call;
        // The group id is sent as a string, while the user id is parsed with Integer.valueOf. A
        // non-numeric id therefore throws NumberFormatException before enqueue, outside any try
        // block.
        if(isGroup){
            call=apiService.getGroupImpact(params[0],session.getString("TOKEN"));
        }else{
            call=apiService.getUserImpact(Integer.valueOf(params[0]),session.getString("TOKEN"));
        }
        call.enqueue(new Callback<ImpactModel>() {
            @Override
            public void onResponse(Response<ImpactModel> response, Retrofit retrofit) {
                try {
                    if (response.isSuccess()) {
                        // Kept for the share click, which builds its text from the same impact
                        // values.
                        impactModel = response.body();
                        txtMsg.setText(String.valueOf(response.body().getData().getImpact()));
                        // The app-wide total gets a second line, for example "1,2 kg" becomes "1,2
                        // kg\npoluentes a menos (estimativa)", while txtMsg shows the person's or
                        // group's value alone.
                        String impactLorbelor=response.body().getData().getLorbelorImpact()+"\npoluentes a menos (estimativa)";
                        impactTitle.setText(impactLorbelor);

                    }else{
                        switch (response.code()){
                            case 401:
                                ExpiredConnection.expired(response.errorBody().string(), ImpactActivity.this);
                                break;
                            default:
                                Snackbar.make(ImpactActivity.this,RetrofitInterface.error.errorMessage(response.errorBody().string()));
                        }
                    }

                } catch (Exception e) {
                    Log.e("ERROR", e.getMessage());
                }

                progress.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Throwable t) {
                progress.setVisibility(View.GONE);
                Snackbar.make(ImpactActivity.this, getString(R.string.connection_fail));
            }
        });
    }
    /**
     * params[0] is the notification id; a successful response passes that notification's ride id
     * on to doRequestRideDetail.
     */
    public void doRequestNotification(String... params) {
        progress.setVisibility(View.VISIBLE);
        retrofit.client().interceptors().add(new LoggingInterceptor()); // Get log of response
        // Replaces the session field with one built on the application context;
        // doRequestRideDetail reads this instance for its TOKEN.
        session = new SessionManager(getApplicationContext());
        Call<NotificationModel> call = apiService.getNotification(params[0],session.getString("TOKEN"));

        call.enqueue(new Callback<NotificationModel>() {
            @Override
            public void onResponse(Response<NotificationModel> response, Retrofit retrofit) {
                try {
                    if (response.isSuccess()){
                        NotificationModel notificationModel=response.body();
                        // A null body stops the chain, so no ride detail is requested.
                        if(notificationModel!=null){
                           doRequestRideDetail(String.valueOf(notificationModel.getData().getRideId()));
                        }
                    }else{
                        switch (response.code()){
                            case 401:
                                ExpiredConnection.expired(response.errorBody().string(), ImpactActivity.this);
                                break;
                            default:
                                Snackbar.make(ImpactActivity.this,RetrofitInterface.error.errorMessage(response.errorBody().string()));
                        }
                    }
                } catch (Exception e) {
                    Log.e("ERROR", e.getMessage());
                    Snackbar.make(ImpactActivity.this, getString(R.string.connection_fail));
                }
            }

            @Override
            public void onFailure(Throwable t) {
                Snackbar.make(ImpactActivity.this, getString(R.string.connection_fail));
                progress.setVisibility(View.GONE);
            }
        });

    }
    /**
     * params[0] is the ride id taken from the notification; it is also compared against the
     * "ride_mode" session value below.
     */
    public void doRequestRideDetail(String... params) {
        progress.setVisibility(View.VISIBLE);
        retrofit.client().interceptors().add(new LoggingInterceptor()); // Get log of response
        Call<NotificationRideDetailModel> call = apiService.getRidesDetail(params[0], session.getString("TOKEN"));

        call.enqueue(new Callback<NotificationRideDetailModel>() {
            @Override
            public void onResponse(Response<NotificationRideDetailModel> response, Retrofit retrofit) {
                try {
                    if (response.isSuccess()){
                        NotificationRideDetailModel notificationRideDetailModel=response.body();
                        if(response.body()!=null) {

                            /* Verifica se o ride atual já expirou*/
                            long dateValue = Long.valueOf(notificationRideDetailModel.getData().getEndTime());
                            Date datef = new Date(dateValue);
                            Calendar cal = Calendar.getInstance();
                            cal.setTime(datef);
                            cal.add(Calendar.MINUTE,20);
                            if(new Date().after(cal.getTime())){
                                // Acts only when "ride_mode" exists and holds a non-empty value.
                                if (session.containKey("ride_mode") && session.getString("ride_mode")!=null && !session.getString("ride_mode").isEmpty()) {
                                    // "current_ride" is blanked only when "ride_mode" equals this
                                    // ride's id, but TrackerService is stopped whenever the outer
                                    // conditions hold, even if the ids differ.
                                    if(session.getString("ride_mode").equals(params[0])){
                                        session.putString("current_ride","");
                                    }
                                    stopService(new Intent(ImpactActivity.this, TrackerService.class));

                                }
                            }

                        }
                    }else{
                        switch (response.code()){
                            case 401:
                                ExpiredConnection.expired(response.errorBody().string(), ImpactActivity.this);
                                break;
                            default:
                                Snackbar.make(ImpactActivity.this,RetrofitInterface.error.errorMessage(response.errorBody().string()));
                        }
                    }
                } catch (Exception e) {
                    Log.e("ERROR", e.getMessage());
                    Snackbar.make(ImpactActivity.this, getString(R.string.connection_fail));
                }
                // Runs after the try/catch, so the indicator is hidden on every response path,
                // including after an exception.
                ImpactActivity.this.progress.setVisibility(View.GONE);

            }
            @Override
            public void onFailure(Throwable t) {
                Snackbar.make(ImpactActivity.this, getString(R.string.connection_fail));
                progress.setVisibility(View.GONE);
            }
        });

    }
}
