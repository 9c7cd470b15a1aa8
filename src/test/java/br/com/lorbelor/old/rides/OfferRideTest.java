/*
 * Robolectric tests that walk the ride-creation flow on screen, from MainActivity's floating
 * button through the place screen into the NewRideActivity wizard, and then read the stored ride
 * back from the server with RideTesting's HTTP helpers. The static helpers are meant to run in a
 * fixed order: wizard picks the route and the role and returns the wizard, dateStep fills the
 * first step and presses next, and finish waits for the screen opened after publishing. Each test
 * first creates its users through the API and logs one in, because the screens work for whoever
 * the session holds.
 */
package br.com.lorbelor.old.rides;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import br.com.lorbelor.MainActivity;
import br.com.lorbelor.NewRideActivity;
import br.com.lorbelor.R;
import br.com.lorbelor.RideMatchActivity;
import br.com.lorbelor.authentication.AuthenticationModel;
import br.com.lorbelor.connectionFactory.RetrofitInterface;
import br.com.lorbelor.testing.Screen;

/** Offering (driver) and requesting (passenger) a ride: the route, then NewRideActivity's four steps. */
@RunWith(RobolectricTestRunner.class)
public class OfferRideTest {

    /** From the rides screen's button: the route picked from saved places, then date, car, publishing. */
    static Activity wizard(boolean driver) {
        // MainActivity's floating button opens the place screen, and followStarted turns that
        // started intent into a live activity the test can press on.
        Activity main = Screen.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        Screen.press(main, R.id.float_fab);
        Activity places = Screen.followStarted(main);
        // The user helper saves home first and work second, so positions 0 and 1 pick them as
        // origin and destination; the coordinate asserts in the first test depend on this.
        RideTesting.pickSaved(places, R.id.txt_search_origin, 0);
        RideTesting.pickSaved(places, R.id.txt_search_destin, 1);
        // Both placeholder labels must be gone, so continue is pressed only after both picked
        // places have reached the screen.
        Screen.waitUntil(() -> !Screen.texts(places).contains("Destino:") && !Screen.texts(places).contains("Origem:"));
        // The same route flow serves the driver tests and the passenger test; only this radio
        // choice differs.
        Screen.press(places, driver ? R.id.radio_driver : R.id.radio_passenger);
        Screen.press(places, R.id.btn_continue);
        // Continue can start the wizard asynchronously, so the next started intent is polled for
        // before it is followed.
        Screen.waitUntil(() -> shadowOf(places).peekNextStartedActivity() != null);   // once the route is in
        return Screen.followStarted(places);
    }

    /**
     * Fills the first wizard step: a date two days ahead at 07:30, repeat turned on and two
     * weekday toggles, which the server later reports as daysOfWeeks [2,6].
     */
    static void dateStep(Activity wizard) {
        View going = wizard.findViewById(R.id.layout_linear_date);
        // Calendar adds the two days across month ends, so a run on the 30th of a 31-day month
        // picks the 1st of the next month.
        RideTesting.pickDate(wizard, going.findViewById(R.id.btn_date), 2);
        RideTesting.pickTime(wizard, going.findViewById(R.id.btn_hour), 7, 30);
        Screen.press(wizard, R.id.check_repeat);
        View days = wizard.findViewById(R.id.relative_days);
        days.findViewById(R.id.toggleButton).performClick();   // segunda
        days.findViewById(R.id.toggleButton5).performClick();  // sexta
        Screen.press(wizard, R.id.layout_next);
    }

    /** Presses "next" on step 5 once the matches are in; returns the screen it opens. */
    static Activity finish(Activity wizard) {
        // Next is pressed again on every poll, because a single press made before the matches
        // arrive does not start the next screen.
        Screen.waitUntil(() -> {
            Screen.press(wizard, R.id.layout_next);
            return shadowOf(wizard).peekNextStartedActivity() != null;
        });
        return Screen.followStarted(wizard);
    }

