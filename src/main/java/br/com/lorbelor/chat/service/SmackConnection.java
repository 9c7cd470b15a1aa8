/*
 * Runs one XMPP session through Smack for the app and reports its state in
 * SmackService.sConnectionState through the connection listener callbacks. Outgoing text comes in
 * as app-local "br.com.lorbelor.chat.sendmessage" broadcasts, which a receiver registered during
 * connect() turns into chat messages. Incoming messages with a body pass a per-friend block check,
 * are stored through DbAdapter, raise a notification and are rebroadcast as
 * "br.com.lorbelor.chat.newmessage". The notification uses the sender's cached name, or fetches it
 * through Retrofit first when the cache is incomplete. Roster and presence events rebuild a "user:
 * Online/Offline" list that is broadcast as "br.com.lorbelor.chat.newroster", and disconnect()
 * undoes the connection and the receiver.
 */
package br.com.lorbelor.chat.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.preference.PreferenceManager;
import android.support.v4.app.NotificationCompat;

import br.com.lorbelor.ChatRoomActivity;
import br.com.lorbelor.R;
import br.com.lorbelor.authentication.AuthenticationModel;
import br.com.lorbelor.chat.ChatPhotosSession;
import br.com.lorbelor.chat.ChatPrivacyClass;
import br.com.lorbelor.connectionFactory.LoggingInterceptor;
import br.com.lorbelor.connectionFactory.RetrofitInterface;
import br.com.lorbelor.database.DbAdapter;
import br.com.lorbelor.profile.ProfileModel;
import br.com.lorbelor.util.Constants;
import br.com.lorbelor.util.Log;
import br.com.lorbelor.util.ReceiverUtil;
import br.com.lorbelor.util.SessionManager;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.jivesoftware.smack.chat.Chat;
import org.jivesoftware.smack.chat.ChatManager;
import org.jivesoftware.smack.chat.ChatManagerListener;
import org.jivesoftware.smack.chat.ChatMessageListener;
import org.jivesoftware.smack.ConnectionListener;
import org.jivesoftware.smack.ReconnectionManager;
import org.jivesoftware.smack.roster.Roster;
import org.jivesoftware.smack.roster.RosterEntry;
import org.jivesoftware.smack.roster.RosterListener;
import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.Presence;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.jivesoftware.smack.tcp.XMPPTCPConnectionConfiguration;
import org.jivesoftware.smackx.ping.PingFailedListener;
import org.jivesoftware.smackx.ping.PingManager;

import retrofit.Call;
import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

/**
 * One instance serves as the connection, chat-manager, chat-message, roster and ping listener at
 * once. The retrofit and apiService used in doRequest are not declared here, so they come from the
 * implemented interfaces.
 */
public class SmackConnection implements ConnectionListener, ChatManagerListener, RosterListener, ChatMessageListener, PingFailedListener, Constants, RetrofitInterface {
    private static final String TAG = "SMACK";
    private static final String title = "lorbelor";
    public static Set<String> NAMES_CHAT = new LinkedHashSet<>();

    /**
     * Created anew by each connect() and set to null by disconnect(). The sendMessage overloads
     * and rebuildRoster read it.
     */
    private XMPPTCPConnection mConnection;

    private String mUsername;
    private String mServiceName;

    /**
     * Replaced with a new list on every roster event, so each broadcast carries the full roster.
     */
    private ArrayList<String> mRoster;

    /**
     * Used to register, unregister and send broadcasts. Android requires unregisterReceiver to be
     * called on the same context that registered the receiver.
     */
    private final Context mApplicationContext;
    private final String mPassword;

    /**
     * These values are written into SmackService.sConnectionState by connect(), disconnect() and
     * the listener callbacks below.
     */
    public enum ConnectionState {
        CONNECTED, CONNECTING, RECONNECTING, DISCONNECTED;
    }

    private BroadcastReceiver mReceiver;

    private long[] vibrate = new long[]{0, 100, 200, 300};

    /**
     * Original context passed in, used for SessionManager, DbAdapter, ChatPhotosSession and
     * notifications.
     */
    private Context pContext;

    public XMPPTCPConnection getmConnection() {
        return mConnection;
    }

    public void setmConnection(XMPPTCPConnection mConnection) {
        this.mConnection = mConnection;
    }

