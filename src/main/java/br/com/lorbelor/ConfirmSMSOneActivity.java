/*
 * Collects a phone number as the first step of SMS confirmation and asks the backend to send a
 * code to it. onCreate calls setLayout, startProperties and defineListeners in that order, because
 * the later two use the views that setLayout looks up. The continue handler strips formatting from
 * the typed number, checks it, adds a "55" prefix and stores the result in the phone field.
 * doRequest then reads that field and calls sendSms with the stored user id and token. On success
 * it opens ConfirmSMSTwoActivity with the prefixed number under the "PHONE" extra and finishes.
 */
package br.com.lorbelor;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.telephony.PhoneNumberFormattingTextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ProgressBar;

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

import java.util.Map;

import retrofit.Call;
import retrofit.Callback;
import retrofit.Retrofit;

public class ConfirmSMSOneActivity extends AppCompatActivity implements ActivityStartProperties, RetrofitInterface, Constants {

    /**
     * skip and backButton get listeners in defineListeners but are hidden in startProperties, so
     * the user cannot reach them unless they are shown again.
     */
    private Button skip, continueButton;
    private ImageButton backButton;
    private AutoCompleteTextView countryInput;
    private EditText phoneInput;
    private String recoverID = "";
    /**
     * Written by the continue handler after cleaning and prefixing, then read by doRequest and its
     * success callback.
     */
    private String phone;
    private Context context;
    private SessionManager session;
    private Map<String, String> params;
    private ProgressBar progress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirm_sms_one);

        setLayout();
        startProperties();
        defineListeners();
    }

    @Override
    public void setLayout() {
        backButton = (ImageButton) findViewById(R.id.back_button);
        continueButton = (Button) findViewById(R.id.continue_button);
        countryInput = (AutoCompleteTextView) findViewById(R.id.country_input);
        phoneInput = (EditText) findViewById(R.id.phone_input);
        skip = (Button) findViewById(R.id.skip_txt);
        progress = (ProgressBar) findViewById(R.id.progress);
    }

    @Override
    public void startProperties() {
        skip.setVisibility(View.GONE);
        backButton.setVisibility(View.GONE);

        // Formats digits as they are typed, which is why the continue handler has to strip
        // separators before checking the number.
        phoneInput.addTextChangedListener(new PhoneNumberFormattingTextWatcher());
        context = this;
        session = new SessionManager(getApplicationContext());


    }

    @Override
    public void defineListeners() {

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
                overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_right);
            }
        });
        skip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getApplicationContext(), MainActivity.class));
                overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_right);
                finish();
            }
        });
        // Button that Continue to next Activity
        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (view != null) {
                    // Hides the keyboard with the clicked button's window token so that the
                    // Snackbar or progress bar stays visible.
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
                // Cleaning example: "(11) 98765-4321" loses its dashes, spaces and parentheses and
                // becomes "11987654321", which is 11 digits and passes the 8 to 12 digit check.
                phone = phoneInput.getText().toString().trim();
                phone = phone.replace("-", "");
                phone = phone.replace(" ", "");
                phone = phone.replace("(", "");
                phone = phone.replace(")", "");
                Log.e("LOG",phone);
                // An empty result asks the user to fill the field, and any leftover non-digit or a
                // length outside 8 to 12 is reported as an invalid phone.
                if (phone.isEmpty()) {
                    Snackbar.make(ConfirmSMSOneActivity.this, "Por favor preencha os campos.");
                } else if(!phone.matches("^[0-9]+$") || phone.length() < 8 || phone.length() > 12) {
                    Snackbar.make(ConfirmSMSOneActivity.this, "Telefone inválido.");
                }  else {
                    // The prefix is added only after the length check, so the value sent can be 10
                    // to 14 characters long, for example "5511987654321".
                    phone = "55" + phone;
                    Log.e("LOG",phone);
                    // Check if exists connection
                    if (ConnectionChecker.checkConnection(ConfirmSMSOneActivity.this))
                            doRequest();
                    }
                }
        });

    }

    @Override
    public void doRequest(String... params) {

    }

    @Override
    public void doRequest() {
        // Shown before the call and hidden again in both onResponse and onFailure.
        progress.setVisibility(View.VISIBLE);
        retrofit.client().interceptors().add(new LoggingInterceptor());
        // The logged-in user is read from the session under "USER", and its data id plus the
        // "TOKEN" string identify the caller to sendSms.
        AuthenticationModel authenticationModel = (AuthenticationModel) session.getObject("USER", AuthenticationModel.class);
        final Call<SimplePojoModel> call = apiService.sendSms(authenticationModel.getData().getId(), phone, session.getString("TOKEN"));
        // The request runs asynchronously, and the result arrives in one of the two callbacks
        // below.
        call.enqueue(new Callback<SimplePojoModel>() {
            @Override
            public void onResponse(retrofit.Response<SimplePojoModel> response, Retrofit retrofit) {
                progress.setVisibility(View.GONE);

                try {

                    // On success the cleaned, prefixed phone is passed on so that step two can
                    // show it and validate against it, and finish removes this screen from the
                    // back stack.
                    if (response.isSuccess()) {
                        Intent intent = new Intent(ConfirmSMSOneActivity.this, ConfirmSMSTwoActivity.class);
                        intent.putExtra("PHONE", phone);
                        startActivity(intent);
                        finish();
                    } else {
                        // A 401 is handed to ExpiredConnection with the raw error body. Any other
                        // code shows the message that error.errorMessage extracts from that body.
                        switch (response.code()) {
                            case 401:
                                ExpiredConnection.expired(response.errorBody().string(), ConfirmSMSOneActivity.this);
                                break;

                            default:
                                Snackbar.make(ConfirmSMSOneActivity.this, error.errorMessage(response.errorBody().string()));
                                break;
                        }
                    }
                } catch(Exception ex) {
                    // Reached when reading or parsing the error body throws, and the user then
                    // sees the generic connection-failure text.
                    Log.e("ERROR", ex.getMessage());
                    Snackbar.make(ConfirmSMSOneActivity.this, getString(R.string.connection_fail));
                }



            }

            @Override
            public void onFailure(Throwable t) {
                // Called when no HTTP response was received at all, so there is no body to parse.
                progress.setVisibility(View.GONE);
                Snackbar.make(ConfirmSMSOneActivity.this, getString(R.string.connection_fail));
            }
        });
    }
}
