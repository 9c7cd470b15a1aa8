/*
 * Screen where the signed-in user reports another user, identified by the "ID" intent extra.
 * startProperties reads the session and fetches that user's profile to show their photo and name.
 * It also routes the three reason options and the two buttons to onClick. onClick keeps the chosen
 * reason in type and the free text in strAnother, and doRequestDenounce sends both with the
 * session token. Both requests pass a 401 response to ExpiredConnection and show any other error
 * body's message in a Snackbar.
 */
package br.com.lorbelor;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import br.com.lorbelor.authentication.AuthenticationModel;
import br.com.lorbelor.connectionFactory.LoggingInterceptor;
import br.com.lorbelor.connectionFactory.RetrofitInterface;
import br.com.lorbelor.profile.ProfileModel;
import br.com.lorbelor.simplePojo.SimplePojoModel;
import br.com.lorbelor.util.ActivityStartProperties;
import br.com.lorbelor.util.CircleTransform;
import br.com.lorbelor.util.ConnectionChecker;
import br.com.lorbelor.util.Constants;
import br.com.lorbelor.util.ExpiredConnection;
import br.com.lorbelor.util.Log;
import br.com.lorbelor.util.SessionManager;
import br.com.lorbelor.util.Snackbar;

import com.squareup.picasso.Picasso;

import retrofit.Call;
import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

/*
TELA DE DENÚNCIA
 */
public class DenounceActivity extends AppCompatActivity implements ActivityStartProperties, RetrofitInterface,Constants,View.OnClickListener {

    private Toolbar toolbar;
    private ProgressBar progress;
    private AuthenticationModel authenticationModel;
    private ImageView imgProfile;

    private RadioGroup myRadioGroup;
    private RadioButton ride,chat,another;
    private Button btnCancel,btnSend;
    private TextView txtName,txtFriends,txtMotivation;
    private EditText editInform;
    /**
     * Starts at 1, so a report sent without tapping any option goes out with the ride reason; only
     * onClick changes it.
     */
    private int type = 1;//1 - Durante a carona,  2 - No chat,  0 - Outro
    /**
     * Cleared when ride or chat is chosen, and overwritten from editInform on send, so for those
     * reasons it is sent as an empty string.
     */
    private String strAnother = "";

    /**
     * Stays 0 when the intent carries no "ID" extra, and both requests then use 0.
     */
    private int friendID;

