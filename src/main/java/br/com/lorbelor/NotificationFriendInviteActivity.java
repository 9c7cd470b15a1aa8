/*
 * Shows a friendship invitation taken from the launching intent and, when the user confirms it,
 * sends the confirmation to the server through the shared Retrofit service. onCreate runs
 * setLayout, startProperties and defineListeners in that order. startProperties writes into the
 * views that setLayout binds, and the send listener reads the peopleID that startProperties
 * parses. The stored session TOKEN authorizes the request. On success a snackbar is shown, and
 * after three seconds the notification list opens and this screen closes.
 */
package br.com.lorbelor;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import br.com.lorbelor.connectionFactory.LoggingInterceptor;
import br.com.lorbelor.connectionFactory.RetrofitInterface;
import br.com.lorbelor.simplePojo.SimplePojoModel;
import br.com.lorbelor.util.ActivityStartProperties;
import br.com.lorbelor.util.Constants;
import br.com.lorbelor.util.ExpiredConnection;
import br.com.lorbelor.util.Log;
import br.com.lorbelor.util.SessionManager;
import br.com.lorbelor.util.Snackbar;

import retrofit.Call;
import retrofit.Response;
import retrofit.Retrofit;

public class NotificationFriendInviteActivity extends AppCompatActivity implements
        Constants, RetrofitInterface, ActivityStartProperties {

    private TextView txtName;
    private TextView txtMsg;
    private Button btnCancel;
    private Button btnSend;
    private SessionManager session;
    /**
     * Keeps its default 0 unless the intent carries a USERID extra; the send listener treats 0 as
     * nothing to confirm.
     */
    private int peopleID;
    /**
     * Stays null when the intent has no USERID extra.
     */
    private String notificationID;
    private ProgressBar progress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout();
        startProperties();
        defineListeners();
    }

    /**
     * Empty because only the no-argument doRequest is used to send here.
     */
    @Override
    public void doRequest(String... s) {

    }

    /**
     * Sends peopleID, notificationID and the session TOKEN. The call runs asynchronously, so the
     * progress bar stays visible until onResponse or onFailure hides it.
     */
    @Override
    public void doRequest() {
        progress.setVisibility(View.VISIBLE);
        RetrofitInterface.retrofit.client().interceptors().add(new LoggingInterceptor());
        Call<SimplePojoModel> call = RetrofitInterface.apiService.inviteFriendishipConfirm(peopleID, notificationID, session.getString("TOKEN"));
        call.enqueue(new retrofit.Callback<SimplePojoModel>() {
            @Override
            public void onResponse(Response<SimplePojoModel> response, Retrofit retrofit) {
                try {
                    progress.setVisibility(View.GONE);
                    if (response.isSuccess()) {
                        Snackbar.make(NotificationFriendInviteActivity.this, "Amigo adicionado com sucesso.");
                        // The three-second delay lets the user read the snackbar before
                        // NotificationActivity starts and this activity finishes.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                startActivity(new Intent(NotificationFriendInviteActivity.this, NotificationActivity.class));
                                finish();
                            }
                        }, 3000);
                    } else {
                    // A 401 passes the error body to ExpiredConnection with this activity. Any
                    // other failing code shows the message that RetrofitInterface.error extracts
                    // from the error body.
                    switch (response.code()){
                        case 401:ExpiredConnection.expired(response.errorBody().string(),NotificationFriendInviteActivity.this);break;
                        default:
                            Snackbar.make(NotificationFriendInviteActivity.this, RetrofitInterface.error.errorMessage(response.errorBody().string()));
                    }
                    }
                } catch (Exception e) {
                    // Reading the error body with string() can throw. Any exception in this
                    // handler is logged and reported as a connection failure.
                    Log.e("ERROR", e.getMessage());
                    Snackbar.make(NotificationFriendInviteActivity.this, getString(R.string.connection_fail));
                }
            }
            @Override
            public void onFailure(Throwable t) {
                progress.setVisibility(View.GONE);
                Snackbar.make(NotificationFriendInviteActivity.this, getString(R.string.connection_fail));
            }
        });
    }

    @Override
    public void setLayout() {
        setContentView(R.layout.activity_notification_friend_invite);
        txtName = (TextView) findViewById(R.id.txt_name);
        txtMsg = (TextView) findViewById(R.id.txt_msg);
        btnCancel = (Button) findViewById(R.id.btn_cancel);
        btnSend = (Button) findViewById(R.id.btn_send);
        progress = (ProgressBar) findViewById(R.id.progress);
    }

    @Override
    public void startProperties() {

        session = new SessionManager(this);
        // Clears the session's NOTIF flag as soon as the invitation screen opens.
        session.putBoolean("NOTIF", false);

        Intent i = getIntent();

        if (i.hasExtra("USERID")){
            // USERID arrives as a string and is parsed to an int, so an extra of "42" gives
            // peopleID 42.
            peopleID = Integer.valueOf(i.getStringExtra("USERID"));
            notificationID = i.getStringExtra("ID");
            txtName.setText(i.getStringExtra("MSG"));
        }

        txtMsg.setVisibility(View.VISIBLE);
    }

    @Override
    public void defineListeners() {
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        btnSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a USERID extra peopleID is still 0, so the tap sends nothing.
                if (peopleID != 0)
                    doRequest();
            }
        });
    }
}
