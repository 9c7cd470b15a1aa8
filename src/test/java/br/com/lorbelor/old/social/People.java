package br.com.lorbelor.old.social;

import br.com.lorbelor.testing.V3Users;
import static br.com.lorbelor.connectionFactory.RetrofitInterface.apiService;

import java.io.IOException;

import org.robolectric.RuntimeEnvironment;

import br.com.lorbelor.authentication.AuthenticationModel;
import br.com.lorbelor.testing.Screen;
import br.com.lorbelor.util.SessionManager;
import retrofit.Call;
import retrofit.Response;

/** People and groups on the stand-in server (REST API v3), and the app's session as the old login writes it. */
final class People extends V3Users {
    private People() {
    }




    static int id(AuthenticationModel user) {
        return user.getData().getId();
    }

    /** A group the user created in Campinas (past any similar names); returns its id. */
    static int group(AuthenticationModel owner, String name, int privacy) {
        return call(apiService.newGroup(true, name, privacy, "Avenida Brasil", "100", "Centro", "Campinas", "SP", "Brasil",
                "13000-000", "-22.9", "-47.06", null, "Grupo de teste", null, token(owner))).getData().getId();
    }

}
