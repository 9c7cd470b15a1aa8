/*
 * Shows a testimony that another user wrote and lets the user accept or reject it. startProperties
 * takes the testimony id from the YES extra and, if a connection is available, loads the author,
 * text and photo through doRequest(String...). That load also stores the server's id in
 * testimonyID. Each button sets approve and calls doRequest(), which sends that id, the flag and
 * the session token. On success it shows a message matching the decision and opens the
 * notification list after three seconds. The screen reuses the friend invite layout and sets its
 * own title.
 */
package br.com.lorbelor;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import br.com.lorbelor.connectionFactory.LoggingInterceptor;
import br.com.lorbelor.connectionFactory.RetrofitInterface;
import br.com.lorbelor.notification.TestimonyResponse;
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
import retrofit.Response;
import retrofit.Retrofit;

public class NotificationTestimonyActivity extends AppCompatActivity implements
        Constants, RetrofitInterface, ActivityStartProperties {

    private TextView txtName;
    private TextView txtMsg;
    private TextView txtTitle;
    private ImageView img_photo;
    private Button btnCancel;
    private Button btnSend;
    private SessionManager session;
    private ProgressBar progress;

    /**
     * Id returned by the server for the loaded testimony; it is the value that accept and reject
     * send.
     */
    private String testimonyID;
    /**
     * Decision that doRequest() sends; each button writes it just before calling doRequest().
     */
    private boolean approve = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout();
        startProperties();
        defineListeners();
    }

    /**
     * Expects the testimony id in s[0]. Its callback fills the name, message and photo views when
     * the response arrives.
     */
    @Override
    public void doRequest(String... s) {

        progress.setVisibility(View.VISIBLE);
        RetrofitInterface.retrofit.client().interceptors().add(new LoggingInterceptor());
        Call<TestimonyResponse> call = RetrofitInterface.apiService.getTestimony(s[0], session.getString("TOKEN"));
        call.enqueue(new retrofit.Callback<TestimonyResponse>() {
            @Override
            public void onResponse(Response<TestimonyResponse> response, Retrofit retrofit) {
                try {

                    if (response.isSuccess()){

                        TestimonyResponse testimonyResponse = response.body();
                        txtName.setText(testimonyResponse.getData().getPersonName()+" enviou:");
                        txtMsg.setText(testimonyResponse.getData().getText());
                        Picasso.with(NotificationTestimonyActivity.this).load(testimonyResponse.getData().getPhoto()).transform(new CircleTransform()).into(img_photo);
                        // testimonyID stays null until this load succeeds; approve and reject
                        // send nothing until then.
                        testimonyID = testimonyResponse.getData().getId();

                    }else{
                        // Unlike the accept or reject call, a failing load gets no special 401
                        // handling and only shows the server's error message.
                        Log.e("ERRO","---");
                        Snackbar.make(NotificationTestimonyActivity.this, RetrofitInterface.error.errorMessage(response.errorBody().string()));

                    }


                } catch (Exception e) {
                    Log.e("ERRO", e.getMessage());
                    Snackbar.make(NotificationTestimonyActivity.this, getString(R.string.connection_fail));
                }

                // Hidden after the try/catch, so the progress bar goes away whether the load
                // succeeded, failed or threw.
                progress.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Throwable t) {
                Log.e("ERRO",t.getMessage());
                progress.setVisibility(View.GONE);
                Snackbar.make(NotificationTestimonyActivity.this, getString(R.string.connection_fail));

            }
        });


    }

    @Override
    public void doRequest() {
        if (testimonyID == null)
            return;
        // Copies approve into a final local so the success message matches the decision sent with
        // this request, even if another tap changes approve before the response.
        final boolean approved = approve;
        progress.setVisibility(View.VISIBLE);
        RetrofitInterface.retrofit.client().interceptors().add(new LoggingInterceptor());
        Call<SimplePojoModel> call = RetrofitInterface.apiService.acceptTestimony(testimonyID, approve, session.getString("TOKEN"));
        call.enqueue(new retrofit.Callback<SimplePojoModel>() {
            @Override
            public void onResponse(Response<SimplePojoModel> response, Retrofit retrofit) {
                try {
                    progress.setVisibility(View.GONE);
                    if (response.isSuccess()) {

                        if (approved)
                            Snackbar.make(NotificationTestimonyActivity.this, "Depoimento aceito com sucesso.");
                        else
                            Snackbar.make(NotificationTestimonyActivity.this, "Depoimento rejeitado ou excluído.");

                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                startActivity(new Intent(NotificationTestimonyActivity.this, NotificationActivity.class));
                                finish();
                            }
                        }, 3000);

                    } else {
                    // A 401 passes the error body to ExpiredConnection. Any other failing code
                    // shows the message extracted from the error body.
                    switch (response.code()){
                        case 401:ExpiredConnection.expired(response.errorBody().string(),NotificationTestimonyActivity.this);break;
                        default:
                            Snackbar.make(NotificationTestimonyActivity.this, RetrofitInterface.error.errorMessage(response.errorBody().string()));
                    }
                    }
                } catch (Exception e) {
                    Log.e("ERROR", e.getMessage());
                    Snackbar.make(NotificationTestimonyActivity.this, getString(R.string.connection_fail));
                }
            }

            @Override
            public void onFailure(Throwable t) {
                progress.setVisibility(View.GONE);
                Snackbar.make(NotificationTestimonyActivity.this, getString(R.string.connection_fail));
            }
        });
    }

    @Override
    public void setLayout() {
        // Reuses the friend invite layout, so that layout must contain txt_title and img_photo,
        // which this screen binds in addition.
        setContentView(R.layout.activity_notification_friend_invite);
        txtName = (TextView) findViewById(R.id.txt_name);
        txtMsg = (TextView) findViewById(R.id.txt_msg);
        txtTitle = (TextView) findViewById(R.id.txt_title);
        btnCancel = (Button) findViewById(R.id.btn_cancel);
        btnSend = (Button) findViewById(R.id.btn_send);
        progress = (ProgressBar) findViewById(R.id.progress);
        img_photo = (ImageView) findViewById(R.id.img_photo);
    }

    @Override
    public void startProperties() {

        session = new SessionManager(this);
        session.putBoolean("NOTIF", false);

        Intent i = getIntent();

        // Without a connection the testimony is never loaded. For example, a YES extra of "a57"
        // requests testimony "57".
        if (ConnectionChecker.checkConnection(this)){
            // the testimony id follows the first character of the extra
            if (i.hasExtra("YES"))
                doRequest(i.getStringExtra("YES").substring(1));
        }

        // Set after the asynchronous load starts; the load's callback only touches the name,
        // message and photo, so this title is not overwritten.
        txtTitle.setText("Aprovação de depoimento");
        txtMsg.setVisibility(View.VISIBLE);
    }

    @Override
    public void defineListeners() {
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reject sets approve to false before sending. Both buttons check the connection
                // first, so a tap while offline sends nothing.
                approve = false;
                if (ConnectionChecker.checkConnection(NotificationTestimonyActivity.this))
                    doRequest();
            }
        });
        btnSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                approve = true;
                if (ConnectionChecker.checkConnection(NotificationTestimonyActivity.this))
                    doRequest();
            }
        });
    }

}
