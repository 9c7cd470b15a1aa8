/*
 * Lets the user choose whether they use the app as a driver or as a passenger. When a connection
 * is available, each button calls doRequest(boolean), which sends the choice with the session
 * TOKEN through apiService.isDriver. On success the same flag is written into the USER object
 * cached in the session, and StandartResidenceActivity is opened. The progress bar shows while the
 * request runs and is hidden in both callbacks.
 */
package br.com.lorbelor;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import br.com.lorbelor.authentication.AuthenticationModel;
import br.com.lorbelor.connectionFactory.LoggingInterceptor;
import br.com.lorbelor.connectionFactory.RetrofitInterface;
import br.com.lorbelor.simplePojo.SimplePojoModel;
import br.com.lorbelor.util.ActivityStartProperties;
import br.com.lorbelor.util.ConnectionChecker;
import br.com.lorbelor.util.Constants;
import br.com.lorbelor.util.SessionManager;
import br.com.lorbelor.util.Snackbar;

import retrofit.Call;
import retrofit.Response;
import retrofit.Retrofit;

public class ChooseStandartActivity extends AppCompatActivity implements ActivityStartProperties, RetrofitInterface, Constants {
    private Button btnDriver;
    private Button btnPassenger;
    private ProgressBar progress;
    private SessionManager session;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_standart);
        setLayout();
        startProperties();
        defineListeners();
    }

    public void setLayout() {
        setContentView(R.layout.activity_choose_standart);
        this.btnPassenger = (Button) findViewById(R.id.btn_passenger);
        this.btnDriver = (Button) findViewById(R.id.btn_driver);
        this.progress = (ProgressBar) findViewById(R.id.progress);
    }

    /**
     * The application context is used for the session. onCreate calls this before defineListeners,
     * so the session exists before any button can be tapped.
     */
    public void startProperties() {
        this.session = new SessionManager(getApplicationContext());
    }

    public void defineListeners() {
        // Passenger sends false and driver sends true. Without a connection the tap does nothing
        // here.
        this.btnPassenger.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (ConnectionChecker.checkConnection(ChooseStandartActivity.this)) {
                    ChooseStandartActivity.this.doRequest(false);
                }
            }
        });
        this.btnDriver.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (ConnectionChecker.checkConnection(ChooseStandartActivity.this)) {
                    ChooseStandartActivity.this.doRequest(true);
                }
            }
        });
    }

    public void doRequest() {
    }

    public void doRequest(String... params) {
    }

    /**
     * isDriver is final so that the callback can write the same value into the cached user after
     * the server accepts it.
     */
    public void doRequest(final boolean isDriver) {
        this.progress.setVisibility(View.VISIBLE);
        retrofit.client().interceptors().add(new LoggingInterceptor());
        Call<SimplePojoModel> call = this.apiService.isDriver(isDriver, this.session.getString("TOKEN"));
        call.enqueue(new retrofit.Callback<SimplePojoModel>() {
            public void onResponse(Response<SimplePojoModel> response, Retrofit retrofitInstance) {
                try {
                    // The spinner is hidden first, so it goes away on every HTTP response, success
                    // or error.
                    ChooseStandartActivity.this.progress.setVisibility(View.GONE);
                    if (response.isSuccess()) {
                        // The cached USER is changed only after the server has confirmed, so the
                        // local flag matches the server. If anything in this chain throws, the
                        // catch below shows the generic connection-failure message.
                        AuthenticationModel authenticationModel = (AuthenticationModel) ChooseStandartActivity.this.session.getObject("USER", AuthenticationModel.class);
                        authenticationModel.getData().getSetting().setIsDriver(isDriver);
                        ChooseStandartActivity.this.session.putObject("USER", authenticationModel);
                        // This activity is not finished, so pressing back on the next screen
                        // returns to this choice.
                        ChooseStandartActivity.this.startActivity(new Intent(ChooseStandartActivity.this, StandartResidenceActivity.class));
                        return;
                    }
                    Snackbar.make(ChooseStandartActivity.this, RetrofitInterface.error.errorMessage(response.errorBody().string()));
                } catch (Exception e) {
                    Snackbar.make(ChooseStandartActivity.this, ChooseStandartActivity.this.getString(R.string.connection_fail));
                }
            }

            public void onFailure(Throwable t) {
                ChooseStandartActivity.this.progress.setVisibility(View.GONE);
                Snackbar.make(ChooseStandartActivity.this, ChooseStandartActivity.this.getString(R.string.connection_fail));
            }
        });
    }
}