    /**
     * Reads the full JID and the password from the default shared preferences keys "xmpp_jid" and
     * "xmpp_password". A stored JID without "@" makes split return one element, so index [1]
     * throws ArrayIndexOutOfBoundsException.
     */
    public SmackConnection(Context context) {
        Log.i("SMACK1", "ChatConnection()");

        pContext = context;

        mApplicationContext = context.getApplicationContext();
        mPassword = PreferenceManager.getDefaultSharedPreferences(mApplicationContext).getString("xmpp_password", null);

        String jid = PreferenceManager.getDefaultSharedPreferences(mApplicationContext).getString("xmpp_jid", null);

        if (jid != null) {
            mServiceName = jid.split("@")[1];
            mUsername = jid.split("@")[0];
        }
    }

    public SmackConnection(Context context, String userName, String password) {
        Log.i("SMACK1", "ChatConnection()");

        pContext = context;

        mApplicationContext = context.getApplicationContext();
        mPassword = password;

        String jid = userName;

        if (jid != null) {
            mServiceName = jid.split("@")[1];
            mUsername = jid.split("@")[0];
        }
    }

    /**
     * The instance is added as connection listener before connect(), so connected() and
     * authenticated() can update the shared state during the calls below. After that come the
     * socket, the send receiver, the chat listener, login, ping and roster listener, in that
     * order. Any exception sets DISCONNECTED and is rethrown; Java's precise rethrow keeps the
     * declared checked types.
     */
    public void connect() throws IOException, XMPPException, SmackException {
        try {

            Log.i("SMACK2", "connect()");

            XMPPTCPConnectionConfiguration.Builder builder = XMPPTCPConnectionConfiguration.builder();
            builder.setServiceName(mServiceName);
            // The XMPP server is found from the domain unless the system properties
            // "lorbelor.xmpp.host" (and "lorbelor.xmpp.port") point it at another machine.
            if (System.getProperty("lorbelor.xmpp.host") != null) {
                builder.setHost(System.getProperty("lorbelor.xmpp.host"));
                // If only the host property is set, the standard XMPP client port 5222 is used.
                builder.setPort(Integer.parseInt(System.getProperty("lorbelor.xmpp.port", "5222")));
            }
            builder.setResource("SmackAndroidTestClient");
            builder.setUsernameAndPassword(mUsername, mPassword);
            // This is a static default, so it is set before the connection and its Roster are
            // built, which makes entries load at login.
            Roster.setRosterLoadedAtLoginDefault(true);

            mConnection = new XMPPTCPConnection(builder.build());
            mConnection.addConnectionListener(this);

            if (mConnection != null) {
                mConnection.connect();

                // Ready before the login: the screens send once it reports CONNECTED, and the
                // messages kept while offline arrive right after it.
                setupSendMessageReceiver();

                ChatManager chatmanager = ChatManager.getInstanceFor(mConnection);
                // Registered before login() so that chatCreated attaches this listener to chats
                // opened by messages that arrive right after authentication.
                chatmanager.addChatListener(this);

                mConnection.login();

                // The interval is in seconds. Ping failures reach pingFailed(), which only logs
                // them.
                PingManager.setDefaultPingInterval(600);
                PingManager pingManager = PingManager.getInstanceFor(mConnection);
                pingManager.registerPingFailedListener(this);

                // Added after login, so later roster and presence changes trigger rebuildRoster.
                Roster.getInstanceFor(mConnection).addRosterListener(this);
            }
        } catch (Exception ex) {
            String erro = ex.getMessage();
            SmackService.sConnectionState = ConnectionState.DISCONNECTED;
            throw ex;
        }
    }

    /**
     * Turns off automatic reconnection first, so Smack does not reopen the stream after this
     * deliberate close. Each step checks for null, so a second call does nothing more. The
     * connection reference is cleared even when disconnecting throws.
     */
    public void disconnect() {
        Log.i("SMACK4", "disconnect()");

        try {

            if (mConnection != null) {
                ReconnectionManager.getInstanceFor(mConnection).disableAutomaticReconnection();
                mConnection.disconnect();
            }

        } catch (Exception ex) {
            SmackService.sConnectionState = ConnectionState.DISCONNECTED;

            ex.printStackTrace();
            Log.i("SMACK5", ex.getMessage());
        }
        mConnection = null;

        if (mReceiver != null) {
            mApplicationContext.unregisterReceiver(mReceiver);
            mReceiver = null;
        }
    }

