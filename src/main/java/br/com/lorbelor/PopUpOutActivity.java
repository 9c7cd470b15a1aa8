/*
 * Logs the user out: tapping the out area wipes the stored session and relaunches the app at the
 * splash screen in a fresh task.
 */
package br.com.lorbelor;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.RelativeLayout;

import br.com.lorbelor.util.SessionManager;

public class PopUpOutActivity extends AppCompatActivity {

    private RelativeLayout btnOut;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_pop_up_out);

        btnOut = (RelativeLayout) findViewById(R.id.btn_out);
        btnOut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SessionManager session = new SessionManager(PopUpOutActivity.this);
                session.clear();

                Intent intentLogin = new Intent(PopUpOutActivity.this, SplashScreenActivity.class);
                // NEW_TASK together with CLEAR_TASK discards every activity in the current task,
                // so Back can't return to screens opened under the old session.
                intentLogin.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                PopUpOutActivity.this.startActivity(intentLogin);

                // Replaces the default launch animation with a fade.
                overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);
            }
        });
    }
}
