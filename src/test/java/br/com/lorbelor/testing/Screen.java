package br.com.lorbelor.testing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import androidx.navigation.Navigation;

import br.com.lorbelor.R;

import stub.server.StubServer;

/** Runs the app as Android would (launcher from the manifest, started activities followed) and reads the screen. */
public final class Screen {
    private static Activity shown;

    private Screen() {
    }

    private static Object serverApplication;

    /** Starts the stand-in server once and points the app's settings at it; each test starts with an empty server. */
    public static StubServer server() {
        try {
            StubServer server = StubServer.start(0);
            if (serverApplication != RuntimeEnvironment.getApplication()) {
                serverApplication = RuntimeEnvironment.getApplication();
                server.reset();
            }
            System.setProperty("lorbelor.api.url", server.url() + "api/v4.0/");
            System.setProperty("lorbelor.api.v3.url", server.url() + "app/api/v3/");
            System.setProperty("lorbelor.google.maps.url", server.url() + "google/maps/api/");
            System.setProperty("lorbelor.google.oauth.url", server.url() + "google/oauth2/v4/");
            return server;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The launcher activity of the manifest, started and followed to the activity it hands over to. */
    public static Activity launch() {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity activity = start(launch);
        // the launcher hands over when Remote Config answers, or after its 3-second timeout
        for (int i = 0; i < 40; i++) {
            Activity next = followStarted(activity);
            if (next != null) {
                return next;
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        return activity;
    }

    /** Starts the activity an intent names, through its whole start (create, start, resume, visible). */
    public static Activity start(Intent intent) {
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup();
            idle();
            shown = controller.get();
            return shown;
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The activity that the given one started last, started in turn; null when it started none. */
    public static Activity followStarted(Activity from) {
        idle();
        Intent next = shadowOf(from).getNextStartedActivity();
        return next == null || next.getComponent() == null ? null : start(next);
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until the condition holds (background work such as server calls needs real time). */
    public static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting; the screen shows " + texts(shown) + dialogTexts());
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        idle();
    }

    /** Lets the screen run a second of real time, for background work whose end shows nothing new. */
    public static void settle() {
        long end = System.currentTimeMillis() + 1000;
        waitUntil(() -> System.currentTimeMillis() > end);
    }

    /** The texts a person sees: every shown TextView (buttons and fields too) with text or a hint. */
    public static List<String> texts(Activity activity) {
        List<String> out = new ArrayList<>();
        if (activity != null) {
            collect(activity.getWindow().getDecorView(), out);
        }
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            TextView t = (TextView) view;
            CharSequence text = t.getText();
            if (text != null && text.length() > 0) {
                out.add(text.toString());
            } else if (t.getHint() != null && t.getHint().length() > 0) {
                out.add("[" + t.getHint() + "]");
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) view;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), out);
            }
        }
    }

    /** The shown view whose text is the given one, on the screen or in its dialog (to press a button by its label). */
    public static View withText(Activity activity, String text) {
        View found = find(activity.getWindow().getDecorView(), text);
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        if (found == null && dialog != null && dialog.isShowing()) {
            found = find(dialog.getWindow().getDecorView(), text);
        }
        if (found == null) {
            throw new AssertionError("no \"" + text + "\" on the screen; it shows " + texts(activity));
        }
        return found;
    }

    private static View find(View view, String text) {
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) view;
            for (int i = 0; i < g.getChildCount(); i++) {
                View v = find(g.getChildAt(i), text);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }

    /** The destination the main screen's navigation shows. */
    public static int destination(Activity activity) {
        return Navigation.findNavController(activity, R.id.mainNavigationFragment).getCurrentDestination().getId();
    }

    /** Presses the view with the given id and lets the screen react. */
    public static void press(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    public static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** A new account on the stand-in server (password "secret1"), as its sign-up makes one; returns its e-mail. */
    public static String newUser() {
        String email = "u" + System.nanoTime() + "@test.br";
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(server().url() + "api/v4.0/users/signup").openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            try (OutputStream o = c.getOutputStream()) {
                o.write(("{\"firstName\":\"Ana\",\"lastName\":\"Lima\",\"email\":\"" + email + "\",\"password\":\"secret1\",\"gender\":\"F\",\"birthDate\":\"1990-05-01T00:00:00+0000\"}")
                    .getBytes(StandardCharsets.UTF_8));
            }
            if (c.getResponseCode() != 200) {
                throw new IllegalStateException("sign-up answered " + c.getResponseCode());
            }
            return email;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Starts the program and logs in with e-mail and password from the welcome screen (a user logged in before logs
     * out first); returns the main activity.
     */
    public static Activity signIn(String email, String password) {
        new br.com.lorbelor.dialog.UserSession(RuntimeEnvironment.getApplication()).logout();
        Activity activity = launch();
        press(activity, R.id.tv_login_text);
        press(activity, R.id.btn_login_email);
        type(activity, R.id.et_login_email, email);
        type(activity, R.id.et_login_password, password);
        press(activity, R.id.btn_login_email);
        return activity;
    }

    /** The texts of the dialog shown last (empty when none is showing). */
    public static List<String> dialogTexts() {
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        List<String> out = new ArrayList<>();
        if (dialog != null && dialog.isShowing()) {
            collect(dialog.getWindow().getDecorView(), out);
        }
        return out;
    }

    /** A new user logged in by e-mail from the welcome screen: the main activity on the schedule. */
    public static Activity signedIn() {
        Activity activity = signIn(newUser(), "secret1");
        waitUntil(() -> destination(activity) == R.id.actionSchedule);
        return activity;
    }

    /** Picks an item of the bottom bar or of the drawer, as a tap on it does. */
    public static void open(Activity activity, int itemId) {
        android.view.Menu bottom = ((com.google.android.material.bottomnavigation.BottomNavigationView) activity.findViewById(R.id.bottomNavigationView)).getMenu();
        android.view.Menu drawer = ((com.google.android.material.navigation.NavigationView) activity.findViewById(R.id.drawerNavigationView)).getMenu();
        (bottom.findItem(itemId) != null ? bottom : drawer).performIdentifierAction(itemId, 0);
        idle();
    }
}
