/*
 * Lets a signed-in user change their password, or create one if the account has none. onCreate
 * binds the views and sets up the toolbar and session. It then calls doRequestPassword at once to
 * ask the server whether a password exists; when none does, the old-password field is turned into
 * a disabled label. The button listener checks the new password and, when a connection is
 * available, calls doRequest to send the old and new values with the session TOKEN. Both requests
 * run asynchronously through Retrofit callbacks, and both read the token from the session created
 * in startProperties.
 */
package br.com.lorbelor;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import br.com.lorbelor.connectionFactory.LoggingInterceptor;
import br.com.lorbelor.connectionFactory.RetrofitInterface;
import br.com.lorbelor.profile.PasswordModel;
import br.com.lorbelor.simplePojo.SimplePojoModel;
import br.com.lorbelor.util.ActivityStartProperties;
import br.com.lorbelor.util.ConnectionChecker;
import br.com.lorbelor.util.Constants;
import br.com.lorbelor.util.ExpiredConnection;
import br.com.lorbelor.util.SessionManager;
import br.com.lorbelor.util.Snackbar;

import retrofit.Call;
import retrofit.Response;
import retrofit.Retrofit;

public class ChangePasswordActivity extends AppCompatActivity implements ActivityStartProperties, RetrofitInterface, Constants {
    private Button btnEdit;
    private EditText editConfirm;
    private EditText editNew;
    private EditText editOld;
    private ProgressBar progress;
    private SessionManager session;
    private Toolbar toolbar;
    private TextView txtOld;

    /**
     * The call order matters: setLayout fills the view fields that startProperties (toolbar,
     * progress) and defineListeners (buttons) use right after, so any other order would reach null
     * fields.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        setLayout();
        startProperties();
        defineListeners();
    }

    /**
     * Each cast assumes the id exists in activity_change_password; a missing id leaves the field
     * null and fails later, in startProperties or the listeners.
     */
    public void setLayout() {
        this.toolbar = (Toolbar) findViewById(R.id.toolbar);
        this.progress = (ProgressBar) findViewById(R.id.progress);
        this.editOld = (EditText) findViewById(R.id.edit_old);
        this.txtOld = (TextView) findViewById(R.id.txt_old);
        this.editNew = (EditText) findViewById(R.id.edit_new);
        this.editConfirm = (EditText) findViewById(R.id.edit_confirm);
        this.btnEdit = (Button) findViewById(R.id.btn_edit);
    }

