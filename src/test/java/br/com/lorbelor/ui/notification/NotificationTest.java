/*
 * Checks how notifications reach a signed-in user: listed on the notifications tab from the test
 * server, and pushed through the app's Firebase messaging service. push builds the data payload a
 * Firebase message carries, hands it straight to a newly created service, then idles the looper so
 * any dialog or system notification is in place before the assertions. One test removes every
 * subscriber from the default EventBus to reach the system-notification path, and others check how
 * successive push dialogs replace each other.
 */
package br.com.lorbelor.ui.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.google.firebase.messaging.RemoteMessage;

import br.com.lorbelor.R;
import br.com.lorbelor.dialog.UserSession;
import br.com.lorbelor.service.LorbelorFirebaseMessagingService;
import br.com.lorbelor.testing.Screen;

@RunWith(RobolectricTestRunner.class)
public class NotificationTest {
    @Test
    public void theTabListsTheUsersNotificationsAndADetailOpensTheTrip() {
        Activity activity = Screen.signedIn();
        Screen.server().v4.notify(new UserSession(activity).getEmail(), "Motorista encontrado", "Seu motorista está a caminho",
            "DETAIL", "TRIP_DRIVER_FOUND", "0/7");
        Screen.open(activity, R.id.actionNotification);
        Screen.waitUntil(() -> Screen.texts(activity).contains("Motorista encontrado"));
        // The account-created entry is listed too, so the tab shows older notifications alongside
        // the new one.
        assertTrue(Screen.texts(activity).contains("Sua conta foi criada"));

        View item = Screen.withText(activity, "Motorista encontrado");
        // Walks up from the title's text view to the row that is a direct child of the list, where
        // that row's detail button lives.
        while (!(item.getParent() instanceof RecyclerView)) {
            item = (View) item.getParent();
        }
        item.findViewById(R.id.btn_detail).performClick();
        Screen.idle();
        assertEquals(R.id.scheduleDetail, Screen.destination(activity));
    }

    /** A TEXT push as Firebase hands it to the app's messaging service. */
    private static void push(String message) {
        push(message, "TEXT", "TEXT", "");
    }

    private static void push(String message, String type, String subtype, String detail) {
        Bundle data = new Bundle();
        // Every push carries the same id and title; only message, type, subtype and detail vary,
        // with an empty detail in the TEXT case.
        for (String[] kv : new String[][] {{"id", "1"}, {"title", "Aviso"}, {"message", message}, {"type", type}, {"subtype", subtype},
            {"detail", detail}}) {
            data.putString(kv[0], kv[1]);
        }
        // The service is created through Robolectric and its callback called directly, without
        // Firebase's delivery.
        Robolectric.buildService(LorbelorFirebaseMessagingService.class).create().get().onMessageReceived(new RemoteMessage(data));
        Screen.idle();
    }

    @Test
    public void aTextPushShowsItsDialogOnTheOpenMainScreenAndANotificationWhenNoScreenIsOpen() throws Exception {
        Screen.signedIn();
        push("Sua viagem foi confirmada");
        assertTrue(Screen.dialogTexts().contains("Sua viagem foi confirmada"));

        // every screen closed (a stopped screen leaves the bus)
        Field field = EventBus.class.getDeclaredField("typesBySubscriber");
        field.setAccessible(true);
        // The bus's subscriber map is private, so it is read by reflection; its keys are copied
        // first because unregister removes entries from that map while it is being walked.
        for (Object screen : new ArrayList<>(((Map<?, ?>) field.get(EventBus.getDefault())).keySet())) {
            EventBus.getDefault().unregister(screen);
        }
        push("Seu motorista chegou");
        NotificationManager manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        // With no subscriber left, the push is posted as a system notification whose content text
        // is the message.
        Notification posted = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("Seu motorista chegou", shadowOf(posted).getContentText().toString());
    }

    @Test
    public void aChoicePushAfterATextPushDoesNotShowTheEarlierDialogAgain() {
        Screen.signedIn();
        push("Sua viagem foi confirmada");
        assertTrue(Screen.dialogTexts().contains("Sua viagem foi confirmada"));
        push("Deseja confirmar?", "CHOICE", "TEXT", "");
        // The choice dialog takes the place of the earlier text dialog among the visible dialogs.
        assertFalse(Screen.dialogTexts().contains("Sua viagem foi confirmada"));
    }

    @Test
    public void aTripStartedPushWhoseDetailIsNoNumberStillShowsItsDialog() {
        Screen.signedIn();
        push("Sua viagem começou", "DETAIL", "TRIP_STARTED", "viagem");
        assertTrue(Screen.dialogTexts().contains("Sua viagem começou"));
    }
}
