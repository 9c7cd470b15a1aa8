/*
 * setUp creates two users and has the friend send me a friend invite and a testimony, so my list
 * always holds "Convite de amizade" and "Novo depoimento"; then it logs me in. Each test opens
 * NotificationActivity, finds a row by its title among the laid-out rows, clicks it and follows
 * the screen it starts. Some tests add OkHttp interceptors to the shared Retrofit client to
 * rewrite or capture traffic and remove them in finally blocks. The server's state is checked
 * afterwards with direct API calls.
 */
package br.com.lorbelor.old.notifications;

import static br.com.lorbelor.connectionFactory.RetrofitInterface.apiService;
import static br.com.lorbelor.connectionFactory.RetrofitInterface.retrofit;
import static br.com.lorbelor.old.notifications.OldUsers.call;
import static br.com.lorbelor.old.notifications.OldUsers.token;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.net.URLDecoder;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.google.android.gms.maps.model.LatLng;
import com.squareup.okhttp.Interceptor;
import com.squareup.okhttp.Response;
import com.squareup.okhttp.ResponseBody;

import okio.Buffer;

import br.com.lorbelor.NotificationActivity;
import br.com.lorbelor.NotificationFriendInviteActivity;
import br.com.lorbelor.NotificationRideDetailActivity;
import br.com.lorbelor.NotificationSimpleActivity;
import br.com.lorbelor.NotificationTestimonyActivity;
import br.com.lorbelor.NotificationThereWasRideActivity;
import br.com.lorbelor.R;
import br.com.lorbelor.authentication.AuthenticationModel;
import br.com.lorbelor.testing.Screen;
import br.com.lorbelor.tracker.TrackerModel;
import br.com.lorbelor.util.SessionManager;

/** The old notification list and the screens its rows open, against the stand-in server's notifications. */
@RunWith(RobolectricTestRunner.class)
public class NotificationsTest {
    private AuthenticationModel me;
    private AuthenticationModel friend;

    @Before
    public void setUp() {
        me = OldUsers.signUp("Ana");
        friend = OldUsers.signUp("Bia");
        // These two calls use the friend's token and give me the two notifications every test
        // relies on; list() waits for the testimony one.
        call(apiService.inviteFriendiship(me.getData().getId(), token(friend)));
        call(apiService.doTestimony(me.getData().getId(), "Ótima motorista", token(friend)));
        OldUsers.logIn(me);
    }

    @Test
    public void listedAndOneDeleted() {
        // The bell flag is set first, so the later assertion that opening the list clears it
        // cannot pass by default.
        new SessionManager(RuntimeEnvironment.getApplication()).putBoolean("NOTIF", true);
        Activity list = list();
        assertTrue(Screen.texts(list).contains("Convite de amizade"));
        assertFalse("opening the list turns the bell off", new SessionManager(list).getBoolean("NOTIF"));

        row(list, "Novo depoimento").findViewById(R.id.img_delete).performClick();
        // Idling lets the confirmation and its "Sim" button appear before the test clicks it.
        Screen.idle();
        Screen.withText(list, "Sim").performClick();
        Screen.waitUntil(() -> !Screen.texts(list).contains("Novo depoimento"));
        // One of setUp's two notifications is deleted, so the server's first page of up to 50
        // holds exactly 1.
        assertEquals(1, call(apiService.getNotifications(0, 50, token(me))).getData().size());
    }

