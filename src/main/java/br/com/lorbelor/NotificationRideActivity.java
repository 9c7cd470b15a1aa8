/*
 * Displays the ride notification layout only; no views, listeners or requests are set up.
 */
package br.com.lorbelor;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class NotificationRideActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification_ride);

    }
}
