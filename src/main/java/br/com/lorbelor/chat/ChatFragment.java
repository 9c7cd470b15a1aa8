package br.com.lorbelor.chat;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.SQLException;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import br.com.lorbelor.R;
import br.com.lorbelor.authentication.AuthenticationModel;
import br.com.lorbelor.chat.service.SmackConnection;
import br.com.lorbelor.chat.service.SmackService;
import br.com.lorbelor.connectionFactory.RetrofitInterface;
import br.com.lorbelor.database.DbAdapter;
import br.com.lorbelor.profile.CardViewFriendAdapter;
import br.com.lorbelor.profile.CardViewFriendItem;
import br.com.lorbelor.util.ActivityStartProperties;
import br.com.lorbelor.util.Constants;
import br.com.lorbelor.util.Log;
import br.com.lorbelor.util.SessionManager;

import com.simplecityapps.recyclerview_fastscroll.views.FastScrollRecyclerView;

import java.util.ArrayList;

/**
 * This class procures lists the chats of the users.
 */
public class ChatFragment extends Fragment implements ActivityStartProperties, RetrofitInterface, Constants {
    private String TAG = "Messenger";

    //views
    private View view;
    private FastScrollRecyclerView recyclerView;
    private TextView txtNoChat;
    private EditText inputSearch;
    private RelativeLayout searchContainer;

    //user data
    private SessionManager session;
    private AuthenticationModel authenticationModel;

    //adapters and containers
    private CardViewFriendAdapter chatAdapter;
    private ArrayList<CardViewFriendItem> items;
    private CardViewFriendItem cardViewListItem;

    //session data
    private ChatPhotosSession chatSession;

    //progress bar
    private ProgressBar progress;

    //XMMP service
    private final String DOMAIN = "@xmpp.chat.example";
    private final String PASSWORD = "XMPP_PASSWORD_PLACEHOLDER";

    /**
     * Required empty public constructor
     */
    public ChatFragment() {
    }

    /**
     * This method generates the layout of the fragment, sets the
     * toolbar title and initializes the data of the screen
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // setLayout must run before startProperties, because startProperties configures
        // recyclerView and adds the search listener through the views bound there.
        ViewGroup parent;

        //generates the layout
        if (view != null) {
            // A view kept from an earlier call is detached from its old parent before the field is
            // replaced by a new inflation.
            parent = (ViewGroup) view.getParent();
            if (parent != null)
                parent.removeView(view);
        }
        // If inflation throws, the field keeps its previous value, and setLayout binds against
        // that; with no previous view the error is passed on to the caller.
        try {
            view = inflater.inflate(R.layout.fragment_chat, container, false);
        } catch (InflateException e) {
            if (view == null)
                throw e;
            e.getMessage();
        }

        //sets the toolbar title and binds the views
        setLayout();

        //method that initializes the data
        startProperties();

        //method that listens for events
        defineListeners();

        return view;
    }

    /**
     * It occurs when the activity is created
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * This method configures the layout, it sets the
     * toolbar title and binds the views of the screen
     */
    @Override
    public void setLayout() {

        //toolbar
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("Chat");

        //recycler view
        recyclerView = (FastScrollRecyclerView) view.findViewById(R.id.recycler);

        //progress bar
        progress = (ProgressBar) view.findViewById(R.id.progress);

        //search bar
        inputSearch = (EditText) view.findViewById(R.id.input_search);

        //no chat
        txtNoChat = (TextView) view.findViewById(R.id.txt_no_chat);

        searchContainer = (RelativeLayout) view.findViewById(R.id.search_container);
    }

    /**
     * This method initializes main data of the class
     */
    @Override
    public void startProperties() {
        //initializes the recycler view and its items
        session = new SessionManager(getActivity());

        // Requires a stored "USER" session object, since getData().getId() is read here and again
        // on every resume.
        authenticationModel = (AuthenticationModel) session.getObject("USER", AuthenticationModel.class);

        // Created once per view; onResume clears and refills this same list.
        items = new ArrayList<CardViewFriendItem>();
        LinearLayoutManager llm = new LinearLayoutManager(getActivity().getApplicationContext());
        llm.setOrientation(LinearLayoutManager.VERTICAL);

        recyclerView.setLayoutManager(llm);

        //stores the xmpp credentials and restarts the service if not connected
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());

        prefs.edit()
                .putString("xmpp_jid", authenticationModel.getData().getId() + DOMAIN)
                .putString("xmpp_password", PASSWORD)
                .apply();

