/*
 * Covers the way into the app from SplashScreenActivity: creating an account, logging in by
 * e-mail, the two social sign-ins, password recovery and the terms page. Screens are followed by
 * their started intents. The social sign-ins are answered by feeding a result intent back to the
 * login screen, and unique e-mails and tokens from System.nanoTime keep runs from colliding on the
 * server. Outcomes are read from the next started activity, visible texts and the user saved in
 * SessionManager.
 */
package br.com.lorbelor.old.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import android.support.v7.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import br.com.lorbelor.ChooseStandartActivity;
import br.com.lorbelor.CreateAccountActivity;
import br.com.lorbelor.MainActivity;
import br.com.lorbelor.R;
import br.com.lorbelor.StandartResidenceActivity;
import br.com.lorbelor.WebViewActivity;
import br.com.lorbelor.authentication.AuthenticationModel;
import br.com.lorbelor.testing.Screen;
import br.com.lorbelor.util.SessionManager;

/** From SplashScreenActivity: create an account, log in by e-mail, Facebook and Google. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    @Test
    public void aNewAccountLogsInAndChoosesDriverOrPassenger() {
        Activity login = OldAccount.splash();
        Screen.press(login, R.id.btn_create_account);
        Activity create = Screen.followStarted(login);
        assertTrue(create instanceof CreateAccountActivity);
        // nanoTime makes the e-mail new on every run, so the server never rejects it as taken.
        String email = "n" + System.nanoTime() + "@test.br";
        Screen.type(create, R.id.editText_email, email);
        Screen.type(create, R.id.editText_password, "secret1");
        Screen.type(create, R.id.editText_password_repeat, "secret1");
        Screen.type(create, R.id.editText_name, "Lia Campos");
        Screen.press(create, R.id.editText_gender);
        // Applies the gender dialog's default choice.
        ShadowDialog.getLatestDialog().findViewById(R.id.apply_button).performClick();
        Screen.press(create, R.id.btn_birthday);
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are zero-based, so month 6 is July; the stored birthdate is therefore
        // "1992-07-14".
        date.updateDate(1992, 6, 14);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Accepting the terms is required before the account can be created.
        Screen.press(create, R.id.check_accept_terms);
        Screen.press(create, R.id.btn_create);

        Activity choose = OldAccount.next(create);
        assertTrue(choose instanceof ChooseStandartActivity);
        AuthenticationModel user = (AuthenticationModel) new SessionManager(choose).getObject("USER", AuthenticationModel.class);
        assertEquals(email, user.getData().getEmail());
        assertEquals("1992-07-14", user.getData().getBirthdate());
        Screen.press(choose, R.id.btn_driver);
        assertTrue(OldAccount.next(choose) instanceof StandartResidenceActivity);
        // Read again because choosing driver rewrites the session user; the earlier copy would
        // show the old setting.
        user = (AuthenticationModel) new SessionManager(choose).getObject("USER", AuthenticationModel.class);
        assertTrue(user.getData().getSetting().getIsDriver());
    }

    @Test
    public void aKnownUserLogsInByEmailToTheMainScreenAndABadEmailIsRefused() {
        String email = OldAccount.knownUser(true);
        // "caio.test.br" has no "@", so the screen refuses it locally: an error on the username
        // field, and no activity started.
        Activity refused = OldAccount.logIn("caio.test.br", OldAccount.PASSWORD);
        assertEquals(refused.getString(R.string.email_format), ((TextView) refused.findViewById(R.id.editText_username)).getError());
        assertNull(shadowOf(refused).getNextStartedActivity());

        Activity login = OldAccount.logIn(email, OldAccount.PASSWORD);
        assertTrue(OldAccount.next(login) instanceof MainActivity);
        // The login screen finishes itself, so back does not return to it.
        assertTrue(login.isFinishing());
        assertTrue(new SessionManager(login).getBoolean("LOGIN"));
    }

    @Test
    public void facebookAndGoogleLogInThroughTheirSignIns() {
        Activity login = OldAccount.splash();
        Screen.press(login, R.id.btn_login_facebook);
        Intent facebook = shadowOf(login).getNextStartedActivity();
        // A unique access_token each run, so the server treats this as a new social account and
        // opens ChooseStandartActivity.
        shadowOf(login).receiveResult(facebook, Activity.RESULT_OK, new Intent().putExtra("access_token", "fb-" + System.nanoTime()));
        assertTrue(OldAccount.next(login) instanceof ChooseStandartActivity);

        // Cleared so the next splash opens the login screen again instead of a logged-in screen.
        new SessionManager(login).clear();
        Activity again = OldAccount.splash();
        Screen.press(again, R.id.btn_login_gplus);
        Intent google = shadowOf(again).getNextStartedActivity();
        // The extras handed back in place of the sign-in result; the server code is unique per
        // run.
        shadowOf(again).receiveResult(google, Activity.RESULT_OK, new Intent().putExtra("idToken", "idt")
                .putExtra("email", "g@test.br").putExtra("serverAuthCode", "code-" + System.nanoTime()));
        assertTrue(OldAccount.next(again) instanceof ChooseStandartActivity);
        AuthenticationModel user = (AuthenticationModel) new SessionManager(again).getObject("USER", AuthenticationModel.class);
        // The test expects "Usuário Google" as the name of a user made from this sign-in.
        assertEquals("Usuário Google", user.getData().getName());
    }

    @Test
    public void aCancelledGoogleSignInLeavesTheLoginScreenUsable() {
        Activity login = OldAccount.splash();
        Screen.press(login, R.id.btn_login_gplus);
        Intent google = shadowOf(login).getNextStartedActivity();
        // A cancelled result carries no data, hence null.
        shadowOf(login).receiveResult(google, Activity.RESULT_CANCELED, null);
        Screen.waitUntil(() -> Screen.texts(login).contains(login.getString(R.string.connection_fail)));
        // After the failure message, no screen has been started, so the login stays usable.
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void aForgottenPasswordIsSentToAKnownEmailAndTheTermsOpen() {
        String email = OldAccount.knownUser(false);
        Activity login = OldAccount.splash();
        Screen.press(login, R.id.btn_login_email);
        // Password recovery is reached from the e-mail login form opened just before.
        Screen.press(login, R.id.btn_forget_password);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.edit_login)).setText("ninguem@test.br");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // An unknown address is refused with "E-mail não cadastrado".
        Screen.waitUntil(() -> Screen.texts(login).contains("E-mail não cadastrado"));
        Screen.press(login, R.id.btn_forget_password);
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.edit_login)).setText(email);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screen.waitUntil(() -> Screen.texts(login).contains("Os passos para configurar a nova senha foram enviados no seu email."));

        Screen.press(login, R.id.btn_terms);
        Activity terms = Screen.followStarted(login);
        assertTrue(terms instanceof WebViewActivity);
        // The terms screen must load the public terms page into its WebView.
        assertTrue(shadowOf((WebView) terms.findViewById(R.id.webview)).getLastLoadedUrl().endsWith("/app/public/terms.html"));
    }
}