    @Test
    public void aRideOfferedThroughTheFourStepsIsOnTheServer() throws Exception {
        // The vehicle is registered through the API before logging in, so the car step can list
        // it; the test waits for its label before choosing seats.
        AuthenticationModel ana = RideTesting.user("Ana", "female");
        RetrofitInterface.apiService.registerVehicle(1102020, "#FF0000", 4, "ABC1D23", RideTesting.token(ana)).execute();
        RideTesting.logIn(ana);

        Activity wizard = wizard(true);
        assertTrue(wizard instanceof NewRideActivity);
        dateStep(wizard);
        Screen.waitUntil(() -> Screen.texts(wizard).contains("Fiat Uno 2020"));
        // The second seat toggle in the car step sets two places, which the stored ride must
        // report as places = 2.
        wizard.findViewById(R.id.layout_three).findViewById(R.id.toggleButton2).performClick();  // 2 seats
        // Checking women-only makes the stored ride's onlyWomen true.
        Screen.press(wizard, R.id.check_women);
        Screen.press(wizard, R.id.layout_next);
        ((EditText) wizard.findViewById(R.id.edit_description)).setText("Saio da praça");
        Screen.press(wizard, R.id.layout_next);
        Screen.waitUntil(() -> Screen.texts(wizard).contains("Sua carona foi cadastrada com sucesso!"));
        Activity end = finish(wizard);   // RideEndActivity, or RideMatchActivity when someone asked for this route

        // TRAVELID on the screen opened after publishing is the new ride's id; with no extra the
        // default 0 would fetch rides/0 and the asserts below would fail.
        JsonObject ride = RideTesting.get(ana, "rides/" + end.getIntent().getIntExtra("TRAVELID", 0)).getAsJsonObject();
        assertEquals(2, ride.get("places").getAsInt());
        assertTrue(ride.get("onlyWomen").getAsBoolean());
        assertEquals("Saio da praça", ride.get("description").getAsString());
        assertEquals("[2,6]", ride.getAsJsonObject("replication").get("daysOfWeeks").toString());
        JsonObject route = ride.getAsJsonObject("groupRide").getAsJsonObject("route");
        // The origin latitude is HOME's -23.5505 and the destination longitude is WORK's -46.6559,
        // within 1e-4 degrees.
        assertEquals(-23.5505, route.getAsJsonObject("originAddress").get("latitude").getAsDouble(), 1e-4);
        assertEquals(-46.6559, route.getAsJsonObject("destinationAddress").get("longitude").getAsDouble(), 1e-4);
        // the route and travel time Google's Directions gives: the ride arrives that long (whole minutes) after it leaves
        JsonObject way = RideTesting.directions(route.getAsJsonObject("originAddress"), route.getAsJsonObject("destinationAddress"));
        // The stored encodedPath must equal the overview polyline that the Directions service
        // returns for the same two addresses.
        assertEquals(way.getAsJsonObject("overview_polyline").get("points").getAsString(), route.get("encodedPath").getAsString());
        // The first leg's duration value is in seconds.
        long travel = way.getAsJsonArray("legs").get(0).getAsJsonObject().getAsJsonObject("duration").get("value").getAsLong();
        // Requiring more than a minute keeps the next check meaningful: under 60 seconds, integer
        // division would make the expected gap 0.
        assertTrue(travel > 60);
        // Worked example: a travel time of 1234 s gives 1234 / 60 = 20 whole minutes, so endTime
        // minus startTime must be 20 × 60000 = 1,200,000 ms; the leftover 34 s are dropped.
        assertEquals(travel / 60 * 60_000L, ride.get("endTime").getAsLong() - ride.get("startTime").getAsLong());
    }

