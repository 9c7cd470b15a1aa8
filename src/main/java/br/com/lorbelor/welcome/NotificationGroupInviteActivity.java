/*
 * Screen that shows an invitation from a notification and lets the user accept or dismiss it.
 * startProperties copies the message, title, accept URL and notification id from the intent. The
 * send button passes the URL and id to doRequest. doRequest splits the URL into a path and query
 * pairs, posts doYesAnswer with the session token, and on success returns to NotificationActivity
 * after TIME_DELAY. A 401 response goes to ExpiredConnection, and other errors show the server's
 * message.
 */
package br.com.lorbelor.welcome;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import br.com.lorbelor.NotificationActivity;
import br.com.lorbelor.R;
import br.com.lorbelor.connectionFactory.LoggingInterceptor;
import br.com.lorbelor.connectionFactory.RetrofitInterface;
import br.com.lorbelor.simplePojo.SimplePojoModel;
import br.com.lorbelor.util.ActivityStartProperties;
import br.com.lorbelor.util.Constants;
import br.com.lorbelor.util.ExpiredConnection;
import br.com.lorbelor.util.Log;
import br.com.lorbelor.util.SessionManager;
import br.com.lorbelor.util.Snackbar;

import java.util.HashMap;
import java.util.Map;

import retrofit.Call;
import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

public class NotificationGroupInviteActivity extends AppCompatActivity implements Constants, RetrofitInterface, ActivityStartProperties {

    /**
     * Set to this in startProperties; the network callbacks use it for messages and navigation.
     */
    private Activity activity;
    private SessionManager session;
    private TextView txtName;
    private TextView txtMsg;
    private TextView txtTitle;
    private Button btnCancel;
    private Button btnSend;
    private ProgressBar progress;
    /**
     * Parsed from the USERID extra; the request path does not read it.
     */
    private int peopleID;
    private String notificationID;
    /**
     * Relative URL, with its query string, that doRequest turns into the accept request.
     */
    private String yesAnswer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // setLayout must run first, because startProperties writes into the text views and
        // defineListeners attaches to the buttons it finds.
        setLayout();
        startProperties();
        defineListeners();
    }


    /**
     * params[0] is the accept URL and params[1] the notification id. For example, "/a/b?x=1&y=2"
     * with id "7" gives sufix "a/b" and the map {x=1, y=2, notificationId=7}.
     */
    @Override
    public void doRequest(String... params) {

        SessionManager session = new SessionManager(activity);
        Map<String, String> hashmap = new HashMap<String, String>();


        // "?" is escaped because split takes a regex. The URL must contain it followed by at least
        // one key=value pair, or indexing parts[1] throws before any request is made.
        String[] parts = params[0].split("\\?");
        // Drops the first character, which is the leading slash in the example above.
        String sufix = parts[0].substring(1);

        if (!parts[1].contains("&")) {
            hashmap.put(parts[1].split("=")[0], parts[1].split("=")[1]);
        } else {
            // Only the first two pairs are copied; any further query parameters are ignored.
            String[] params_parts = parts[1].split("&");
            hashmap.put(params_parts[0].split("=")[0], params_parts[0].split("=")[1]);
            hashmap.put(params_parts[1].split("=")[0], params_parts[1].split("=")[1]);
        }
        // Put last, so it replaces any query parameter that has the same name.
        hashmap.put("notificationId", params[1]);


        retrofit.client().interceptors().add(new LoggingInterceptor());
        // Uses the local SessionManager, which hides the field of the same name; both read the
        // same stored token.
        Call<SimplePojoModel> call = apiService.doYesAnswer(sufix, hashmap, session.getString(TOKEN));
        call.enqueue(new Callback<SimplePojoModel>() {
            @Override
            public void onResponse(Response<SimplePojoModel> response, Retrofit retrofit) {

                try {

                    if (response.isSuccess()) {
                        Snackbar.make(activity, "Convite aceito com sucesso!");
                        // After TIME_DELAY (3000 ms) it opens the notification list and finishes
                        // this screen, so Back does not return to the answered invite.
                        new Handler().postDelayed(new Runnable() {
                            public void run() {

                                startActivity(new Intent(activity, NotificationActivity.class));
                                finish();
                            }
                        }, TIME_DELAY);

                    } else {
                        switch (response.code()) {
                            // Matches the same value as REQUEST_EXPIRED; the body is passed on so
                            // ExpiredConnection can check its code.
                            case 401:
                                ExpiredConnection.expired(response.errorBody().string(), activity);
                                break;
                            default:
                                Snackbar.make(activity, RetrofitInterface.error.errorMessage(response.errorBody().string()));
                                break;
                        }
                    }

                } catch (Exception e) {
                    // Reached when reading the error body, or the callback's own UI calls, throw;
                    // the user then sees the generic connection message.
                    Log.e("ERROR", e.getMessage());
                    Snackbar.make(activity, activity.getString(R.string.connection_fail));
                }
            }

            @Override
            public void onFailure(Throwable t) {
                // Wrapped in try because t.getMessage() may be null, which Log.e could reject.
                try {
                    Snackbar.make(activity, activity.getString(R.string.connection_fail));
                    Log.e("Erro", t.getMessage());
                } catch (Exception e) {
                    Log.e("Erro", e.getMessage());
                }
            }
        });

    }

    @Override
    public void doRequest() {

    }

    @Override
    public void setLayout() {
        setContentView(R.layout.activity_notification_friend_invite);
        txtName = (TextView) findViewById(R.id.txt_name);
        txtMsg = (TextView) findViewById(R.id.txt_msg);
        txtTitle = (TextView) findViewById(R.id.txt_title);
        btnCancel = (Button) findViewById(R.id.btn_cancel);
        btnSend = (Button) findViewById(R.id.btn_send);
        progress = (ProgressBar) findViewById(R.id.progress);
    }

    /**
     * The extras are read only when USERID is present; otherwise the accept URL and notification
     * id stay null, and pressing send would pass nulls to doRequest.
     */
    @Override
    public void startProperties() {

        session = new SessionManager(this);
        activity = this;

        Intent intent = getIntent();
        if (intent.hasExtra("USERID")) {
            String peopleIDString;
            peopleIDString = intent.getStringExtra("USERID");
            // Integer.valueOf throws NumberFormatException if the USERID extra is not numeric.
            peopleID = Integer.valueOf(peopleIDString);

            notificationID = intent.getStringExtra("ID");
            txtName.setText(intent.getStringExtra("MSG"));
            txtTitle.setText(intent.getStringExtra("TITLE"));
            yesAnswer = intent.getStringExtra("YES");
        }
    }

    @Override
    public void defineListeners() {


        // Dismisses the invite without sending any request.
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });


        btnSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends the URL and id taken from the intent; the progress bar is not shown while
                // the request runs.
                doRequest(yesAnswer, notificationID);
            }
        });

    }
}
