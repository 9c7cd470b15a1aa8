/*
 * Shows the signed-in user's friends as a checkable list and sends group invitations to the ones
 * checked. onCreate binds the views, sets up the toolbar and list, reads the group ID from the
 * "ID" intent extra, and fetches the friends when a connection is available. The invite button
 * joins the checked friend ids into a comma-separated string with verifyFriends and sends it with
 * the group ID through doRequest(String...). On success it waits three seconds, then opens
 * GroupDetailActivity for the same group and finishes. Both requests share the progress bar and
 * the session token, and both handle errors the same way: 401 goes to ExpiredConnection and other
 * codes show a Snackbar.
 */
package br.com.lorbelor;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import br.com.lorbelor.authentication.AuthenticationModel;
import br.com.lorbelor.connectionFactory.LoggingInterceptor;
import br.com.lorbelor.connectionFactory.RetrofitInterface;
import br.com.lorbelor.profile.CardViewFriendAdapter;
import br.com.lorbelor.profile.CardViewFriendItem;
import br.com.lorbelor.profile.FriendModel;
import br.com.lorbelor.simplePojo.SimplePojoModel;
import br.com.lorbelor.util.ActivityStartProperties;
import br.com.lorbelor.util.ConnectionChecker;
import br.com.lorbelor.util.Constants;
import br.com.lorbelor.util.ExpiredConnection;
import br.com.lorbelor.util.Log;
import br.com.lorbelor.util.SessionManager;
import br.com.lorbelor.util.Snackbar;

import com.simplecityapps.recyclerview_fastscroll.views.FastScrollRecyclerView;

import java.util.ArrayList;

import retrofit.Call;
import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

