package br.com.lorbelor.testing;

import java.io.IOException;

import org.robolectric.RuntimeEnvironment;

import br.com.lorbelor.authentication.AuthenticationModel;
import br.com.lorbelor.connectionFactory.RetrofitInterface;
import br.com.lorbelor.util.SessionManager;
import retrofit.Call;
import retrofit.Response;

/** Users of the REST API v3 stand-in and their sessions, for the older screens' tests (their helpers extend it). */
public class V3Users {
    protected V3Users() {
    }

    /** A user signed up on the stand-in server, as the old sign-up screen does. */
    public static AuthenticationModel signUp(String name) {
        Screen.server();
        return call(RetrofitInterface.apiService.createUser("android", "", name.toLowerCase() + System.nanoTime() + "@mail.example",
                "secret1", name, "female", "1990-01-01", ""));
    }

    /** The session LoginActivity writes for the user. */
    public static AuthenticationModel logIn(AuthenticationModel user) {
        SessionManager session = new SessionManager(RuntimeEnvironment.getApplication());
        session.putObject("USER", user);
        session.putBoolean("LOGIN", true);
        session.putString("TOKEN", token(user));
        return user;
    }

    public static String token(AuthenticationModel user) {
        return "Bearer " + user.getData().getPassport().getToken();
    }

    /** The body of a successful call to the server. */
    public static <T> T call(Call<T> call) {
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
