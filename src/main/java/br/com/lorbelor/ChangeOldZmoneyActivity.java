/*
 * Shows the user's zMoney balance and lets them exchange it for a fuel coupon or for Dotz, or
 * donate it. startProperties creates the session and calls doRequest, which loads the balance and
 * offer values into the text and button labels. Each button click calls doRequestRescue or
 * doRequestDonate, but only when a connection is available. After either succeeds, the user model
 * cached under "USER" picks the next screen, and this activity finishes. All three requests share
 * the same error handling: 401 goes to ExpiredConnection, other codes show the server's message,
 * and exceptions or network failures show a generic connection-failure text.
 */
package br.com.lorbelor;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import br.com.lorbelor.authentication.AuthenticationModel;
import br.com.lorbelor.changeZmoney.ChangeOldZmoney;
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

public class ChangeOldZmoneyActivity extends AppCompatActivity implements View.OnClickListener, ActivityStartProperties, RetrofitInterface, Constants {

    private Toolbar toolbar;
    private TextView txtTitle, textZmoney;
    private Button btnFuel, btnDots, btnDonate;
    private ProgressBar progress;
    private SessionManager session;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_old_zmoney);
        setLayout();
        // setLayout runs before startProperties because doRequest shows progress and fills
        // textZmoney and the buttons found there.
        startProperties();
        defineListeners();
    }

    @Override
    public void onClick(View v) {
        // Without a connection a click does nothing; the buttons are told apart by reference
        // comparison with the views found in setLayout.
        if (ConnectionChecker.checkConnection(this)) {
            // btnFuel requests the fuel coupon (isfuel true), btnDots requests Dotz (false), and
            // btnDonate donates the balance.
            if (v == btnFuel)
                doRequestRescue(true);
            else if (v == btnDots)
                doRequestRescue(false);
            else if (v == btnDonate)
                doRequestDonate();
        }
    }

    @Override
    public void setLayout() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        progress = (ProgressBar) findViewById(R.id.progress);
        txtTitle = (TextView) findViewById(R.id.txt_title);
        textZmoney = (TextView) findViewById(R.id.text_zmoney);
        btnFuel = (Button) findViewById(R.id.btn_fuel);
        btnDots = (Button) findViewById(R.id.btn_dots);
        btnDonate = (Button) findViewById(R.id.btn_donate);
        btnFuel.setOnClickListener(this);
        btnDots.setOnClickListener(this);
        btnDonate.setOnClickListener(this);
    }

    @Override
    public void startProperties() {
        // The session must exist before doRequest, which reads the "TOKEN" value from it.
        session = new SessionManager(getApplicationContext());
        doRequest();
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

    @Override
    public void doRequest() {
        progress.setVisibility(View.VISIBLE);

        retrofit.client().interceptors().add(new LoggingInterceptor());
        // Fetches the current balance and offer values for the stored token.
        Call<ChangeOldZmoney> call = apiService.getChangeOld(session.getString("TOKEN"));
        call.enqueue(new Callback<ChangeOldZmoney>() {

            @Override
            public void onResponse(Response<ChangeOldZmoney> response, Retrofit retrofit) {
                try {
                    // Progress is hidden first, so it disappears even if reading the body below
                    // throws.
                    progress.setVisibility(View.GONE);
                    if (response.isSuccess()) {
                        ChangeOldZmoney registration = response.body();

                        // Html.fromHtml renders the font tag, so the balance number shows in a
                        // highlight colour inside the sentence.
                        textZmoney.setText(Html.fromHtml("Você possui <font color='#d34836'>" + registration.getData().getNewValue() + "</font> zMoney"));

                        // The fuel button is shown only when the server sets showFuel, and gets
                        // the coupon value as its label; the Dotz button is always relabelled with
                        // the Dotz quantity.
                        if (registration.getData().getShowFuel()) {
                            btnFuel.setVisibility(View.VISIBLE);
                            btnFuel.setText(Html.fromHtml("Trocar por cupom de Gasolina a R$<font color='#d34836'>" + registration.getData().getFuelValue() + "</font>"));
                        } else {
                            btnFuel.setVisibility(View.GONE);
                        }

                        btnDots.setText(Html.fromHtml("Trocar por <font color='#d34836'>" + registration.getData().getDotzQuantity() + "</font> Dotz"));

                    } else {
                        // A 401 passes the error body to ExpiredConnection; other codes show the
                        // server's message parsed by RetrofitInterface.error.
                        switch (response.code()) {
                            case 401:
                                ExpiredConnection.expired(response.errorBody().string(), ChangeOldZmoneyActivity.this);
                                break;
                            default:
                                Snackbar.make(ChangeOldZmoneyActivity.this, RetrofitInterface.error.errorMessage(response.errorBody().string()));
                                break;
                        }

                    }

                } catch (Exception e) {
                    // Any exception in the branches above ends in the generic connection-failure
                    // message.
                    Log.e("ERROR", e.getMessage());
                    Snackbar.make(ChangeOldZmoneyActivity.this, getString(R.string.connection_fail));
                }
            }

            @Override
            public void onFailure(Throwable t) {
                // On a network failure, progress is hidden and the generic message shown.
                progress.setVisibility(View.GONE);
                Snackbar.make(ChangeOldZmoneyActivity.this, getString(R.string.connection_fail));
            }
        });
    }

    @Override
    public void doRequest(String... strings) {

    }

    /**
     * Donates the balance for the stored token; on success it leaves this screen for the next step
     * chosen from the cached user's promotion state.
     */
    public void doRequestDonate() {
        progress.setVisibility(View.VISIBLE);

        retrofit.client().interceptors().add(new LoggingInterceptor());
        Call<SimplePojoModel> call = apiService.donateZmoney(session.getString("TOKEN"));
        call.enqueue(new Callback<SimplePojoModel>() {

            @Override
            public void onResponse(Response<SimplePojoModel> response, Retrofit retrofit) {
                try {
                    progress.setVisibility(View.GONE);
                    if (response.isSuccess()) {

                        // MainActivity follows if the promotion's cellphone is confirmed,
                        // otherwise ConfirmSMSOneActivity; either way this activity finishes, so
                        // going back does not return here.
                        AuthenticationModel authenticationModel = (AuthenticationModel) session.getObject("USER", AuthenticationModel.class);

                        if (authenticationModel.getData().getPromotion().getCellphoneConfirmed()) {
                            startActivity(new Intent(ChangeOldZmoneyActivity.this, MainActivity.class));
                            finish();
                        } else {
                            startActivity(new Intent(ChangeOldZmoneyActivity.this, ConfirmSMSOneActivity.class));
                            finish();
                        }

                    } else {
                        switch (response.code()) {
                            case 401:
                                ExpiredConnection.expired(response.errorBody().string(), ChangeOldZmoneyActivity.this);
                                break;
                            default:
                                Snackbar.make(ChangeOldZmoneyActivity.this, RetrofitInterface.error.errorMessage(response.errorBody().string()));
                                break;
                        }

                    }

                } catch (Exception e) {
                    Log.e("ERROR", e.getMessage());
                    Snackbar.make(ChangeOldZmoneyActivity.this, getString(R.string.connection_fail));
                }
            }

            @Override
            public void onFailure(Throwable t) {
                progress.setVisibility(View.GONE);
                Snackbar.make(ChangeOldZmoneyActivity.this, getString(R.string.connection_fail));
            }
        });
    }

    /**
     * isfuel true exchanges the balance for a fuel coupon and false for Dotz; success routing
     * matches doRequestDonate.
     */
    public void doRequestRescue(boolean isfuel) {
        progress.setVisibility(View.VISIBLE);

        retrofit.client().interceptors().add(new LoggingInterceptor());
        Call<SimplePojoModel> call = apiService.promoRescue(isfuel, session.getString("TOKEN"));
        call.enqueue(new Callback<SimplePojoModel>() {

            @Override
            public void onResponse(Response<SimplePojoModel> response, Retrofit retrofit) {
                try {
                    progress.setVisibility(View.GONE);
                    if (response.isSuccess()) {

                        // Same routing as after a donation, read from the user model cached under
                        // "USER".
                        AuthenticationModel authenticationModel = (AuthenticationModel) session.getObject("USER", AuthenticationModel.class);

                        if (authenticationModel.getData().getPromotion().getCellphoneConfirmed()) {
                            startActivity(new Intent(ChangeOldZmoneyActivity.this, MainActivity.class));
                            finish();
                        } else {
                            startActivity(new Intent(ChangeOldZmoneyActivity.this, ConfirmSMSOneActivity.class));
                            finish();
                        }

                    } else {
                        // A 401 passes the error body to ExpiredConnection; other codes show the
                        // server's parsed error.
                        switch (response.code()) {
                            case 401:
                                ExpiredConnection.expired(response.errorBody().string(), ChangeOldZmoneyActivity.this);
                                break;
                            default:
                                Snackbar.make(ChangeOldZmoneyActivity.this, RetrofitInterface.error.errorMessage(response.errorBody().string()));
                                break;
                        }

                    }

                } catch (Exception e) {
                    // Exceptions in either branch above fall back to the generic
                    // connection-failure message.
                    Log.e("ERROR", e.getMessage());
                    Snackbar.make(ChangeOldZmoneyActivity.this, getString(R.string.connection_fail));
                }
            }

            @Override
            public void onFailure(Throwable t) {
                // On a network failure, progress is hidden and the generic message shown.
                progress.setVisibility(View.GONE);
                Snackbar.make(ChangeOldZmoneyActivity.this, getString(R.string.connection_fail));
            }
        });
    }
}
