/*
 * Second step of SMS confirmation: it takes the code the user received, checks it with the backend
 * and offers a timed resend. startProperties starts a countdown that keeps the resend button
 * disabled and shows progress until the countdown finishes. It then attaches a watcher that sends
 * the code as soon as its trimmed length reaches lenght_code, and reads the phone from the "PHONE"
 * extra. doRequest calls sendValidate with the session's user id and token, the stored phone and
 * the typed code, and opens MainActivity on success. The resend button restarts the countdown and
 * calls doRequestSend through remandCode, which repeats the step-one sendSms call for the same
 * phone. Both requests read the phone and session fields, so startProperties must run before
 * either request.
 */
package br.com.lorbelor;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import br.com.lorbelor.authentication.AuthenticationModel;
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
import retrofit.Retrofit;

public class ConfirmSMSTwoActivity extends AppCompatActivity implements ActivityStartProperties, RetrofitInterface, Constants {


    private ImageButton backButton;
    private Button remandButton;
    /**
     * total_time and interval_time are milliseconds, so the countdown lasts 10 s with a tick about
     * every 500 ms, roughly 20 ticks. lenght_code is the code length that triggers automatic
     * validation.
     */
    private int count_click = 0, max_click = 2, lenght_code = 4, total_time = 10000, interval_time = 500;
    private SessionManager session;
    private String phone;
    private ProgressDialog dialog;
    private Context context;
    /**
     * count shows the raw milliseconds left during the countdown and is cleared in onFinish.
     */
    private TextView description, skipTxt, count;
    private ProgressBar progressBar;
    private EditText codeInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirm_sms_two);

        setLayout();
        startProperties();
        defineListeners();
    }

    @Override
    public void setLayout() {
        backButton = (ImageButton) findViewById(R.id.back_button);
        remandButton = (Button) findViewById(R.id.remand_code_button);
        codeInput = (EditText) findViewById(R.id.code_input);
        description = (TextView) findViewById(R.id.description);
        skipTxt = (TextView) findViewById(R.id.skip_txt);
        progressBar = (ProgressBar) findViewById(R.id.progress_bar);
        count = (TextView) findViewById(R.id.count);
    }

    @Override
    public void startProperties() {
        backButton.setVisibility(View.INVISIBLE);
        session = new SessionManager(getApplicationContext());
        // context, which onTick and onFinish use to read colors, is assigned only at the end of
        // this method.
        countTimer();
        codeInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {
                // Validate automatically once the full code has been typed
                if (cs.toString().trim().length() == lenght_code) {
                    // There is no clicked view in a text watcher, so the root view's window token
                    // is used to close the keyboard.
                    View v = codeInput.getRootView();
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    // The watcher fires on every change, so a request goes out each time the
                    // trimmed length becomes exactly 4. For example, typing a fifth digit and
                    // deleting it sends the same code again.
                    doRequest(cs.toString().trim());
                }
            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
                                          int arg3) {

            }

            @Override
            public void afterTextChanged(Editable arg0) {

            }
        });
        // This number already carries the prefix added in the first step and is reused by both
        // sendValidate and sendSms.
        phone = getIntent().getStringExtra("PHONE");
        Log.d("PHONE", phone);
        description.setText(getString(R.string.code_sended_to) + " " + phone +" " +getString(R.string.sms));
        context = this;


    }

    private void countTimer(){
        new CountDownTimer(total_time, interval_time) {

            public void onTick(long millisUntilFinished) {
                progressBar.setVisibility(View.VISIBLE);
                remandButton.setText("Aguarde o código.");
                remandButton.setEnabled(false);
                // Each tick sets the disabled look again, so a countdown restarted from the resend
                // button shows the waiting state at its first tick.
                remandButton.setTextColor(context.getResources().getColor(R.color.gray));
                // Dividing by 100 scales the time left to the bar: 9500 ms gives 95, and the value
                // falls by about 5 each tick until onFinish resets it to 0.
                int progress = (int) (millisUntilFinished / 100);
                progressBar.setProgress(progress);
                count.setText(String.valueOf(millisUntilFinished));
            }

            public void onFinish() {
                // The button becomes usable only when a countdown finishes, which limits resends
                // to one per countdown period.
                remandButton.setText("Reenviar Código");
                remandButton.setTextColor(context.getResources().getColor(R.color.colorPrimary));
                remandButton.setEnabled(true);
                progressBar.setVisibility(View.GONE);
                progressBar.setProgress(0);
                count.setText("");
            }
        }.start();
    }

    @Override
    public void defineListeners() {

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Animation animFadein = AnimationUtils.loadAnimation(getApplicationContext(),
                        R.anim.fade_in);
                backButton.startAnimation(animFadein);
                onBackPressed();
                overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_right);
            }
        });

        remandButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The timer starts before the request, so the button is disabled again no matter
                // how the resend turns out.
                countTimer();
                remandCode();
            }
        });


        skipTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final Animation pushSkip = AnimationUtils.loadAnimation(context, R.anim.abc_fade_in);
                skipTxt.startAnimation(pushSkip);
                startActivity(new Intent(getApplicationContext(), MainActivity.class));
                overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_right);
                finish();
            }
        });

    }

    /**
     * The resend goes out only when ConnectionChecker reports a connection.
     */
    private void remandCode() {
        // Check if exists connection
        if (ConnectionChecker.checkConnection(ConfirmSMSTwoActivity.this))
            doRequestSend();
    }

    /**
     * params[0] is the trimmed code from the text watcher. Unlike step one, no progress indicator
     * is shown while this request runs.
     */
    @Override
    public void doRequest(String... params) {

        AuthenticationModel authenticationModel = (AuthenticationModel) session.getObject("USER", AuthenticationModel.class);
        final Call<SimplePojoModel> call = apiService.sendValidate(authenticationModel.getData().getId(), phone, params[0], session.getString("TOKEN"));
        call.enqueue(new Callback<SimplePojoModel>() {
            @Override
            public void onResponse(retrofit.Response<SimplePojoModel> response, Retrofit retrofit) {
                try {
                    if (response.isSuccess()) {
                        // A valid code leads to MainActivity, and finish keeps the user from going
                        // back to the code screen.
                        startActivity(new Intent(ConfirmSMSTwoActivity.this, MainActivity.class));
                        ConfirmSMSTwoActivity.this.finish();
                    } else {
                        // Error handling matches step one: a 401 goes to ExpiredConnection, and
                        // other codes show the server message taken from the error body.
                        switch (response.code()) {
                            case 401:
                                ExpiredConnection.expired(response.errorBody().string(), ConfirmSMSTwoActivity.this);
                                break;

                            default:
                                Snackbar.make(ConfirmSMSTwoActivity.this, error.errorMessage(response.errorBody().string()));
                                break;
                        }
                    }
                } catch (Exception e) {
                    // Covers exceptions thrown while reading or parsing the error body, and falls
                    // back to the generic failure text.
                    Log.e("ERROR", e.getMessage());
                    Snackbar.make(ConfirmSMSTwoActivity.this, ConfirmSMSTwoActivity.this.getString(R.string.connection_fail));
                }
            }

            @Override
            public void onFailure(Throwable t) {

                Snackbar.make(ConfirmSMSTwoActivity.this, ConfirmSMSTwoActivity.this.getString(R.string.connection_fail));
            }
        });
    }

    @Override
    public void doRequest() {

    }

    /**
     * Sends the same sendSms request as the first step for the stored phone, but on success the
     * user stays here and only a confirmation Snackbar appears.
     */
    public void doRequestSend() {
        retrofit.client().interceptors().add(new LoggingInterceptor());
        AuthenticationModel authenticationModel = (AuthenticationModel) session.getObject("USER", AuthenticationModel.class);
        final Call<SimplePojoModel> call = apiService.sendSms(authenticationModel.getData().getId(), phone, session.getString("TOKEN"));
        call.enqueue(new Callback<SimplePojoModel>() {
            @Override
            public void onResponse(retrofit.Response<SimplePojoModel> response, Retrofit retrofit) {

                try {
                    if (response.isSuccess()) {

                        Snackbar.make(ConfirmSMSTwoActivity.this, "Código reenviado com sucesso");
                    } else {
                        switch (response.code()) {
                            case 401:
                                // An expired session during resend is handled just as it is during
                                // validation.
                                ExpiredConnection.expired(response.errorBody().string(), ConfirmSMSTwoActivity.this);
                                break;

                            default:
                                Snackbar.make(ConfirmSMSTwoActivity.this, error.errorMessage(response.errorBody().string()));
                                break;


                        }
                    }
                } catch (Exception e){
                    Log.e("ERROR", e.getMessage());
                    Snackbar.make(ConfirmSMSTwoActivity.this, ConfirmSMSTwoActivity.this.getString(R.string.connection_fail));
                }
            }

            @Override
            public void onFailure(Throwable t) {

                Snackbar.make(ConfirmSMSTwoActivity.this, ConfirmSMSTwoActivity.this.getString(R.string.connection_fail));
            }
        });

    }


}
