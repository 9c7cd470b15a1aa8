/*
 * Robolectric tests of finding and joining a ride: each creates a driver with a ride on a route of
 * its own, then logs in a passenger whose saved places give the same route. search opens
 * SearchRideActivity, picks both saved places and presses search to reach the results. The join
 * test then opens the ride's details, asks to join, switches the session to the driver, accepts
 * from the notifications screen and polls the ride until its passenger list holds the passenger.
 */
package br.com.lorbelor.old.rides;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.JsonArray;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import br.com.lorbelor.NotificationActivity;
import br.com.lorbelor.R;
import br.com.lorbelor.RideDetailActivity;
import br.com.lorbelor.SearchRideActivity;
import br.com.lorbelor.authentication.AuthenticationModel;
import br.com.lorbelor.testing.Screen;

/** Searching a ride by origin and destination, asking to join it, and its driver accepting. */
@RunWith(RobolectricTestRunner.class)
public class SearchAndJoinTest {
    /**
     * Each test's users work in a different city, so a search sees only its own driver's ride and
     * not the rides other tests created.
     */
    private static final String CAMPINAS = "-22.905600,-47.060800";
    private static final String RIO = "-22.906800,-43.172900";

    /** The rides screen's search (menu "search"): the route picked from saved places, then the results. */
    static Activity search() {
        // The SEARCH extra puts the screen into search mode, which has the search button pressed
        // below.
        Activity search = Screen.start(new Intent(RuntimeEnvironment.getApplication(), SearchRideActivity.class)
                .putExtra("SEARCH", true));
        RideTesting.pickSaved(search, R.id.txt_search_origin, 0);
        RideTesting.pickSaved(search, R.id.txt_search_destin, 1);
        Screen.waitUntil(() -> !Screen.texts(search).contains("Destino:"));
        Screen.press(search, R.id.btn_search);
        return Screen.followStarted(search);
    }

    @Test
    public void aSearchFindsTheRideOnThatRoute() throws Exception {
        AuthenticationModel dani = RideTesting.user("Dani", "female", CAMPINAS);
        // The ride starts two hours from now, so it is still open for the search.
        RideTesting.offer(dani, 120);
        RideTesting.logIn(RideTesting.user("Edu", "male", CAMPINAS));

        Activity results = search();
        Screen.waitUntil(() -> Screen.texts(results).contains("Dani"));
        // The result card shows the join button's label in capitals.
        assertTrue(Screen.texts(results).contains("QUERO CARONA"));
    }

    @Test
    public void aPassengerAsksToJoinAndTheDriverAccepts() throws Exception {
        AuthenticationModel fabi = RideTesting.user("Fabi", "female", RIO);
        int ride = RideTesting.offer(fabi, 180);
        AuthenticationModel gil = RideTesting.user("Gil", "male", RIO);
        RideTesting.logIn(gil);

        // the result card's "details" opens the ride, whose button asks to join
        Activity results = search();
        Screen.waitUntil(() -> Screen.texts(results).contains("Fabi"));
        // The details button of the first result card opens the ride's detail screen.
        Screen.press(results, R.id.btn_details);
        Activity detail = Screen.followStarted(results);
        assertTrue(detail instanceof RideDetailActivity);
        Screen.waitUntil(() -> Screen.texts(detail).contains("Quero Carona"));
        Screen.withText(detail, "Quero Carona").performClick();
        // After the request, the button's text turns to waiting for a reply.
        Screen.waitUntil(() -> Screen.texts(detail).contains("Aguardando resposta"));

        // Fabi accepts from her notifications
        RideTesting.logIn(fabi);
        Activity notifications = Screen.start(new Intent(RuntimeEnvironment.getApplication(), NotificationActivity.class));
        // The notification list fills asynchronously, so the wait needs the confirm icon both to
        // exist and to be shown before it is pressed.
        Screen.waitUntil(() -> notifications.findViewById(R.id.img_confirm) != null
                && notifications.findViewById(R.id.img_confirm).isShown());
        Screen.press(notifications, R.id.img_confirm);
        // Accepting is saved asynchronously, so the ride is polled until one passenger is listed.
        Screen.waitUntil(() -> RideTesting.get(fabi, "rides/" + ride).getAsJsonObject().getAsJsonArray("ridePassengers").size() == 1);
        JsonArray passengers = RideTesting.get(fabi, "rides/" + ride).getAsJsonObject().getAsJsonArray("ridePassengers");
        assertEquals((int) gil.getData().getId(), passengers.get(0).getAsJsonObject().get("personId").getAsInt());
    }
}