    @Test
    public void friendInviteAccepted() {
        Activity list = list();
        row(list, "Convite de amizade").findViewById(R.id.layout_card).performClick();
        Activity invite = Screen.followStarted(list);
        assertTrue(invite instanceof NotificationFriendInviteActivity);

        Screen.press(invite, R.id.btn_send);
        Screen.waitUntil(() -> Screen.texts(invite).contains("Amigo adicionado com sucesso."));
        // The accepted friend must be the first of my friends on the server.
        assertEquals(friend.getData().getId().intValue(),
                call(apiService.getFriends(me.getData().getId(), token(me))).getData().get(0).getId());
        // The return to the notification list is checked only after the main looper has been
        // advanced by 3 seconds of virtual time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(NotificationActivity.class.getName(), shadowOf(invite).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anAcceptedRideAskKeepsItsButtonsHiddenWhenItsRowIsShownAgain() {
        int ride = OldUsers.ride(me, System.currentTimeMillis() + 3_600_000L);
        // Twelve asks plus setUp's two notifications make fourteen rows, so the list is long
        // enough that scrolling to the end and back makes row 0 get bound again.
        for (int i = 0; i < 12; i++) {
            call(apiService.askRideFeed(String.valueOf(ride), token(OldUsers.signUp("Duda"))));
        }
        Activity list = Screen.start(new Intent(RuntimeEnvironment.getApplication(), NotificationActivity.class));
        Screen.waitUntil(() -> Screen.texts(list).contains("Duda pediu carona"));
        RecyclerView rows = list.findViewById(R.id.recyclerList);
        // The first laid-out row is clicked; the wait just before it makes sure the asks have
        // arrived.
        rows.getChildAt(0).findViewById(R.id.img_confirm).performClick();
        Screen.waitUntil(() -> Screen.texts(list).contains("Convite aceito com sucesso!"));
        rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
        Screen.idle();
        rows.scrollToPosition(0);
        Screen.idle();
        View again = rows.findViewHolderForAdapterPosition(0).itemView;
        // After being bound again, the row must show "Aceito" in its hour field and keep the
        // confirm button gone, so the accepted state has to come from the item and not from the
        // old view.
        assertEquals("Aceito", ((TextView) again.findViewById(R.id.txt_hour)).getText().toString());
        assertEquals(View.GONE, again.findViewById(R.id.img_confirm).getVisibility());
    }

    @Test
    public void anAnswerLostOnTheWayGivesTheRowItsButtonsBack() {
        int ride = OldUsers.ride(me, System.currentTimeMillis() + 3_600_000L);
        call(apiService.askRideFeed(String.valueOf(ride), token(OldUsers.signUp("Duda"))));
        Activity list = list();
        // With the accept request lost on the way, the click must leave the confirm button visible
        // so the ask can be answered again.
        OldUsers.lost("passengers/accept", () -> {
            row(list, "Duda pediu carona").findViewById(R.id.img_confirm).performClick();
            return list;
        });
        assertEquals(View.VISIBLE, row(list, "Duda pediu carona").findViewById(R.id.img_confirm).getVisibility());

        // the rejection, confirmed in its snackbar
        OldUsers.lost("notifications/", () -> {
            row(list, "Duda pediu carona").findViewById(R.id.img_cancel).performClick();
            Screen.idle();
            Screen.withText(list, "Sim").performClick();
            // The block ends only when the cancel button is visible again after the rejection sent
            // through notifications/ has been lost.
            Screen.waitUntil(() -> row(list, "Duda pediu carona").findViewById(R.id.img_cancel).getVisibility() == View.VISIBLE);
            return list;
        });
    }

    @Test
    public void aNotificationWithoutASubTypeOpensAsAPlainOne() {
        // the server leaves the testimony's sub-type out
        Interceptor plain = chain -> {
            // Every request still reaches the server; only notification-list responses, whose URL
            // contains "notifications?", are rewritten.
            Response answer = chain.proceed(chain.request());
            if (!chain.request().urlString().contains("notifications?")) {
                return answer;
            }
            // A response body can be read only once, so its text is taken, the testimony's
            // sub-type 27 is replaced by null, and a new body with the same content type is built
            // in its place.
            String json = answer.body().string().replace("\"notificationSubType\":27", "\"notificationSubType\":null");
            return answer.newBuilder().body(ResponseBody.create(answer.body().contentType(), json)).build();
        };
        // The client is shared through the static retrofit field, so the interceptor is removed in
        // finally to keep later tests from seeing rewritten lists.
        retrofit.client().interceptors().add(plain);
        try {
            Activity list = list();
            row(list, "Novo depoimento").findViewById(R.id.layout_card).performClick();
            // With no sub-type, the testimony row opens NotificationSimpleActivity rather than the
            // NotificationTestimonyActivity that testimonyApproved expects.
            assertTrue(Screen.followStarted(list) instanceof NotificationSimpleActivity);
        } finally {
            retrofit.client().interceptors().remove(plain);
        }
    }

