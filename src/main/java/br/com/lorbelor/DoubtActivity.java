/*
 * Contact screen where the signed-in user types a message and sends it to the server. onCreate
 * runs setLayout, startProperties and defineListeners in that order, since each step uses the
 * views or session set up by the one before. The send button requires non-empty text and a
 * connection before calling doRequest, which posts the text with the session token. On success the
 * field is cleared, a thank-you Snackbar is shown and the screen closes after three seconds. A 401
 * goes to ExpiredConnection, and other errors show the server's message.
 */
package br.com.lorbelor;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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

import retrofit.Call;
import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

/*
TELA DE DUVIDA
 */
public class DoubtActivity extends AppCompatActivity implements ActivityStartProperties,RetrofitInterface,Constants{

    private Toolbar toolbar;
    private ProgressBar progress;
    private Button btnSend;
    private EditText editTestimony;

    private SessionManager session;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doubt);
        setLayout();
        startProperties();
        defineListeners();
    }

    //1 - Envia a mensagem digitada
    @Override
    public void doRequest() {
        progress.setVisibility(View.VISIBLE);
        retrofit.client().interceptors().add(new LoggingInterceptor());
        // The text is read when the request is built, so edits made while it is in flight are not
        // sent.
        Call<SimplePojoModel> call = apiService.sendDoubt(editTestimony.getText().toString(), session.getString("TOKEN"));
        call.enqueue(new Callback<SimplePojoModel>() {
            @Override
            public void onResponse(Response<SimplePojoModel> response, Retrofit retrofit) {
                try {
                    progress.setVisibility(View.GONE);
                    if (response.isSuccess()) {
                        // Clearing the field on success means a later tap on send, before the
                        // screen closes, hits the empty-text check instead of resending.
                        editTestimony.setText("");
                        Snackbar.make(DoubtActivity.this,"Sugestão enviada com sucesso. Ficamos felizes por você entrar em contato!");
                        // The 3000 ms delay keeps the success Snackbar readable before finish runs
                        // with a fade.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                finish();
                                overridePendingTransition(R.anim.abc_fade_in,R.anim.abc_fade_out);
                            }
                        },3000);
                    } else {
                        String error;
                        // A 401 hands the raw error body to ExpiredConnection; any other code
                        // shows the message parsed by error.errorMessage.
                        switch (response.code()) {
                            case 401:
                                error =response.errorBody().string();
                                ExpiredConnection.expired(error,DoubtActivity.this);
                                break;
                            default:
                                Snackbar.make(DoubtActivity.this, RetrofitInterface.error.errorMessage(response.errorBody().string()));
                                break;
                        }
                    }
                } catch (Exception e) {
                    // Unlike the report screen, a handling exception also shows the generic
                    // connection-failure message, so the user always gets feedback.
                    Log.e("ERROR", e.getMessage());
                    Snackbar.make(DoubtActivity.this,getString(R.string.connection_fail));
                }
            }

            @Override
            public void onFailure(Throwable t) {
                progress.setVisibility(View.GONE);
                Snackbar.make(DoubtActivity.this,getString(R.string.connection_fail));
            }
        });
    }

    @Override
    public void doRequest(String... params) {

    }

    //2 - Requisita todos componentes
    @Override
    public void setLayout() {
        editTestimony = (EditText) findViewById(R.id.edit_testimony);
        btnSend = (Button) findViewById(R.id.btn_send);

        progress = (ProgressBar) findViewById(R.id.progress);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
    }

    //3 - Inicia propriedades
    @Override
    public void startProperties() {
        // The session must exist before any send, because doRequest reads the token from it.
        session = new SessionManager(DoubtActivity.this);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Contato");
    }

    //4 - Ouve todos componentes
    @Override
    public void defineListeners() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        btnSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only an exactly empty string is rejected, so text made of spaces is still sent.
                if(!editTestimony.getText().toString().isEmpty()) {
                    // With no connection nothing happens here; the user gets no message from this
                    // branch.
                    if(ConnectionChecker.checkConnection(DoubtActivity.this)){
                            doRequest();
                    }
                }else{
                    Snackbar.make(DoubtActivity.this,"Por favor, digite uma sugestão para continuar.");
                }
            }
        });
    }
}
