package br.com.lorbelor.testing;

import android.app.Activity;

import com.squareup.okhttp.Interceptor;

import java.io.IOException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;
import java.util.function.Supplier;

import org.robolectric.RuntimeEnvironment;

import br.com.lorbelor.R;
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

    /**
     * Runs the steps while every request whose address has the part is lost on its way (the connection drops), until the
     * screen they give shows the connection message; returns that screen.
     */
    public static Activity lost(String part, Supplier<Activity> steps) {
        Interceptor drop = chain -> {
            if (chain.request().urlString().contains(part)) {
                throw new IOException("connection reset");
            }
            return chain.proceed(chain.request());
        };
        RetrofitInterface.retrofit.client().networkInterceptors().add(drop);
        try {
            Activity screen = steps.get();
            Screen.waitUntil(() -> Screen.texts(screen).contains(screen.getString(R.string.connection_fail)));
            return screen;
        } finally {
            RetrofitInterface.retrofit.client().networkInterceptors().remove(drop);
        }
    }

    /**
     * Runs the steps, which leave a screen, while every request whose address passes the test is held on its way; once
     * they are done, the held requests are lost (the connection drops) and what they answer runs.
     */
    public static void leaveBeforeTheAnswer(Predicate<String> address, Runnable leave) {
        CountDownLatch left = new CountDownLatch(1);
        Interceptor held = chain -> {
            if (address.test(chain.request().urlString())) {
                try {
                    left.await(10, TimeUnit.SECONDS);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                throw new IOException("connection reset");
            }
            return chain.proceed(chain.request());
        };
        RetrofitInterface.retrofit.client().networkInterceptors().add(held);
        try {
            leave.run();
            left.countDown();
            Screen.settle();
        } finally {
            RetrofitInterface.retrofit.client().networkInterceptors().remove(held);
        }
    }
}