    private SessionManager session;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setLayout must run before startProperties and defineListeners, because both use the
        // toolbar and buttons it looks up.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_denounce);
        setLayout();
        startProperties();
        defineListeners();
    }

    @Override
    public void setLayout() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        progress = (ProgressBar) findViewById(R.id.progress);
        imgProfile = (ImageView) findViewById(R.id.img_profile);

        myRadioGroup = (RadioGroup) findViewById(R.id.myRadioGroup);

        ride = (RadioButton) findViewById(R.id.ride);
        chat = (RadioButton) findViewById(R.id.chat);
        another = (RadioButton) findViewById(R.id.another);

        btnCancel = (Button) findViewById(R.id.btn_cancel);
        btnSend = (Button) findViewById(R.id.btn_send);

        txtName = (TextView) findViewById(R.id.txt_name);
        txtFriends = (TextView) findViewById(R.id.txt_friends);

        txtMotivation = (TextView) findViewById(R.id.txt_motivation);

        editInform = (EditText) findViewById(R.id.edit_inform);
    }

    @Override
    public void startProperties() {
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle("Denunciar");
        }

        // Read once here, so the profile request and the report always target the same user.
        friendID = getIntent().getIntExtra("ID", 0);

        session = new SessionManager(this);
        authenticationModel = (AuthenticationModel) session.getObject("USER", AuthenticationModel.class);

        // Without a connection the profile is never fetched, and the header keeps the layout's
        // defaults because this class never retries.
        if (ConnectionChecker.checkConnection(this)) {
            doRequest();
        }

        // All five views share this activity's onClick, which tells them apart by identity.
        ride.setOnClickListener(this);
        chat.setOnClickListener(this);
        another.setOnClickListener(this);

        btnCancel.setOnClickListener(this);
        btnSend.setOnClickListener(this);
    }

    @Override
    public void defineListeners() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }


    //Busca dados do amigo.
    @Override
    public void doRequest() {
        // The progress bar is hidden again in both callbacks.
        progress.setVisibility(View.VISIBLE);
        retrofit.client().interceptors().add(new LoggingInterceptor());
        Call<ProfileModel> call = apiService.getUser(friendID,session.getString("TOKEN"));
        call.enqueue(new Callback<ProfileModel>() {
            @Override
            public void onResponse(Response<ProfileModel> response, Retrofit retrofit) {
                try {
                    progress.setVisibility(View.GONE);
                    // The photo URL and name both come from the body's data object, which is used
                    // without a null check.
                    if (response.isSuccess()) {
                        ProfileModel profile = response.body();

                        // If the photo fails to load, the standard drawable is shown instead, and
                        // both results are cropped to a circle.
                        Picasso.with(DenounceActivity.this).load(profile.getData().getPhoto()).error(R.drawable.ic_photo_standart)
                                .transform(new CircleTransform()).into(imgProfile);
                        txtName.setText(profile.getData().getName());
                        String motivation = "Qual o motivo para denunciar "+profile.getData().getName()+" ?";
                        txtMotivation.setText(motivation);
                    } else {
                        String error;
                        // A 401 passes the raw error body to ExpiredConnection; any other code
                        // turns the body into a message through error.errorMessage.
                        switch (response.code()) {
                            case 401:
                                error =response.errorBody().string();
                                ExpiredConnection.expired(error,DenounceActivity.this);
                                break;
                            default:
                                Snackbar.make(DenounceActivity.this, RetrofitInterface.error.errorMessage(response.errorBody().string()));
                                break;
                        }
                    }
                } catch (Exception e) {
                    Log.e("ERROR", e.getMessage());
                }
            }
            @Override
            public void onFailure(Throwable t) {
                progress.setVisibility(View.GONE);
                Snackbar.make(DenounceActivity.this, getString(R.string.connection_fail));
            }
        });
    }

    @Override
    public void doRequest(String... params) {

    }

    @Override
    public void onClick(View v) {
        if(v == ride){
            type = 1;
            editInform.setVisibility(View.GONE);
            strAnother = "";
            editInform.setText("");
        }else if(v == chat){
            type = 2;
            editInform.setVisibility(View.GONE);
            editInform.setText("");
            strAnother = "";
        }else if(v == another){
            type = 0;
            editInform.setVisibility(View.VISIBLE);
        }else if(v == btnCancel){
            finish();
        }else if(v == btnSend) {
            // With no connection nothing is sent and the button stays enabled, so the user can
            // simply tap again.
            if(ConnectionChecker.checkConnection(this)){
                strAnother = editInform.getText().toString();
                // Disabled until a response arrives so repeated taps cannot send duplicate
                // reports. The error and failure paths re-enable it, and on success it stays
                // disabled while the screen closes.
                btnSend.setEnabled(false);
                doRequestDenounce();
            }
        }
    }

    //Envia denuncia
    public void doRequestDenounce() {
        progress.setVisibility(View.VISIBLE);
        retrofit.client().interceptors().add(new LoggingInterceptor());
        Call<SimplePojoModel> call = apiService.denounce(friendID,type,strAnother,session.getString("TOKEN"));
        call.enqueue(new Callback<SimplePojoModel>() {
            @Override
            public void onResponse(Response<SimplePojoModel> response, Retrofit retrofit) {
                try {
                    progress.setVisibility(View.GONE);
                    if (response.isSuccess()) {
                        Snackbar.make(DenounceActivity.this,"Denúncia realizada com sucesso. A equipe lorbelor irá avaliar sua denuncia.");
                        // Waiting 3000 ms leaves the success Snackbar visible before the screen
                        // finishes with a fade.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                finish();
                                overridePendingTransition(R.anim.abc_fade_in,R.anim.abc_fade_out);
                            }
                        },3000);
                    } else {
                        // Re-enabled before the error is handled, so the user can try again after
                        // seeing the message.
                        btnSend.setEnabled(true);
                        String error;
                        switch (response.code()) {
                            case 401:
                                error =response.errorBody().string();
                                ExpiredConnection.expired(error,DenounceActivity.this);
                                break;
                            default:
                                Snackbar.make(DenounceActivity.this, RetrofitInterface.error.errorMessage(response.errorBody().string()));
                                break;
                        }
                    }
                } catch (Exception e) {
                    Log.e("ERROR", e.getMessage());
                }
            }
            @Override
            public void onFailure(Throwable t) {
                progress.setVisibility(View.GONE);
                btnSend.setEnabled(true);
                Snackbar.make(DenounceActivity.this, getString(R.string.connection_fail));
            }
        });
    }
}
