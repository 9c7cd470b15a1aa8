package br.com.lorbelor.old.notifications;

import br.com.lorbelor.testing.V3Users;
import java.io.IOException;

import org.robolectric.RuntimeEnvironment;

import br.com.lorbelor.authentication.AuthenticationModel;
import br.com.lorbelor.connectionFactory.RetrofitInterface;
import br.com.lorbelor.testing.Screen;
import br.com.lorbelor.util.SessionManager;
import retrofit.Call;
import retrofit.Response;

/** People on the stand-in server (REST API v3) and the app's session as the old login writes it. */
final class OldUsers extends V3Users {
    private OldUsers() {
    }




    /** A ride the user drives for friends (a vehicle registered first), from start to an hour later, in Curitiba; returns its id. */
    static int ride(AuthenticationModel driver, long start) {
        call(RetrofitInterface.apiService.registerVehicle(1102020, "#FF0000", 4, "ABC1D23", token(driver)));
        return call(RetrofitInterface.apiService.doRide("", "", String.valueOf(start), String.valueOf(start + 3_600_000L), false,
                false, 3, 1, null, "", 0, false, "", "Rua XV de Novembro", "100", "Centro", "Curitiba", "PR", "Brasil",
                "80020-310", -49.2733, -25.4284, "Avenida Sete de Setembro", "2000", "Rebouças", "Curitiba", "PR", "Brasil",
                "80230-010", -49.2700, -25.4400, token(driver))).getData().getId();
    }

}