    private void rebuildRoster() {

        mRoster = new ArrayList<>();

        String entry_status;
        Collection<RosterEntry> entries = Roster.getInstanceFor(mConnection).getEntries();
        for (RosterEntry entry : entries) {
            // Entries for which no available presence is known count as Offline.
            if (Roster.getInstanceFor(mConnection).getPresence(entry.getUser()).isAvailable())
                entry_status = "Online";
            else
                entry_status = "Offline";

            String entry_string = entry.getUser() + ": " + entry_status;
            mRoster.add(entry_string);
        }

        Intent i = new Intent("br.com.lorbelor.chat.newroster");
        // setPackage limits delivery to this app's own receivers.
        i.setPackage(mApplicationContext.getPackageName());
        i.putStringArrayListExtra("b_body", mRoster);
        // FLAG_RECEIVER_FOREGROUND exists from API 16. It lets receivers run at foreground
        // priority.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
            i.addFlags(Intent.FLAG_RECEIVER_FOREGROUND);
        mApplicationContext.sendBroadcast(i);
    }

    /**
     * "b_to" carries the full recipient JID and "b_body" the text. When "b_extra" is present, it
     * becomes the message subject on a full Message, mirroring how processMessage puts the subject
     * back into "b_extra".
     */
    private void setupSendMessageReceiver() {
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {

                if (intent.getAction().equals("br.com.lorbelor.chat.sendmessage")) {

                    if (intent.hasExtra("b_extra")) {
                        Message msg = new Message();
                        msg.setBody(intent.getStringExtra("b_body"));
                        msg.setSubject(intent.getStringExtra("b_extra"));
                        sendMessage(msg, intent.getStringExtra("b_to"));
                    } else {
                        sendMessage(intent.getStringExtra("b_body"), intent.getStringExtra("b_to"));
                    }// end if else extra
                }// end if intent
            }// end onReceive
        };//end receiver

