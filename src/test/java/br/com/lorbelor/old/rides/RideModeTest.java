/*
 * Two Robolectric tests of ride mode. The first starts a ride ten minutes ago with a passenger,
 * opens the passenger's ride-started notification, and waits until the session holds that
 * notification id as current_ride and the tracker service has started; MainActivity then forwards
 * to RideModeActivity, a simulated GPS fix is fed in, and the driver's own position reports are
 * repeated until the server returns the passenger at exactly that fix. The second opens ride mode
 * for an id that finds no notification and checks that back finishes it and leaves current_ride
 * empty.
 */
package br.com.lorbelor.old.rides;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;

import com.google.gson.JsonElement;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import br.com.lorbelor.MainActivity;
import br.com.lorbelor.NotificationRideDetailActivity;
import br.com.lorbelor.RideModeActivity;
import br.com.lorbelor.authentication.AuthenticationModel;
import br.com.lorbelor.connectionFactory.RetrofitInterface;
import br.com.lorbelor.testing.Screen;
import br.com.lorbelor.tracker.TrackerMapsModel;
import br.com.lorbelor.tracker.TrackerService;
import br.com.lorbelor.util.SessionManager;

/** Ride mode: once my ride has started, the screen sends where I am, and the driver sees it. */
@RunWith(RobolectricTestRunner.class)
public class RideModeTest {

    @Test
    public void rideModePostsThePassengersPosition() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Location permissions are granted on the application first, before the tracker and ride
        // mode ask for the device's position.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        AuthenticationModel hugo = RideTesting.user("Hugo", "male");
        // Starting ten minutes ago with a one-hour length, the ride runs until fifty minutes from
        // now.
        int ride = RideTesting.offer(hugo, -10);   // under way since 10 minutes
        AuthenticationModel iris = RideTesting.user("Iris", "female");
        RideTesting.board(ride, hugo, iris);
        RideTesting.logIn(iris);

        // "Sua carona começou": its detail screen starts the tracker and puts the ride in ride mode
        String started = "";
        // Keeps the id of the last notification whose subtype is 5; if none matches, started stays
        // empty and the session wait below is never met.
        for (JsonElement n : RideTesting.get(iris, "notifications").getAsJsonArray()) {
            started = n.getAsJsonObject().get("notificationSubType").getAsInt() == 5 ? n.getAsJsonObject().get("id").getAsString() : started;
        }
        // Copied into a variable that is never reassigned, so the lambda below may use it.
        String notification = started;
        Activity notice = Screen.start(new Intent(app, NotificationRideDetailActivity.class).putExtra("ID", notification));
        SessionManager session = new SessionManager(app);
        Screen.waitUntil(() -> notification.equals(session.getString("current_ride")));
        assertEquals(TrackerService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());

        // the main screen goes on to ride mode
        Activity main = Screen.start(new Intent(app, MainActivity.class));
        // With current_ride set in the session, MainActivity starts ride mode by itself, so
        // following its started intent yields RideModeActivity.
        Activity mode = Screen.followStarted(main);
        assertTrue(mode instanceof RideModeActivity);
        Screen.waitUntil(() -> Screen.texts(mode).contains("Hugo"));
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(-23.5532);
        here.setLongitude(-46.6371);
        here.setTime(System.currentTimeMillis());
        // Feeds the fix to the location manager; the final assert expects exactly these
        // coordinates as the passenger's reported position.
        shadowOf(app.getSystemService(LocationManager.class)).simulateLocation(here);

        // Hugo's own position report (as his ride mode sends it) answers with the others of his ride
        java.util.Map<String, String> hugoAt = new java.util.HashMap<>();
        // Key and value pairs are flattened into one array, and the loop below steps by two to
        // fill the map.
        String[] values = {"rideId", String.valueOf(ride), "personId", String.valueOf(hugo.getData().getId()), "latitude", "-23.55",
                "longitude", "-46.63", "altitude", "0", "topLat", "-23.5", "topLong", "-46.6", "botLat", "-23.6", "botLong", "-46.7",
                "timestamp", String.valueOf(System.currentTimeMillis())};
        for (int i = 0; i < values.length; i += 2) {
            hugoAt.put(values[i], values[i + 1]);
        }
        java.util.List<TrackerMapsModel.RideParticipant> riders = new java.util.ArrayList<>();
        // Repeats the driver's report until the answer lists one other participant, which happens
        // only after the passenger's position has reached the server.
        Screen.waitUntil(() -> {
            try {
                riders.clear();
                riders.addAll(RetrofitInterface.apiService.trackRides(hugoAt, RideTesting.token(hugo)).execute().body().getData()
                        .getRideParticipants());
            } catch (java.io.IOException e) {
                // The lambda cannot throw a checked IOException, so it is rethrown unchecked.
                throw new java.io.UncheckedIOException(e);
            }
            return riders.size() == 1;
        });
        assertEquals(iris.getData().getId(), riders.get(0).getPersonId());
        // The returned coordinates list longitude before latitude.
        assertEquals("[-46.6371, -23.5532]", riders.get(0).getLocation().getCoordinates().toString());
    }

    @Test
    public void backLeavesRideModeWhenTheRideCannotBeLoaded() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        RideTesting.logIn(RideTesting.user("Iris", "female"));
        // The id "404" matches no notification, so the screen shows its not-found message.
        Activity mode = Screen.start(new Intent(app, RideModeActivity.class).putExtra("ID", "404"));
        Screen.waitUntil(() -> Screen.texts(mode).contains("Notificação não encontrada"));

        mode.onBackPressed();
        assertTrue(mode.isFinishing());
        // Leaving this way must leave the session's current_ride empty.
        assertEquals("", new SessionManager(app).getString("current_ride"));
    }
}
