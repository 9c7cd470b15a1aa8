/*
 * Lists the members of one group in a fast-scroll list, each card showing the member's name and
 * the date they joined the group. startProperties reads the group id from the "ID" extra and, when
 * a connection is available, loads every member through getGroupMembers. The search button instead
 * loads a filtered list through searchPeopleGroups, or reloads the full list when the field is
 * empty. Both requests rebuild the shared items list, sort it and attach a fresh adapter. A 401
 * response is passed to ExpiredConnection, and other error codes are shown in a snackbar.
 */
package br.com.lorbelor;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import br.com.lorbelor.connectionFactory.LoggingInterceptor;
import br.com.lorbelor.connectionFactory.RetrofitInterface;
import br.com.lorbelor.groups.GroupMembersModel;
import br.com.lorbelor.profile.CardViewFriendAdapter;
import br.com.lorbelor.profile.CardViewFriendItem;
import br.com.lorbelor.util.ActivityStartProperties;
import br.com.lorbelor.util.ConnectionChecker;
import br.com.lorbelor.util.Constants;
import br.com.lorbelor.util.DateUtil;
import br.com.lorbelor.util.ExpiredConnection;
import br.com.lorbelor.util.Log;
import br.com.lorbelor.util.SessionManager;
import br.com.lorbelor.util.Snackbar;

import com.simplecityapps.recyclerview_fastscroll.views.FastScrollRecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import retrofit.Call;
import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

/********************************************************
 * Mostra todos os membros de um grupo e suas datas de  *
 * entrada.                                             *
 *                                                      *
 ********************************************************/
public class GroupMembersActivity extends AppCompatActivity implements ActivityStartProperties, RetrofitInterface, Constants {

    private View view;
    private Toolbar toolbar;
    private SessionManager session;
    private FastScrollRecyclerView recyclerView;
    private CardViewFriendItem cardViewListItem;
    private ArrayList<CardViewFriendItem> items;
    private ProgressBar progress;
    private EditText editInputSearch;
    private LinearLayout layoutNothing;
    private Button btnSearch;
    private TextView txtNothing;
    /**
     * Sent unchanged as the third argument of searchPeopleGroups on every name search made by
     * doRequest().
     */
    private final int max_search=50;
    /**
     * Set in startProperties from the "ID" extra, which is null when the extra is absent, and then
     * reused by both request methods.
     */
    private String groupID="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_people_search);

