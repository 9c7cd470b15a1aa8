/*
 * Drives ChatRoomGroupActivity under Robolectric against a live XMPP multi-user room. Users are
 * signed up over REST, each peer joins the room on its own XMPP connection, and the screen is
 * started with the "GROUP" and "NAME" extras. The first test checks three paths: history sent
 * before the screen opened, live peer messages, and the app's own message reaching every peer. The
 * second checks that a destroyed screen's list stops growing once the room is opened again. One
 * ChatTesting per test holds the chat service and the peer connections, and tearDown releases
 * them.
 */
package br.com.lorbelor.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smackx.muc.MultiUserChat;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import br.com.lorbelor.ChatRoomGroupActivity;
import br.com.lorbelor.R;
import br.com.lorbelor.authentication.AuthenticationModel;
import br.com.lorbelor.connectionFactory.RetrofitInterface;
import br.com.lorbelor.testing.Screen;
import stub.host.Xmpp;

/** Group chat (ChatRoomGroupActivity) in a multi-user room of prosody. */
@RunWith(RobolectricTestRunner.class)
public class ChatRoomGroupActivityTest {
    /**
     * JUnit builds a new test instance per test method, so each test gets its own ChatTesting,
     * whose constructor starts the servers before anything else runs.
     */
    private final ChatTesting chat = new ChatTesting();

    /**
     * Runs after each test, even a failed one. close destroys the service and waits until the
     * static SmackService state leaves CONNECTED, so the next test's waitConnected cannot pass on
     * a leftover connection.
     */
    @After
    public void tearDown() {
        chat.close();
    }

    @Test
    public void threeUsersInAGroupRoomSeeEachOthersMessagesAndTheLast48Hours() throws Exception {
        AuthenticationModel ana = chat.signUp("Ana");
        AuthenticationModel bruno = chat.signUp("Bruno");
        AuthenticationModel carla = chat.signUp("Carla");
        // The room id is derived from the user id, so each fresh sign-up gets its own room; with
        // user id 42 the room is "group_42000@conference.<domain>".
        int groupId = ana.getData().getId() * 1000;
        // Written before the screen starts, so the session and the chat login are already in place
        // when it reads them.
        ChatTesting.logIn(ana);
        BlockingQueue<Message> atBruno = new LinkedBlockingQueue<>();
        BlockingQueue<Message> atCarla = new LinkedBlockingQueue<>();
        MultiUserChat brunoRoom = chat.peer(bruno).join(groupId, atBruno);
        MultiUserChat carlaRoom = chat.peer(carla).join(groupId, atCarla);
        // Carla's receipt is confirmed before the screen opens, so this message is already in the
        // room's history and can only reach the app through the 48-hour history on join.
        brunoRoom.sendMessage(groupMessage(brunoRoom, "Bom dia, grupo", "Bruno"));
        assertEquals("Bom dia, grupo", atCarla.poll(10, TimeUnit.SECONDS).getBody());

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatRoomGroupActivity.class);
        intent.putExtra("GROUP", groupId);
        intent.putExtra("NAME", "Carona do bairro");
        Activity room = Screen.start(intent);
        // Robolectric only records the service start the screen requests; waitConnected starts it
        // and polls until it has logged in.
        chat.waitConnected();
        Screen.waitUntil(() -> Screen.texts(room).contains("Bom dia, grupo"));
        // The sender's name travels in the JSON subject, not the body, so its presence shows the
        // subject was parsed.
        assertTrue(Screen.texts(room).contains("Bruno"));

        // Sent after the app joined, so this covers live delivery rather than history.
        carlaRoom.sendMessage(groupMessage(carlaRoom, "Oi Ana!", "Carla"));
        Screen.waitUntil(() -> Screen.texts(room).contains("Oi Ana!"));

