/*
 * Runs the chat screen of a group or ride: it joins an XMPP multi-user room named after the id in
 * the launching Intent, lists the room's messages in a RecyclerView, and sends typed text, places,
 * contacts, groups and rides as room messages. onCreate binds the views, reads the Intent and
 * calls getChat, which joins the room once the shared SmackService connection is up and polls
 * every three seconds until then. Every outgoing message goes through one of the two message
 * methods, which put the text in the body and a JSON ChatMessageModel in the subject. The room
 * listener decodes that subject back into ChatComment rows. Place attachments pass through two
 * Google place lookups, while contacts, groups and rides arrive as broadcasts.
 */
package br.com.lorbelor;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v4.app.NotificationCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import br.com.lorbelor.authentication.AuthenticationModel;
import br.com.lorbelor.chat.ChatComment;
import br.com.lorbelor.chat.ChatDiscussArrayAdapter;
import br.com.lorbelor.chat.ChatMessageModel;
import br.com.lorbelor.chat.ChatPhotosSession;
import br.com.lorbelor.chat.service.SmackConnection;
import br.com.lorbelor.chat.service.SmackService;
import br.com.lorbelor.connectionFactory.EndpointInterface;
import br.com.lorbelor.connectionFactory.LoggingInterceptor;
import br.com.lorbelor.connectionFactory.RetrofitInterface;
import br.com.lorbelor.groups.GroupsModel;
import br.com.lorbelor.profile.CardViewFriendItem;
import br.com.lorbelor.rides.BookMarkersModel;
import br.com.lorbelor.rides.CardViewItem;
import br.com.lorbelor.rides.PlaceDetail;
import br.com.lorbelor.rides.PlacesByCoordinates;
import br.com.lorbelor.util.ActivityStartProperties;
import br.com.lorbelor.util.ConnectionChecker;
import br.com.lorbelor.util.Constants;
import br.com.lorbelor.util.DateUtil;
import br.com.lorbelor.util.Log;
import br.com.lorbelor.util.ReceiverUtil;
import br.com.lorbelor.util.SessionManager;
import br.com.lorbelor.util.Snackbar;
import br.com.lorbelor.welcome.GeoFields;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.jivesoftware.smack.MessageListener;
import org.jivesoftware.smack.SmackConfiguration;
import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.jivesoftware.smackx.muc.DiscussionHistory;
import org.jivesoftware.smackx.muc.MultiUserChat;
import org.jivesoftware.smackx.muc.MultiUserChatManager;

import retrofit.Call;
import retrofit.Callback;
import retrofit.GsonConverterFactory;
import retrofit.Response;
import retrofit.Retrofit;

/**
 * <p/>
 * Essa classe é responsável pelas conversas e bate papo de membros de grupo.
 * Com  essa classe é possível enviar tipos diferente de mensagens, como solicitar lista de amigos,
 * grupos e caronas do usuário.
 */

