/*
 * Exercises the account screens reached after an e-mail login, against the REST server. Each test
 * signs up a fresh user through OldAccount. Most of them log in to the main screen and then start
 * the screen under test with an intent from it. Navigation is followed with OldAccount.next, which
 * waits for the next started activity and starts it. Results are checked through visible texts,
 * the stored SessionManager values or direct API calls with the session token.
 */
package br.com.lorbelor.old.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayInputStream;
import java.util.Base64;

import br.com.lorbelor.ChangePasswordActivity;
import br.com.lorbelor.ConfirmSMSOneActivity;
import br.com.lorbelor.ConfirmSMSTwoActivity;
import br.com.lorbelor.DeleteAccountActivity;
import br.com.lorbelor.DoubtActivity;
import br.com.lorbelor.EditProfileActivity;
import br.com.lorbelor.LoginActivity;
import br.com.lorbelor.MainActivity;
import br.com.lorbelor.PopUpOutActivity;
import br.com.lorbelor.R;
import br.com.lorbelor.authentication.AuthenticationModel;
import br.com.lorbelor.connectionFactory.RetrofitInterface;
import br.com.lorbelor.profile.ProfileModel;
import br.com.lorbelor.testing.Screen;
import br.com.lorbelor.util.SessionManager;

/** The account after logging in from SplashScreenActivity: phone confirmation, profile, password, delete, log out. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    /**
     * Image bytes that the content resolver serves for the picked URI in the profile photo test.
     */
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==");

    /** A known user with a confirmed phone logged in from the start, then the account screen the host starts. */
    private static Activity loggedIn(Class<? extends Activity> screen) {
        // knownUser(true) confirms the phone on the server first, so the login leads to
        // MainActivity rather than the SMS screens.
        Activity login = OldAccount.logIn(OldAccount.knownUser(true), OldAccount.PASSWORD);
        Activity main = OldAccount.next(login);
        // MainActivity is returned as is; any other screen is started from it, as the app would.
        return screen == MainActivity.class ? main : Screen.start(new Intent(main, screen));
    }

    /**
     * The "Bearer …" token stored by the login, used to make API calls as that user.
     */
    private static String token() {
        return new SessionManager(RuntimeEnvironment.getApplication()).getString("TOKEN");
    }

    @Test
    public void aWrongSmsCodeIsRefusedAndTheRightOneConfirmsThePhone() {
        // With the phone unconfirmed, the screen after login is the first SMS step.
        Activity one = OldAccount.next(OldAccount.logIn(OldAccount.knownUser(false), OldAccount.PASSWORD));
        assertTrue(one instanceof ConfirmSMSOneActivity);
        Screen.type(one, R.id.phone_input, "11 98765-4321");
        Screen.press(one, R.id.continue_button);
        Activity two = OldAccount.next(one);
        assertTrue(two instanceof ConfirmSMSTwoActivity);
        // The code screen reacts to typing alone, with no button press, so typing the wrong code
        // is enough to show the error.
        Screen.type(two, R.id.code_input, "1234");
        Screen.waitUntil(() -> Screen.texts(two).contains("Código inválido"));
        // peek rather than get, so the queue is left as it is for the later OldAccount.next call.
        assertTrue(shadowOf(two).peekNextStartedActivity() == null);
        // The test treats this as the accepted code; typing it alone leads to MainActivity.
        Screen.type(two, R.id.code_input, "4321");
        assertTrue(OldAccount.next(two) instanceof MainActivity);
    }

    @Test
    public void aPhoneTypedWithItsAreaCodeInParenthesesIsSent() {
        Activity one = OldAccount.next(OldAccount.logIn(OldAccount.knownUser(false), OldAccount.PASSWORD));
        Screen.type(one, R.id.phone_input, "(11) 98765-4321");
        Screen.press(one, R.id.continue_button);
        // The parenthesized area code must pass the screen's phone check, so no "Telefone
        // inválido." message may appear.
        assertFalse(Screen.texts(one).contains("Telefone inválido."));
        assertTrue(OldAccount.next(one) instanceof ConfirmSMSTwoActivity);
    }

    @Test
    public void theEditedProfileIsSavedWithItsPhoto() {
        Activity edit = loggedIn(EditProfileActivity.class);
        TextView name = edit.findViewById(R.id.editText_name);
        // The name field fills only after the profile loads, so editing before this would be
        // overwritten.
        Screen.waitUntil(() -> name.getText().toString().equals("Caio Prado"));
        // Granted up front so the photo button opens the picker directly instead of a permission
        // request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Screen.press(edit, R.id.btn_img_profile_photo);
        Intent chooser = shadowOf(edit).getNextStartedActivity();
        Uri picked = Uri.parse("content://media/external/images/media/7");
        // Registered before the result is delivered, so the screen's read of the URI gets the
        // bytes.
        shadowOf(edit.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(PNG));
        shadowOf(edit).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(picked));
        // The progress view hides once the photo has been handled; saving earlier could miss it.
        Screen.waitUntil(() -> edit.findViewById(R.id.progress).getVisibility() == View.GONE);
        Screen.type(edit, R.id.editText_name, "Caio Prado Lima");
        Screen.press(edit, R.id.editText_gender);
        // Accepts the gender dialog's current choice; the form needs a gender before saving.
        ShadowDialog.getLatestDialog().findViewById(R.id.apply_button).performClick();
        Screen.press(edit, R.id.btn_create);
        assertTrue(OldAccount.next(edit) instanceof MainActivity);

        AuthenticationModel user = (AuthenticationModel) new SessionManager(edit).getObject("USER", AuthenticationModel.class);
        // Read back from the server with the session token, so the check covers the saved data and
        // not only the screen.
        ProfileModel saved = OldAccount.call(RetrofitInterface.apiService.getUser(user.getData().getId(), token()));
        assertEquals("Caio Prado Lima", saved.getData().getName());
        assertTrue(saved.getData().getPhoto().startsWith("http"));
        // The session copy must also carry the new name.
        assertEquals("Caio Prado Lima", user.getData().getName());
    }

    @Test
    public void thePasswordIsChanged() {
        Activity change = loggedIn(ChangePasswordActivity.class);
        Screen.waitUntil(() -> change.findViewById(R.id.progress).getVisibility() == View.GONE);
        Screen.type(change, R.id.edit_old, OldAccount.PASSWORD);
        Screen.type(change, R.id.edit_new, "newpass1");
        Screen.type(change, R.id.edit_confirm, "newpass1");
        Screen.press(change, R.id.btn_edit);
        // The user is read from the session before the screen finishes.
        AuthenticationModel user = (AuthenticationModel) new SessionManager(change).getObject("USER", AuthenticationModel.class);
        Screen.waitUntil(() -> change.isFinishing());
        // The test ends by logging in over the API with the new password.
        OldAccount.call(RetrofitInterface.apiService.doLoginLorbelor("Android", "", user.getData().getEmail(), "newpass1"));
    }

    @Test
    public void aDeletedAccountReturnsToTheStartAndCanNoLongerLogIn() throws Exception {
        Activity delete = loggedIn(DeleteAccountActivity.class);
        AuthenticationModel user = (AuthenticationModel) new SessionManager(delete).getObject("USER", AuthenticationModel.class);
        Screen.press(delete, R.id.btn_delete);
        // Two hops: the delete screen starts one activity, and that one opens the login screen.
        assertTrue(OldAccount.next(OldAccount.next(delete)) instanceof LoginActivity);
        // After deletion, an API login with the old credentials must fail.
        assertFalse(RetrofitInterface.apiService.doLoginLorbelor("Android", "", user.getData().getEmail(), OldAccount.PASSWORD)
                .execute().isSuccess());
    }

    @Test
    public void loggingOutReturnsToTheStart() throws Exception {
        Activity main = loggedIn(MainActivity.class);
        String token = token();
        Screen.press(main, R.id.img_out);
        // Picks the "Sair" item from the popup that the logout icon opens.
        OldAccount.pickInPopup("Sair");
        assertTrue(OldAccount.next(OldAccount.next(main)) instanceof LoginActivity);
        // Polls until the old token gets 401, which shows the server revoked it. The lambda cannot
        // throw a checked IOException, so it rethrows it unchecked.
        Screen.waitUntil(() -> {
            try {
                return RetrofitInterface.apiService.hasPassword(token).execute().code() == 401;
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
        });

        // The second logout path goes through PopUpOutActivity; it must also clear the LOGIN flag.
        Activity out = loggedIn(PopUpOutActivity.class);
        Screen.press(out, R.id.btn_out);
        assertTrue(OldAccount.next(OldAccount.next(out)) instanceof LoginActivity);
        assertFalse(new SessionManager(out).getBoolean("LOGIN"));
    }

    @Test
    public void aQuestionIsSent() {
        Activity doubt = loggedIn(DoubtActivity.class);
        Screen.press(doubt, R.id.btn_send);
        // An empty text is refused with a message, and the screen stays open.
        assertTrue(Screen.texts(doubt).contains("Por favor, digite uma sugestão para continuar."));
        Screen.type(doubt, R.id.edit_testimony, "Como troco meus pontos?");
        Screen.press(doubt, R.id.btn_send);
        Screen.waitUntil(() -> doubt.isFinishing());
    }
}