        ((EditText) room.findViewById(R.id.edit_msg)).setText("Olá a todos");
        room.findViewById(R.id.img_send).performClick();
        Screen.waitUntil(() -> Screen.texts(room).contains("Olá a todos"));
        // Both peers must get the app's message; next skips anything else already queued, such as
        // the earlier messages.
        for (BlockingQueue<Message> other : java.util.List.of(atBruno, atCarla)) {
            Message got = next(other, "Olá a todos");
            assertEquals("group_" + groupId + "@conference." + Xmpp.DOMAIN + "/" + ana.getData().getId() + "@" + Xmpp.DOMAIN,
                    got.getFrom());
            assertEquals("Ana", RetrofitInterface.gson.fromJson(got.getSubject(), ChatMessageModel.class).getName());
        }
    }

    @Test
    public void aGroupChatLeftAndOpenedAgainNoLongerFeedsTheScreenLeft() throws Exception {
        AuthenticationModel ana = chat.signUp("Ana");
        AuthenticationModel bruno = chat.signUp("Bruno");
        int groupId = ana.getData().getId() * 1000;
        ChatTesting.logIn(ana);
        MultiUserChat brunoRoom = chat.peer(bruno).join(groupId, new LinkedBlockingQueue<>());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatRoomGroupActivity.class)
                .putExtra("GROUP", groupId).putExtra("NAME", "Carona do bairro");
        // Built with an ActivityController rather than Screen.start, so the test can drive this
        // screen through pause, stop and destroy.
        ActivityController<ChatRoomGroupActivity> left = Robolectric.buildActivity(ChatRoomGroupActivity.class, intent).setup();
        chat.waitConnected();
        brunoRoom.sendMessage(groupMessage(brunoRoom, "Bom dia, grupo", "Bruno"));
        Screen.waitUntil(() -> Screen.texts(left.get()).contains("Bom dia, grupo"));
        RecyclerView leftList = left.get().findViewById(R.id.recyclerList);
        // The count is taken after the first message, so it is the baseline for the destroyed
        // screen.
        int shown = leftList.getAdapter().getItemCount();
        // Tears the first screen down fully. The adapter reference kept in leftList survives, so
        // its count can still be read afterwards.
        left.pause().stop().destroy();

        // Reopened with the same intent. The earlier message comes back through room history,
        // which shows the new screen has joined.
        Activity room = Screen.start(intent);
        Screen.waitUntil(() -> Screen.texts(room).contains("Bom dia, grupo"));
        brunoRoom.sendMessage(groupMessage(brunoRoom, "Oi Ana!", "Bruno"));
        Screen.waitUntil(() -> Screen.texts(room).contains("Oi Ana!"));
        // An unchanged count on the destroyed screen's adapter shows that the new live message
        // went only to the reopened screen.
        assertEquals(shown, leftList.getAdapter().getItemCount());
    }

    /** A room message as the app writes it: the text, and the sender's name, photo and time as JSON subject. */
    private static Message groupMessage(MultiUserChat room, String text, String name) {
        // createMessage addresses the message to the room itself, so the server fans it out to
        // every occupant.
        Message message = room.createMessage();
        message.setBody(text);
        // The subject carries the name, an empty photo, the current time in milliseconds and 0,
        // serialized with the app's own Gson instance.
        message.setSubject(RetrofitInterface.gson.toJson(
                new ChatMessageModel(name, "", String.valueOf(System.currentTimeMillis()), 0)));
        return message;
    }

    private static Message next(BlockingQueue<Message> queue, String body) throws InterruptedException {
        // Each poll waits up to 10 s, and non-matching messages are dropped. The total wait can
        // therefore exceed 10 s while unrelated messages keep arriving; a single empty poll ends
        // the loop.
        for (Message m = queue.poll(10, TimeUnit.SECONDS); m != null; m = queue.poll(10, TimeUnit.SECONDS)) {
            if (body.equals(m.getBody())) {
                return m;
            }
        }
        throw new AssertionError("\"" + body + "\" did not arrive");
    }
}
