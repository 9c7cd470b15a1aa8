/*
 * Tests what the app does when the server refuses a signed-in user's token. With expired tokens,
 * the payment tab's calls renew and the user stays logged in. With revoked tokens, the activity
 * must finish and the session must end. The session-expired toast must show, and LauncherActivity
 * must start in a new, cleared task.
 */
package br.com.lorbelor.ui.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import br.com.lorbelor.R;
import br.com.lorbelor.dialog.UserSession;
import br.com.lorbelor.testing.Screen;
import br.com.lorbelor.ui.LauncherActivity;

@RunWith(RobolectricTestRunner.class)
public class SessionExpiryTest {
    @Test
    public void anExpiredSessionIsRenewedForBothCallsOfThePaymentTabAndTheUserStays() {
        Activity activity = Screen.signedIn();
        UserSession session = new UserSession(activity);
        Screen.server().v4.expireTokens(session.getEmail());
        Screen.open(activity, R.id.actionPayment); // the balance and the cards at once: both 401, both renew the same token
        // The wait ends either on the balance text or on the activity finishing, so it does not
        // time out when the app logs out. The asserts after it tell the two outcomes apart, and
        // settle gives the second call time to finish first.
        Screen.waitUntil(() -> activity.isFinishing() || ((TextView) activity.findViewById(R.id.tv_account_balance)).length() > 0);
        Screen.settle();
        assertFalse(activity.isFinishing());
        assertTrue(session.isLoggedIn());
    }

    @Test
    public void aRevokedSessionLogsOutToTheLauncherWhenAScreenCallsTheServer() {
        Activity activity = Screen.signedIn();
        UserSession session = new UserSession(activity);
        Screen.server().v4.revokeTokens(session.getEmail());
        Screen.open(activity, R.id.accountFragment); // loads the profile: 401, the renewal 401 too
        Screen.waitUntil(activity::isFinishing);
        assertFalse(session.isLoggedIn());
        assertEquals(activity.getString(R.string.session_expired), ShadowToast.getTextOfLatestToast());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LauncherActivity.class.getName(), next.getComponent().getClassName());
        // getFlags must equal these two flags exactly; any extra flag fails the check.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK, next.getFlags());
    }
}
