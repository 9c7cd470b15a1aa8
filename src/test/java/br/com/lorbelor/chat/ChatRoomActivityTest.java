/*
 * Robolectric tests of the one-to-one chat screen. Each test signs up users through ChatTesting,
 * logs one in, connects the others as peers and opens ChatRoomActivity for a friend. It then
 * checks what the peer receives, what the screen lists and what the local database stores. open,
 * send, stored, notified and clickPopupItem are shared helpers, and ChatTesting is closed after
 * every test so its connections do not outlive it.
 */
package br.com.lorbelor.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smackx.ping.PingManager;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import br.com.lorbelor.AutocompleteActivity;
import br.com.lorbelor.ChatRoomActivity;
import br.com.lorbelor.R;
import br.com.lorbelor.authentication.AuthenticationModel;
import br.com.lorbelor.connectionFactory.RetrofitInterface;
import br.com.lorbelor.database.DbAdapter;
import br.com.lorbelor.testing.Screen;
import stub.host.Xmpp;

/** One-to-one chat (ChatRoomActivity and the chat service) against prosody and the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class ChatRoomActivityTest {
    /**
     * JUnit builds a new instance for each test method, so every test gets its own ChatTesting,
     * closed in tearDown.
     */
    private final ChatTesting chat = new ChatTesting();

    @After
    public void tearDown() {
        chat.close();
    }

    @Test
    public void twoUsersExchangeMessagesAndEachSeesTheOthersOnTheScreenAndInTheLocalStore() throws Exception {
        AuthenticationModel ana = chat.signUp("Ana");
        AuthenticationModel bruno = chat.signUp("Bruno");
        ChatTesting.logIn(ana);
        ChatTesting.Peer brunoPhone = chat.peer(bruno);

        Activity room = open(bruno);
        // Messages are sent only after the chat service has connected.
        chat.waitConnected();
        send(room, "Oi Bruno");

        Message got = brunoPhone.next();
        assertEquals("Oi Bruno", got.getBody());
        // The sender must be the user's id at the XMPP domain; the resource after "/" is not
        // compared.
        assertEquals(ana.getData().getId() + "@" + Xmpp.DOMAIN, got.getFrom().split("/")[0]);

        brunoPhone.send(ana.getData().getId(), "Oi Ana, tudo bem?", null);
        Screen.waitUntil(() -> Screen.texts(room).contains("Oi Ana, tudo bem?"));
        assertTrue(Screen.texts(room).contains("Oi Bruno"));
        // Rows come back in conversation order, imymessage 1 marking a message the user sent and 0
        // one received.
        assertEquals(List.of("1:Oi Bruno", "0:Oi Ana, tudo bem?"), stored(ana, bruno));
    }

    @Test
    public void aPlaceAttachmentArrivesWithItsCoordinates() throws Exception {
        AuthenticationModel ana = chat.signUp("Ana");
        AuthenticationModel bruno = chat.signUp("Bruno");
        ChatTesting.logIn(ana);
        ChatTesting.Peer brunoPhone = chat.peer(bruno);

        Activity room = open(bruno);
        chat.waitConnected();
        // The place button starts AutocompleteActivity for a result; the result's "ID" extra
        // carries the place as "latitude,longitude" text.
        room.findViewById(R.id.btn_place).performClick();
        Intent picker = shadowOf(room).getNextStartedActivityForResult().intent;
        assertEquals(AutocompleteActivity.class.getName(), picker.getComponent().getClassName());
        shadowOf(room).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("ID", "-23.550500,-46.633300"));

        Screen.waitUntil(() -> !brunoPhone.received.isEmpty());
        Message got = brunoPhone.next();
        // The place travels as JSON in the message subject, parsed with the app's own Gson: type
        // 1, the coordinates and the sender's name, while the body is a readable address that must
        // name the city and also appear on screen.
        ChatMessageModel place = RetrofitInterface.gson.fromJson(got.getSubject(), ChatMessageModel.class);
        assertEquals(1, place.getType());
        assertEquals(-23.5505, place.getExtras().getLatitude(), 1e-6);
        assertEquals(-46.6333, place.getExtras().getLongitude(), 1e-6);
        assertEquals("Ana", place.getName());
        assertTrue(got.getBody(), got.getBody().contains("São Paulo"));
        assertTrue(Screen.texts(room).contains(got.getBody()));
    }

    @Test
    public void aMessageSentWhileTheUserIsOfflineArrivesWhenTheChatConnects() throws Exception {
        AuthenticationModel ana = chat.signUp("Ana");
        AuthenticationModel bruno = chat.signUp("Bruno");
        ChatTesting.logIn(ana);
        ChatTesting.Peer brunoPhone = chat.peer(bruno);
        // Sent before the user's chat connects; the ping's round trip makes sure the server holds
        // the message when the chat room opens.
        brunoPhone.send(ana.getData().getId(), "Você estava fora", null);
        PingManager.getInstanceFor(brunoPhone.connection).pingMyServer();

        Activity room = open(bruno);
        chat.waitConnected();
        Screen.waitUntil(() -> Screen.texts(room).contains("Você estava fora"));
        // One row only, marked as received (0).
        assertEquals(List.of("0:Você estava fora"), stored(ana, bruno));
    }

    @Test
    public void blockingHidesAUsersMessages() throws Exception {
        AuthenticationModel ana = chat.signUp("Ana");
        AuthenticationModel bruno = chat.signUp("Bruno");
        AuthenticationModel carla = chat.signUp("Carla");
        ChatTesting.logIn(ana);
        ChatTesting.Peer brunoPhone = chat.peer(bruno);
        ChatTesting.Peer carlaPhone = chat.peer(carla);

        Activity room = open(bruno);
        chat.waitConnected();
        // Blocking is an entry of the toolbar's overflow popup, which is searched for by its title
        // "Bloquear".
        shadowOf(room).clickMenuItem(R.id.action_menu);
        clickPopupItem(room, "Bloquear");
        assertEquals(View.VISIBLE, room.findViewById(R.id.txt_user_block).getVisibility());
        assertFalse(room.findViewById(R.id.edit_msg).isEnabled());

        brunoPhone.send(ana.getData().getId(), "Mensagem de quem foi bloqueado", null);
        PingManager.getInstanceFor(brunoPhone.connection).pingMyServer();
        // The other friend's message is sent after the blocked friend's message and its ping, so
        // once it is stored the blocked message has been handled too, and its absence means it was
        // dropped.
        carlaPhone.send(ana.getData().getId(), "Oi Ana, aqui é a Carla", null);
        Screen.waitUntil(() -> !stored(ana, carla).isEmpty());
        assertEquals(List.of(), stored(ana, bruno));
        assertFalse(Screen.texts(room).contains("Mensagem de quem foi bloqueado"));
    }

    @Test
    public void anEmptyMessageIsNotSent() throws Exception {
        AuthenticationModel ana = chat.signUp("Ana");
        AuthenticationModel bruno = chat.signUp("Bruno");
        ChatTesting.logIn(ana);
        ChatTesting.Peer brunoPhone = chat.peer(bruno);

        Activity room = open(bruno);
        chat.waitConnected();
        // Text made only of spaces is not sent: the field keeps it, and nothing is stored or
        // received.
        send(room, "   ");
        assertEquals("   ", ((EditText) room.findViewById(R.id.edit_msg)).getText().toString());
        assertEquals(List.of(), stored(ana, bruno));

        send(room, "Agora sim");
        assertEquals("Agora sim", brunoPhone.next().getBody());
        assertEquals(List.of("1:Agora sim"), stored(ana, bruno));
    }

    @Test
    public void aMessageFromAFriendWhoseChatIsNotOpenPostsANotificationThatOpensTheirChat() throws Exception {
        AuthenticationModel ana = chat.signUp("Ana");
        AuthenticationModel bruno = chat.signUp("Bruno");
        AuthenticationModel carla = chat.signUp("Carla");
        AuthenticationModel dora = chat.signUp("Dora");
        ChatTesting.logIn(ana);
        ChatTesting.Peer brunoPhone = chat.peer(bruno);
        ChatTesting.Peer doraPhone = chat.peer(dora);

        // The open chat is with a third friend, so messages from the other two are not shown there
        // and must raise a notification.
        open(carla);
        chat.waitConnected();
        brunoPhone.send(ana.getData().getId(), "Oi, é o Bruno", null);
        // The notification text is "<sender name>: <message>", and the intent it opens carries the
        // sender's id.
        assertEquals(bruno.getData().getId().intValue(), notified("Bruno: Oi, é o Bruno").getIntExtra("ID", 0));
        doraPhone.send(ana.getData().getId(), "Oi, é a Dora", null);
        // notified reads the notification posted with id 0, so the second sender's message must
        // replace the first one's there.
        assertEquals(dora.getData().getId().intValue(), notified("Dora: Oi, é a Dora").getIntExtra("ID", 0));
    }

    /** The chat notification once it shows the text; returns the intent it opens. */
    private static Intent notified(String text) {
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        Screen.waitUntil(() -> {
            // getNotification(0) looks up the notification posted with id 0 and gives null until
            // there is one.
            Notification n = shadowOf(manager).getNotification(0);
            return n != null && text.equals(String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT)));
        });
        // The content intent is a PendingIntent; its shadow gives back the Intent it wraps.
        Intent intent = shadowOf(shadowOf(manager).getNotification(0).contentIntent).getSavedIntent();
        assertEquals(ChatRoomActivity.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private Activity open(AuthenticationModel friend) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatRoomActivity.class);
        // The chat screen is started with the friend's id as an int extra, the friend's name and
        // an empty photo.
        intent.putExtra("ID", friend.getData().getId().intValue());
        intent.putExtra("NAME", friend.getData().getName());
        intent.putExtra("PHOTO", "");
        return Screen.start(intent);
    }

    private static void send(Activity room, String text) {
        ((EditText) room.findViewById(R.id.edit_msg)).setText(text);
        // The tap on the send image is what sends the typed text.
        room.findViewById(R.id.img_send).performClick();
        Screen.idle();
    }

    /** The conversation in the phone's local store, each row as "<imymessage>:<message>". */
    private static List<String> stored(AuthenticationModel me, AuthenticationModel friend) {
        DbAdapter db = new DbAdapter(RuntimeEnvironment.getApplication());
        db.open();
        List<String> rows = new ArrayList<>();
        // Column positions are looked up by name for each row.
        Cursor c = db.selectfriendChat(me.getData().getId(), friend.getData().getId());
        while (c.moveToNext()) {
            rows.add(c.getInt(c.getColumnIndex("imymessage")) + ":" + c.getString(c.getColumnIndex("message")));
        }
        // The cursor and the database are closed on every call, since each call opens its own
        // DbAdapter.
        c.close();
        db.close();
        return rows;
    }

    /** Picks an entry of the popup menu that is shown (the toolbar's "more" menu). */
    private static void clickPopupItem(Activity activity, String title) throws Exception {
        Screen.idle();
        // A popup menu lives in a window of its own, outside the activity's view tree, so the root
        // views of every window are read by reflection from WindowManagerGlobal's private mViews
        // list.
        Object global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null);
        java.lang.reflect.Field views = global.getClass().getDeclaredField("mViews");
        views.setAccessible(true);
        // Iterates over a copy, because a click can add or remove windows.
        for (Object root : new ArrayList<>((List<?>) views.get(global))) {
            ListView list = findList((View) root);
            if (list != null) {
                for (int i = 0; i < list.getAdapter().getCount(); i++) {
                    // Entries are matched by the text String.valueOf gives for the adapter item.
                    if (title.contentEquals(String.valueOf(list.getAdapter().getItem(i)))) {
                        // Passing getChildAt(i) relies on the list showing item i as its i-th
                        // child, that is, a list that is not scrolled.
                        list.performItemClick(list.getChildAt(i), i, list.getAdapter().getItemId(i));
                        Screen.idle();
                        return;
                    }
                }
            }
        }
        // No window held a list with that entry.
        throw new AssertionError("no popup entry \"" + title + "\"");
    }

    private static ListView findList(View view) {
        // Depth-first search in child order; the first ListView found is returned.
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                ListView found = findList(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