public class InviteFriendsForGroupActivity extends AppCompatActivity implements ActivityStartProperties, RetrofitInterface, Constants {
    private FastScrollRecyclerView recyclerView;
    /**
     * Backing list for the friend cards; the friends response appends to it, and every adapter
     * created here wraps this same list.
     */
    private ArrayList<CardViewFriendItem> items;
    private ProgressBar progress;
    /**
     * Replaced once the friends response arrives, so verifyFriends always reads the checked state
     * from the adapter currently attached.
     */
    private CardViewFriendAdapter mAdapter;
    private Toolbar toolbar;
    private Button btnInvite;
    private CardViewFriendItem cardViewListItem;
    private SessionManager session;
    /**
     * Stays empty unless the intent carries "ID". It is sent as the first invite parameter and
     * converted with Integer.valueOf when the invite succeeds.
     */
    private String groupID = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite_friends_for_group);

        // Order matters: startProperties and defineListeners use the views that setLayout looks
        // up, and calling them first would dereference null fields.
        setLayout();
        startProperties();
        defineListeners();
    }

    @Override
    public void setLayout() {
        recyclerView = (FastScrollRecyclerView) findViewById(R.id.recycler);
        progress = (ProgressBar) findViewById(R.id.progress);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        btnInvite = (Button) findViewById(R.id.btn_invite);
    }

    @Override
    public void startProperties() {
        setSupportActionBar(toolbar);
        //seta o botão de voltar
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        //titulo
        getSupportActionBar().setTitle("Grupos");

        //subtitulo
        getSupportActionBar().setSubtitle("Convide seus amigos:");

        session = new SessionManager(this);

        items = new ArrayList<>();
        LinearLayoutManager llm = new LinearLayoutManager(this);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(llm);

        // An adapter over the still-empty list is attached now so the RecyclerView has one before
        // the asynchronous friends call fills the list.
        mAdapter = new CardViewFriendAdapter(items, true);
        recyclerView.setAdapter(mAdapter);

        // Without the extra, groupID keeps its empty default.
        if (getIntent() != null && getIntent().hasExtra("ID")) {
            groupID = getIntent().getStringExtra("ID");
        }

        // When offline, no request is made and the list stays empty.
        if (ConnectionChecker.checkConnection(this)) {
            doRequest();
        }
    }

    @Override
    public void defineListeners() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        btnInvite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Null when the adapter has no list or no friend is checked.
                String users = verifyFriends();

                if (ConnectionChecker.checkConnection(InviteFriendsForGroupActivity.this)) {
                    // With no friend checked, the invite call is skipped and the user is asked to
                    // select someone.
                    if (users != null && !users.isEmpty()) {
                        doRequest(groupID, users);
                    } else {
                        Snackbar.make(InviteFriendsForGroupActivity.this, "Por favor, selecione algum amigo para continuar.");
                    }
                }
            }
        });
    }

    /**
     * Builds the invite list by appending "id," for each checked card, then trimming the final
     * comma. For example, checked ids 5 and 9 give "5,9," and then "5,9". Returns null when the
     * adapter list is null or nothing is checked.
     */
    public String verifyFriends() {
        String result = null;

        if (mAdapter.getCardViewListItems() != null) {
            String results = "";
            for (CardViewFriendItem data : mAdapter.getCardViewListItems()) {
                if (data.isChecked()) {
                    results += data.getId() + ",";
                }
            }

            // An empty string here means nothing was checked; skipping it keeps removeLastChar
            // from calling substring(0, -1), which would throw.
            if (results != null && !results.isEmpty()) {
                result = removeLastChar(results);
            }
        }

        return result;
    }

    /**
     * Precondition: str is non-empty. It drops exactly one trailing character.
     */
    private String removeLastChar(String str) {
        return str.substring(0, str.length() - 1);
    }

    @Override
    public void doRequest() {
        progress.setVisibility(View.VISIBLE);

        retrofit.client().interceptors().add(new LoggingInterceptor());

        // Assumes the session holds a "USER" object; its data id selects whose friends are
        // fetched.
        AuthenticationModel authenticationModel = (AuthenticationModel) session.getObject("USER", AuthenticationModel.class);
        int idRequest = authenticationModel.getData().getId();

        final Call<FriendModel> call = apiService.getFriends(idRequest, session.getString("TOKEN"));
        call.enqueue(new Callback<FriendModel>() {
            @Override
            public void onResponse(Response<FriendModel> response, Retrofit retrofit) {
                try {
                    // The progress bar is hidden first so it also goes away when parsing throws
                    // below.
                    progress.setVisibility(View.GONE);

                    if (response.isSuccess()) {
                        // Every friend is added unchecked, so the user's selection starts empty.
                        for (FriendModel.Data data : response.body().getData()) {
                            items.add(new CardViewFriendItem(data.getId(), data.getName(), data.getPhoto(), false));
                        }

                        // A new adapter over the same items list is attached so the appended cards
                        // are displayed.
                        mAdapter = new CardViewFriendAdapter(items, true);
                        recyclerView.setAdapter(mAdapter);
                    } else {
                        switch (response.code()) {
                            case 401:
                                ExpiredConnection.expired(response.errorBody().string(), InviteFriendsForGroupActivity.this);
                                break;
                            default:
                                Snackbar.make(InviteFriendsForGroupActivity.this, error.errorMessage(response.errorBody().string()));
                                break;
                        }
                    }
                } catch (Exception erro) {
                    Log.e("ERROR", erro.getMessage());
                    Snackbar.make(InviteFriendsForGroupActivity.this, getString(R.string.connection_fail));
                }
            }

            @Override
            public void onFailure(Throwable t) {
                progress.setVisibility(View.GONE);
                Snackbar.make(InviteFriendsForGroupActivity.this, getString(R.string.connection_fail));
            }
        });
    }

    @Override
    public void doRequest(final String... params) {
        progress.setVisibility(View.VISIBLE);

        retrofit.client().interceptors().add(new LoggingInterceptor());

        final Call<SimplePojoModel> call = apiService.inviteGroup(params[0], params[1], session.getString("TOKEN"));
        call.enqueue(new Callback<SimplePojoModel>() {
            @Override
            public void onResponse(Response<SimplePojoModel> response, Retrofit retrofit) {
                try {
                    if (response.isSuccess()) {
                        Snackbar.make(InviteFriendsForGroupActivity.this, "Convites enviados com sucesso!");
                        // The 3000 ms delay keeps the success Snackbar visible before this screen
                        // is replaced.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                Intent intent = new Intent(InviteFriendsForGroupActivity.this, GroupDetailActivity.class);
                                // The group ID is passed on as an Integer extra, so it must hold a
                                // numeric string at this point.
                                intent.putExtra("ID", Integer.valueOf(groupID));
                                startActivity(intent);
                                finish();
                            }
                        }, 3000);
                    } else {
                        switch (response.code()) {
                            case 401:
                                ExpiredConnection.expired(response.errorBody().string(), InviteFriendsForGroupActivity.this);
                                break;
                            default:
                                Snackbar.make(InviteFriendsForGroupActivity.this, error.errorMessage(response.errorBody().string()));
                                break;
                        }
                    }
                } catch (Exception erro) {
                    Log.e("ERROR", erro.getMessage());
                    Snackbar.make(InviteFriendsForGroupActivity.this, getString(R.string.connection_fail));
                }

                // Placed after the try/catch, so the progress bar is hidden for every response,
                // whether it succeeds, fails or throws.
                progress.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Throwable t) {
                progress.setVisibility(View.GONE);
                Log.e("ERROR", t.getMessage());

                Snackbar.make(InviteFriendsForGroupActivity.this, getString(R.string.connection_fail));
            }
        });
    }
}