    @Test
    public void testimonyApproved() {
        Activity list = list();
        row(list, "Novo depoimento").findViewById(R.id.layout_card).performClick();
        Activity testimony = Screen.followStarted(list);
        assertTrue(testimony instanceof NotificationTestimonyActivity);
        Screen.waitUntil(() -> Screen.texts(testimony).contains("Ótima motorista"));

        Screen.press(testimony, R.id.btn_send);
        Screen.waitUntil(() -> Screen.texts(testimony).contains("Depoimento aceito com sucesso."));
        // Once approved, the testimony text must be the first of my profile's testimonies on the
        // server.
        assertEquals("Ótima motorista",
                call(apiService.getUser(me.getData().getId(), token(me))).getData().getTestimonies().get(0).getText());
    }

    @Test
    public void rideAskAccepted() {
        AuthenticationModel passenger = OldUsers.signUp("Duda");
        // The ride starts an hour from now (3,600,000 ms), so the ask is for a ride still ahead.
        int ride = OldUsers.ride(me, System.currentTimeMillis() + 3_600_000L);
        call(apiService.askRideFeed(String.valueOf(ride), token(passenger)));
        Activity list = list();
        row(list, "Duda pediu carona").findViewById(R.id.layout_card).performClick();
        Activity detail = Screen.followStarted(list);
        assertTrue(detail instanceof NotificationRideDetailActivity);
        // The detail shows the ride's start as street, number, neighbourhood and city, exactly as
        // OldUsers.ride registers them.
        Screen.waitUntil(() -> Screen.texts(detail).contains("Rua XV de Novembro 100, Centro, Curitiba"));

        Screen.press(detail, R.id.btn_two);
        Screen.waitUntil(() -> Screen.texts(detail).contains("Convite aceito com sucesso!"));
        // After the acceptance, the first notification listed for the passenger must be titled
        // "Carona confirmada".
        assertEquals("Carona confirmada", call(apiService.getNotifications(0, 50, token(passenger))).getData().get(0).getTitle());
    }

    @Test
    public void rideUnderWayInformed() {
        AuthenticationModel passenger = OldUsers.signUp("Duda");
        // The ride started 10 minutes ago (600,000 ms) and ends an hour after its start, so it is
        // under way now and its row reads "Sua carona começou".
        int ride = OldUsers.ride(me, System.currentTimeMillis() - 600_000L);
        aboard(ride, passenger);
        Activity list = list();
        row(list, "Sua carona começou").findViewById(R.id.layout_card).performClick();
        Activity detail = Screen.followStarted(list);
        Screen.waitUntil(() -> Screen.texts(detail).contains("Informar aos passageiros"));
        // the ride under way puts the app in ride mode
        Screen.waitUntil(() -> String.valueOf(ride).equals(new SessionManager(detail).getString("ride_mode")));

        Screen.press(detail, R.id.btn_inform);
        Activity info = Screen.followStarted(detail);
        Screen.withText(info, "Vou me atrasar 10 minutos").performClick();
        Screen.press(info, R.id.btn_send);
        Screen.waitUntil(() -> Screen.texts(info).contains("Sua mensagem foi enviada com sucesso."));
    }

    @Test
    public void endedRideTrackSent() {
        // The ride started two hours ago and ended one hour ago, so it is over and its row reads
        // "Sua carona terminou".
        int ride = OldUsers.ride(me, System.currentTimeMillis() - 2 * 3_600_000L);
        aboard(ride, OldUsers.signUp("Duda"));
        // the positions the tracker kept during the ride, where it keeps them
        TrackerModel track = new TrackerModel();
        track.setRideID(String.valueOf(ride));
        TrackerModel.Position at = new TrackerModel.Position();
        at.setLocation(new LatLng(-25.4284, -49.2733));
        // 7,000,000 ms ago is about 1 h 57 min ago, inside the ride's window, which runs from
        // 7,200,000 to 3,600,000 ms ago.
        at.setTime(String.valueOf(System.currentTimeMillis() - 7_000_000L));
        track.getPositions().add(at);
        new SessionManager(RuntimeEnvironment.getApplication()).putObject(String.valueOf(ride), track);

        Activity list = list();
        row(list, "Sua carona terminou").findViewById(R.id.layout_card).performClick();
        Activity detail = Screen.followStarted(list);
        Screen.waitUntil(() -> Screen.texts(detail).contains("Carona aconteceu"));
        Screen.press(detail, R.id.btn_two);
        Activity ended = Screen.followStarted(detail);
        assertTrue(ended instanceof NotificationThereWasRideActivity);
        Screen.press(ended, R.id.btn_send);
        Screen.waitUntil(() -> Screen.texts(ended).contains("Enviado com sucesso."));
    }

