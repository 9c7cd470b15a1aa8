/*
 * Shows a splash screen while Firebase Remote Config is fetched, then opens MainActivity. The
 * fetch callback and a three-second timer race: whichever finishes first calls proceedToMain. The
 * navigated flag makes that the only navigation, and the timer is cancelled.
 */
package br.com.lorbelor.ui

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import br.com.lorbelor.R

class LauncherActivity : AppCompatActivity() {

    private var navigated = false
    private var timeoutJob: Job? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_launcher)

        configureRemoteConfig()
        startTimeout()
    }

    private fun configureRemoteConfig() {
        val remoteConfig = FirebaseRemoteConfig.getInstance()
        // Within 12 hours of a successful fetch, fetch serves cached values instead of asking the
        // server; until any values are activated, reads fall back to remote_config_defaults.
        val remoteConfigSettings = FirebaseRemoteConfigSettings.Builder()
            .setMinimumFetchIntervalInSeconds(TimeUnit.HOURS.toSeconds(12))
            .build()

        remoteConfig.setConfigSettingsAsync(remoteConfigSettings)
        remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults)

        remoteConfig.fetch()
            .addOnCompleteListener(object : OnCompleteListener<Void> {
                override fun onComplete(task: Task<Void>) {
                    if (task.isSuccessful) {
                        remoteConfig.activate()
                        proceedToMain()
                    } else {
                        // On failure fetchAndActivate is started but not awaited, so the main
                        // screen opens with the values already active or the defaults.
                        remoteConfig.fetchAndActivate()
                        proceedToMain()
                        timber.log.Timber.e(task.exception)
                    }
                }
            })
    }

    private fun startTimeout() {
        timeoutJob = lifecycleScope.launch {
            delay(TimeUnit.SECONDS.toMillis(3))
            proceedToMain()
            timber.log.Timber.i("timeout")
        }
    }

    private fun proceedToMain() {
        // isDestroyed stops the timer or a late fetch callback from starting MainActivity once
        // this activity is gone.
        if (navigated.not() && !isDestroyed) {
            navigated = true

            timeoutJob?.cancel()

            startActivity(Intent(this, MainActivity::class.java))

            finish()
        }
    }
}
