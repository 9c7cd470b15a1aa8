package br.com.lorbelor.old.social;

import static br.com.lorbelor.connectionFactory.RetrofitInterface.apiService;

import java.io.IOException;

import org.robolectric.RuntimeEnvironment;

import br.com.lorbelor.authentication.AuthenticationModel;
import br.com.lorbelor.testing.Screen;
import br.com.lorbelor.util.SessionManager;
import retrofit.Call;
import retrofit.Response;

/** People and groups on the stand-in server (REST API v3), and the app's session as the old login writes it. */
final class People {
    private People() {
    }

    /** A user signed up on the stand-in server, as the old sign-up screen does. */
    static AuthenticationModel signUp(String name) {
        Screen.server();
        return call(apiService.createUser("android", "", name.toLowerCase() + System.nanoTime() + "@mail.example", "secret1", name,
                "female", "1990-01-01", ""));
    }

    /** The session LoginActivity writes for the user. */
    static AuthenticationModel logIn(AuthenticationModel user) {
        SessionManager session = new SessionManager(RuntimeEnvironment.getApplication());
        session.putObject("USER", user);
        session.putBoolean("LOGIN", true);
        session.putString("TOKEN", token(user));
        return user;
    }

    static String token(AuthenticationModel user) {
        return "Bearer " + user.getData().getPassport().getToken();
    }

    static int id(AuthenticationModel user) {
        return user.getData().getId();
    }

    /** A group the user created in Campinas (past any similar names); returns its id. */
    static int group(AuthenticationModel owner, String name, int privacy) {
        return call(apiService.newGroup(true, name, privacy, "Avenida Brasil", "100", "Centro", "Campinas", "SP", "Brasil",
                "13000-000", "-22.9", "-47.06", null, "Grupo de teste", null, token(owner))).getData().getId();
    }

    /** The body of a successful call to the server. */
    static <T> T call(Call<T> call) {
        try {
            Response<T> response = call.execute();
            if (!response.isSuccess()) {
                throw new AssertionError("server answered " + response.code() + ": " + response.errorBody().string());
            }
            return response.body();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
