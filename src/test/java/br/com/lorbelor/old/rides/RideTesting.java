package br.com.lorbelor.old.rides;

import br.com.lorbelor.testing.V3Users;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.ListView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import br.com.lorbelor.authentication.AuthenticationModel;
import br.com.lorbelor.connectionFactory.RetrofitInterface;
import br.com.lorbelor.testing.Screen;
import br.com.lorbelor.util.SessionManager;

/** What the ride tests share: people on the v3 stand-in, the session the login writes, and the pickers. */
final class RideTesting extends V3Users {
    static final String HOME = "-23.550500,-46.633300";
    static final String WORK = "-23.561400,-46.655900";

    private RideTesting() {
    }

    /** A user signed up on the stand-in (as the sign-up screen does), with a saved home and work place. */
    static AuthenticationModel user(String name, String gender) throws IOException {
        return user(name, gender, WORK);
    }

    /** The same, with work at the given "lat,lng" (a route of its own: the stand-in matches rides within 5 km). */
    static AuthenticationModel user(String name, String gender, String workAt) throws IOException {
        Screen.server();
        AuthenticationModel u = RetrofitInterface.apiService.createUser("android", "", name.toLowerCase() + System.nanoTime()
                + "@mail.example", "secret1", name, gender, "1990-01-01", "").execute().body();
        String token = token(u);
        String[] home = HOME.split(",");
        String[] work = workAt.split(",");
        RetrofitInterface.apiService.bookmarkOrigin("Rua das Flores", "10", "Centro", "SP", "São Paulo", "Brasil", "01000-000",
                home[0], home[1], token).execute();
        RetrofitInterface.apiService.bookmarkDestiny("Trabalho", "Avenida Paulista", "1000", "Bela Vista", "SP", "São Paulo",
                "Brasil", "01310-100", work[0], work[1], token).execute();
        return u;
    }

    /** A ride the driver offers from home to the driver's work (as NewRideActivity sends it), starting that many minutes from now. */
    static int offer(AuthenticationModel driver, int minutesFromNow) throws IOException {
        return offer(driver, minutesFromNow, false, null);
    }

    /** The same, women only or not, repeated on the given days ("2,6") as the app sends them (no end), or not when null. */
    static int offer(AuthenticationModel driver, int minutesFromNow, boolean onlyWomen, String days) throws IOException {
        String token = token(driver);
        RetrofitInterface.apiService.registerVehicle(1102020, "#FF0000", 4, "ABC1D23", token).execute();
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US);
        long start = System.currentTimeMillis() + minutesFromNow * 60_000L;
        String[] h = HOME.split(",");
        JsonObject work = get(driver, "people/me/bookmarks").getAsJsonArray().get(1).getAsJsonObject().getAsJsonObject("address");
        String[] w = {work.get("latitude").getAsString(), work.get("longitude").getAsString()};
        return RetrofitInterface.apiService.doRide(null, "nyxnCz|m{G", f.format(start), f.format(start + 3600_000L), false, onlyWomen,
                3, 3, null, "Saio às 7h", 1, days != null, days, "Rua das Flores", "10", "Centro", "São Paulo", "SP", "Brasil", "01000-000",
                Double.parseDouble(h[1]), Double.parseDouble(h[0]), "Avenida Paulista", "1000", "Bela Vista", "São Paulo", "SP",
                "Brasil", "01310-100", Double.parseDouble(w[1]), Double.parseDouble(w[0]), token).execute().body().getData().getId();
    }

    /** The passenger asks to join the ride (as its "Quero Carona" does) and the driver accepts (as the notification's ✓ does). */
    static void board(int ride, AuthenticationModel driver, AuthenticationModel passenger) throws IOException {
        RetrofitInterface.apiService.askRideFeed(String.valueOf(ride), token(passenger)).execute();
        call(driver, "POST", "rides/" + ride + "/passengers/accept?personId=" + passenger.getData().getId());
    }



    /** Opens the place picker with a tap on the view, picks the saved place at the position and hands the result back. */
    static void pickSaved(Activity caller, int viewId, int position) {
        Screen.press(caller, viewId);
        Intent asked = shadowOf(caller).peekNextStartedActivity();
        Activity picker = Screen.followStarted(caller);
        ListView list = picker.findViewById(br.com.lorbelor.R.id.listview);
        Screen.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > position);
        list.performItemClick(null, position, 0);
        shadowOf(caller).receiveResult(asked, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    /** Answers the date picker the view opens with the day that many days from now. */
    static void pickDate(Activity activity, android.view.View button, int daysFromNow) {
        button.performClick();
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, daysFromNow);
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screen.idle();
    }

    static void pickTime(Activity activity, android.view.View button, int hour, int minute) {
        button.performClick();
        TimePickerDialog dialog = (TimePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateTime(hour, minute);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screen.idle();
    }

    /** The first route Google's Directions (the stand-in's Google web part) gives between two stored addresses. */
    static JsonObject directions(JsonObject from, JsonObject to) throws IOException {
        URL url = new URL(Screen.server().url() + "google/maps/api/directions/json?key=k&origin=" + from.get("latitude") + ","
                + from.get("longitude") + "&destination=" + to.get("latitude") + "," + to.get("longitude"));
        try (InputStream in = url.openStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject()
                    .getAsJsonArray("routes").get(0).getAsJsonObject();
        }
    }

    /** What the stand-in answers to a v3 GET (the "data" of its envelope), for the user. */
    static JsonElement get(AuthenticationModel u, String path) {
        return call(u, "GET", path);
    }

    static JsonElement call(AuthenticationModel u, String method, String path) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(Screen.server().url() + "app/api/v3/" + path).openConnection();
            c.setRequestMethod(method);
            c.setRequestProperty("Authorization", token(u));
            InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream();
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject().get("data");
        } catch (IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
    }
}
