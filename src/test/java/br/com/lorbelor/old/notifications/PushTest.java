/*
 * Builds GCM receive intents for MyIntentService with a type nt, subtype nst, notification id nId
 * and message, and runs the service through Robolectric's controller. It then reads back the
 * status-bar notification the app posts, whose id is the subtype number, and the intent its
 * content PendingIntent saved. The assertions compare that intent's target screen, the ID extra on
 * ride pushes, the session flags, and the services started or stopped.
 */
package br.com.lorbelor.old.notifications;

import static br.com.lorbelor.connectionFactory.RetrofitInterface.apiService;
import static br.com.lorbelor.old.notifications.OldUsers.call;
import static br.com.lorbelor.old.notifications.OldUsers.token;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.google.android.gms.gcm.GcmListenerService;

import br.com.lorbelor.FeedDetailActivity;
import br.com.lorbelor.ImpactActivity;
import br.com.lorbelor.NotificationActivity;
import br.com.lorbelor.NotificationFriendInviteActivity;
import br.com.lorbelor.NotificationRideDetailActivity;
import br.com.lorbelor.NotificationSimpleActivity;
import br.com.lorbelor.authentication.AuthenticationModel;
import br.com.lorbelor.gcm.MyIntentService;
import br.com.lorbelor.notification.CardViewNotificationItem;
import br.com.lorbelor.testing.Screen;
import br.com.lorbelor.tracker.TrackerService;
import br.com.lorbelor.util.SessionManager;

/** Push messages handed to the GCM listener as the host delivers them: each type posts a notification that opens its screen. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void eachTypeOpensItsScreen() {
        // Each row is {nt, nst, expected screen}. For example, nt 2 with nst 12 must open
        // NotificationRideDetailActivity carrying ID "44", the nId that was sent.
        Object[][] cases = {{"0", "7", NotificationSimpleActivity.class}, {"1", "1", NotificationFriendInviteActivity.class},
                {"1", "21", NotificationActivity.class}, {"1", "25", FeedDetailActivity.class},
                {"2", "12", NotificationRideDetailActivity.class}, {"2", "13", NotificationRideDetailActivity.class},
                {"2", "16", ImpactActivity.class}, {"9", "30", NotificationActivity.class}};
        for (Object[] c : cases) {
            push((String) c[0], (String) c[1], "44", "Bia");
            // The notification is looked up under its subtype parsed as an int, so "25" gives id
            // 25.
            assertEquals("nt " + c[0] + " nst " + c[1], ((Class<?>) c[2]).getName(), opened(Integer.parseInt((String) c[1]))
                    .getComponent().getClassName());
            if (c[0].equals("2")) {
                assertEquals("nt 2 nst " + c[1], "44", opened(Integer.parseInt((String) c[1])).getStringExtra("ID"));
            }
        }
        assertTrue("every push lights the bell", new SessionManager(app).getBoolean("NOTIF"));

        // Notification 1 comes from the friend-invite case. Starting its saved intent must show
        // "Bia", the text sent as the message.
        Activity invite = Screen.start(opened(1));
        assertTrue(Screen.texts(invite).contains("Bia"));
        assertEquals("Bia lhe enviou um convite de amizade!", shadowOf(notification(1)).getContentText());
    }

    @Test
    public void rideStartedAndFinished() {
        AuthenticationModel driver = OldUsers.signUp("Caio");
        AuthenticationModel passenger = OldUsers.signUp("Duda");
        int ride = OldUsers.ride(driver, System.currentTimeMillis() + 3_600_000L);
        call(apiService.askRideFeed(String.valueOf(ride), token(passenger)));
        OldUsers.logIn(driver);
        // The pushes carry the id of the ask notification the server created, which is first in
        // the driver's list.
        CardViewNotificationItem.Datum asked = call(apiService.getNotifications(0, 50, token(driver))).getData().get(0);

        // Subtype 5 puts the app into ride mode: current_ride holds the notification id, ride_mode
        // holds the ride id, and TrackerService is started.
        push("2", "5", asked.getId(), "Carona");
        SessionManager session = new SessionManager(app);
        Screen.waitUntil(() -> asked.getId().equals(session.getString("current_ride")));
        assertEquals(String.valueOf(ride), session.getString("ride_mode"));
        assertEquals(TrackerService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        assertEquals(NotificationRideDetailActivity.class.getName(), opened(5).getComponent().getClassName());

        // Subtype 15 sets current_ride to an empty string and stops TrackerService.
        push("2", "15", asked.getId(), "Carona");
        assertEquals("", session.getString("current_ride"));
        assertEquals(TrackerService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
    }

    @Test
    public void aBadSubtypeStillNotifies() {
        // An unparseable subtype still posts a notification, under id 1, and it opens the
        // notification list.
        push("1", "x", "44", "Bia");
        assertEquals(NotificationActivity.class.getName(), opened(1).getComponent().getClassName());
    }

    /** A GCM message as the host hands it to the listener service. */
    private void push(String nt, String nst, String nId, String message) {
        // The extras follow a GCM data message (from, nt, nst, nId, sId, title and message);
        // startCommand then hands the intent to onStartCommand with startId 1.
        Intent intent = new Intent(GcmListenerService.ACTION_RECEIVE).setClass(app, MyIntentService.class)
                .putExtra("from", "1234").putExtra("nt", nt).putExtra("nst", nst).putExtra("nId", nId).putExtra("sId", "44")
                .putExtra("title", "Lorbelor").putExtra("message", message);
        Robolectric.buildService(MyIntentService.class, intent).create().startCommand(0, 1);
    }

    private Notification notification(int id) {
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(id);
    }

    /** The screen the status-bar notification with the given id opens. */
    private Intent opened(int id) {
        // The PendingIntent's shadow gives back the Intent it was created with.
        return shadowOf(notification(id).contentIntent).getSavedIntent();
    }
}
