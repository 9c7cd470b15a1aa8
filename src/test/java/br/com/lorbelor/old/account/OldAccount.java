package br.com.lorbelor.old.account;

import br.com.lorbelor.testing.V3Users;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.List;

import br.com.lorbelor.LoginActivity;
import br.com.lorbelor.R;
import br.com.lorbelor.SplashScreenActivity;
import br.com.lorbelor.authentication.AuthenticationModel;
import br.com.lorbelor.connectionFactory.RetrofitInterface;
import br.com.lorbelor.testing.Screen;
import retrofit.Call;
import retrofit.Response;

/** The older account screens as a person reaches them: from SplashScreenActivity, started by the host. */
final class OldAccount extends V3Users {
    static final String PASSWORD = "secret1";

    private OldAccount() {
    }

    /** A user who signed up and logged in once before (no longer new); with a confirmed phone when asked. */
    static String knownUser(boolean phoneConfirmed) {
        Screen.server();
        String email = "a" + System.nanoTime() + "@test.br";
        call(RetrofitInterface.apiService.createUser("Android", "", email, PASSWORD, "Caio Prado", "male", "1990-04-05", ""));
        AuthenticationModel user = call(RetrofitInterface.apiService.doLoginLorbelor("Android", "", email, PASSWORD));
        if (phoneConfirmed) {
            String token = "Bearer " + user.getData().getPassport().getToken();
            call(RetrofitInterface.apiService.sendSms(user.getData().getId(), "5511912345678", token));
            call(RetrofitInterface.apiService.sendValidate(user.getData().getId(), "5511912345678", "5678", token));
        }
        return email;
    }

    /** SplashScreenActivity started as the host starts it; the screen it opens. */
    static Activity splash() {
        Screen.server();
        return Screen.followStarted(Screen.start(new Intent(RuntimeEnvironment.getApplication(), SplashScreenActivity.class)));
    }

    /** The login screen (from the start) with e-mail and password typed and sent. */
    static Activity logIn(String email, String password) {
        Activity login = splash();
        if (!(login instanceof LoginActivity)) {
            throw new AssertionError("the start opened " + login);
        }
        Screen.press(login, R.id.btn_login_email);
        Screen.type(login, R.id.editText_username, email);
        Screen.type(login, R.id.editText_password, password);
        Screen.press(login, R.id.btn_login_email);
        return login;
    }

    /** The activity the given one starts next (after its server calls), started in turn. */
    static Activity next(Activity from) {
        Screen.waitUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
        return Screen.followStarted(from);
    }

    /** Picks the item with the given title in the popup menu shown last (the support library's PopupMenu, as a tap does). */
    @SuppressWarnings("unchecked")
    static void pickInPopup(String title) {
        try {
            Object global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null);
            Field views = global.getClass().getDeclaredField("mViews");
            views.setAccessible(true);
            List<View> roots = (List<View>) views.get(global);
            for (int i = roots.size() - 1; i >= 0; i--) {
                AdapterView<?> list = list(roots.get(i));
                for (int p = 0; list != null && p < list.getAdapter().getCount(); p++) {
                    if (title.contentEquals(String.valueOf(list.getAdapter().getItem(p)))) {
                        list.performItemClick(null, p, list.getAdapter().getItemId(p));
                        Screen.idle();
                        return;
                    }
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        throw new AssertionError("no popup item " + title);
    }

    private static AdapterView<?> list(View view) {
        if (view instanceof AdapterView) {
            return (AdapterView<?>) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            AdapterView<?> found = list(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

}