public class ChatRoomGroupActivity extends AppCompatActivity
        implements ActivityStartProperties, RetrofitInterface, Constants {


    /**
     * Vertical layout manager for the message list, set to stack from the end in startProperties.
     */
    private LinearLayoutManager llm;

    private Toolbar toolbar;
    private RecyclerView recyclerView;
    private ChatDiscussArrayAdapter adapter;
    /**
     * Backing list handed to the adapter when it is built; received rows are added through the
     * adapter on the UI thread.
     */
    private ArrayList<ChatComment> items;
    /**
     * Plain bodies of received messages, appended in the same order as rows are added to the
     * adapter.
     */
    private List<String> comments;

    private EditText editMsg;
    private ImageView imgSend;
    private ProgressBar progressBar;
    /**
     * Panel holding the four attachment buttons; the attachment icon toggles it, and each
     * attachment button hides it again before opening its picker.
     */
    private LinearLayout layoutAttachment;
    private ImageView imgAttachment;
    private Button btnRide;
    private Button btnGroup;
    private Button btnFriend;
    private Button btnPlace;

    private final int type_left = 1, type_right = 2, type_center = 3;
    private final int send_load = 1, send_finished = 2;
    /**
     * Upper bound on a typed message's length, checked in sendMessage against the untrimmed text.
     */
    private final int max_char = 500;
    private final int time_count = 500, time_interval = 100;


    private String log = "";

    private BroadcastReceiver mReceiver;


    private String groupName;
    /**
     * Room id read from the GROUP or RIDE extra; it names the room, goes to ExtraActivity as CID
     * and filters incoming attachment broadcasts.
     */
    private int groupID;

    /**
     * Logged-in user read from the session in startProperties; its id, name and photo are read on
     * every send and on every join attempt.
     */
    private AuthenticationModel authenticationModel;
    private ChatPhotosSession chatSession;

    //Smack
    private XMPPTCPConnection mConnection;
    /**
     * Room object set by CreateGroupConnection; it stays null until getChat finds the service
     * connected, which is why sending and onDestroy check it.
     */
    private MultiUserChat multiUserChat;
    /**
     * The listener this screen added to the room, kept so onDestroy can remove exactly this one.
     */
    private MessageListener mucListener;
    /**
     * Suffix appended to the user's numeric id to form the nickname used when joining; the
     * listener builds the same string to recognise the user's own messages.
     */
    private final String DOMAIN = "@xmpp.chat.example";
    /**
     * Suffix of the room address; CreateGroupConnection prefixes it with "group_" and the room id.
     */
    private final String CONFDOMAIN = "@conference.xmpp.chat.example";
    private final String PASSWORD = "XMPP_PASSWORD_PLACEHOLDER";


    /**
     * Set once getChat has restarted SmackService during the current wait, so later three-second
     * retries only poll instead of restarting it again; reset when a connected state is seen.
     */
    private boolean isRepeat = false;


    // creates dependence for Retrofit to access Path api Rest
    public final String BASE_URL_DIR_MAPS = System.getProperty("lorbelor.google.maps.url", "https://maps.googleapis.com/maps/api/");
    /**
     * Retrofit client for the Google Maps web API, with the base URL taken from a system property
     * or its default and Gson for decoding; apiService2 is built from it and serves both place
     * requests.
     */
    public Retrofit retrofit2 = new Retrofit.Builder()
            .baseUrl(BASE_URL_DIR_MAPS)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build();

    // calls object map interface
    public EndpointInterface apiService2 =
            retrofit2.create(EndpointInterface.class);

    // GPS fields for geolocation references
    private GeoFields geofields;

    /**
     * Request code for the place picker; it differs from FRIEND, GROUP and RIDE, which are also
     * used as request codes, so onActivityResult can tell the results apart.
     */
    private int PLACE_PICKER_REQUEST_WAY = 1;

    //Indicadores para envia comandos para lista
    private int FRIEND = 2;
    /**
     * FRIEND, GROUP and RIDE each serve three roles: the TYPE extra for ExtraActivity, the request
     * code, and the message type written into ChatMessageModel. Place messages use type 1, and
     * typed text uses type 0.
     */
    private int GROUP = 3;
    private int RIDE = 4;
    /**
     * Language code passed with each place details request.
     */
    private final String language = "pt-BR";

    /**
     * Set only when the screen was opened with a GROUP extra; the popup's see option opens group
     * details only when it is true.
     */
    private boolean isGroup = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_room);

        // Order matters: setLayout binds the views that startProperties configures and
        // defineListeners attaches handlers to, so neither of those can run first.
        setLayout();

        startProperties();

        defineListeners();
    }


    @Override
    public void setLayout() {

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        editMsg = (EditText) findViewById(R.id.edit_msg);
        imgSend = (ImageView) findViewById(R.id.img_send);
        layoutAttachment = (LinearLayout) findViewById(R.id.layout_attachment);
        imgAttachment = (ImageView) findViewById(R.id.img_attachment);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerList);
        progressBar = (ProgressBar) findViewById(R.id.progress);
        btnPlace = (Button) findViewById(R.id.btn_place);
        btnRide = (Button) findViewById(R.id.btn_ride);
        btnGroup = (Button) findViewById(R.id.btn_group);
        btnFriend = (Button) findViewById(R.id.btn_friend);
    }


    @Override
    public void startProperties() {

        // Everything here runs inside one try whose catch discards the exception, so a failure at
        // any step silently skips the remaining steps, including the room join in getChat.
        try {

            // register the BroadcastReceiver that receives attachments picked for this chat,
            // from this app's broadcasts only
            ReceiverUtil.registerAppReceiver(this, mMessageReceiver, new IntentFilter("chatg"));

            // get Intent that started this activity
            Intent intent = getIntent();

            // A GROUP extra marks a group chat; otherwise the id comes from RIDE, and a missing
            // extra leaves groupID at 0. Example: an Intent with GROUP=7 gives groupID 7 and
            // isGroup true.
            if (intent.hasExtra("GROUP")) {
                this.groupID = intent.getIntExtra("GROUP", 0);
                isGroup = true;
            } else {
                this.groupID = intent.getIntExtra("RIDE", 0);
            }
            // The name is shown in the title after "Chat - "; if the NAME extra is absent, string
            // concatenation shows "Chat - null".
            this.groupName = intent.getStringExtra("NAME");

            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle("Chat - " + groupName);

            items = new ArrayList<>();

            // cancel group chat notification
            try {
                // Cancels the notification with id 1; its own catch keeps a failure here from
                // aborting the rest of setup.
                NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                notificationManager.cancel(1);
            } catch (Exception e) {
                e.getMessage();
            }

            comments = new ArrayList<>();

            // Reads the user saved under USER; getChat and every send read its id, name and photo.
            SessionManager session = new SessionManager(getApplicationContext());
            authenticationModel = (AuthenticationModel)
                    session.getObject("USER",
                            AuthenticationModel.class);

            llm = new LinearLayoutManager(getApplicationContext());
            llm.setOrientation(LinearLayoutManager.VERTICAL);
            // Stacking from the end keeps the latest messages at the bottom, next to the input
            // field.
            llm.setStackFromEnd(true);

            recyclerView.setLayoutManager(llm);
            registerForContextMenu(recyclerView);

            adapter = new ChatDiscussArrayAdapter(items, "");
            recyclerView.setAdapter(adapter);

            // Starts the room join; if the chat service is not connected yet, getChat keeps
            // rescheduling itself.
            getChat(authenticationModel.getData().getId(), groupID);


        } catch (Exception ex) {
            ex.getMessage();
        }
    }

    /**
     * Create a new message and publish to service
     */

    public void message(String message, int position) {

        // Only a CONNECTED service has a usable connection; in any other state the text is
        // dropped, the user is asked to try again, and the service is restarted.
        Log.e("TESTE", "" + SmackService.getState());

        if (SmackService.getState() == SmackConnection.ConnectionState.CONNECTED) {

            Message msg = new Message();
            msg.setBody(message);
            // The JSON model carries the sender's name and photo, the send time in milliseconds
            // since the epoch, and type 0, the type used for typed text; the room listener turns
            // that time back into a readable date.
            ChatMessageModel chat = new ChatMessageModel(authenticationModel.getData().getName(),
                    authenticationModel.getData().getPhoto(),
                    String.valueOf(new Date().getTime()), 0);

            // gson makes json from property
            String json = RetrofitInterface.gson.toJson(chat);

            // From holds the numeric user id here, but the room listener decides whose message it
            // is from the part after '/' in the From it receives.
            msg.setFrom(String.valueOf(authenticationModel.getData().getId()));
            msg.setSubject(json);

            Log.e("TESTE", json);
            // publish a new message to the service
            sendMucMessage(msg);

        } else {
            Snackbar.make(this, "Houve uma falha na conexão... Reconectando, tente novamente em instantes!");
            stopService(new Intent(this, SmackService.class));
            startService(new Intent(this, SmackService.class));
        }
    }

    /**
     * Create a new message with extras and publish to service
     */

    public void message(String message, int type, ChatMessageModel.Extras extras) {

        // Same flow as the plain message, except that the caller's type and extras go into the
        // JSON subject, so the extras travel with the text.
        Log.e("TESTE", "" + SmackService.getState());

        if (SmackService.getState() == SmackConnection.ConnectionState.CONNECTED) {

            Message msg = new Message();
            msg.setBody(message);
            ChatMessageModel chat = new ChatMessageModel(authenticationModel.getData().getName(),
                    authenticationModel.getData().getPhoto(),
                    String.valueOf(new Date().getTime()), type);
            // Extras carry the attachment data, such as coordinates for a place or the id, name
            // and photo of a contact, group or ride.
            chat.setExtras(extras);

            // gson makes json from property
            String json = RetrofitInterface.gson.toJson(chat);

            msg.setFrom(String.valueOf(authenticationModel.getData().getId()));
            msg.setSubject(json);

            Log.e("TESTE", json);
            // publish a new message to the service
            sendMucMessage(msg);

        } else {
            Snackbar.make(this, "Houve uma falha na conexão... Reconectando, tente novamente em instantes!");
            stopService(new Intent(this, SmackService.class));
            startService(new Intent(this, SmackService.class));
        }
    }

    @Override
    public void defineListeners() {

        imgSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends only when ConnectionChecker reports a connection; sendMessage then
                // validates the text itself.
                if (ConnectionChecker.checkConnection(ChatRoomGroupActivity.this))
                    sendMessage();
            }
        });

        // PlacePicker's Button click event
        btnPlace.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Each attachment button hides the panel, opens a picker for a result and shows
                // the progress bar. onActivityResult hides the bar for a canceled result, and for
                // a place it stays visible until the lookups finish.
                if (ConnectionChecker.checkConnection(ChatRoomGroupActivity.this)) {
                    layoutAttachment.setVisibility(View.GONE);
                    Intent i = new Intent(ChatRoomGroupActivity.this,
                            AutocompleteActivity.class);
                    i.putExtra("MYL", false);
                    // The result comes back to onActivityResult with this request code, carrying
                    // either an ID place id or a CUSTOM bookmark.
                    startActivityForResult(i, PLACE_PICKER_REQUEST_WAY);
                    progressBar.setVisibility(View.VISIBLE);
                }
            }
        });

        // Buttom click event
        btnRide.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (ConnectionChecker.checkConnection(ChatRoomGroupActivity.this)) {
                    layoutAttachment.setVisibility(View.GONE);
                    Intent i = new Intent(ChatRoomGroupActivity.this,
                            ExtraActivity.class);
                    // TYPE and CID tell ExtraActivity what to list and for which room;
                    // mMessageReceiver reads the same two extras from the broadcast that brings
                    // back the chosen item.
                    i.putExtra("TYPE", RIDE);
                    i.putExtra("CID", groupID);
                    // Using the type as the request code keeps the four attachment requests
                    // distinct; onActivityResult acts only on the place request, so an OK result
                    // for this one changes nothing there.
                    startActivityForResult(i, RIDE);
                    progressBar.setVisibility(View.VISIBLE);
                }
            }
        });

        // Buttom click event
        btnGroup.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (ConnectionChecker.checkConnection(ChatRoomGroupActivity.this)) {
                    layoutAttachment.setVisibility(View.GONE);
                    Intent i = new Intent(ChatRoomGroupActivity.this,
                            ExtraActivity.class);
                    i.putExtra("TYPE", GROUP);
                    i.putExtra("CID", groupID);
                    startActivityForResult(i, GROUP);
                    progressBar.setVisibility(View.VISIBLE);
                }
            }
        });

        // Buttom click event
        btnFriend.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (ConnectionChecker.checkConnection(ChatRoomGroupActivity.this)) {
                    layoutAttachment.setVisibility(View.GONE);
                    Intent i = new Intent(ChatRoomGroupActivity.this,
                            ExtraActivity.class);
                    i.putExtra("TYPE", FRIEND);
                    i.putExtra("CID", groupID);
                    startActivityForResult(i, FRIEND);
                    progressBar.setVisibility(View.VISIBLE);
                }
            }
        });


        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Event onClick show or hide layout extras
        imgAttachment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (layoutAttachment.getVisibility() == View.VISIBLE) {
                    layoutAttachment.setVisibility(View.GONE);
                } else {
                    layoutAttachment.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Method used to send messages from chat
     * It appears after request
     */

    private void sendMessage() {

        // Blank or whitespace-only input is ignored and stays in the field. The length check uses
        // the untrimmed text, so 500 characters including spaces pass, while 501 show the max_char
        // notice and keep the text for editing.
        String message = editMsg.getText().toString();

        if (!message.trim().isEmpty()) {

            if (message.length() > max_char) {
                Snackbar.make(this,
                        getString(R.string.max_char));
            } else {

                // clear edit text
                editMsg.setText("");


                // send message
                message(message, 2);
            }
        }
    }

    /**
     * Method used to receive the history of messages
     * It appears after request
     */

    private boolean getChat(int senderID, int groupID) {

        // Returns whether the room is joined when this call ends. When the service is not
        // connected, it returns false at once, and the join happens in a later delayed call whose
        // result is discarded.
        boolean isConnected = false;

        Log.e("TESTE", "1");

        if (SmackService.getState() == SmackConnection.ConnectionState.CONNECTED) {

            isRepeat = false;

            // Hides the spinner shown while waiting for the connection.
            progressBar.setVisibility(View.GONE);

            // get the XMPP connection from the service
            mConnection = SmackService.getConnection();

            // Obtains the room object before joining, since the listener must be attached to it
            // first.
            multiUserChat = CreateGroupConnection(groupID, mConnection);

            // Add listener to group (before joining: the history arrives right after the join)
            addListenerToMuc(multiUserChat);

            try {

                // The history request covers the last 48 hours: a call at noon asks the server for
                // messages since noon two days earlier, and those arrive through the listener like
                // ordinary messages.
                Date date = new Date();
                Calendar cal = Calendar.getInstance();
                cal.setTime(date);
                cal.add(Calendar.HOUR, -48);

                // request message history
                DiscussionHistory history = new DiscussionHistory();
                history.setSince(cal.getTime());

                Log.e("DATE", cal.getTime().toString());

                // join group chat
                Log.e("TESTE", "2");
                multiUserChat.join(senderID + DOMAIN, PASSWORD, history,
                        SmackConfiguration.getDefaultPacketReplyTimeout());
                Log.e("TESTE", "3");

            } catch (SmackException.NoResponseException e) {
                // Join failures are only logged here; the isJoined check below is what informs the
                // user.
                Log.e("TESTE 5", "NULO " + e.getMessage());
                e.printStackTrace();
            } catch (XMPPException.XMPPErrorException e) {
                Log.e("TESTE 6", "NULO " + e.getMessage());
                e.printStackTrace();
            } catch (SmackException.NotConnectedException e) {
                Log.e("TESTE 7", "NULO " + e.getMessage());
                e.printStackTrace();
            }

            // A room that was not joined neither sends nor receives, so the user is told.
            isConnected = multiUserChat.isJoined();
            if (!isConnected) {
                Snackbar.make(this, R.string.connection_fail);
            }


        } else {

            Log.e("TESTE", "4");

            // Shows the spinner while waiting for the service to connect.
            progressBar.setVisibility(View.VISIBLE);

            // restarts the chat service only on the first retry
            if (!isRepeat) {

                // Only the first failed check restarts the service; later polls wait for that
                // restart to connect.
                isRepeat = true;

                // stop the chat service
                stopService(new Intent(this, SmackService.class));

                // service start with chat communication
                startService(new Intent(this, SmackService.class));
            }
            // retries after a delay
            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    Log.e("TESTE", "5");
                    // Retries with the same groupID and the stored user's id. The Handler is
                    // created on the calling thread, so the retry runs on the main thread like the
                    // first call. Polling continues every 3000 ms until the service reports
                    // CONNECTED.
                    getChat(authenticationModel.getData().getId(), groupID);
                }
            }, 3000);
        }

        return isConnected;
    }

    @Override
    public void doRequest() {
        // not implemented
    }

    @Override
    public void doRequest(String... obj) {
        // not implemented
    }

    @Override
    public void onResume() {
        super.onResume();

        // Makes the toolbar menu be rebuilt through onCreateOptionsMenu.
        invalidateOptionsMenu();

        // verify service status (OFFLINE, CONNECTED, CONNECTING)
        if (SmackService.getState() != SmackConnection.ConnectionState.CONNECTED) {
            // A service that is not CONNECTED is restarted each time the screen comes back to the
            // foreground.
            stopService(new Intent(this, SmackService.class));
            startService(new Intent(this, SmackService.class));
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The room object is shared by every screen opened on this group, so this screen's
        // listener leaves with it.
        if (multiUserChat != null) {
            multiUserChat.removeMessageListener(mucListener);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Failures while unregistering are swallowed; Android throws IllegalArgumentException for
        // a receiver that is not currently registered.
        try {
            // To unregister a receiver, pass in the receiver object
            unregisterReceiver(mReceiver);
            // To unregister a receiver, pass in the receiver object
            unregisterReceiver(mMessageReceiver);
        } catch (Exception e) {
            e.getMessage();
        }
    }

    /**
     * Method used for connection in room
     * It appears in this class
     */

    private MultiUserChat CreateGroupConnection(int groupID, XMPPTCPConnection mConnection) {

        // MultiUserChatManager for the current connection
        MultiUserChatManager manager = MultiUserChatManager.getInstanceFor(mConnection);

        // Multi user chat group: get group room
        multiUserChat = manager.getMultiUserChat("group_" + groupID + CONFDOMAIN);

        return multiUserChat;
    }

    /**
     * Sends a message to the group chat
     */

    public void sendMucMessage(Message message) {
        // A null room means getChat has not yet found the service connected; the message is then
        // only logged and the user sees nothing. A lost connection is likewise only logged.
        if (multiUserChat != null) {
            try {
                multiUserChat.sendMessage(message);
            } catch (SmackException.NotConnectedException e) {
                e.printStackTrace();
                Log.e("TESTE 4", "NULO" + e.getMessage());
            }
        } else {
            Log.e("TESTE 2", "NULO");
        }
    }

    /**
     * Method Add listener
     */

    private void addListenerToMuc(MultiUserChat muc) {
        if (muc != null) {
            // Runs on Smack's delivery thread for each room message, including the joined history.
            // sendMucMessage adds nothing to the list itself, so the user's own text appears only
            // when the room delivers it back here.
            mucListener = new MessageListener() {
                @Override
                public void processMessage(Message message) {
                    Log.i("processPacket", "receiving message: " + message.toXML());

                    try {

                        // Stays empty when the subject is missing or cannot be parsed, so such
                        // rows show no time.
                        String dateReceived = "";

                        Log.i("LOG", "0" + message.getFrom());
                        // A room From has the form room address, '/', occupant nickname, and the
                        // nickname part is compared with the user's own. A From without '/' throws
                        // here, and the outer catch drops the message with a log line.
                        String receivedID = message.getFrom().split("/")[1];
                        String myID = authenticationModel.getData().getId() + DOMAIN;

                        ChatComment chat;

                        ChatMessageModel chatR;

                        // The subject is expected to hold the JSON written by message(); a missing
                        // or unparsable subject yields an "Anônimo" sender with an empty photo and
                        // the current time, and its type and extras are those of a fresh
                        // ChatMessageModel.
                        if (message.getSubject() != null && !message.getSubject().isEmpty()) {

                            try {
                                chatR = gson.fromJson(message.getSubject(), ChatMessageModel.class);
                                dateReceived = DateUtil.convertUnixTimestampNormal(chatR.getDate());

                            } catch (Exception ex) {

                                chatR = new ChatMessageModel();
                                chatR.setPhoto("");
                                chatR.setName("Anônimo");
                                chatR.setDate(String.valueOf(new Date().getTime()));
                            }

                        } else {
                            chatR = new ChatMessageModel();
                            chatR.setPhoto("");
                            chatR.setName("Anônimo");
                            chatR.setDate(String.valueOf(new Date().getTime()));
                        }

                        // setting of the process message
                        if (!myID.equals(receivedID)) {
                            Log.i("LOG", "1" + message.getPacketID());
                            chat = new ChatComment(1, message.getBody(), dateReceived, 2);
                            chat.setParticularPhoto(true);
                            chat.setFriendPhoto(chatR.getPhoto());
                            chat.setFriendName(chatR.getName());
                        } else {
                            Log.i("LOG", "2");
                            chat = new ChatComment(2, message.getBody(), dateReceived, 2);
                            chat.setFriendPhoto("");
                        }

                        // The type and extras from the JSON are copied onto the row, so place,
                        // contact, group and ride messages keep their attachment data.
                        chat.setTypeChat(chatR.getType());
                        chat.setExtras(chatR.getExtras());

                        //Add received message in screen: the list is changed on the UI thread,
                        // where the RecyclerView reads it
                        runOnUiThread(new Runnable() {
                            public void run() {
                                // set chat item in layout
                                adapter.add(chat);
                                comments.add(message.getBody());
                                // refresh message content
                                adapter.notifyDataSetChanged();
                                recyclerView.scrollToPosition(adapter.getItemCount() - 1);
                            }
                        });

                    } catch (Exception ex) {
                        Log.i("ERROR", "receiving message: " + ex.getMessage());
                    }
                }
            };
            // Added once for each getChat call that finds the service connected; onDestroy removes
            // it through the mucListener field.
            muc.addMessageListener(mucListener);

        }
    }

    /**
     * Method hide keyboard
     */
    protected void hideSoftKeyboard(ImageView mSearchView) {
        // Hides the soft keyboard using the window token of the given view, which must be attached
        // to a window.
        InputMethodManager mgr = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        mgr.hideSoftInputFromWindow(mSearchView.getWindowToken(), 0);
    }

    public void createNotification() {
        // The tap Intent carries GROUP, so a screen reopened from this notification runs in group
        // mode. FLAG_CANCEL_CURRENT with request code 0 replaces any earlier pending intent for
        // this activity, so only the latest extras survive. The notification id is the group id.
        Intent intent = new Intent(this, ChatRoomGroupActivity.class);
        intent.putExtra("GROUP", groupID);
        intent.putExtra("NAME", groupName);

        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);

        getResources();

        Notification notification = new NotificationCompat
                .Builder(this)
                .setTicker("Chat App")
                .setSmallIcon(R.drawable.ic_action_chat)
                .setContentTitle("Chat grupo " + groupName)
                .setContentText("Atividade recentes no bate papo.")
                .setContentIntent(pendingIntent)
                .setAutoCancel(true).build();


        NotificationManager notificationManager = (NotificationManager)
                getSystemService(NOTIFICATION_SERVICE);
        notificationManager.notify(groupID, notification);
    }

    /**
     * Requests Place ID from Google endpoint for the given coordinates
     * and then requests its details
     *
     * @param cordinates "latitude,longitude"
     */
    public void doRequestPlaceID(final int requestCode, String cordinates) {

        // interceptor objects for intercepts and shows log Retrofit request
        retrofit2.client().interceptors().add(new LoggingInterceptor());

        // Defines requests
        Call<PlacesByCoordinates> call =
                apiService2.getPlaceID(cordinates,
                        getResources().getString(R.string.google_place_key));

        //Asynchronous request
        call.enqueue(new Callback<PlacesByCoordinates>() {

            /**
             * Performs the response from server
             *
             * @param response response from the search
             * @param retrofit retrofit object
             */
            @Override
            public void onResponse(Response<PlacesByCoordinates> response, Retrofit retrofit) {
                // Only the first reverse-geocoding result is used; its place id goes straight to
                // doRequestPlaceDetail, which shows its own spinner and sends the message. An
                // empty result list sends nothing, and a null body throws and is reported as a
                // connection failure.
                try {

                    // take all dates from json response
                    if (response.body().getResults() != null &&
                            !response.body().getResults().isEmpty()) {

                        String placeID = "";

                        placeID = response.body().getResults().get(0).getPlaceId();

                        doRequestPlaceDetail(placeID);
                    }
                } catch (Exception ex) {
                    Log.e("ERROR", ex.getMessage());
                    Snackbar.make(
                            ChatRoomGroupActivity.this,
                            getString(R.string.connection_fail));
                }
                // Hidden here in every case, so with an empty result the spinner shown by
                // onActivityResult ends without any message being sent.
                progressBar.setVisibility(View.GONE);
            }

            /**
             * Displays server failure response
             */
            @Override
            public void onFailure(Throwable t) {
                Log.e("ERROR", t.getMessage() + t.getStackTrace());
                progressBar.setVisibility(View.GONE);
                Snackbar.make(
                        ChatRoomGroupActivity.this,
                        getString(R.string.connection_fail));
            }
        });
    }

    /**
     * Requests place details from Google endpoint and sends the address as a map message
     */
    public void doRequestPlaceDetail(String placeID) {

        // Shown again because doRequestPlaceID hides its spinner right after starting this
        // request.
        progressBar.setVisibility(View.VISIBLE);

        // interceptor objects for intercepts and shows log Retrofit request
        retrofit2.client().interceptors().add(new LoggingInterceptor());

        // Defines requests
        Call<PlaceDetail> call =
                apiService2.getPlaceDetail(placeID,
                        getResources().getString(R.string.google_place_key), language);

        //Asynchronous request
        call.enqueue(new Callback<PlaceDetail>() {

            /**
             * Performs the response from server
             *
             * @param response response from the search
             * @param retrofit retrofit object
             */
            @Override
            public void onResponse(Response<PlaceDetail> response, Retrofit retrofit) {
                try {

                    Log.e("DETAIL", response.body().getResult().getAddressComponents().toString());
                    // streets informations
                    geofields = new GeoFields();
                    for (PlaceDetail.AddressComponent address : response.body().getResult().getAddressComponents()) {


                        // Each component is classified by its first type only; a null first type
                        // becomes empty text and matches no case.
                        String typ = (address.getTypes() != null &&
                                address.getTypes().get(0) != null) ?
                                address.getTypes().get(0) : "";

                        // Later components overwrite earlier ones for the same field, so when both
                        // locality and administrative_area_level_2 are present, the city comes
                        // from whichever is listed later. The state takes the short name, and
                        // every other field takes the long name.
                        switch (typ) {

                            case "street_number":
                                geofields.setNumber(address.getLongName());
                                break;
                            case "route":
                                geofields.setStreet(address.getLongName());
                                break;
                            case "sublocality_level_1":
                            case "sublocality":
                                geofields.setNeighbor(address.getLongName());
                                break;
                            case "locality":
                            case "administrative_area_level_2":
                                geofields.setCity(address.getLongName());
                                break;
                            case "administrative_area_level_1":
                                geofields.setState(address.getShortName());
                                break;
                            case "country":
                                geofields.setCountry(address.getLongName());
                                break;
                            case "postal_code":
                                geofields.setCep(address.getLongName());
                                break;
                        }
                    }

                    // checks empty street
                    if (geofields.getStreet() == null ||
                            geofields.getStreet().isEmpty() ||
                            geofields.getStreet().equals("Unnamed Road")) {

                        // A missing, empty or "Unnamed Road" street is replaced by the text before
                        // the first comma of adr_address, or by empty text when adr_address is
                        // absent.
                        try {
                            String street = response.body().getResult().getAdrAddress();

                            // take just interesting text
                            if (street != null && !street.isEmpty()) {
                                street = street.split(",")[0];
                            } else {
                                street = "";
                            }

                            geofields.setStreet((street != null) ? street : "-");
                        } catch (Exception ex) {
                            ex.getMessage();
                        }

                    }

                    // takes the latitude and longitude from point
                    geofields.setLatitude(String.valueOf(response.body().getResult().getGeometry().getLocation().getLat()));
                    geofields.setLongitude(String.valueOf(response.body().getResult().getGeometry().getLocation().getLng()));

                    // User interface components, displays required fields
                    String city = (geofields.getCity() != null &&
                            !geofields.getCity().isEmpty()) ? ", " + geofields.getCity() : "";
                    String state = (geofields.getState() != null &&
                            !geofields.getState().isEmpty()) ? ", " + geofields.getState() : "";
                    String number = (geofields.getNumber() != null &&
                            !geofields.getNumber().isEmpty()) ? ", " + geofields.getNumber() : "";


                    // generate public street text in format
                    String formatted_address = geofields.getStreet() + number + city + state;

                    // Example: street "Rua A", number "10", city "Cidade" and state "SP" give "Rua
                    // A, 10, Cidade, SP". If every part is empty, the text becomes
                    // "latitude/longitude". With an empty street and only a city, ", Cidade" loses
                    // its leading comma below and becomes " Cidade".
                    formatted_address = (formatted_address.isEmpty()) ? String.valueOf(response.body().getResult()
                            .getGeometry().getLocation().getLat() + "/" + response.body()
                            .getResult().getGeometry().getLocation().getLng()) : formatted_address;

                    // remove first comma
                    formatted_address = (formatted_address.startsWith(",")) ?
                            formatted_address.substring(1) :
                            ((formatted_address.startsWith(" ,")) ?
                                    formatted_address.substring(2) : formatted_address);

                    // The place is sent as type 1, with the coordinates in extras and the composed
                    // address as the body; without a connection nothing is sent and no notice is
                    // shown.
                    if (ConnectionChecker.checkConnection(ChatRoomGroupActivity.this)) {
                        ChatMessageModel.Extras extras = new ChatMessageModel.Extras();
                        extras.setLatitude(response.body().getResult()
                                .getGeometry().getLocation().getLat());
                        extras.setLongitude(response.body().getResult()
                                .getGeometry().getLocation().getLng());
                        message(formatted_address, 1, extras);
                    }

                    progressBar.setVisibility(View.GONE);

                } catch (Exception ex) {
                    Log.e("ERROR", ex.getMessage());
                    Snackbar.make(
                            ChatRoomGroupActivity.this,
                            getString(R.string.connection_fail));
                }
                progressBar.setVisibility(View.GONE);
            }

            /**
             * Displays server failure response
             */
            @Override
            public void onFailure(Throwable t) {
                Log.e("ERROR", t.getMessage() + t.getStackTrace());
                Snackbar.make(
                        ChatRoomGroupActivity.this,
                        getString(R.string.connection_fail));
            }
        });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Only a canceled or failed result hides the spinner here; an OK result for the friend,
        // group or ride requests leaves it as the button set it.
        if (resultCode == Activity.RESULT_OK) {
            // verifies that the most recent request belongs to google maps api
            if (requestCode == PLACE_PICKER_REQUEST_WAY) {
                // verify if it's return to autocomplete
                if (data != null) {
                    // takes the place id from the intent
                    if (data.hasExtra("ID")) {
                        // An ID extra is already a place id, so it goes straight to the detail
                        // lookup.
                        doRequestPlaceDetail(data.getStringExtra("ID"));
                        // searches the data for results from the bookmakers
                    } else if (data.hasExtra("CUSTOM")) {
                        // A CUSTOM extra holds a saved bookmark whose coordinates are
                        // reverse-geocoded first, passed as "latitude,longitude", for example
                        // "-23.5,-46.6".
                        progressBar.setVisibility(View.VISIBLE);
                        // takes the object from the intent
                        BookMarkersModel.Datum bookMarker =
                                (BookMarkersModel.Datum) data.getSerializableExtra("CUSTOM");

                        doRequestPlaceID(requestCode,
                                bookMarker.getAddress().getLatitude() +
                                        "," + bookMarker.getAddress().getLongitude());
                    }
                }
            }
        } else {
            // removes the progress bar
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_more, menu);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Handle item selection
        switch (item.getItemId()) {
            case R.id.action_menu:

                // The toolbar's action_menu item opens a popup anchored to the toolbar, with its
                // own menu.
                PopupMenu popup = new PopupMenu(this, toolbar, Gravity.RIGHT);

                // Inflating the Popup using xml file
                popup.getMenuInflater().inflate(R.menu.menu_more_chatgroup, popup.getMenu());

                // registering popup with OnMenuItemClickListener
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        switch (item.getItemId()) {
                            case R.id.see:

                                // Group details exist only for group chats; a ride chat shows a
                                // not-available notice instead.
                                if (isGroup) {
                                    Intent inte = new Intent(ChatRoomGroupActivity.this,
                                            GroupDetailActivity.class);
                                    inte.putExtra("ID", groupID);
                                    startActivity(inte);
                                } else {
                                    Snackbar.make(ChatRoomGroupActivity.this,
                                            "Indisponível por enquanto.");
                                }

                                break;
                            default:
                                break;
                        }
                        return true;
                    }
                });
                popup.show();

                return true;
        }

        // Items other than action_menu, such as the home arrow, fall through to the default
        // handling.
        return super.onOptionsItemSelected(item);
    }

    // handle attachments picked for this chat
    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            // TYPE and CID default to -1 when absent; a CID that differs from this screen's
            // groupID, such as an item picked for another room, is ignored.
            int type = intent.getIntExtra("TYPE", -1);

            int id = intent.getIntExtra("CID", -1);


            if (id == groupID) {

                ChatMessageModel.Extras extras = new ChatMessageModel.Extras();
                String message = "";

                switch (type) {
                    // Contact: the extras carry the friend's id, name and image, all passed
                    // through String.valueOf so a null becomes "null", and the body is "Contato".
                    case 2:

                        CardViewFriendItem item =
                                (CardViewFriendItem) intent.getExtras().getSerializable("OBJECT");

                        extras.setId(String.valueOf(item.getId()));
                        extras.setDescription(String.valueOf(item.getName()));
                        extras.setPhoto(String.valueOf(item.getImg()));

                        message = "Contato";
                        break;
                    // Group: the extras carry the group's id, name and photo, and the body is
                    // "Grupo".
                    case 3:

                        GroupsModel.Datum listitem =
                                (GroupsModel.Datum) intent.getExtras().getSerializable("OBJECT");

                        extras.setId(String.valueOf(listitem.getId()));
                        extras.setDescription(String.valueOf(listitem.getName()));
                        extras.setPhoto(String.valueOf(listitem.getPhoto()));

                        message = "Grupo";
                        break;
                    case 4:


                        CardViewItem particularItem =
                                (CardViewItem) intent.getExtras().getSerializable("OBJECT");


                        // The ride's message text is split on ';' into street and locality, so
                        // "Rua A;Centro" gives "Rua A\nCentro\n"; without a ';' the locality is
                        // empty.
                        String[] addresses = particularItem.getData().getMessage().split(";");

                        String stree = addresses[0];
                        String locality = addresses.length > 1 ? addresses[1] : "";

                        String complete_address = stree + "\n" + locality + "\n";
                        String vacancies = "";

                        // Feed type 2 marks a driver's offer: its free places are appended right
                        // after the start time with no separator, and the id is the ride id. Any
                        // other feed type uses the desired-ride id and adds no places.
                        if (particularItem.getData().getFeedType().intValue() == 2) {
                            vacancies =
                                    String.valueOf(particularItem.getData().getPlaces());
                            extras.setDriver(true);
                            extras.setId(String.valueOf(particularItem.getData().getRideId()));
                        } else {
                            extras.setDriver(false);
                            extras.setId(String.valueOf(particularItem.getData().getDesiredRideId()));
                        }

                        extras.setDescription(String.valueOf(
                                complete_address + "Saindo: " +
                                        DateUtil.convertUnixTimestampNormal(
                                                particularItem.getData().getStartTime()) + vacancies));
                        extras.setPhoto(String.valueOf(particularItem.getData().getPhoto()));

                        message = "Carona";
                        break;

                }

                // A TYPE outside 2 to 4 leaves the body empty and the extras blank; that is still
                // sent with that type when a connection exists.
                if (ConnectionChecker.checkConnection(ChatRoomGroupActivity.this))
                    message(message, type, extras);
            }
        }
    };

}