    @Test
    public void eachTrackPositionIsSentApart() throws Exception {
        int ride = OldUsers.ride(me, System.currentTimeMillis() - 2 * 3_600_000L);
        TrackerModel track = new TrackerModel();
        track.setRideID(String.valueOf(ride));
        for (int i = 0; i < 2; i++) {
            TrackerModel.Position at = new TrackerModel.Position();
            // The two positions are 0.001° of latitude and 60 s apart, at -25.4284 and -25.4274;
            // both match the -25.42 prefix checked at the end.
            at.setLocation(new LatLng(-25.4284 + i * 0.001, -49.2733));
            at.setTime(String.valueOf(System.currentTimeMillis() - 7_000_000L + i * 60_000L));
            track.getPositions().add(at);
        }
        new SessionManager(RuntimeEnvironment.getApplication()).putObject(String.valueOf(ride), track);
        // what the app sends, as the server receives it
        List<String> sent = new ArrayList<>();
        // Only the bodies of requests to tracking/bulk are copied out, and every request still
        // goes on to the server unchanged.
        Interceptor capture = chain -> {
            if (chain.request().urlString().endsWith("tracking/bulk")) {
                Buffer body = new Buffer();
                chain.request().body().writeTo(body);
                sent.add(body.readUtf8());
            }
            return chain.proceed(chain.request());
        };
        retrofit.client().interceptors().add(capture);
        try {
            // The ended-ride screen is started directly with the ride id, without going through
            // the list.
            Activity ended = Screen.start(new Intent(RuntimeEnvironment.getApplication(), NotificationThereWasRideActivity.class)
                    .putExtra("RIDEID", String.valueOf(ride)));
            Screen.press(ended, R.id.btn_send);
            Screen.waitUntil(() -> Screen.texts(ended).contains("Enviado com sucesso."));
        } finally {
            retrofit.client().interceptors().remove(capture);
        }
        // The first field of the captured form body is track=. Its value is URL-decoded, then
        // Base64-decoded with the MIME decoder, which skips line breaks inside the encoded text.
        String field = sent.get(0).split("&")[0];
        String positions = new String(Base64.getMimeDecoder().decode(URLDecoder.decode(field.substring("track=".length()), "UTF-8")));
        // The expected text is two entries joined by "|", each written as time;longitude,latitude,
        // for example "<ms>;-49.2733,-25.4284".
        assertTrue(positions, positions.matches("\\d+;-49\\.2733,-25\\.42\\d+\\|\\d+;-49\\.2733,-25\\.42\\d+"));
    }

    /** The passenger asks for a seat in my ride and I accept. */
    private void aboard(int ride, AuthenticationModel passenger) {
        call(apiService.askRideFeed(String.valueOf(ride), token(passenger)));
        // The acceptance goes through the generic yes-answer call, with the path
        // rides/{id}/passengers/accept and the passenger's id in the form, sent with my token as
        // the driver.
        call(apiService.doYesAnswer("rides/" + ride + "/passengers/accept",
                Map.of("personId", String.valueOf(passenger.getData().getId())), token(me)));
    }

    private static Activity list() {
        Activity list = Screen.start(new Intent(RuntimeEnvironment.getApplication(), NotificationActivity.class));
        // setUp always creates the testimony notification, so once it shows the list has loaded.
        Screen.waitUntil(() -> Screen.texts(list).contains("Novo depoimento"));
        return list;
    }

    /** The shown row of the list whose title is the given one. */
    private static View row(Activity list, String title) {
        ViewGroup rows = list.findViewById(R.id.recyclerList);
        // Only the children the RecyclerView has laid out are scanned, so a row out of view is not
        // found and the error lists the shown texts.
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView name = rows.getChildAt(i).findViewById(R.id.txt_name_one);
            if (title.contentEquals(name.getText())) {
                return rows.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + title + " in " + Screen.texts(list));
    }
}