    /**
     * Sets up the action bar with an up arrow and creates the session whose TOKEN both requests
     * read. Because the session is created before doRequestPassword runs, that method's null
     * fallback is not used on this path.
     */
    public void startProperties() {
        setSupportActionBar(this.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Editar senha");
        this.session = new SessionManager(this);
        // Both hasPassword callbacks hide it again, so it stays up only until
        // the server answers.
        this.progress.setVisibility(View.VISIBLE);
        doRequestPassword();
    }

    public void defineListeners() {
        this.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                ChangePasswordActivity.this.onBackPressed();
            }
        });
        this.btnEdit.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Checks stop at the first problem: empty new password, then length, then mismatch
                // with the confirmation. The length test is "greater than 5", so "abc123" (6
                // characters) passes while "abc12" gets the 6-character message.
                if (ChangePasswordActivity.this.editNew.getText().toString().isEmpty()) {
                    ChangePasswordActivity.this.editNew.setError("Por favor, digite a nova senha!");
                    Snackbar.make(ChangePasswordActivity.this, "Por favor, digite a nova senha!");
                } else if (ChangePasswordActivity.this.editNew.getText().toString().length() > 5) {
                    if (ChangePasswordActivity.this.editNew.getText().toString().equals(ChangePasswordActivity.this.editConfirm.getText().toString())) {
                        // Without a connection nothing is sent from this listener and no message
                        // is shown here.
                        if (ConnectionChecker.checkConnection(ChangePasswordActivity.this)) {
                            ChangePasswordActivity.this.doRequest();
                        }
                    } else {
                        ChangePasswordActivity.this.editConfirm.setError("A nova senha é diferente da confirmação");
                        Snackbar.make(ChangePasswordActivity.this, "A nova senha é diferente da confirmação");
                    }
                } else {
                    ChangePasswordActivity.this.editNew.setError("A senha precisa ter pelo menos 6 caracteres");
                    Snackbar.make(ChangePasswordActivity.this, "A senha precisa ter pelo menos 6 caracteres");
                }
            }
        });
    }

    /**
     * Sends whatever the old and new fields hold at the time of the tap. After hasPassword reports
     * no password, the old field holds the disabled label text, and that text is what gets sent.
     */
    public void doRequest() {
        retrofit.client().interceptors().add(new LoggingInterceptor());
        Call<SimplePojoModel> call = this.apiService.updatePassword(this.editOld.getText().toString(), this.editNew.getText().toString(), this.session.getString("TOKEN"));
        call.enqueue(new retrofit.Callback<SimplePojoModel>() {
            public void onResponse(Response<SimplePojoModel> response, Retrofit retrofitInstance) {
                try {
                    // On success the message is shown and the activity finishes 3000 ms later with
                    // a fade, so the message stays visible for three seconds before the screen
                    // closes.
                    if (response.isSuccess()) {
                        Snackbar.make(ChangePasswordActivity.this, "Senha atualizada com sucesso!");
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                ChangePasswordActivity.this.finish();
                                ChangePasswordActivity.this.overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);
                            }
                        }, 3000);
                        return;
                    }
                    // A 401 hands the error body to ExpiredConnection; any other status shows the
                    // message that RetrofitInterface.error extracts from the body. Reading the
                    // body can throw, which falls into the catch and shows the generic
                    // connection-failure text.
                    switch (response.code()) {
                        case 401:
                            ExpiredConnection.expired(response.errorBody().string(), ChangePasswordActivity.this);
                            break;
                        default:
                            Snackbar.make(ChangePasswordActivity.this, RetrofitInterface.error.errorMessage(response.errorBody().string()));
                            break;
                    }
                } catch (Exception e) {
                    Snackbar.make(ChangePasswordActivity.this, ChangePasswordActivity.this.getString(R.string.connection_fail));
                }
            }

            // Reached when no HTTP response arrived at all, for example because the network
            // dropped.
            public void onFailure(Throwable t) {
                Snackbar.make(ChangePasswordActivity.this, ChangePasswordActivity.this.getString(R.string.connection_fail));
            }
        });
    }

    public void doRequest(String... params) {
    }

    /**
     * The null check lets this run even if it is called before startProperties has created the
     * session.
     */
    public void doRequestPassword() {
        retrofit.client().interceptors().add(new LoggingInterceptor());
        if (this.session == null) {
            this.session = new SessionManager(getApplicationContext());
        }
        Call<PasswordModel> call = this.apiService.hasPassword(this.session.getString("TOKEN"));
        call.enqueue(new retrofit.Callback<PasswordModel>() {
            public void onResponse(Response<PasswordModel> response, Retrofit retrofitInstance) {
                // If the response is an error, its body is null and getData throws. The exception
                // is caught, so the form keeps its normal change-password layout.
                try {
                    // Accounts without a password yet get the "create password" variant of the form
                    if (!response.body().getData()) {
                        // Plain text, so the label shows unmasked; the field is disabled so it
                        // cannot be edited.
                        ChangePasswordActivity.this.editOld.setInputType(InputType.TYPE_CLASS_TEXT);
                        ChangePasswordActivity.this.editOld.setTextSize(12.0f);
                        ChangePasswordActivity.this.editOld.setText("Senha anterior");
                        ChangePasswordActivity.this.editOld.setEnabled(false);
                        ChangePasswordActivity.this.txtOld.setVisibility(View.VISIBLE);
                        ChangePasswordActivity.this.txtOld.setText("Você não possui uma senha anterior, mas você pode criar uma através dos campos abaixo e entrar com seu email direto pelo Lorbelor.");
                        ChangePasswordActivity.this.btnEdit.setText("Nova Senha");
                    }
                } catch (Exception e) {
                    e.getMessage();
                }
                // The spinner hides whether or not the body could be read.
                ChangePasswordActivity.this.progress.setVisibility(View.GONE);
            }

            public void onFailure(Throwable t) {
                ChangePasswordActivity.this.progress.setVisibility(View.GONE);
            }
        });
    }
}