        // Restarts only when the service is not CONNECTED. Stopping first means a running instance
        // is destroyed rather than merely receiving another start command.
        if (SmackService.getState() != SmackConnection.ConnectionState.CONNECTED)
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // getActivity() returns null if the fragment is detached within that second;
                    // the resulting exception is swallowed.
                    try {
                        getActivity().stopService(new Intent(getActivity(), SmackService.class));
                        getActivity().startService(new Intent(getActivity(), SmackService.class));

                    } catch (Exception e) {
                        e.getMessage();
                    }
                }
            }, 1000);

        //populates and search the chat of the user
        doSearch();

    }

    /**
     * No listeners are defined by this fragment
     */
    @Override
    public void defineListeners() {

    }

    /**
     * No request is made by this fragment
     */
    @Override
    public void doRequest() {

    }

    /**
     * No request is made by this fragment
     */
    @Override
    public void doRequest(String... params) {

    }

    /**
     * This method searches a set of chat items
     */
    public void doSearch() {
        // Each keystroke filters the current adapter. chatAdapter is null until getChat has run,
        // and any exception from the call is ignored.
        inputSearch.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try {
                    chatAdapter.filter(s.toString());
                } catch (Exception ex) {
                    ex.getMessage();
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(final Editable s) {

            }
        });
    }

    /**
     * This method creates and populates a list of the chats of the users
     */
    private void createAndPopulateList() {
        Log.e("TESTE", "" + authenticationModel.getData().getId());
        getChat(authenticationModel.getData().getId());
    }

    /**
     * This method deletes a chat in the database
     *
     * @return true if succes, otherwise false
     */
    private boolean deleteChat(int senderID, int friendID) {
        boolean result;

        try {
            DbAdapter database = new DbAdapter(getActivity());
            database.open();

            // Any non-negative result counts as success, including zero rows removed.
            int res = database.removerChat(senderID, friendID);

            if (res >= 0)
                result = true;
            else
                result = false;

        } catch (SQLException ex) {
            Log.e(TAG, ex.getMessage() + "fail");
            result = false;
        }

        return result;
    }

    /**
     * This method gets all chas that has to be shown of the user
     *
     * @return true if succes, otherwise false
     */
    private boolean getChat(int senderID) {
        boolean result;

        try {
            DbAdapter database = new DbAdapter(getActivity());

            database.open();

            // Rows are read by the column names friendID, username and photo.
            Cursor data = database.selectfriendLastChat(senderID);

            Log.e(TAG, data.toString() + " - " + data.getCount());

            for (data.moveToFirst(); !data.isAfterLast(); data.moveToNext()) {
                // One preferences file per friendID. Its cached name and photo are used once an id
                // entry exists there. Otherwise the row's own username and photo are shown.
                chatSession = new ChatPhotosSession(getActivity(), data.getString(data.getColumnIndex("friendID")));

                if (chatSession.containProfile(data.getString(data.getColumnIndex("friendID"))))
                    items.add(new CardViewFriendItem(data.getInt(data.getColumnIndex("friendID")), chatSession.getName(), chatSession.getPhoto(), true));
                else {
                    // After this, containProfile is true for this friend, so later loads take the
                    // cached name and photo, which stay empty until updated.
                    chatSession.newPhoto(data.getString(data.getColumnIndex("friendID")));
                    items.add(new CardViewFriendItem(data.getInt(data.getColumnIndex("friendID")), data.getString(data.getColumnIndex("username")), data.getString(data.getColumnIndex("photo")), true));
                }

                if (data.getString(data.getColumnIndex("photo")) == null)
                    Log.e(TAG, "null");

            }

            // An empty result only shows the no-chat message; the adapter is still set below.
            if (items == null || items.isEmpty())
                txtNoChat.setVisibility(View.VISIBLE);
            else
                txtNoChat.setVisibility(View.GONE);

            progress.setVisibility(View.GONE);

            // A new adapter is built on every load, and the search listener filters whichever
            // instance is current.
            chatAdapter = new CardViewFriendAdapter(items);
            recyclerView.setAdapter(chatAdapter);

            if (data.getCount() == 0)
                Log.e(TAG, "empty");

            data.close();
            database.close();

            result = true;
        } catch (SQLException ex) {
            Log.e(TAG, ex.getMessage() + "fail");
            result = false;
        }
        return result;
    }

    /**
     * This method reloads the chat list and clears the chat
     * notification when the fragment resumes
     */
    @Override
    public void onResume() {
        super.onResume();
        // getChat appends to items, so the list is cleared first to avoid duplicating every entry
        // on each resume.
        chatAdapter = null;
        items.clear();
        createAndPopulateList();

        // Cancels the notification posted with id 0 and no tag.
        try {
            ((NotificationManager) getActivity().getSystemService(Context.NOTIFICATION_SERVICE)).cancel(0);
        } catch (Exception ex) {
            ex.getMessage();
        }
    }
}