    @Test
    public void aTypedPlaceIsSuggestedAndPickedAsTheOrigin() throws Exception {
        RideTesting.logIn(RideTesting.user("Rui", "male"));
        Activity main = Screen.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        Screen.press(main, R.id.float_fab);
        Activity places = Screen.followStarted(main);
        // Tapping the origin field starts the search screen; its intent is kept so the result can
        // be handed back later.
        Screen.press(places, R.id.txt_search_origin);
        Intent asked = shadowOf(places).peekNextStartedActivity();
        Activity search = Screen.followStarted(places);
        AutoCompleteTextView typed = search.findViewById(R.id.myLocation);
        typed.setText("Avenida Paulista");
        // Suggestions arrive asynchronously, so the test waits until the adapter holds at least
        // one.
        Screen.waitUntil(() -> typed.getAdapter().getCount() > 0);
        // The first suggestion is passed as the failure message, so a mismatch shows what was
        // offered.
        assertTrue(typed.getAdapter().getItem(0).toString(), typed.getAdapter().getItem(0).toString().startsWith("Avenida Paulista, "));
        typed.showDropDown();   // the list opens by itself only in a focused window, which the host doesn't give
        Screen.idle();
        // Selecting row 0 and then completing acts like tapping that suggestion, which finishes
        // the search screen with a result.
        typed.setListSelection(0);
        Screen.idle();
        typed.performCompletion();
        assertTrue(search.isFinishing());
        // Robolectric does not pass a finished activity's result back by itself; receiveResult
        // delivers the search's code and intent to the place screen.
        shadowOf(places).receiveResult(asked, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        Screen.waitUntil(() -> Screen.texts(places).stream().anyMatch(t -> t.startsWith("Avenida Paulista, ")));
        // The displayed place must carry its city and state, not only the street.
        assertTrue(Screen.texts(places).toString(), Screen.texts(places).stream().anyMatch(t -> t.contains("São Paulo, SP")));
    }

    @Test
    public void aStepLeftIncompleteIsRefused() throws Exception {
        RideTesting.logIn(RideTesting.user("Bia", "female"));
        Activity wizard = wizard(true);
        // Pressing next with no date keeps the wizard on the date step and shows the refusal
        // message.
        Screen.press(wizard, R.id.layout_next);
        assertTrue(Screen.texts(wizard).contains("Por favor, preencha a data e a hora da carona."));
        assertEquals(View.VISIBLE, wizard.findViewById(R.id.layout_date).getVisibility());

        dateStep(wizard);
        // The new-car button becomes visible once the car step is shown to a user with no vehicle
        // registered.
        Screen.waitUntil(() -> wizard.findViewById(R.id.btn_new_car).getVisibility() == View.VISIBLE);
        Screen.press(wizard, R.id.layout_next);   // no car yet
        assertTrue(Screen.texts(wizard).contains("É necessário escolher um veículo para oferecer carona."));
        assertEquals(View.VISIBLE, wizard.findViewById(R.id.layout_car_).getVisibility());
    }

    @Test
    public void aRideRequestedIsOnTheServerAndAsksTheDriversOnThatRoute() throws Exception {
        // Both users get their work at these coordinates, so their routes match each other and not
        // the São Paulo routes of the other tests.
        String salvador = "-12.977700,-38.501600";
        AuthenticationModel lia = RideTesting.user("Lia", "female", salvador);
        // The driver's ride starts 48 hours from now, so it is still open when the passenger's
        // request is matched against it.
        int offered = RideTesting.offer(lia, 48 * 60);
        AuthenticationModel caio = RideTesting.user("Caio", "male", salvador);
        RideTesting.logIn(caio);
        Activity wizard = wizard(false);
        dateStep(wizard);
        // After the date step, two more presses of next go through the remaining steps with their
        // defaults until the success message appears.
        Screen.press(wizard, R.id.layout_next);
        Screen.press(wizard, R.id.layout_next);
        Screen.waitUntil(() -> Screen.texts(wizard).contains("Sua carona foi cadastrada com sucesso!"));

        // the people on the same route: Lia's ride, asked for
        Activity match = finish(wizard);
        // Because the offered ride is on the same route, finish lands on the match screen rather
        // than the end screen.
        assertTrue(match instanceof RideMatchActivity);
        Screen.waitUntil(() -> Screen.texts(match).contains("Lia"));
        // The driver is first selected on the match screen, then invited, and the success text
        // confirms the invitation went out.
        Screen.withText(match, "Selecionar").performClick();
        Screen.withText(match, "Convidar").performClick();
        Screen.waitUntil(() -> Screen.texts(match).contains("Convites enviados com sucesso"));

        // On this screen TRAVELID is the passenger's desired-ride id, so it is read under
        // desiredRides rather than rides.
        JsonObject asked = RideTesting.get(caio, "desiredRides/" + match.getIntent().getIntExtra("TRAVELID", 0)).getAsJsonObject();
        assertEquals("[2,6]", asked.getAsJsonObject("replication").get("daysOfWeeks").toString());
        // The destination longitude is the shared work longitude, -38.5016.
        assertEquals(-38.5016, asked.getAsJsonObject("route").getAsJsonObject("destinationAddress").get("longitude").getAsDouble(), 1e-4);
        // The driver's first notification must be the passenger's request, and its yes answer must
        // be the same accept path that RideTesting.board posts.
        JsonObject notice = RideTesting.get(lia, "notifications").getAsJsonArray().get(0).getAsJsonObject();
        assertEquals("Caio pediu carona", notice.get("title").getAsString());
        assertEquals("/rides/" + offered + "/passengers/accept?personId=" + caio.getData().getId(), notice.get("yesAnswer").getAsString());
    }
}
