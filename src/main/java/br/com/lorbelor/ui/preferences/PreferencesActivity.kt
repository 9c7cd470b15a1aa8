/*
 * Builds the settings screen after the Hilt base has injected the activity, then drives sign-out
 * through PreferencesViewModel. The button starts sign-out, a result event restarts the app, and
 * an error event restores the button.
 */
package br.com.lorbelor.ui.preferences

import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import br.com.lorbelor.R
import br.com.lorbelor.databinding.SettingsBinding
import br.com.lorbelor.event.EventObserver
import br.com.lorbelor.ui.LauncherActivity

/**
 * Settings (action R.id.openPreferences from the account screen): hosts PreferencesFragment in
 * the `preferences` container; the log-out button signs out on the server, clears the session and
 * starts the app over.
 */
class PreferencesActivity : HiltPreferencesActivity() {

    private val viewModel: PreferencesViewModel by viewModels()

    private lateinit var binding: SettingsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_preferences)
        binding.setLifecycleOwner(this)

        // On recreation the fragment manager restores the fragment by itself; adding it again
        // would stack a second copy.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.preferences, PreferencesFragment())
                .commit()
        }

        binding.logoutButton.setOnClickListener {
            // Stays disabled until a result or an error arrives, so repeated taps cannot start
            // parallel sign-outs.
            binding.logoutButton.isEnabled = false
            viewModel.signOut()
        }

        viewModel.getSignOutResult().observe(this, EventObserver {
            startActivity(Intent(this, LauncherActivity::class.java).apply {
                // These flags clear the old task, so Back cannot return to a signed-out screen.
                flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
            })
            finish()
        })
        viewModel.getErrorResult().observe(this, EventObserver {
            binding.logoutButton.isEnabled = true
            Toast.makeText(this, it.message, Toast.LENGTH_SHORT).show()
        })
    }
}