        IntentFilter filter = new IntentFilter();
        filter.addAction("br.com.lorbelor.chat.sendmessage");
        // Only this app's broadcasts may send a message as the logged-in user.
        ReceiverUtil.registerAppReceiver(mApplicationContext, mReceiver, filter);
    }// end setupSendMessageReceiver

    /**
     * A new Chat is created on every send, with this as its listener. If the stream is down,
     * NotConnectedException is logged and the message is not sent or retried.
     */
    private void sendMessage(Message body, String toJid) {

        Log.i("SMACK6", "sendMessage()");

        ChatManager chatmanager = ChatManager.getInstanceFor(mConnection);
        Chat newChat = chatmanager.createChat(toJid, this);

        try {
            newChat.sendMessage(body);
        } catch (SmackException.NotConnectedException ex) {
            ex.printStackTrace();
            Log.i("SMACK7", ex.getMessage());
        }
    }

    /**
     * Plain-text variant of the Message overload above, with the same chat creation and error
     * handling.
     */
    private void sendMessage(String body, String toJid) {

        Log.i("SMACK6", "sendMessage()");

        ChatManager chatmanager = ChatManager.getInstanceFor(mConnection);
        Chat newChat = chatmanager.createChat(toJid, this);

        try {
            newChat.sendMessage(body);
        } catch (SmackException.NotConnectedException ex) {
            ex.printStackTrace();
            Log.i("SMACK7", ex.getMessage());
        }
    }

    /**
     * Called for chats opened locally and remotely alike. Attaching this listener is what routes
     * incoming messages to processMessage.
     */
    @Override
    public void chatCreated(Chat chat, boolean locallyCreated) {

        Log.i("SMACK8", "chatCreated()");

        chat.addMessageListener(this);
    }

    /**
     * Returns true if any stored privacy item with this friend ID has isBlock set, so a duplicate
     * entry that blocks wins over one that doesn't. When the "chat_privacy_" key is absent, an
     * empty list is stored first, which makes the answer false.
     */
    public boolean getBlockedUserList(String _blockedUserID) {
        SessionManager sessionManagerPrivacy = new SessionManager(pContext);
        boolean blocked = false;

        if (!sessionManagerPrivacy.containKey("chat_privacy_")) {
            ChatPrivacyClass chatPrivacy = new ChatPrivacyClass();
            List<ChatPrivacyClass.ChatPrivacyItem> privacyList = new ArrayList<>();
            chatPrivacy.setPrivacyList(privacyList);
            sessionManagerPrivacy.putObject("chat_privacy_", chatPrivacy);
        }

        ChatPrivacyClass chatPrivacy = (ChatPrivacyClass) sessionManagerPrivacy.getObject("chat_privacy_", ChatPrivacyClass.class);

        if (chatPrivacy.getPrivacyList() != null) {
            for (ChatPrivacyClass.ChatPrivacyItem chatPrivacyItem : chatPrivacy.getPrivacyList()) {
                if (_blockedUserID.equals(chatPrivacyItem.getFriendID())) {
                    if (chatPrivacyItem.isBlock()) {
                        blocked = true;
                    }
                }
            }
        }

        return blocked;
    }

    @Override
    public void processMessage(Chat chat, Message message) {

        Log.i("SMACK9", "processMessage()");

        if (message.getBody() != null) {
            Log.e("XMPP", message.getBody() + "------------------------------------------");

            int p = 0;

            String from = message.getFrom();

            String[] aux = from.split("@");
            String user = aux[p];

            String friendID = user;

            Log.e("XMPP", friendID + "------------------------------------------");

            if (!getBlockedUserList(friendID)) {

                // Receive time in the device's local time zone, formatted day/month/year
                // hours:minutes.
                SimpleDateFormat newDateFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm");
                String dateSend = newDateFormat.format(new Date());

                try {

                    SessionManager sessionManager = new SessionManager(pContext);
                    AuthenticationModel authentication = (AuthenticationModel) sessionManager.getObject("USER", AuthenticationModel.class);
                    // A missing USER session or a non-numeric friend ID throws here. The catch
                    // then skips both the notification and the DB insert, but the broadcast below
                    // still goes out.
                    int iduser = Integer.valueOf(authentication.getData().getId().intValue());
                    int idfriend = Integer.valueOf(friendID);

                    chatSession(friendID, message.getBody());

                    DbAdapter db = new DbAdapter(pContext);
                    db.open();
                    db.insertChat("", iduser, idfriend, "", message.getBody(), dateSend, message.getSubject(), 0L);
                    db.close();

                } catch (Exception ex) {
                    Log.e("ERRO", ex.getMessage());
                }


                Log.e("XMPP", "------------------------------------------");

                Intent i = new Intent("br.com.lorbelor.chat.newmessage");
                i.setPackage(mApplicationContext.getPackageName());
                i.putExtra("b_body", message.getBody());
                i.putExtra("b_from", friendID);

                // "b_extra" is set only for a non-empty subject, so receivers can test it with
                // hasExtra.
                if (message.getSubject() != null && !message.getSubject().isEmpty()) {
                    i.putExtra("b_extra", message.getSubject());
                }

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                    i.addFlags(Intent.FLAG_RECEIVER_FOREGROUND);
                mApplicationContext.sendBroadcast(i);

                Log.i("SMACK10", "processMessage() BroadCast send");
            } else
                Log.i(TAG, "Message block");
        }
    }//end processMessage

    /**
     * If the profile is cached with both name and photo, it notifies at once. If the cache entry
     * is incomplete, the profile is fetched first. If there is no entry, one is created with
     * newPhoto and then fetched. In both fetch cases, doRequest shows the notification
     * asynchronously.
     */
    private void chatSession(String _friendID, String fromMessage) {
        ChatPhotosSession chatSession = new ChatPhotosSession(pContext, _friendID);
        if (chatSession.containProfile(_friendID)) {

            if (chatSession.getPhoto() == null || chatSession.getPhoto().isEmpty() || chatSession.getName() == null || chatSession.getName().isEmpty()) {
                doRequest(_friendID, fromMessage);
            } else {
                createNotification(chatSession.getName(), fromMessage, Integer.valueOf(_friendID));
            }
        } else {
            chatSession.newPhoto(String.valueOf(_friendID));
            doRequest(_friendID, fromMessage);
        }
    }

    /**
     * Tapping opens ChatRoomActivity with extras ID and NAME, and PHOTO set to empty.
     * setAutoCancel removes the notification on tap. Because the notification ID is always 0, each
     * new message replaces the previous notification instead of stacking.
     */
    public void createNotification(String title, String fromMessage, int friendID) {
        Intent itn = new Intent(pContext, ChatRoomActivity.class);
        itn.putExtra("ID", friendID);
        itn.putExtra("NAME", title);
        itn.putExtra("PHOTO", "");

        PendingIntent pi = PendingIntent.getActivity(pContext, 0, itn, Intent.FLAG_ACTIVITY_NEW_TASK);
        pContext.getResources();

        Notification noti;
        noti = new NotificationCompat.Builder(pContext)
                .setTicker("Chat Lorbelor")
                .setSmallIcon(R.drawable.ic_action_chat)
                .setContentTitle("Chat Lorbelor")
                .setContentText(title + ": " + fromMessage)
                .setContentIntent(pi)
                .setAutoCancel(true)
                .build();

        NotificationManager mNotificationManager = (NotificationManager) pContext.getSystemService(pContext
                .NOTIFICATION_SERVICE);

        mNotificationManager.notify(0, noti);
    }

    @Override
    public void connected(XMPPConnection connection) {
        // Not logged in yet: authenticated() reports CONNECTED.
        SmackService.sConnectionState = ConnectionState.CONNECTING;

        Log.i("SMACK11", "connected()");
    }

    @Override
    public void authenticated(XMPPConnection connection, boolean resumed) {
        // Also called with resumed true when a stream is resumed. In both cases the state becomes
        // CONNECTED.
        SmackService.sConnectionState = ConnectionState.CONNECTED;

        Log.i("SMACK12", "authenticated()");
    }

    @Override
    public void connectionClosed() {
        SmackService.sConnectionState = ConnectionState.DISCONNECTED;

        Log.i("SMACK13", "connectionClosed()");
    }

    @Override
    public void connectionClosedOnError(Exception e) {
        // Both the normal and the error close set DISCONNECTED. The exception is not inspected.
        SmackService.sConnectionState = ConnectionState.DISCONNECTED;

        Log.i("SMACK14", "connectionClosedOnError()");
    }

    @Override
    public void reconnectingIn(int seconds) {
        // Sets RECONNECTING. The seconds argument is not used.
        SmackService.sConnectionState = ConnectionState.RECONNECTING;

        Log.i("SMACK15", "reconnectingIn()");
    }

    @Override
    public void reconnectionSuccessful() {
        SmackService.sConnectionState = ConnectionState.CONNECTED;

        Log.i("SMACK16", "reconnectionSuccessful()");
    }

    @Override
    public void reconnectionFailed(Exception e) {
        SmackService.sConnectionState = ConnectionState.DISCONNECTED;

        Log.i("SMACK17", "reconnectionFailed()");
    }


    /**
     * All three entry callbacks and presenceChanged ignore their arguments and rebuild the whole
     * list.
     */
    @Override
    public void entriesAdded(Collection<String> addresses) {
        Log.i("SMACK18", "entriesAdded()");
        rebuildRoster();
    }

    @Override
    public void entriesUpdated(Collection<String> addresses) {
        Log.i("SMACK19", "entriesUpdated()");
        rebuildRoster();
    }

    @Override
    public void entriesDeleted(Collection<String> addresses) {
        Log.i("SMACK20", "entriesDeleted()");
        rebuildRoster();
    }

    @Override
    public void presenceChanged(Presence presence) {
        Log.i("SMACK21", "presenceChanged()");
        rebuildRoster();
    }

    /**
     * Only logs. The connection state is left unchanged.
     */
    @Override
    public void pingFailed() {
        Log.i(TAG, "pingFailed()");
    }


    /**
     * Empty no-argument variant. The work is done by the varargs overload.
     */
    @Override
    public void doRequest() {
    }

    /**
     * Expects params[0] to be the numeric friend ID and params[1] the message text. On a
     * successful response, it notifies with the profile name and caches the name and photo. On an
     * unsuccessful response, an exception or a network failure, it notifies with the raw ID as
     * title. For example, ("42", "hi") failing shows "42: hi".
     */
    @Override
    public void doRequest(final String... params) {

        retrofit.client().interceptors().add(new LoggingInterceptor());
        SessionManager sessionManager = new SessionManager(pContext);

        // The session "TOKEN" string is sent with the request for user params[0].
        Call<ProfileModel> call = apiService.getUser(Integer.valueOf(params[0]), sessionManager.getString("TOKEN"));
        call.enqueue(new Callback<ProfileModel>() {
            @Override
            public void onResponse(Response<ProfileModel> response, Retrofit retrofit) {
                try {

                    if (response.isSuccess()) {
                        ProfileModel profileModel = response.body();
                        ChatPhotosSession chatSession = new ChatPhotosSession(pContext, params[0]);
                        // The notification uses the name just fetched. The cache is updated right
                        // after, so the next message from this friend skips the request.
                        createNotification(profileModel.getData().getName(), params[1], Integer.valueOf(params[0]));
                        chatSession.updateName(profileModel.getData().getName());
                        chatSession.updatePhoto(profileModel.getData().getPhoto());
                    } else {
                        createNotification(params[0], params[1], Integer.valueOf(params[0]));
                    }

                } catch (Exception e) {
                    Log.e(TAG, "getUser: " + e);
                    createNotification(params[0], params[1], Integer.valueOf(params[0]));
                }
            }

            @Override
            public void onFailure(Throwable t) {
                Log.e(TAG, "getUser: " + t);
                createNotification(params[0], params[1], Integer.valueOf(params[0]));
            }
        });
    }

}
