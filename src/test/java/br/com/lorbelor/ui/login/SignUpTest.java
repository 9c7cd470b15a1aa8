/*
 * Tests the phone-first sign-up: the number is checked and sent, the SMS code is confirmed, and
 * then the account form is filled and registered. sendPhone walks from the welcome screen to the
 * phone form and presses send. Later steps read the code the server holds for a number and the
 * account it stored, and compare them with the saved session. The countdown checks move the main
 * looper's clock forward 31 seconds instead of waiting.
 */
package br.com.lorbelor.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonObject;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.util.Calendar;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import br.com.lorbelor.R;
import br.com.lorbelor.dialog.UserSession;
import br.com.lorbelor.testing.Screen;
import stub.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class SignUpTest {
    /**
     * Screen.server() runs as each test's instance is built, so the app's addresses point at this
     * server before sendPhone launches anything.
     */
    private final StubServer server = Screen.server();

    /** Welcome, log in, create account: the phone screen, where the number is typed and sent. */
    private Activity sendPhone(String number) {
        Activity activity = Screen.launch();
        Screen.press(activity, R.id.tv_login_text);
        Screen.press(activity, R.id.btn_login_email_sign_up);
        assertEquals(R.id.phoneRegisterFragment, Screen.destination(activity));
        Screen.type(activity, R.id.et_cellphone, number);
        Screen.press(activity, R.id.btn_send_code);
        return activity;
    }

    @Test
    public void phoneEntryRefusesAnInvalidNumberAndAValidOneReachesTheCodeScreenWithItsCountdown() {
        Activity activity = sendPhone("x");
        // "x" must be refused on the phone form itself: a toast shows and the destination does not
        // change.
        assertEquals(activity.getString(R.string.invalid_phone_number), ShadowToast.getTextOfLatestToast());
        assertEquals(R.id.phoneRegisterFragment, Screen.destination(activity));

        Screen.type(activity, R.id.et_cellphone, "+55 11 98765-4321");
        Screen.press(activity, R.id.btn_send_code);
        Screen.waitUntil(() -> Screen.destination(activity) == R.id.phoneValidateFragment);
        TextView resend = activity.findViewById(R.id.btn_resend_sms);
        assertFalse(resend.isEnabled());
        // Idling 31 seconds of the looper's clock runs out the resend countdown, after which the
        // button shows the not-received text.
        org.robolectric.shadows.ShadowLooper.idleMainLooper(31, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals(activity.getString(R.string.sms_not_received), resend.getText().toString());
    }

    @Test
    public void aWrongSmsCodeIsRefusedAndTheRightOneLeadsToSignUp() {
        Activity activity = sendPhone("+55 11 91234-5678");
        Screen.waitUntil(() -> Screen.destination(activity) == R.id.phoneValidateFragment);
        String code = server.v4.smsCode("5511912345678");
        // The typed code always differs from the one the server sent: "1111" when that code is
        // "0000", otherwise "0000".
        Screen.type(activity, R.id.et_code, code.equals("0000") ? "1111" : "0000");
        Screen.press(activity, R.id.btn_confirm);
        Screen.waitUntil(() -> "Código de confirmação inválido".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(R.id.phoneValidateFragment, Screen.destination(activity));

        // a resend after the wrong code goes to the same number
        org.robolectric.shadows.ShadowLooper.idleMainLooper(31, java.util.concurrent.TimeUnit.SECONDS);
        Screen.press(activity, R.id.btn_resend_sms);
        // The test waits for the resend toast before reading smsCode again, so the code typed is
        // the one the server holds after the resend.
        Screen.waitUntil(() -> activity.getString(R.string.sms_resend).equals(ShadowToast.getTextOfLatestToast()));
        Screen.type(activity, R.id.et_code, server.v4.smsCode("5511912345678"));
        Screen.press(activity, R.id.btn_confirm);
        // A confirmed code returns to the log-in destination, whose sign-up button then opens the
        // account form.
        Screen.waitUntil(() -> Screen.destination(activity) == R.id.loginFragment);
        Screen.press(activity, R.id.btn_login_email_sign_up);
        assertEquals(R.id.userRegisterFragment, Screen.destination(activity));

        // the form refuses an empty name and sends nothing
        Screen.type(activity, R.id.email, "bia@test.br");
        Screen.type(activity, R.id.password, "secret1");
        Screen.type(activity, R.id.confirmPassword, "secret1");
        ((Spinner) activity.findViewById(R.id.genre)).setSelection(1);
        Screen.press(activity, R.id.btn_birth_date);
        // The date picker is found by its tag in the child fragment manager of the navigation host
        // fragment. Selecting a day, notifying the listener and dismissing the picker do what a
        // person's taps on it would.
        DatePickerDialog picker = (DatePickerDialog) ((FragmentActivity) activity).getSupportFragmentManager()
            .findFragmentById(R.id.mainNavigationFragment).getChildFragmentManager().findFragmentByTag("birthDatePicker");
        picker.onDayOfMonthSelected(1990, Calendar.MAY, 1);
        picker.notifyOnDateListener();
        picker.dismiss();
        Screen.idle();
        // Every field except the name has been filled, so the name's error is the one that must
        // show.
        Screen.press(activity, R.id.btn_register);
        assertEquals(activity.getString(R.string.error_invalid_name), String.valueOf(((TextView) activity.findViewById(R.id.name)).getError()));

        Screen.type(activity, R.id.name, "Bia Souza");
        Screen.press(activity, R.id.btn_register);
        Screen.waitUntil(() -> Screen.destination(activity) == R.id.userProfilePhotoFragment);
        assertEquals(activity.getString(R.string.user_created), ShadowToast.getTextOfLatestToast());
        UserSession session = new UserSession(activity);
        assertEquals("bia@test.br", session.getEmail());
        assertEquals("Bia Souza", session.getFullName());
        JsonObject account = server.v4.accountOf("bia@test.br");
        // The server stores the number without "+", spaces or dash: "+55 11 91234-5678" is kept as
        // "5511912345678".
        assertEquals("5511912345678", account.get("cellphone").getAsString());
        Calendar birth = Calendar.getInstance();
        birth.setTimeInMillis(session.getBirthday());
        // The birthday is compared as year, month and day in the default time zone, so the stored
        // time of day does not matter.
        assertEquals(List.of(1990, Calendar.MAY, 1), List.of(birth.get(Calendar.YEAR), birth.get(Calendar.MONTH), birth.get(Calendar.DAY_OF_MONTH)));
        // the next start of the program opens on the new account's schedule
        assertEquals(R.id.actionSchedule, Screen.destination(Screen.launch()));
    }
}
