/*
 * Runs a one-to-one chat screen with one friend. It reloads the stored conversation from the local
 * database, shows messages that arrive by broadcast, and sends text, place, contact, group and
 * ride messages. Outgoing messages are shown at once, written to the local chat table and passed
 * to the XMPP service as a broadcast limited to this package. onCreate must call setLayout,
 * startProperties and defineListeners in that order, and mReceiver, created in defineListeners, is
 * only registered in the onResume that follows. The adapter is only built when the block check in
 * startProperties calls blockScreen, which loads the history through getChat.
 */
package br.com.lorbelor;

import android.annotation.SuppressLint;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.SQLException;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import br.com.lorbelor.authentication.AuthenticationModel;
import br.com.lorbelor.chat.ChatComment;
import br.com.lorbelor.chat.ChatDiscussArrayAdapter;
import br.com.lorbelor.chat.ChatMessageModel;
import br.com.lorbelor.chat.ChatPhotosSession;
import br.com.lorbelor.chat.ChatPrivacyClass;
import br.com.lorbelor.chat.service.SmackConnection;
import br.com.lorbelor.chat.service.SmackService;
import br.com.lorbelor.connectionFactory.EndpointInterface;
import br.com.lorbelor.connectionFactory.LoggingInterceptor;
import br.com.lorbelor.connectionFactory.RetrofitInterface;
import br.com.lorbelor.database.DbAdapter;
import br.com.lorbelor.groups.GroupsModel;
import br.com.lorbelor.profile.CardViewFriendItem;
import br.com.lorbelor.profile.ProfileModel;
import br.com.lorbelor.rides.BookMarkersModel;
import br.com.lorbelor.rides.CardViewItem;
import br.com.lorbelor.rides.PlaceDetail;
import br.com.lorbelor.rides.PlacesByCoordinates;
import br.com.lorbelor.util.ActivityStartProperties;
import br.com.lorbelor.util.ConnectionChecker;
import br.com.lorbelor.util.Constants;
import br.com.lorbelor.util.DateUtil;
import br.com.lorbelor.util.ExpiredConnection;
import br.com.lorbelor.util.Log;
import br.com.lorbelor.util.ReceiverUtil;
import br.com.lorbelor.util.SessionManager;
import br.com.lorbelor.util.Snackbar;
import br.com.lorbelor.welcome.GeoFields;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.jivesoftware.smack.packet.Message;

import retrofit.Call;
import retrofit.Callback;
import retrofit.GsonConverterFactory;
import retrofit.Response;
import retrofit.Retrofit;

/**
 * Setup is split into setLayout, startProperties and defineListeners. RetrofitInterface supplies
 * the shared gson used here to turn ChatMessageModel objects to and from JSON.
 */
@SuppressLint("SimpleDateFormat")
public class ChatRoomActivity extends AppCompatActivity implements ActivityStartProperties, RetrofitInterface, Constants {

    /**
     * A new adapter is built by every getChat call, so it stays null until the first history load.
     * message() and mReceiver both add to whichever adapter is current.
     */
    private ChatDiscussArrayAdapter adapter;

    private RecyclerView recyclerView;
    private ProgressBar progressBar;
    private ImageView imgSend, imgAttachment;
    private LinearLayout layoutAttachment;
    private EditText editMsg;
    private Toolbar toolbar;
    private Button btnPlace, btnRide, btnGroup, btnFriend;

    /**
     * Created in defineListeners, registered in onResume and unregistered in onPause, so incoming
     * chat broadcasts are only shown while the screen is in the foreground.
     */
    private BroadcastReceiver mReceiver;

    //HEADER DATE
    private String dataHeadpast;
    //TYPE SCREEN MESSAGES
    private final int type_left = 1;
    /**
     * These are the view types passed as the first ChatComment argument: received messages use
     * type_left, own messages type_right, and day headers type_center.
     */
    private final int type_right = 2;
    private final int type_center = 3;
    //TEST COMMENTS
    private List<String> comments;
    /**
     * Set to stack from the end, so a long conversation opens at the newest message.
     */
    private LinearLayoutManager llm;
    //STATUS MESSAGES
    private final int send_load = 1;
    /**
     * send_finished (2) is also passed as the position argument of message(), and 2 equals
     * type_right, so own messages are drawn on the right side.
     */
    private final int send_finished = 2;
    //UTIL
    private final int max_char = 500;
    /**
     * keyUpdate, lastMessageUpdate, lasDateUpdate and lastIsmymessage receive the _id, text, date
     * and sender flag of the last stored row when getChat's loop reaches the final row.
     */
    private int keyUpdate = 0;
    private String lastMessageUpdate = null;
    private String lasDateUpdate = null;
    private final int time_count = 500;
    private final int time_interval = 100;
    protected int lastIsmymessage;
    /**
     * Running text of received messages and roster entries, newest first, written to Log after
     * each handled broadcast.
     */
    private String log = "";
    /**
     * Appended to numeric user ids to form XMPP addresses: the own id for the stored xmpp_jid, and
     * friendID for the b_to extra of outgoing messages.
     */
    private final String DOMAIN = "@xmpp.chat.example";
    /**
     * Written to the default SharedPreferences as xmpp_password by startProperties.
     */
    private final String PASSWORD = "XMPP_PASSWORD_PLACEHOLDER";

    //DATA MESSAGE
    private ArrayList<ChatComment> items;

    //EXTRAS
    private int friendID;
    /**
     * friendName and friendPhoto start from the NAME and PHOTO extras. imageSession may replace
     * them from the ChatPhotosSession cache, and doRequest may replace them from the profile
     * response.
     */
    private String friendPhoto;
    private String friendName;

    private SessionManager session;
    private AuthenticationModel authenticationModel;
    /**
     * Profile cache keyed by the friend's id. It supplies the toolbar title and the photo that
     * getChat hands to the adapter.
     */
    private ChatPhotosSession chatSession;

