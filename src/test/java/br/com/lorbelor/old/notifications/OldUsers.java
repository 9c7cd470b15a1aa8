package br.com.lorbelor.old.notifications;

import java.io.IOException;

import org.robolectric.RuntimeEnvironment;

import br.com.lorbelor.authentication.AuthenticationModel;
import br.com.lorbelor.connectionFactory.RetrofitInterface;
import br.com.lorbelor.testing.Screen;
import br.com.lorbelor.util.SessionManager;
import retrofit.Call;
import retrofit.Response;

/** People on the stand-in server (REST API v3) and the app's session as the old login writes it. */
final class OldUsers {
    private OldUsers() {
    }

    /** A user signed up on the stand-in server, as the old sign-up screen does. */
    static AuthenticationModel signUp(String name) {
        Screen.server();
        return call(RetrofitInterface.apiService.createUser("android", "", name.toLowerCase() + System.nanoTime() + "@mail.example",
                "secret1", name, "female", "1990-01-01", ""));
    }

    /** The session LoginActivity writes for the user. */
    static void logIn(AuthenticationModel user) {
        SessionManager session = new SessionManager(RuntimeEnvironment.getApplication());
        session.putObject("USER", user);
        session.putBoolean("LOGIN", true);
        session.putString("TOKEN", token(user));
    }

    static String token(AuthenticationModel user) {
        return "Bearer " + user.getData().getPassport().getToken();
    }

    /** A ride the user drives for friends (a vehicle registered first), from start to an hour later, in Curitiba; returns its id. */
    static int ride(AuthenticationModel driver, long start) {
        call(RetrofitInterface.apiService.registerVehicle(1102020, "#FF0000", 4, "ABC1D23", token(driver)));
        return call(RetrofitInterface.apiService.doRide("", "", String.valueOf(start), String.valueOf(start + 3_600_000L), false,
                false, 3, 1, null, "", 0, false, "", "Rua XV de Novembro", "100", "Centro", "Curitiba", "PR", "Brasil",
                "80020-310", -49.2733, -25.4284, "Avenida Sete de Setembro", "2000", "Rebouças", "Curitiba", "PR", "Brasil",
                "80230-010", -49.2700, -25.4400, token(driver))).getData().getId();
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
