package br.com.lorbelor;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import br.com.lorbelor.util.ActivityStartProperties;
import br.com.lorbelor.util.Constants;
import br.com.lorbelor.util.SessionManager;

/**
 * Start of the older generation, and where every screen returns after the session is cleared
 * (logout, expired session, deleted account, Back on the login screens). LoginActivity and
 * CreateAccountActivity store LOGIN=true with USER and TOKEN; with it the user goes straight to
 * MainActivity, without it to LoginActivity.
 */
public class SplashScreenActivity extends AppCompatActivity implements ActivityStartProperties, Constants {

    private SessionManager session;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout();
        startProperties();
        defineListeners();
    }

    public void setLayout() {
        setContentView(R.layout.activity_splash_screen);
    }

    public void startProperties() {
        this.session = new SessionManager(getApplicationContext());

        Intent intent;
        if (session.getBoolean(LOGIN)) {
            intent = new Intent(SplashScreenActivity.this, MainActivity.class);
        } else {
            intent = new Intent(SplashScreenActivity.this, LoginActivity.class);
        }
        startActivity(intent);
        overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);
        finish();
    }

    public void defineListeners() {
    }
}
