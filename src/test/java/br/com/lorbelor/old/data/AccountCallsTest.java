/*
 * Tests the older data layer directly with synchronous execute() calls on
 * RetrofitInterface.apiService, against the server that Screen.server() starts once for the class.
 * Accounts come from createUser with fresh emails, logins return a token used with the "Bearer "
 * prefix, and error bodies are read through RetrofitInterface.error. Expiry is handled by
 * ExpiredConnection on a real activity, and SessionManager persistence is checked by reading with
 * a second instance. The last test checks that the shared client holds a single LoggingInterceptor
 * however many are added.
 */
package br.com.lorbelor.old.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import br.com.lorbelor.PopUpOutActivity;
import br.com.lorbelor.SplashScreenActivity;
import br.com.lorbelor.authentication.AuthenticationModel;
import br.com.lorbelor.connectionFactory.LoggingInterceptor;
import br.com.lorbelor.connectionFactory.RetrofitInterface;
import br.com.lorbelor.testing.Screen;
import br.com.lorbelor.util.ExpiredConnection;
import br.com.lorbelor.util.SessionManager;
import retrofit.Response;

/** The older screens' data layer: RetrofitInterface.apiService against the stand-in, ErrorModel, ExpiredConnection, SessionManager. */
@RunWith(RobolectricTestRunner.class)
public class AccountCallsTest {
    /**
     * Runs once before any test, so every test in the class talks to the same server.
     */
    @BeforeClass
    public static void server() {
        Screen.server();
    }

    /**
     * nanoTime keeps each email new, so repeated createUser calls never clash on the server.
     */
    private static String newEmail() {
        return "d" + System.nanoTime() + "@test.br";
    }

    @Test
    public void aCreatedUserLogsInWithEmailAndPassword() throws Exception {
        String email = newEmail();
        Response<AuthenticationModel> created = RetrofitInterface.apiService
                .createUser("Android", "", email, "secret1", "Bia Souza", "female", "1991-02-03", "").execute();
        // The created code is read from the response body, not from the HTTP status.
        assertEquals(201, (int) created.body().getCode());

        AuthenticationModel login = RetrofitInterface.apiService.doLoginLorbelor("Android", "", email, "secret1").execute().body();
        assertEquals(200, (int) login.getCode());
        assertEquals(email, login.getData().getEmail());
        // The token must not be empty; the next line sends it with the "Bearer " prefix, as every
        // authenticated call here does.
        assertFalse(login.getData().getPassport().getToken().isEmpty());
        String token = "Bearer " + login.getData().getPassport().getToken();
        assertEquals("Bia Souza", RetrofitInterface.apiService.getUser(login.getData().getId(), token).execute().body().getData().getName());
    }

    @Test
    public void aWrongPasswordGivesTheErrorModelMessage() throws Exception {
        String email = newEmail();
        RetrofitInterface.apiService.createUser("Android", "", email, "secret1", "Bia", "female", "1991-02-03", "").execute();
        Response<AuthenticationModel> login = RetrofitInterface.apiService.doLoginLorbelor("Android", "", email, "wrong1").execute();
        assertFalse(login.isSuccess());
        // The raw error body is read as a string and handed to errorMessage, which gives back the
        // server's user-facing message.
        assertEquals("E-mail ou senha inválidos", RetrofitInterface.error.errorMessage(login.errorBody().string()));
    }

    @Test
    public void anExpiredTokenClearsTheSessionAndReturnsToTheStart() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // LOGIN is set first, so the false read later shows that expired() cleared it.
        new SessionManager(context).putBoolean("LOGIN", true);
        // A made-up token makes the server answer 401, and that reply's error body is what
        // expired() is given.
        Response<?> reply = RetrofitInterface.apiService.hasPassword("Bearer expired").execute();
        assertEquals(401, reply.code());

        Activity activity = Robolectric.buildActivity(PopUpOutActivity.class).setup().get();
        ExpiredConnection.expired(reply.errorBody().string(), activity);
        // Advancing the main looper three seconds lets any delayed work run, so the clearing and
        // the navigation have happened by the checks below.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertFalse(new SessionManager(context).getBoolean("LOGIN"));
        // The user is sent to the splash screen and the current activity is finishing.
        assertEquals(SplashScreenActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theSessionKeepsTheLoggedInUserAcrossInstances() throws Exception {
        String email = newEmail();
        RetrofitInterface.apiService.createUser("Android", "", email, "secret1", "Bia", "female", "1991-02-03", "").execute();
        AuthenticationModel login = RetrofitInterface.apiService.doLoginLorbelor("Android", "", email, "secret1").execute().body();
        Context context = RuntimeEnvironment.getApplication();
        SessionManager session = new SessionManager(context);
        session.putObject("USER", login);
        session.putString("TOKEN", "Bearer " + login.getData().getPassport().getToken());

        // A second SessionManager on the same context must read what the first one wrote, so the
        // values persist beyond one instance.
        SessionManager later = new SessionManager(context);
        AuthenticationModel user = (AuthenticationModel) later.getObject("USER", AuthenticationModel.class);
        assertEquals(email, user.getData().getEmail());
        assertEquals(login.getData().getId(), user.getData().getId());
        // The token is stored with its "Bearer " prefix, so it can be passed to a call exactly as
        // it was read.
        assertTrue(RetrofitInterface.apiService.hasPassword(later.getString("TOKEN")).execute().isSuccess());
    }

    @Test
    public void theSharedClientKeepsOneLoggingInterceptorHoweverOftenCallersAddIt() {
        // Adds three interceptors to the shared client used by every apiService call.
        for (int i = 0; i < 3; i++) {
            RetrofitInterface.retrofit.client().interceptors().add(new LoggingInterceptor());
        }
        // Exactly one LoggingInterceptor must remain after the three additions, which is what this
        // test requires of the shared client.
        assertEquals(1, RetrofitInterface.retrofit.client().interceptors().stream().filter(x -> x instanceof LoggingInterceptor).count());
    }
}
