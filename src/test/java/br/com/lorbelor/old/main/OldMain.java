package br.com.lorbelor.old.main;

import br.com.lorbelor.testing.V3Users;
import android.app.Activity;
import android.content.Intent;

import java.io.IOException;

import org.robolectric.RuntimeEnvironment;

import br.com.lorbelor.SplashScreenActivity;
import br.com.lorbelor.authentication.AuthenticationModel;
import br.com.lorbelor.connectionFactory.RetrofitInterface;
import br.com.lorbelor.testing.Screen;
import br.com.lorbelor.util.SessionManager;
import retrofit.Call;
import retrofit.Response;

/** People and rides on the stand-in server (REST API v3), and the older main screen started as a logged-in user sees it. */
final class OldMain extends V3Users {
    private OldMain() {
    }



    /** The user logged in (the session LoginActivity writes), then SplashScreenActivity started: the main screen it opens. */
    static Activity main(AuthenticationModel user) {
        logIn(user);
        return Screen.followStarted(Screen.start(new Intent(RuntimeEnvironment.getApplication(), SplashScreenActivity.class)));
    }

    /** Two users made friends: one asks, the other accepts. */
    static void friends(AuthenticationModel a, AuthenticationModel b) {
        call(RetrofitInterface.apiService.inviteFriendiship(b.getData().getId(), token(a)));
        call(RetrofitInterface.apiService.inviteFriendishipConfirm(a.getData().getId(), "", token(b)));
    }

    /** A ride offered (driver, with a vehicle) or asked for tomorrow, seen by friends only, from the given street. */
    static void ride(AuthenticationModel user, boolean driver, String street) {
        String start = String.valueOf(System.currentTimeMillis() + 86_400_000L);
        if (driver) {
            call(RetrofitInterface.apiService.registerVehicle(1102020, "#FF0000", 4, "ABC1D23", token(user)));
            call(RetrofitInterface.apiService.doRide("", "", start, "", false, false, 3, 1, null, "", 0, false, "", street, "1000",
                    "Bela Vista", "São Paulo", "SP", "Brasil", "", -46.6559, -23.5614, "Rua Augusta", "500", "Consolação",
                    "São Paulo", "SP", "Brasil", "", -46.6530, -23.5540, token(user)));
        } else {
            call(RetrofitInterface.apiService.doDesireRide("", "", start, "", false, false, 1, false, "", street, "1000",
                    "Bela Vista", "São Paulo", "SP", "Brasil", "", -46.6559, -23.5614, "Rua Augusta", "500", "Consolação",
                    "São Paulo", "SP", "Brasil", "", -46.6530, -23.5540, token(user)));
        }
    }

}
