/*
 * Shows a plain notification whose title and message come from the TITLE and MSG intent extras,
 * and clears the session's NOTIF flag. It offers two exits: opening MainActivity or simply
 * closing. onCreate binds the views in setLayout before startProperties fills them, so that order
 * must be kept.
 */
package br.com.lorbelor;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import br.com.lorbelor.util.ActivityStartProperties;
import br.com.lorbelor.util.Constants;
import br.com.lorbelor.util.SessionManager;

public class NotificationSimpleActivity extends AppCompatActivity implements
        ActivityStartProperties, Constants {

    private Button btnGo;
    private Button btnFinish;
    private TextView txtMsg;
    private TextView txtTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setLayout();
        startProperties();
        defineListeners();

    }

    @Override
    public void setLayout() {
        setContentView(R.layout.activity_notification_simple);
        txtTitle = (TextView) findViewById(R.id.txt_title);
        txtMsg = (TextView) findViewById(R.id.txt_msg);
        btnFinish = (Button) findViewById(R.id.btn_finish);
        btnGo = (Button) findViewById(R.id.btn_go);
    }

    @Override
    public void startProperties() {

        Intent i = getIntent();
        // Any exception while updating the session or setting the texts is swallowed, which leaves
        // the layout's default texts in place.
        try {
            SessionManager session = new SessionManager(this);
            session.putBoolean("NOTIF", false);
            txtMsg.setText(i.getStringExtra("MSG"));
            txtTitle.setText(i.getStringExtra("TITLE"));
        }catch (Exception e){e.getMessage();}

    }

    @Override
    public void defineListeners() {

        btnGo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishes after starting MainActivity, so going back from the main screen does
                // not return to this notification.
                startActivity(new Intent(NotificationSimpleActivity.this, MainActivity.class));
                finish();

            }
        });

        btnFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }
}
