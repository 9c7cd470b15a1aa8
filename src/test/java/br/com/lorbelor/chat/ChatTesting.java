package br.com.lorbelor.chat;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.preference.PreferenceManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.jivesoftware.smack.SmackConfiguration;
import org.jivesoftware.smack.chat.ChatManager;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.jivesoftware.smack.tcp.XMPPTCPConnectionConfiguration;
import org.jivesoftware.smackx.muc.DiscussionHistory;
import org.jivesoftware.smackx.muc.MultiUserChat;
import org.jivesoftware.smackx.muc.MultiUserChatManager;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import br.com.lorbelor.authentication.AuthenticationModel;
import br.com.lorbelor.chat.service.SmackConnection;
import br.com.lorbelor.chat.service.SmackService;
import br.com.lorbelor.connectionFactory.RetrofitInterface;
import br.com.lorbelor.testing.Screen;
import br.com.lorbelor.util.SessionManager;
import retrofit.Response;
import stub.host.Xmpp;

/**
 * What the chat tests share: the stand-in REST server and prosody, users signed up on the server, the app's session
 * as the login writes it, the chat service started as Android starts it when the screens ask, and the other people of
 * a conversation, each with an XMPP client of their own on another phone.
 */
final class ChatTesting {
    private static int emails;

    private final List<Peer> peers = new ArrayList<>();
    private ServiceController<SmackService> service;

    /** Starts the servers (once per JVM) before any app class reads its settings. */
    ChatTesting() {
        Screen.server();
        Xmpp.start();
    }

    /** A user signed up on the stand-in server (REST API v3), as the sign-up screen does. */
    AuthenticationModel signUp(String name) throws IOException {
        Response<AuthenticationModel> response = RetrofitInterface.apiService.createUser("android", "",
                name.toLowerCase() + (++emails) + "-" + System.nanoTime() + "@mail.example", "secret1", name, "female",
                "1990-01-01", "").execute();
        return response.body();
    }

    /** The app's session of the user, as the login screen writes it, and the chat login the main screen stores. */
    static void logIn(AuthenticationModel user) {
        SessionManager session = new SessionManager(RuntimeEnvironment.getApplication());
        session.putObject("USER", user);
        session.putBoolean("LOGIN", true);
        session.putString("TOKEN", "Bearer " + user.getData().getPassport().getToken());
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("xmpp_jid", user.getData().getId() + "@" + Xmpp.DOMAIN)
                .putString("xmpp_password", Xmpp.PASSWORD)
                .apply();
    }

    /** Starts the chat service when a screen asked for it (Robolectric records the request; Android would start it). */
    void runServices() {
        Application app = RuntimeEnvironment.getApplication();
        Intent started;
        while ((started = shadowOf(app).getNextStartedService()) != null) {
            if (SmackService.class.getName().equals(started.getComponent().getClassName())) {
                if (service == null) {
                    service = Robolectric.buildService(SmackService.class, started).create();
                }
                service.startCommand(0, 1);
            }
        }
    }

    /** Waits until the screens' chat service has logged in. */
    void waitConnected() {
        Screen.waitUntil(() -> {
            runServices();
            return SmackService.getState() == SmackConnection.ConnectionState.CONNECTED;
        });
    }

    /** Another person with the app on another phone: an XMPP client logged in as the user. */
    Peer peer(AuthenticationModel user) throws Exception {
        Peer peer = new Peer(user.getData().getId());
        peers.add(peer);
        return peer;
    }

    /** Stops the chat service and the other people's clients. */
    void close() {
        if (service != null) {
            service.destroy();
            Screen.waitUntil(() -> SmackService.getState() != SmackConnection.ConnectionState.CONNECTED);
        }
        for (Peer peer : peers) {
            peer.connection.disconnect();
        }
    }

    static final class Peer {
        final int id;
        final XMPPTCPConnection connection;
        final BlockingQueue<Message> received = new LinkedBlockingQueue<>();

        Peer(int id) throws Exception {
            this.id = id;
            XMPPTCPConnectionConfiguration.Builder builder = XMPPTCPConnectionConfiguration.builder();
            builder.setServiceName(Xmpp.DOMAIN);
            builder.setHost(System.getProperty("lorbelor.xmpp.host"));
            builder.setPort(Integer.parseInt(System.getProperty("lorbelor.xmpp.port")));
            builder.setResource("SmackAndroidTestClient");
            builder.setUsernameAndPassword(String.valueOf(id), Xmpp.PASSWORD);
            connection = new XMPPTCPConnection(builder.build());
            ChatManager.getInstanceFor(connection).addChatListener((chat, local) ->
                    chat.addMessageListener((c, message) -> received.add(message)));
            connection.connect();
            connection.login();
        }

        /** A one-to-one message to the user, with the JSON of an attachment as subject when given. */
        void send(int to, String body, String subject) throws Exception {
            Message message = new Message();
            message.setBody(body);
            message.setSubject(subject);
            ChatManager.getInstanceFor(connection).createChat(to + "@" + Xmpp.DOMAIN, null).sendMessage(message);
        }

        /** The next one-to-one message this person gets (waits up to 10 s). */
        Message next() throws InterruptedException {
            Message message = received.poll(10, TimeUnit.SECONDS);
            if (message == null) {
                throw new AssertionError("no message reached user " + id);
            }
            return message;
        }

        /** Joins a group's room as the app does (nick "<id>@<domain>", the last 48 hours); its messages go to the queue. */
        MultiUserChat join(int groupId, BlockingQueue<Message> messages) throws Exception {
            MultiUserChat room = MultiUserChatManager.getInstanceFor(connection)
                    .getMultiUserChat("group_" + groupId + "@conference." + Xmpp.DOMAIN);
            room.addMessageListener(message -> {
                if (message.getBody() != null) {
                    messages.add(message);
                }
            });
            DiscussionHistory history = new DiscussionHistory();
            history.setSince(new java.util.Date(System.currentTimeMillis() - 48 * 3600_000L));
            room.join(id + "@" + Xmpp.DOMAIN, Xmpp.PASSWORD, history, SmackConfiguration.getDefaultPacketReplyTimeout());
            return room;
        }
    }
}