    /**
     * Mirrors the stored block flag for this friend. blockScreen sets it, and the popup menu flips
     * it and chooses its menu label from it.
     */
    private boolean isBlock = false;
    private TextView txtUserBlock;

    private RelativeLayout searchContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_room);
        // Views must be bound before startProperties configures the toolbar and RecyclerView, and
        // before defineListeners attaches handlers to them.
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

        //ATTACHMENTS
        btnPlace = (Button) findViewById(R.id.btn_place);
        btnRide = (Button) findViewById(R.id.btn_ride);
        btnGroup = (Button) findViewById(R.id.btn_group);
        btnFriend = (Button) findViewById(R.id.btn_friend);
        txtUserBlock = (TextView) findViewById(R.id.txt_user_block);

        searchContainer = (RelativeLayout) findViewById(R.id.search_container);
    }

    @Override
    public void startProperties() {

        try {
            // Registered here and released only in onDestroy, so attachment results on action
            // chatg are handled for the whole life of the activity, even while it is paused.
            ReceiverUtil.registerAppReceiver(this, mMessageReceiver, new IntentFilter("chatg"));

            Intent intent = getIntent();

            // A missing ID extra yields 0, and that value then keys the photo cache, the history
            // query and the privacy lookup.
            friendID = intent.getIntExtra("ID", 0);
            friendName = intent.getStringExtra("NAME");
            friendPhoto = intent.getStringExtra("PHOTO");

            //TOOLBAR
            setSupportActionBar(toolbar);
            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                getSupportActionBar().setTitle(friendName);
            }

            //VARIABLES
            items = new ArrayList<>();

            // The cache must exist before imageSession, which reads it and may start the profile
            // request.
            chatSession = new ChatPhotosSession(getApplicationContext(), String.valueOf(friendID));
            imageSession();

            comments = new ArrayList<>();

            //SESSION
            session = new SessionManager(getApplicationContext());
            // Seeds an empty privacy list on first use, so blockFriend and getBlockedUserList find
            // a stored object to read.
            if (!session.containKey("chat_privacy_")){
                ChatPrivacyClass privacyList = new ChatPrivacyClass();
                List<ChatPrivacyClass.ChatPrivacyItem> list = new ArrayList<>();
                privacyList.setPrivacyList(list);
                session.putObject("chat_privacy_", privacyList);
            }

            //GET AUTHENTICATION OF USER
            authenticationModel = (AuthenticationModel) session.getObject("USER", AuthenticationModel.class);

            //RECYCLER LIST
            llm = new LinearLayoutManager(getApplicationContext());
            llm.setOrientation(LinearLayoutManager.VERTICAL);
            // With stackFromEnd the newest rows sit at the bottom of the screen.
            llm.setStackFromEnd(true);
            recyclerView.setLayoutManager(llm);
            registerForContextMenu(recyclerView);

            //LOAD CHAT
            getBlockedUserList(String.valueOf(friendID));

            // The jid is the user's id followed by DOMAIN; for user id 42 it is "42" with DOMAIN
            // appended.
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
            prefs.edit().putString("xmpp_jid",
                    authenticationModel.getData().getId() + DOMAIN)
                    .putString("xmpp_password", PASSWORD).apply();

        } catch (Exception e) {

            // An exception at any step ends setup here with nothing logged, because the result of
            // getMessage is discarded. The steps that follow it, such as the history load, do not
            // run.
            e.getMessage();
        }
    }

    /**
     * Shows, stores and dispatches one outgoing message. position becomes the ChatComment view
     * type. chat is the JSON of a ChatMessageModel for attachments, or null for plain text. This
     * only happens while SmackService reports CONNECTED; otherwise nothing is shown or stored, the
     * service is restarted and the progress bar stays visible for five seconds.
     */
    public void message(String send_message, int position, String chat) {

        if (SmackService.getState() == SmackConnection.ConnectionState.CONNECTED) {

            progressBar.setVisibility(View.GONE);

            SimpleDateFormat newDateFormat = new SimpleDateFormat("HH:mm");
            String dateSend = newDateFormat.format(new Date());

            // The fourth argument starts at 1, which is send_load's value, and is switched to
            // send_finished below.
            ChatComment onecomment = new ChatComment(position, send_message, dateSend, 1);

            adapter.add(onecomment);

            //INSERT ON BD
            SimpleDateFormat newDateFormat2 = new SimpleDateFormat("dd/MM/yyyy HH:mm");
            // The full "dd/MM/yyyy HH:mm" text is stored in the database date column, where
            // getChat later splits it at the space. Only the time part after the space is shown on
            // the bubble.
            String dateSend2 = newDateFormat2.format(new Date());
            String date = dateSend2.split(" ")[1];

            // This is the same object as onecomment, not a copy. The object given to adapter.add
            // above is updated, passed to deleteObject and then added again once its chat type and
            // extras are filled in.
            ChatComment oneCommentSend = onecomment;
            oneCommentSend.setTypeSend(send_finished);
            oneCommentSend.setDateComment(date);

            adapter.deleteObject(onecomment);

            if (chat != null) {
                //INFLATE A CHAT JASON
                ChatMessageModel chatR = RetrofitInterface.gson.fromJson(chat, ChatMessageModel.class);
                oneCommentSend.setTypeChat(chatR.getType());
                oneCommentSend.setExtras(chatR.getExtras());
            }

            adapter.add(oneCommentSend);

            // comments gets the same text, in step with the items shown.
            comments.add(oneCommentSend.getComment());
            adapter.notifyDataSetChanged();

            DbAdapter db = new DbAdapter(this);
            db.open();
            // For attachments the extras column receives the whole JSON; for plain text it
            // receives an empty string, which getChat treats as a plain message.
            if (chat != null)
                db.insertChat(friendName, authenticationModel.getData().getId(), friendID, friendPhoto, oneCommentSend.getComment(), dateSend2, chat, 1L);
            else
                db.insertChat(friendName, authenticationModel.getData().getId(), friendID, friendPhoto, oneCommentSend.getComment(), dateSend2, "", 1L);
            db.close();

            // Jumps to the new last item, which is the message just added.
            recyclerView.scrollToPosition(adapter.getItemCount() - 1);

            // The broadcast is limited to this app's package. b_to is the friend id plus DOMAIN,
            // and b_extra is present only for attachments.
            Intent intent = new Intent("br.com.lorbelor.chat.sendmessage");
            intent.setPackage(getPackageName());
            intent.putExtra("b_body", send_message);
            intent.putExtra("b_to", friendID + DOMAIN);
            if (chat != null) {
                Log.e("EXTRA", chat);
                intent.putExtra("b_extra", chat);
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            sendBroadcast(intent);

        } else {

            // The reconnect stops and starts SmackService. The user must send the message again
            // once the service reports CONNECTED.
            Snackbar.make(this, "Houve uma falha na conexão... Reconectando, tente novamente em instantes!");
            progressBar.setVisibility(View.VISIBLE);
            stopService(new Intent(this, SmackService.class));
            startService(new Intent(this, SmackService.class));
            // The progress bar is hidden after 5000 ms whether or not the reconnect has finished.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    progressBar.setVisibility(View.GONE);
                }
            }, 5000);
        }
    }

    /**
     * Wraps an attachment in ChatMessageModel JSON holding the sender's name and photo, the
     * current time in milliseconds as text, type and extras. message() then sends it with
     * send_finished as position, so it appears on the right. type is 1 for places and 2, 3 or 4
     * for friend, group and ride cards.
     */
    public void messageExtra(String message, int type, ChatMessageModel.Extras extras) {

        Log.e("TESTE", SmackService.getState() + "");

        if (SmackService.getState() == SmackConnection.ConnectionState.CONNECTED) {

            Message msg = new Message();

            String send_message = message;
            msg.setBody(send_message);

            //INFLATE A CHAT JASON
            ChatMessageModel chat = new ChatMessageModel(authenticationModel.getData().getName(), authenticationModel.getData().getPhoto(), String.valueOf(new Date().getTime()), type);
            chat.setExtras(extras);
            // This JSON string is what message() stores in the extras column and sends as b_extra.
            String json = RetrofitInterface.gson.toJson(chat);
            msg.setFrom(String.valueOf(authenticationModel.getData().getId()));
            msg.setSubject(json);

            // message() checks the connection state again before anything is shown.
            message(send_message, send_finished, json);

        } else {
            Snackbar.make(this, "Houve uma falha na conexão... Reconectando, tente novamente em instantes!");
            stopService(new Intent(this, SmackService.class));
            startService(new Intent(this, SmackService.class));
        }
    }

    @Override
    public void defineListeners() {

        // Sending needs both a network connection, checked here, and a connected XMPP service,
        // checked in message().
        imgSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (ConnectionChecker.checkConnection(ChatRoomActivity.this))
                    sendMessage();
            }
        });

        // Opens the place picker with MYL set to false. The result comes back through
        // onActivityResult under PLACE_PICKER_REQUEST_WAY, and the progress bar stays up until the
        // place requests finish or the picker is cancelled.
        btnPlace.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (ConnectionChecker.checkConnection(ChatRoomActivity.this)) {
                    layoutAttachment.setVisibility(View.GONE);
                    Intent intent = new Intent(ChatRoomActivity.this, AutocompleteActivity.class);
                    intent.putExtra("MYL", false);
                    startActivityForResult(intent, PLACE_PICKER_REQUEST_WAY);
                    progressBar.setVisibility(View.VISIBLE);
                }
            }
        });

        // The ride, group and friend buttons follow one pattern: ExtraActivity gets TYPE and CID,
        // and the TYPE values 4, 3 and 2 are the case labels in mMessageReceiver.
        btnRide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (ConnectionChecker.checkConnection(ChatRoomActivity.this)) {
                    layoutAttachment.setVisibility(View.GONE);
                    Intent intent = new Intent(ChatRoomActivity.this, ExtraActivity.class);
                    intent.putExtra("TYPE", RIDE);
                    intent.putExtra("CID", friendID);
                    startActivityForResult(intent, RIDE);
                    progressBar.setVisibility(View.VISIBLE);
                }
            }
        });

        btnGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (ConnectionChecker.checkConnection(ChatRoomActivity.this)) {
                    layoutAttachment.setVisibility(View.GONE);
                    Intent intent = new Intent(ChatRoomActivity.this, ExtraActivity.class);
                    intent.putExtra("TYPE", GROUP);
                    intent.putExtra("CID", friendID);
                    startActivityForResult(intent, GROUP);
                    progressBar.setVisibility(View.VISIBLE);
                }
            }
        });

        btnFriend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (ConnectionChecker.checkConnection(ChatRoomActivity.this)) {
                    layoutAttachment.setVisibility(View.GONE);
                    Intent intent = new Intent(ChatRoomActivity.this, ExtraActivity.class);
                    intent.putExtra("TYPE", FRIEND);
                    intent.putExtra("CID", friendID);
                    startActivityForResult(intent, FRIEND);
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

        // Toggles the attachment panel. Choosing any attachment button hides the panel again.
        imgAttachment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (layoutAttachment.getVisibility() == View.VISIBLE) {
                    layoutAttachment.setVisibility(View.GONE);
                } else {
                    layoutAttachment.setVisibility(View.VISIBLE);
                }
            }
        });

        // Handles the newmessage and newroster actions registered in onResume. Only messages from
        // the open friend are added to the screen.
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {

                switch (intent.getAction()) {

                    case "br.com.lorbelor.chat.newmessage":

                        String from = intent.getStringExtra("b_from");
                        String message = intent.getStringExtra("b_body");
                        ChatMessageModel chatR = null;
                        //INFLATE A CHAT JASON
                        if (intent.hasExtra("b_extra")) {
                            String extra = intent.getStringExtra("b_extra");
                            chatR = RetrofitInterface.gson.fromJson(extra, ChatMessageModel.class);
                        }

                        // Prepended, so the log reads newest first. This happens before the friend
                        // check, so messages from other friends are logged too.
                        log = from + ": " + message + "\n" + log;

                        // b_from must be a decimal number; Integer.valueOf throws
                        // NumberFormatException otherwise, including on null. Messages of other
                        // friends are not shown in this conversation (SmackConnection stored them).
                        if (Integer.valueOf(from) != friendID)
                            return;

                        SimpleDateFormat newDateFormat = new SimpleDateFormat("HH:mm");
                        String dateReceived = newDateFormat.format(new Date());

                        // Received messages use view type 1 (type_left) and status 2, and they are
                        // not written to the database in this method.
                        ChatComment onecomment = new ChatComment(1, message, dateReceived, 2);
                        if (chatR != null) {
                            onecomment.setTypeChat(chatR.getType());
                            onecomment.setExtras(chatR.getExtras());
                        }
                        adapter.add(onecomment);
                        comments.add(message);
                        adapter.notifyDataSetChanged();

                        // Each incoming message re-checks the profile cache, which may start a new
                        // profile request while the cached name or photo is still empty.
                        imageSession();

                        break;

                    case "br.com.lorbelor.chat.newroster":

                        // Roster entries are only added to the log text; the list on screen is not
                        // changed.
                        ArrayList<String> roster = intent.getStringArrayListExtra("b_body");

                        if (roster != null) {
                            for (String s : roster) {
                                log = s + "\n" + log;
                            }
                        } else {
                            // A null roster returns before the scroll and the notification cancel
                            // below.
                            return;
                        }
                        break;
                }

                // After a shown message or a roster update, the list scrolls to the end and the
                // notification with id 0 is cancelled half a second later.
                recyclerView.scrollToPosition(adapter.getItemCount() - 1);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).cancel(0);
                        } catch (Exception e) {
                            e.getMessage();
                        }
                    }
                }, 500);

                Log.e("XMPP_CHAT", log);
            }
        };

    }

    /**
     * Text that is empty after trimming is ignored and left in the field. The length limit counts
     * the untrimmed text, so 499 letters plus two spaces (501) is rejected with a snackbar and the
     * text is kept.
     */
    private void sendMessage() {

        String message = editMsg.getText().toString();

        if (!message.trim().isEmpty()) {

            if (message.length() <= max_char) {
                editMsg.setText("");
                message(message, send_finished, null);
            } else {

                Snackbar.make(this, getString(R.string.max_char));
            }
        }
    }

    /**
     * Rebuilds items and comments from the stored conversation and installs a new adapter. Each
     * row's date is "dd/MM/yyyy HH:mm": the day part drives the day headers and the time part
     * labels the bubble. Returns false on SQLException, in which case no new adapter is set.
     */
    private boolean getChat(int senderID, int friendID) {

        // The history is read again from the start (block/unblock reload it), so the list is
        // emptied first instead of getting a second copy.
        items.clear();
        comments.clear();

        try {

            DbAdapter db = new DbAdapter(this);
            db.open();
            Cursor c = db.selectfriendChat(senderID, friendID);

            String dateInsert;
            String date;
            // On an empty cursor isAfterLast is true right away, so the loop is skipped and an
            // empty adapter is still installed.
            c.moveToFirst();
            while (!c.isAfterLast()) {

                try {
                    date = c.getString(c.getColumnIndex("date"));

                    String[] parts = date.split(" ");
                    dateInsert = parts[0];
                    date = parts[1];

                    SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
                    String dataHead = c.getString(c.getColumnIndex("date"));
                    // parse reads the leading "dd/MM/yyyy" and ignores the trailing " HH:mm", so
                    // strDate is midnight of the row's day.
                    Date strDate = sdf.parse(dataHead);
                    Date newdate = new Date();

                    boolean today = false;

                    // The first row always gets a header. It reads Hoje when the row's year, month
                    // and day match the current date, otherwise the row's day text.
                    if (c.isFirst()) {

                        // These deprecated Date getters compare local calendar fields, so the time
                        // of day plays no part in the test.
                        if (newdate.getYear() == strDate.getYear() && newdate.getMonth() == strDate.getMonth() && newdate.getDate() == strDate.getDate()) {
                            items.add(new ChatComment(type_center, "Hoje", "", 2));
                            comments.add("Hoje");
                        } else {
                            items.add(new ChatComment(type_center, dateInsert, "", 2));
                            comments.add(dateInsert);
                        }

                        dataHeadpast = dataHead;
                    } else if (!c.isLast()) {

                        // Middle rows get a header only when their day is after the day of the
                        // last header.
                        Date strDatePast = sdf.parse(dataHeadpast);

                        // Example: rows on day D at 10:00 and 11:00, then day D+1 at 09:00, with
                        // D+1 today. Row one gets header D, row two none because D is not before
                        // D, and row three gets Hoje, giving header, message, message, Hoje,
                        // message.
                        if (strDatePast.before(strDate)) {

                            if (newdate.getYear() == strDate.getYear() && newdate.getMonth() == strDate.getMonth() && newdate.getDate() == strDate.getDate()) {
                                items.add(new ChatComment(type_center, "Hoje", "", 2));
                                comments.add("Hoje");
                            } else {
                                items.add(new ChatComment(type_center, dateInsert, "", 2));
                                comments.add(dateInsert);
                            }

                            dataHeadpast = dataHead;
                        }
                    } else if (c.isLast()) {

                        // The last row uses the same day test as the middle rows and also records
                        // its own fields.
                        if (!today) {

                            Date strDatePast = sdf.parse(dataHeadpast);

                            if (strDatePast.before(strDate)) {

                                if (newdate.getYear() == strDate.getYear() && newdate.getMonth() == strDate.getMonth() && newdate.getDate() == strDate.getDate()) {
                                    items.add(new ChatComment(type_center, "Hoje", "", 2));
                                    comments.add("Hoje");
                                } else {
                                    items.add(new ChatComment(type_center, dateInsert, "", 2));
                                    comments.add(dateInsert);
                                }

                                dataHeadpast = dataHead;
                            }
                        }

                        // With a single-row cursor only the isFirst branch runs, so these four
                        // fields keep their previous values.
                        keyUpdate = c.getInt(c.getColumnIndex("_id"));
                        lastMessageUpdate = c.getString(c.getColumnIndex("message"));
                        lasDateUpdate = c.getString(c.getColumnIndex("date"));
                        lastIsmymessage = c.getInt(c.getColumnIndex("imymessage"));
                    }

                    // comments gets each message after any header added for it, in the same order
                    // as items.
                    comments.add(c.getString(c.getColumnIndex("message")));

                    // Rows whose imymessage is 1 are drawn as own messages on the right, all
                    // others on the left. A non-empty extras value is parsed as ChatMessageModel
                    // JSON to restore the attachment.
                    if (c.getInt(c.getColumnIndex("imymessage")) == 1) {
                        ChatComment chat = new ChatComment(type_right, c.getString(c.getColumnIndex("message")), date, 2);
                        if (c.getString(c.getColumnIndex("extras")) != null && !c.getString(c.getColumnIndex("extras")).isEmpty()) {
                            ChatMessageModel chatR = RetrofitInterface.gson.fromJson(c.getString(c.getColumnIndex("extras")), ChatMessageModel.class);
                            chat.setExtras(chatR.getExtras());
                            chat.setTypeChat(chatR.getType());
                        }
                        items.add(chat);
                    } else {
                        ChatComment chat = new ChatComment(type_left, c.getString(c.getColumnIndex("message")), date, 2);
                        if (c.getString(c.getColumnIndex("extras")) != null && !c.getString(c.getColumnIndex("extras")).isEmpty()) {
                            ChatMessageModel chatR = RetrofitInterface.gson.fromJson(c.getString(c.getColumnIndex("extras")), ChatMessageModel.class);
                            chat.setExtras(chatR.getExtras());
                            chat.setTypeChat(chatR.getType());
                        }
                        items.add(chat);
                    }

                } catch (ParseException e) {
                    // A row whose date cannot be parsed is skipped, and the loop continues because
                    // moveToNext is outside this try.
                    e.printStackTrace();
                }

                c.moveToNext();
            }

            c.close();
            db.close();

            // The adapter takes friendPhoto as it is at this moment, for example after
            // imageSession has filled it from the cache.
            adapter = new ChatDiscussArrayAdapter(items, friendPhoto);
            recyclerView.setAdapter(adapter);

            return true;

        } catch (SQLException e) {

            Log.e("JRF", e.getMessage() + "fail");
            return false;
        }
    }

    @Override
    public void doRequest(String... ids) {

    }

    /**
     * Fetches the friend's profile with the stored TOKEN and updates the name, photo, cache and
     * toolbar title. The progress bar is shown until a response arrives.
     */
    @Override
    public void doRequest() {
        progressBar.setVisibility(View.VISIBLE);

        retrofit.client().interceptors().add(new LoggingInterceptor());

        SessionManager session = new SessionManager(getApplicationContext());
        Call<ProfileModel> call = apiService.getUser(friendID, session.getString("TOKEN"));
        call.enqueue(new Callback<ProfileModel>() {
            @Override
            public void onResponse(Response<ProfileModel> response, Retrofit retrofit) {

                try {
                    progressBar.setVisibility(View.GONE);

                    if (response.isSuccess()) {

                        ProfileModel profile = response.body();

                        // The fields and the ChatPhotosSession cache are both updated, so later
                        // imageSession calls find a complete entry and send no further request.
                        friendName = profile.getData().getName();
                        friendPhoto = profile.getData().getPhoto();

                        chatSession.updateName(friendName);
                        chatSession.updatePhoto(friendPhoto);

                        getSupportActionBar().setTitle(friendName);

                    } else {

                        switch (response.code()) {
                            // A 401 hands the error body to ExpiredConnection. Any other error
                            // code shows the message that error.errorMessage extracts from the
                            // body.
                            case 401:
                                ExpiredConnection.expired(response.errorBody().string(), ChatRoomActivity.this);
                                break;
                            default:
                                Snackbar.make(ChatRoomActivity.this, error.errorMessage(response.errorBody().string()));
                                break;
                        }
                    }

                } catch (Exception e) {
                    // A failure while reading the body or updating the UI is only logged.
                    Log.e("ERROR", e.getMessage());
                }
            }

            @Override
            public void onFailure(Throwable t) {
                Log.e("ERROR", t.getMessage());
                Snackbar.make(ChatRoomActivity.this, getString(R.string.connection_fail));

            }
        });

    }

    /**
     * Loads the friend's name and photo from the cache, and requests the profile when there is no
     * entry for this friend or the entry lacks a name or photo.
     */
    private void imageSession() {

        if (chatSession.containProfile(String.valueOf(friendID))) {

            // The cached name and photo are applied only when a non-empty NAME extra was given.
            if (friendName != null && !friendName.isEmpty()) {
                getSupportActionBar().setTitle(chatSession.getName());
                friendPhoto = chatSession.getPhoto();
            }

            if (chatSession.getPhoto() == null || chatSession.getPhoto().isEmpty() || chatSession.getName() == null || chatSession.getName().isEmpty()) {
                doRequest();
            }

        } else {
            // Creates the cache entry for this friend before the request, so the response has an
            // entry to update.
            chatSession.newPhoto(String.valueOf(friendID));
            doRequest();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Setup broadcast receiver: registered on every resume, as onPause unregisters it.
        IntentFilter filter = new IntentFilter("br.com.lorbelor.chat.newroster");
        filter.addAction("br.com.lorbelor.chat.newmessage");
        // Registered on every resume because onPause unregisters it.
        ReceiverUtil.registerAppReceiver(this, mReceiver, filter);

        invalidateOptionsMenu();

        // When the XMPP service is not connected on resume, it is restarted.
        if (SmackService.getState() != SmackConnection.ConnectionState.CONNECTED) {
            stopService(new Intent(this, SmackService.class));
            startService(new Intent(this, SmackService.class));
        }

        try {
            ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).cancel(0);
        } catch (Exception e) {
            e.getMessage();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        try {
            // Pairs with the registration in startProperties. An exception, for example when the
            // receiver was never registered, is ignored.
            unregisterReceiver(mMessageReceiver);
        } catch (Exception e) {
            e.getMessage();
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();

        try {

            // Pairs with the registration in onResume. An exception here is ignored.
            unregisterReceiver(mReceiver);

        } catch (Exception e) {

            e.getMessage();
        }

    }

    /**
     * These request codes share their values with the attachment types: 1 is place, 2 friend, 3
     * group, 4 ride. The same numbers appear as TYPE extras, mMessageReceiver case labels and
     * messageExtra types.
     */
    private int PLACE_PICKER_REQUEST_WAY = 1, FRIEND = 2, GROUP = 3, RIDE = 4;

    /**
     * Turns a "lat,lng" string into a place id through the geocoding service, then sends the first
     * result to doRequestPlaceDetail. An empty or missing result list ends with the progress bar
     * hidden and no message sent.
     */
    public void doRequestPlaceID(final int requestCode, String cordinates) {

        retrofit2.client().interceptors().add(new LoggingInterceptor());
        Call<PlacesByCoordinates> call = apiService2.getPlaceID(cordinates, getResources().getString(R.string.google_place_key));
        call.enqueue(new Callback<PlacesByCoordinates>() {
            @Override
            public void onResponse(Response<PlacesByCoordinates> response, Retrofit retrofit) {

                try {

                    if (response.body().getResults() != null && !response.body().getResults().isEmpty()) {
                        doRequestPlaceDetail(response.body().getResults().get(0).getPlaceId());
                    }

                } catch (Exception e) {
                    Log.e("ERROR", e.getMessage());
                    Snackbar.make(ChatRoomActivity.this, getString(R.string.connection_fail));
                }

                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Throwable t) {
                Log.e("ERROR", t.getMessage() + t.getStackTrace());
                progressBar.setVisibility(View.GONE);
                Snackbar.make(ChatRoomActivity.this, getString(R.string.connection_fail));

            }
        });
    }

    /**
     * The system property can override the Maps base URL; otherwise the public endpoint is used.
     */
    public final String BASE_URL_DIR_MAPS = System.getProperty("lorbelor.google.maps.url", "https://maps.googleapis.com/maps/api/");

    /**
     * Instance fields initialise in textual order, so this field must follow BASE_URL_DIR_MAPS,
     * and apiService2 further down must follow this field.
     */
    public Retrofit retrofit2 = new Retrofit.Builder()
            .baseUrl(BASE_URL_DIR_MAPS)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build();

    /**
     * Fetches place details in pt-BR, fills geofields from the address components, builds an
     * address label and sends it as a place message (type 1) with the place's latitude and
     * longitude.
     */
    public void doRequestPlaceDetail(String placeID) {

        progressBar.setVisibility(View.VISIBLE);

        retrofit2.client().interceptors().add(new LoggingInterceptor());
        Call<PlaceDetail> call = apiService2.getPlaceDetail(placeID, getResources().getString(R.string.google_place_key), language);
        call.enqueue(new Callback<PlaceDetail>() {
            @Override
            public void onResponse(Response<PlaceDetail> response, Retrofit retrofit) {

                try {

                    Log.e("DETAIL", response.body().getResult().getAddressComponents().toString());

                    geofields = new GeoFields();

                    for (PlaceDetail.AddressComponent address : response.body().getResult().getAddressComponents()) {

                        String s = "";

                        // Each component is matched by its first type only. A component whose
                        // types list is null or has a null first type falls through with an empty
                        // string.
                        if (address.getTypes() != null && address.getTypes().get(0) != null)
                            s = address.getTypes().get(0);

                        switch (s) {

                            case "street_number":
                                geofields.setNumber(address.getLongName());
                                break;
                            case "route":
                                geofields.setStreet(address.getLongName());
                                break;
                            // Either sublocality type fills the neighbourhood, and locality or
                            // administrative_area_level_2 fill the city; when both occur, the
                            // later component wins. The state uses the short name.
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

                    // When the route is missing or unnamed, the street becomes the text before the
                    // first comma of adr_address, or empty when that field is absent.
                    if (geofields.getStreet() == null || geofields.getStreet().isEmpty() || geofields.getStreet().equals("Unnamed Road")) {

                        try {
                            String s = "";
                            String address = response.body().getResult().getAdrAddress();
                            if (address != null && !address.isEmpty())
                                s = address.split(",")[0];

                            geofields.setStreet(s == null ? "-" : s);
                        } catch (Exception e) {
                            e.getMessage();
                        }
                    }

                    geofields.setLatitude(String.valueOf(response.body().getResult().getGeometry().getLocation().getLat()));
                    geofields.setLongitude(String.valueOf(response.body().getResult().getGeometry().getLocation().getLng()));

                    String number = "";
                    if (geofields.getNumber() != null && !geofields.getNumber().isEmpty())
                        number = ", " + geofields.getNumber();

                    String city = "";
                    if (geofields.getCity() != null && !geofields.getCity().isEmpty())
                        city = ", " + geofields.getCity();

                    String state = "";
                    if (geofields.getState() != null && !geofields.getState().isEmpty())
                        state = ", " + geofields.getState();

                    // Example: street "Rua A", number "10", city "B" and state "SP" give "Rua A,
                    // 10, B, SP". Missing parts and their ", " are left out.
                    String address = geofields.getStreet() + number + city + state;

                    // Only when every part is empty is the label replaced by "lat/lng".
                    if (address.isEmpty())
                        address = String.valueOf(response.body().getResult().getGeometry().getLocation().getLat() + "/" + response.body().getResult().getGeometry().getLocation().getLng());

                    // This removes the separator left by an empty street. For example ", B, SP"
                    // becomes " B, SP".
                    if (address.startsWith(","))
                        address = address.substring(1);
                    else if (address.startsWith(" ,"))
                        address = address.substring(2);

                    // The place message is only sent when a network connection is available.
                    if (ConnectionChecker.checkConnection(ChatRoomActivity.this)) {
                        ChatMessageModel.Extras extras = new ChatMessageModel.Extras();
                        extras.setLatitude(response.body().getResult().getGeometry().getLocation().getLat());
                        extras.setLongitude(response.body().getResult().getGeometry().getLocation().getLng());
                        messageExtra(address, 1, extras);
                    }

                    progressBar.setVisibility(View.GONE);

                } catch (Exception e) {
                    Log.e("ERROR", e.getMessage());
                    Snackbar.make(ChatRoomActivity.this, getString(R.string.connection_fail));
                }
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Throwable t) {
                Log.e("ERROR", t.getMessage() + t.getStackTrace());
                progressBar.setVisibility(View.GONE);
                Snackbar.make(ChatRoomActivity.this, getString(R.string.connection_fail));

            }
        });
    }

    /**
     * Depends on retrofit2 already being built, which holds because it is declared later in the
     * class.
     */
    public EndpointInterface apiService2 = retrofit2.create(EndpointInterface.class);
    private final String language = "pt-BR";
    private GeoFields geofields;
    /**
     * Handles attachment results on action chatg carrying TYPE, CID and a serialised OBJECT.
     * Results for any friend other than the open one are ignored, and a missing CID defaults to
     * -1.
     */
    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            final int type = intent.getIntExtra("TYPE", -1);
            final int id = intent.getIntExtra("CID", -1);

            if (id == friendID) {

                String description = "";
                ChatMessageModel.Extras extras = new ChatMessageModel.Extras();

                switch (type) {

                    // Friend card: the id, name and image of the chosen contact go into the
                    // extras, and the message text is "Contato".
                    case 2:
                        CardViewFriendItem friendItem = (CardViewFriendItem) intent.getExtras().getSerializable("OBJECT");

                        extras.setId(String.valueOf(friendItem.getId()));
                        extras.setDescription(String.valueOf(friendItem.getName()));
                        extras.setPhoto(String.valueOf(friendItem.getImg()));

                        description = "Contato";
                        break;

                    // Group card: the id, name and photo of the chosen group go into the extras,
                    // and the message text is "Grupo".
                    case 3:
                        GroupsModel.Datum cardViewListItem = (GroupsModel.Datum) intent.getExtras().getSerializable("OBJECT");

                        extras.setId(String.valueOf(cardViewListItem.getId()));
                        extras.setDescription(String.valueOf(cardViewListItem.getName()));
                        extras.setPhoto(String.valueOf(cardViewListItem.getPhoto()));

                        description = "Grupo";
                        break;

                    case 4:

                        CardViewItem rideParametersModel = (CardViewItem) intent.getExtras().getSerializable("OBJECT");

                        // The ride message holds two ';'-separated parts:
                        // "Origem;Destino" becomes "Origem\nDestino\n"; a missing second part is empty.
                        String[] parts = rideParametersModel.getData().getMessage().split(";");

                        String part1 = parts[0];
                        String part2 = parts.length > 1 ? parts[1] : "";

                        String complete_address = part1 + "\n" + part2 + "\n";
                        String vagas = "";

                        // A feed type of 2 marks a driver's ride, which carries a seat count and
                        // the ride id. Other types send the desired-ride id with the driver flag
                        // off.
                        if (rideParametersModel.getData().getFeedType() == 2) {
                            vagas = "\nVagas: " + rideParametersModel.getData().getPlaces();
                            extras.setDriver(true);
                            extras.setId(String.valueOf(rideParametersModel.getData().getRideId()));
                        } else {
                            extras.setDriver(false);
                            extras.setId(String.valueOf(rideParametersModel.getData().getDesiredRideId()));
                        }

                        // Example: message "A;B" with 3 seats gives "A\nB\nSaindo: " followed by
                        // the converted start time and "\nVagas: 3".
                        extras.setDescription(String.valueOf(complete_address + "Saindo: " + DateUtil.convertUnixTimestampNormal(rideParametersModel.getData().getStartTime()) + vagas));
                        extras.setPhoto(String.valueOf(rideParametersModel.getData().getPhoto()));

                        description = "Carona";
                        break;
                }

                // A TYPE other than 2, 3 or 4 still sends a message, with an empty description and
                // empty extras.
                if (ConnectionChecker.checkConnection(ChatRoomActivity.this))
                    messageExtra(description, type, extras);
            }
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // A cancelled result from any picker hides the progress bar. An OK result for friend,
        // group or ride leaves it as it is, because those cards arrive through mMessageReceiver.
        if (resultCode == RESULT_OK) {

            if (requestCode == PLACE_PICKER_REQUEST_WAY && data != null) {

                // The picker returns either a place id, which needs only the detail request, or a
                // saved marker, whose coordinates first have to be turned into a place id.
                if (data.hasExtra("ID")) {

                    doRequestPlaceDetail(data.getStringExtra("ID"));
                } else if (data.hasExtra("CUSTOM")) {

                    progressBar.setVisibility(View.VISIBLE);

                    BookMarkersModel.Datum bookMarker = (BookMarkersModel.Datum) data.getSerializableExtra("CUSTOM");

                    // The coordinates are joined as "lat,lng", the form doRequestPlaceID passes to
                    // the geocoding request.
                    doRequestPlaceID(requestCode, bookMarker.getAddress().getLatitude() + "," + bookMarker.getAddress().getLongitude());
                }

            }

        } else {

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

        switch (item.getItemId()) {
            case R.id.action_menu:
                // The popup is anchored to the toolbar and rebuilt on each tap, so its labels
                // follow the current isBlock.
                PopupMenu popup = new PopupMenu(ChatRoomActivity.this, toolbar, Gravity.RIGHT);
                MenuInflater inflater = popup.getMenuInflater();
                inflater.inflate(R.menu.menu_more_chat, popup.getMenu());

                // Item index 1 of menu_more_chat is the one relabelled as Bloquear or Desbloquear.
                MenuItem itemPop = popup.getMenu().getItem(1);
                if (!isBlock) itemPop.setTitle("Bloquear");
                else itemPop.setTitle("Desbloquear");

                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {

                    @Override
                    public boolean onMenuItemClick(MenuItem subItem) {

                        switch (subItem.getItemId()) {

                            case R.id.see:
                                Intent intent = new Intent(ChatRoomActivity.this, ProfileActivity.class);
                                intent.putExtra("ID", friendID);
                                startActivity(intent);
                                break;

                            case R.id.block:
                                // The flag is flipped first, then stored by blockFriend, then
                                // applied to the screen by blockScreen, which also reloads the
                                // history.
                                isBlock = !isBlock;
                                Log.e("TESTE", ">>" + isBlock);
                                blockFriend(isBlock);
                                blockScreen(isBlock);
                                break;

                            case R.id.denounce:
                                Intent intent2 = new Intent(ChatRoomActivity.this, DenounceActivity.class);
                                intent2.putExtra("ID", friendID);
                                startActivity(intent2);
                                break;
                        }

                        return true;
                    }
                });
                popup.show();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Stores the block flag for friendID in the persisted privacy list. Every entry with a
     * matching id is updated, and an entry is added when none matches.
     */
    public void blockFriend(boolean block) {
        ChatPrivacyClass chatPrivacy = (ChatPrivacyClass)session.getObject("chat_privacy_", ChatPrivacyClass.class);
        if (chatPrivacy.getPrivacyList() != null){
            boolean hasUser = false;
            for (ChatPrivacyClass.ChatPrivacyItem item : chatPrivacy.getPrivacyList()){
                if (String.valueOf(friendID).equals(item.getFriendID())) {
                    hasUser = true;
                    item.setBlock(block);
                }
            }
            if (!hasUser) {
                ChatPrivacyClass.ChatPrivacyItem privacy = new ChatPrivacyClass.ChatPrivacyItem();
                privacy.setBlock(block);
                privacy.setFriendID(String.valueOf(friendID));
                chatPrivacy.getPrivacyList().add(privacy);
            }
            session.putObject("chat_privacy_", chatPrivacy);
        }else{
            // When the stored list is null, it is replaced by an empty list, and this friend's
            // flag is not recorded on this call.
            ChatPrivacyClass privacyList = new ChatPrivacyClass();
            List<ChatPrivacyClass.ChatPrivacyItem> list = new ArrayList<>();
            privacyList.setPrivacyList(list);
            session.putObject("chat_privacy_", privacyList);
        }
    }

    /**
     * Reads the stored block flag for userId and redraws the screen with it. The first matching
     * entry with the flag set counts as blocked. A null list skips blockScreen, so the history is
     * not loaded.
     */
    public void getBlockedUserList(String userId) {
        ChatPrivacyClass chatPrivacy = (ChatPrivacyClass)session.getObject("chat_privacy_", ChatPrivacyClass.class);
        if (chatPrivacy.getPrivacyList() != null){
            boolean block = false;
            for (ChatPrivacyClass.ChatPrivacyItem item : chatPrivacy.getPrivacyList()){
                if (userId.equals(item.getFriendID())) {
                    if (item.isBlock()){
                        block = true;
                        break;
                    }
                }
            }
            blockScreen(block);
        }
    }

    /**
     * Both branches reload the history and set isBlock. Blocking disables the input controls,
     * shows the blocked notice and greys the list background; unblocking reverses each of these.
     */
    private void blockScreen(boolean block){
        if (block) {
            getChat(authenticationModel.getData().getId(), friendID);
            isBlock = true;
            searchContainer.setEnabled(false);
            editMsg.setEnabled(false);
            imgSend.setEnabled(false);
            layoutAttachment.setEnabled(false);
            imgAttachment.setEnabled(false);
            txtUserBlock.setVisibility(View.VISIBLE);
            recyclerView.setBackgroundColor(ContextCompat.getColor(this, R.color.gray));
        } else {
            isBlock = false;
            getChat(authenticationModel.getData().getId(), friendID);
            searchContainer.setEnabled(true);
            editMsg.setEnabled(true);
            imgSend.setEnabled(true);
            layoutAttachment.setEnabled(true);
            imgAttachment.setEnabled(true);
            txtUserBlock.setVisibility(View.GONE);
            recyclerView.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
        }
    }
}
