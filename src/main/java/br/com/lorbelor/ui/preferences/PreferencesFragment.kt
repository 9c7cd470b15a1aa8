package br.com.lorbelor.ui.preferences

import androidx.fragment.app.Fragment

/**
 * The settings list shown inside PreferencesActivity's `preferences` container. It holds no
 * setting of its own; the activity's log-out button is the screen's action.
 */
class PreferencesFragment : Fragment()