        // Views are bound first because startProperties and defineListeners both dereference the
        // fields that setLayout fills.
        setLayout();
        startProperties();
        defineListeners();
    }

    @Override
    public void setLayout() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        recyclerView=(FastScrollRecyclerView)findViewById(R.id.recycler);
        progress = (ProgressBar) findViewById(R.id.progress);
        editInputSearch=(EditText) findViewById(R.id.input_search);
        btnSearch=(Button) findViewById(R.id.btn_search);
        txtNothing=(TextView) findViewById(R.id.txt_nothing);
    }

    @Override
    public void startProperties() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Membros do Grupo");
        session = new SessionManager(this);

        items=new ArrayList<CardViewFriendItem>();
        RecyclerView.LayoutManager llm=new LinearLayoutManager(getApplicationContext());
        ((LinearLayoutManager)llm).setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(llm);

        // An empty adapter is attached at once so the list has one before any response arrives;
        // each successful response swaps in a new adapter over the same items list.
        recyclerView.setAdapter(new CardViewFriendAdapter(items));
        groupID=getIntent().getStringExtra("ID");
        // Nothing is requested when the extra is missing or the device is offline, so the list
        // stays empty and txtNothing keeps its layout visibility.
        if(getIntent().hasExtra("ID") && ConnectionChecker.checkConnection(this)){
            doRequest(groupID);
        }

    }

    @Override
    public void defineListeners() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
                finish();
            }
        });

        btnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(ConnectionChecker.checkConnection(GroupMembersActivity.this)){
                    // A query needs at least 3 characters: "abc" (length 3) searches, "ab" (length
                    // 2) shows the warning, and "" reloads all members. A single space has length
                    // 1 and is not empty, so it also gets the warning.
                    if (editInputSearch.getText().length()>2) {
                        doRequest();
                    }else if(editInputSearch.getText().toString().isEmpty()){
                        doRequest(groupID);
                    }else{
                        Snackbar.make(GroupMembersActivity.this, "O nome precisa ter pelo menos 3 letras");
                    }
                }
            }
        });
    }


    @Override
    public void doRequest() {
        // Searches by the typed text within the current group, sending the session "TOKEN" with
        // the request.
        progress.setVisibility(View.VISIBLE);
        retrofit.client().interceptors().add(new LoggingInterceptor()); // Get log of response
        Call<GroupMembersModel>call;
        call=apiService.searchPeopleGroups(groupID,editInputSearch.getText().toString(),max_search,session.getString("TOKEN"));
        call.enqueue(new Callback<GroupMembersModel>() {
            @Override
            public void onResponse(Response<GroupMembersModel> response, Retrofit retrofit) {
                try {
                    // Runs before the success check, unlike in doRequest(String...), so an error
                    // response also leaves items empty.
                    items.clear();
                    progress.setVisibility(View.GONE);
                    if (response.isSuccess()) {
                        for (GroupMembersModel.Datum data: response.body().getData()){
                            // Builds the two-line card text, for example "Ana\nNo grupo desde "
                            // followed by the join date that DateUtil formats from the numeric
                            // in-group-since value.
                            String description=data.getName()+"\nNo grupo desde "+ DateUtil.convertUnixTimestampNoHour(String.valueOf(data.getInGroupSinceDate()));
                            items.add(new CardViewFriendItem(data.getId().intValue(),description,data.getPhoto(),false));
                        }
                        // The "nothing found" text is shown only when the server returned zero
                        // entries.
                        if(response.body().getData().isEmpty()){
                            txtNothing.setVisibility(View.VISIBLE);
                        }else{
                            txtNothing.setVisibility(View.GONE);
                        }

                        // Orders cards by getName_simple ignoring case, so cards whose values are
                        // "ana" and "Bruno" come out in that order.
                        Collections.sort(items, new Comparator<CardViewFriendItem>() {
                            @Override
                            public int compare(CardViewFriendItem emp1, CardViewFriendItem emp2) {
                                return emp1.getName_simple().compareToIgnoreCase(emp2.getName_simple());
                            }
                        });

                        recyclerView.setAdapter(new CardViewFriendAdapter(items));

                    }else{
                        // 401 hands the raw error body to ExpiredConnection; any other code shows
                        // the message that error.errorMessage extracts from the error body.
                        switch (response.code()){
                            case 401:
                                ExpiredConnection.expired(response.errorBody().string(), GroupMembersActivity.this);
                                break;
                            default:
                                Snackbar.make(GroupMembersActivity.this,RetrofitInterface.error.errorMessage(response.errorBody().string()));
                        }
                    }

                } catch (Exception e) {
                    Log.e("ERROR", e.getMessage());
                    Snackbar.make(GroupMembersActivity.this, getString(R.string.connection_fail));
                }
            }

            @Override
            public void onFailure(Throwable t) {
                // Called when no HTTP response was received at all.
                progress.setVisibility(View.GONE);
                Snackbar.make(GroupMembersActivity.this, getString(R.string.connection_fail));
            }
        });

    }

    @Override
    public void doRequest(String... params) {
        progress.setVisibility(View.VISIBLE);
        retrofit.client().interceptors().add(new LoggingInterceptor()); // Get log of response
        Call<GroupMembersModel>call;
        call=apiService.getGroupMembers(params[0],session.getString("TOKEN"));
        call.enqueue(new Callback<GroupMembersModel>() {
            @Override
            public void onResponse(Response<GroupMembersModel> response, Retrofit retrofit) {
                try {
                    // Here items is cleared only on success, so an error response keeps the
                    // previously shown members.
                    if (response.isSuccess()){
                        items.clear();
                        for (GroupMembersModel.Datum data: response.body().getData()){
                            String description=data.getName()+"\nNo grupo desde "+ DateUtil.convertUnixTimestampNoHour(String.valueOf(data.getInGroupSinceDate()));
                            items.add(new CardViewFriendItem(data.getId().intValue(),description,data.getPhoto(),false));
                        }
                        if(response.body().getData().isEmpty()){
                            txtNothing.setVisibility(View.VISIBLE);
                        }else{
                            txtNothing.setVisibility(View.GONE);
                        }

                        Collections.sort(items, new Comparator<CardViewFriendItem>() {
                            @Override
                            public int compare(CardViewFriendItem emp1, CardViewFriendItem emp2) {
                                return emp1.getName_simple().compareToIgnoreCase(emp2.getName_simple());
                            }
                        });

                        recyclerView.setAdapter(new CardViewFriendAdapter(items));

                    }else{
                        switch (response.code()){
                            case 401:
                                ExpiredConnection.expired(response.errorBody().string(), GroupMembersActivity.this);
                                break;
                            default:
                                Snackbar.make(GroupMembersActivity.this,RetrofitInterface.error.errorMessage(response.errorBody().string()));
                        }
                    }

                } catch (Exception e) {
                    Log.e("ERROR", e.getMessage());
                    Snackbar.make(GroupMembersActivity.this, getString(R.string.connection_fail));
                }
                // Runs after the try/catch, so the indicator is hidden on success, on an error
                // code and after an exception.
                progress.setVisibility(View.GONE);
            }
            @Override
            public void onFailure(Throwable t) {
                progress.setVisibility(View.GONE);
                Snackbar.make(GroupMembersActivity.this, getString(R.string.connection_fail));
            }
        });

    }
}
