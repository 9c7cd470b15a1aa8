/*
 * Lets the user write a testimonial about another person whose id, name and photo come from the
 * launching Intent's extras. onCreate runs setLayout, which also sets the content view, then
 * startProperties to fill the header, then defineListeners. The send button checks for non-empty
 * text, a connection and a non-zero peopleID before doRequest posts the text with the session
 * token through the shared Retrofit apiService. On success a message is shown and the screen
 * closes two seconds later. A 401 goes to ExpiredConnection, and any other error shows the
 * server's message.
 */
package br.com.lorbelor;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import br.com.lorbelor.connectionFactory.LoggingInterceptor;
import br.com.lorbelor.connectionFactory.RetrofitInterface;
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
import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

public class WriteTestimonialActivity extends AppCompatActivity implements Constants, RetrofitInterface, ActivityStartProperties {

    private SessionManager session;
    private EditText editTestimony;
    private Button btnCancel, btnSend;
    private TextView txtName;
    private ProgressBar progress;
    private ImageView imgPhoto;
    /**
     * Stays 0 when the PEOPLEID extra is missing, and the send button then makes no request.
     */
    private int peopleID;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setLayout must come first because it calls setContentView, and startProperties writes
        // into the views it finds.
        setLayout();
        startProperties();
        defineListeners();
    }


    @Override
    public void doRequest() {

        // Shown here and hidden again at the start of both onResponse and onFailure.
        progress.setVisibility(View.VISIBLE);
        retrofit.client().interceptors().add(new LoggingInterceptor());
        // The text is read at the moment of sending, and the token is the session value stored
        // under TOKEN.
        Call<SimplePojoModel> call = apiService.doTestimony(peopleID, editTestimony.getText().toString(), session.getString("TOKEN"));
        call.enqueue(new Callback<SimplePojoModel>() {
            @Override
            public void onResponse(Response<SimplePojoModel> response, Retrofit retrofit) {
                try {
                    progress.setVisibility(View.GONE);

                    // isSuccess is true for a 2xx status code.
                    if (response.isSuccess()) {

                        Snackbar.make(WriteTestimonialActivity.this, "Depoimento adicionado com sucesso.");

                        // The delay keeps the success message on screen for two seconds before the
                        // activity finishes.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                finish();
                            }
                        }, 2000);

                    } else {
                        switch (response.code()) {
                            case 401:
                                // The raw error body is passed on; it can be read only once, which
                                // is why each branch reads it just where it is needed.
                                ExpiredConnection.expired(response.errorBody().string(), WriteTestimonialActivity.this);
                                break;
                            default:
                                Snackbar.make(WriteTestimonialActivity.this, RetrofitInterface.error.errorMessage(response.errorBody().string()));
                        }
                    }

                } catch (Exception e) {
                    // Reached when reading or parsing the response throws, for example an
                    // IOException from errorBody().string(); the user sees the generic
                    // connection-failure message.
                    Log.e("ERROR", e.getMessage());
                    Snackbar.make(WriteTestimonialActivity.this, getString(R.string.connection_fail));
                }
            }

            @Override
            public void onFailure(Throwable t) {
                progress.setVisibility(View.GONE);
                Snackbar.make(WriteTestimonialActivity.this, getString(R.string.connection_fail));
            }
        });
    }

    @Override
    public void doRequest(String... params) {

    }


    @Override
    public void setLayout() {
        setContentView(R.layout.activity_write_testimonial);

        txtName = (TextView) findViewById(R.id.txt_name);
        editTestimony = (EditText) findViewById(R.id.edit_testimony);
        btnCancel = (Button) findViewById(R.id.btn_cancel);
        btnSend = (Button) findViewById(R.id.btn_send);
        progress = (ProgressBar) findViewById(R.id.progress);
        imgPhoto = (ImageView) findViewById(R.id.img_photo);
    }

    @Override
    public void startProperties() {
        session = new SessionManager(this);

        Intent intent = getIntent();

        // Without PEOPLEID, the name and photo are left unset and peopleID stays 0.
        if(intent.hasExtra("PEOPLEID")) {
            peopleID = intent.getIntExtra("PEOPLEID", 0);
            txtName.setText(intent.getStringExtra("NAME"));

            // The photo is loaded only when the extra exists. It is cropped round by
            // CircleTransform, and Picasso shows ic_photo_standart if the load fails.
            if(intent.getStringExtra("PHOTO") !=null)
                Picasso.with(this).load(intent.getStringExtra("PHOTO")).
                        error(R.drawable.ic_photo_standart).
                        transform(new CircleTransform()).
                        into(imgPhoto);
        }
    }

    @Override
    public void defineListeners() {
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        btnSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only an exactly empty string is rejected; text made of spaces passes and is
                // sent.
                if(!editTestimony.getText().toString().isEmpty()){
                    // If there is no connection or no person id, the click makes no request and
                    // shows no message here.
                    if(ConnectionChecker.checkConnection(WriteTestimonialActivity.this) && peopleID!=0)
                        doRequest();
                }else{
                    Snackbar.make(WriteTestimonialActivity.this, "Por favor, digite um depoimento para continuar.");
                }
            }
        });
    }
}
