/*
 * Tests the log-in paths of the welcome screen against the server: e-mail and password, a wrong
 * password, Facebook, Google, the terms page and the password reset. Each test reaches the log-in
 * screen through tv_login_text. Server calls run in the background, so each test waits on the
 * navigation destination or on the texts of the screen and its dialogs.
 */
package br.com.lorbelor.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import br.com.lorbelor.R;
import br.com.lorbelor.dialog.UserSession;
import br.com.lorbelor.testing.Screen;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    @Test
    public void emailLoginOpensTheScheduleWithTheSessionSaved() {
        String email = Screen.newUser();
        Activity activity = Screen.signIn(email, "secret1");
        Screen.waitUntil(() -> Screen.destination(activity) == R.id.actionSchedule);
        assertEquals(email, new UserSession(activity).getEmail());
    }

    @Test
    public void wrongPasswordShowsTheServerMessageAndStays() {
        // newUser's password is "secret1", so "wrong1" must fail: the server's message shows and
        // the log-in destination stays.
        Activity activity = Screen.signIn(Screen.newUser(), "wrong1");
        Screen.waitUntil(() -> Screen.texts(activity).contains("E-mail ou senha inválidos"));
        assertEquals(R.id.loginFragment, Screen.destination(activity));
    }

    @Test
    public void facebookAndGoogleLogInWithTheIdentifierTheirSignInHandsBack() {
        String email = Screen.newUser();
        Activity activity = Screen.launch();
        Screen.press(activity, R.id.tv_login_text);
        Screen.press(activity, R.id.btn_login_facebook);
        // The Facebook activity is never run. receiveResult hands the log-in an OK result whose
        // access_token extra is the new user's e-mail, the identifier the server must accept.
        Intent facebook = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(facebook, Activity.RESULT_OK, new Intent().putExtra("access_token", email));
        Screen.waitUntil(() -> Screen.destination(activity) == R.id.actionSchedule);

        // The logout makes the next launch open the welcome screen again, which the Google half of
        // the test starts from.
        new UserSession(activity).logout();
        Activity again = Screen.launch();
        Screen.press(again, R.id.tv_login_text);
        Screen.press(again, R.id.btn_login_google);
        Intent google = shadowOf(again).getNextStartedActivityForResult().intent;
        // Only the end of the class name is compared, so the package of the Google sign-in
        // activity does not matter.
        assertTrue(google.getComponent().getClassName().endsWith("SignInHubActivity"));
        shadowOf(again).receiveResult(google, Activity.RESULT_OK, new Intent().putExtra("idToken", email));
        Screen.waitUntil(() -> Screen.destination(again) == R.id.actionSchedule);
    }

    @Test
    public void termsOfUseOpenTheTermsPageAndBackReturnsToTheLogIn() {
        Activity activity = Screen.launch();
        Screen.press(activity, R.id.tv_login_text);
        Screen.press(activity, R.id.btn_login_email);
        Screen.withText(activity, "Termos de uso").performClick();
        Screen.idle();
        assertEquals(R.id.appTermsFragment, Screen.destination(activity));
        // Back from the terms page must return to the log-in destination.
        activity.onBackPressed();
        Screen.idle();
        assertEquals(R.id.loginFragment, Screen.destination(activity));
    }

    @Test
    public void resetPasswordAnswersAKnownAddressAndRefusesAnUnknownOne() {
        String email = Screen.newUser();
        Activity activity = Screen.launch();
        Screen.press(activity, R.id.tv_login_text);
        Screen.press(activity, R.id.btn_login_email_forgot);
        assertEquals(R.id.resetPasswordFragment, Screen.destination(activity));
        // An unknown address is tried first, and its error dialog is dismissed. The success title
        // then cannot come from a dialog that was already showing.
        Screen.type(activity, R.id.et_reset_email, "nobody@test.br");
        Screen.press(activity, R.id.btn_reset_send);
        Screen.waitUntil(() -> Screen.dialogTexts().contains(activity.getString(R.string.dialog_reset_password_error_title)));
        org.robolectric.shadows.ShadowDialog.getLatestDialog().dismiss();
        Screen.type(activity, R.id.et_reset_email, email);
        Screen.press(activity, R.id.btn_reset_send);
        Screen.waitUntil(() -> Screen.dialogTexts().contains(activity.getString(R.string.dialog_reset_password_success_title)));
    }
}
