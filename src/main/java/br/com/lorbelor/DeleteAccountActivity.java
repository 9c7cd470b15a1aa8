/*
 * Shows the user's impact figure and lets the user delete the account. startProperties loads the
 * stored user from the session under USER and, if a connection exists, asks the server for that
 * user's impact using the stored TOKEN. The delete button sends a delete request with the same
 * token. Both calls send a 401 status to ExpiredConnection.expired and show other errors as parsed
 * messages. After a successful deletion, the session is cleared and the splash screen opens three
 * seconds later.
 */
package br.com.lorbelor;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import br.com.lorbelor.authentication.AuthenticationModel;
import br.com.lorbelor.connectionFactory.LoggingInterceptor;
import br.com.lorbelor.connectionFactory.RetrofitInterface;
import br.com.lorbelor.simplePojo.SimplePojoModel;
import br.com.lorbelor.tracker.ImpactModel;
import br.com.lorbelor.util.ActivityStartProperties;
import br.com.lorbelor.util.ConnectionChecker;
import br.com.lorbelor.util.Constants;
import br.com.lorbelor.util.ExpiredConnection;
import br.com.lorbelor.util.Log;
import br.com.lorbelor.util.SessionManager;
import br.com.lorbelor.util.Snackbar;

import retrofit.Call;
import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

public class DeleteAccountActivity extends AppCompatActivity implements ActivityStartProperties, RetrofitInterface, Constants {

    private Toolbar toolbar;
    private ProgressBar progress;
    private TextView txtMsg;
    private Button btnDelete;
    private Button btnCancel;
    /**
     * Created in startProperties and used for the USER object and for the TOKEN sent with both
     * requests.
     */
    private SessionManager session;
    /**
     * Loaded from the session under USER, which the login flow stores; doRequest takes the user id
     * from it.
     */
    private AuthenticationModel authenticationModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view is set here rather than in setLayout, and it must come before setLayout
        // so that findViewById finds the views.
        setContentView(R.layout.activity_delete_account);
        setLayout();
        startProperties();
        defineListeners();
    }

    /**
     * Metodo onde id's serão setados
     */
    @Override
    public void setLayout() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        progress = (ProgressBar) findViewById(R.id.progress);
        txtMsg = (TextView) findViewById(R.id.txt_msg);
        btnDelete = (Button) findViewById(R.id.btn_delete);
        btnCancel = (Button) findViewById(R.id.btn_cancel);
    }

    /**
     * Metodo onde serão definidas as propriedades da activity que normalmente colocamos no onCreate
     */
    @Override
    public void startProperties() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Impacto");
        session = new SessionManager(this);
        authenticationModel = (AuthenticationModel) session.getObject("USER", AuthenticationModel.class);
        // The impact is fetched only when a connection exists at startup; otherwise txtMsg is left
        // unchanged.
        if (ConnectionChecker.checkConnection(this) ) {
            doRequest();
        }
    }

    /**
     * Metodo onde serão definidos os listeners, intent, etc
     */
    @Override
    public void defineListeners() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Deletion is only attempted with a connection; without one, the click does
                // nothing beyond ConnectionChecker's own handling.
                if (ConnectionChecker.checkConnection(DeleteAccountActivity.this)) {
                    doRequestDelete();
                }
            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel only closes this screen and leaves the account and the session untouched.
                finish();
            }
        });
    }

    /**
     * Busca no servidor o impacto do usuário e o exibe
     */
    @Override
    public void doRequest() {
        progress.setVisibility(View.VISIBLE);
        retrofit.client().interceptors().add(new LoggingInterceptor());
        Call<ImpactModel> call = apiService.getUserImpact(authenticationModel.getData().getId(), session.getString("TOKEN"));
        call.enqueue(new Callback<ImpactModel>() {
            @Override
            public void onResponse(Response<ImpactModel> response, Retrofit retrofit) {
                try {
                    // isSuccess covers 2xx statuses, and the impact number is shown as its decimal
                    // text.
                    if (response.isSuccess()) {
                        txtMsg.setText(String.valueOf(response.body().getData().getImpact()));
                    } else {
                        switch (response.code()) {
                            // A 401 status is passed with its error body to
                            // ExpiredConnection.expired; other statuses show the message parsed by
                            // error.errorMessage.
                            case 401:
                                ExpiredConnection.expired(response.errorBody().string(), DeleteAccountActivity.this);
                                break;
                            default:
                                Snackbar.make(DeleteAccountActivity.this,
                                        error.errorMessage(response.errorBody().string()));
                                break;
                        }
                    }
                } catch (Exception e) {
                    // Exceptions, such as one from a null body, are only logged; the progress bar
                    // is still hidden below because that line sits outside the try.
                    Log.e("ERROR", e.getMessage());
                }
                progress.setVisibility(View.GONE);

            }

            @Override
            public void onFailure(Throwable t) {
                progress.setVisibility(View.GONE);
                Snackbar.make(DeleteAccountActivity.this,
                        getString(R.string.connection_fail));
            }
        });
    }

    @Override
    public void doRequest(String... params) {

    }

    public void doRequestDelete() {
        retrofit.client().interceptors().add(new LoggingInterceptor());
        // Only the token identifies the account to delete; no user id is sent.
        Call<SimplePojoModel> call = apiService.deleteAccount(session.getString("TOKEN"));
        call.enqueue(new Callback<SimplePojoModel>() {
            @Override
            public void onResponse(Response<SimplePojoModel> response, Retrofit retrofit) {

                try {
                    if (response.isSuccess()) {
                        Snackbar.make(DeleteAccountActivity.this, "Sua conta foi excluída!");
                        // Waits 3000 ms so the confirmation snackbar stays visible before the
                        // session is cleared and the screen is left.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {

                                SessionManager session = new SessionManager(DeleteAccountActivity.this);
                                // A fresh SessionManager is used here and cleared, dropping what
                                // the login stored before the splash screen starts.
                                session.clear();
                                Intent intentLogin = new Intent(DeleteAccountActivity.this, SplashScreenActivity.class);
                                startActivity(intentLogin);
                                finish();
                                // Replaces the default transition for this finish with a fade.
                                overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);
                            }
                        }, 3000);
                    } else {
                        switch (response.code()) {
                            case 401:
                                ExpiredConnection.expired(response.errorBody().string(), DeleteAccountActivity.this);
                                break;
                            default:
                                Snackbar.make(DeleteAccountActivity.this,
                                        error.errorMessage(response.errorBody().string()));
                                break;
                        }
                    }
                } catch (Exception e) {
                    // An exception while handling the response, including one from reading the
                    // error body, shows the connection-failure message.
                    Snackbar.make(DeleteAccountActivity.this,
                            getString(R.string.connection_fail));
                }
            }

            @Override
            public void onFailure(Throwable t) {
                Snackbar.make(DeleteAccountActivity.this,
                        getString(R.string.connection_fail));
            }
        });
    }
}
