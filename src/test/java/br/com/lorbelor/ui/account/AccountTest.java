/*
 * Tests the account screen of a fresh user whom Screen.signedIn creates and logs in. The first
 * test checks the shown name and e-mail, then edits the name. The save button must become
 * clickable only once the first name is non-empty. The second test opens settings from the menu,
 * logs out, and expects settings to finish and start LauncherActivity.
 */
package br.com.lorbelor.ui.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import br.com.lorbelor.R;
import br.com.lorbelor.dialog.UserSession;
import br.com.lorbelor.testing.Screen;
import br.com.lorbelor.ui.LauncherActivity;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    @Test
    public void accountShowsTheUserAndEditsTheNameButNotToAnEmptyOne() {
        Activity activity = Screen.signedIn();
        UserSession session = new UserSession(activity);
        Screen.open(activity, R.id.accountFragment);
        assertEquals(R.id.accountFragment, Screen.destination(activity));
        assertTrue(Screen.texts(activity).contains("Ana Lima"));
        assertTrue(Screen.texts(activity).contains(session.getEmail()));
        Screen.settle(); // the registration's status: a new account has sent no documents
        assertTrue(Screen.texts(activity).contains(activity.getString(R.string.account_validation_none)));

        Screen.press(activity, R.id.ibtn_edit_profile);
        Screen.type(activity, R.id.et_last_name, "Lima");
        Screen.idle();
        // Only the last name has been typed, and save must stay unclickable: this is the
        // empty-name case of the test's title.
        assertFalse(activity.findViewById(R.id.btn_save).isClickable());

        Screen.type(activity, R.id.et_first_name, "Bea");
        Screen.idle();
        assertTrue(activity.findViewById(R.id.btn_save).isClickable());
        Screen.press(activity, R.id.btn_save);
        // Saving must bring the screen back to the account destination once the server answers.
        // The toast, the session's full name "Bea Lima" and the shown text are checked after that.
        Screen.waitUntil(() -> Screen.destination(activity) == R.id.accountFragment);
        assertEquals(activity.getString(R.string.name_updated), ShadowToast.getTextOfLatestToast());
        assertEquals("Bea Lima", session.getFullName());
        assertTrue(Screen.texts(activity).contains("Bea Lima"));
    }

    @Test
    public void logOutFromTheSettingsEndsTheSessionAndReturnsToTheLauncher() {
        Activity activity = Screen.signedIn();
        Screen.open(activity, R.id.accountFragment);
        // clickMenuItem fires the options item on the activity, and followStarted then starts the
        // settings activity it asked for.
        shadowOf(activity).clickMenuItem(R.id.action_preferences);
        Activity settings = Screen.followStarted(activity);
        Screen.press(settings, R.id.btn_logout);
        Screen.waitUntil(() -> settings.isFinishing());
        assertFalse(new UserSession(activity).isLoggedIn());
        // The next started activity is read from settings, the activity that ran the logout.
        assertEquals(LauncherActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
    }
}
