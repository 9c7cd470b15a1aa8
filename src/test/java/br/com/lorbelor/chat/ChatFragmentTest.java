/*
 * Robolectric test of the conversation list reached from the main screen's navigation drawer. A
 * friend sends a message before the user's chat connects. The main screen is then started, and the
 * test waits until the sender's name is stored for that id and opens the chat entry. Clicking the
 * friend's row must start ChatRoomActivity with the friend's id.
 */
package br.com.lorbelor.chat;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.support.design.widget.NavigationView;

import org.jivesoftware.smackx.ping.PingManager;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import br.com.lorbelor.ChatRoomActivity;
import br.com.lorbelor.MainActivity;
import br.com.lorbelor.R;
import br.com.lorbelor.authentication.AuthenticationModel;
import br.com.lorbelor.testing.Screen;

/** The conversation list (ChatFragment) in the older main screen's chat entry. */
@RunWith(RobolectricTestRunner.class)
public class ChatFragmentTest {
    /**
     * JUnit makes a new instance for each test, so each test has its own ChatTesting, closed in
     * tearDown.
     */
    private final ChatTesting chat = new ChatTesting();

    @After
    public void tearDown() {
        chat.close();
    }

    @Test
    public void aFriendWhoWroteIsListedAndOpensTheirChat() throws Exception {
        AuthenticationModel ana = chat.signUp("Ana");
        AuthenticationModel bruno = chat.signUp("Bruno");
        ChatTesting.logIn(ana);
        ChatTesting.Peer brunoPhone = chat.peer(bruno);
        brunoPhone.send(ana.getData().getId(), "Oi Ana, vamos de carona amanhã?", null);
        // Waits for a round trip to the server, so the message has reached it before the main
        // screen starts.
        PingManager.getInstanceFor(brunoPhone.connection).pingMyServer();

        Activity main = Screen.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        chat.waitConnected();
        // the message kept while Ana was offline is stored, with Bruno's name from the server
        Screen.waitUntil(() -> "Bruno".equals(new ChatPhotosSession(main, String.valueOf(bruno.getData().getId())).getName()));

        ((NavigationView) main.findViewById(R.id.navigation_view)).getMenu().performIdentifierAction(R.id.chat, 0);
        Screen.waitUntil(() -> Screen.texts(main).contains("Bruno"));
        View row = Screen.withText(main, "Bruno");
        // The text view itself has no click listener, so the loop climbs to the ancestor row that
        // has one.
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        row.performClick();
        Intent opened = shadowOf(main).getNextStartedActivity();
        // Other activities may have been started first; intents are skipped until the chat room's.
        while (opened != null && !ChatRoomActivity.class.getName().equals(opened.getComponent().getClassName())) {
            opened = shadowOf(main).getNextStartedActivity();
        }
        assertEquals(bruno.getData().getId().intValue(), opened.getIntExtra("ID", 0));
    }
}
