/*
 * Shows groups that the server reported as already existing while the user creates a group, and
 * lets the user cancel or create it anyway. Two serializable intent extras drive it: "GROUPS"
 * fills the FastScrollRecyclerView through CardViewGroupsExistsAdapter, and "FORCE" holds the new
 * group's parameters, whose force flag is set before any request. Create sends every field of
 * those parameters with the session token to apiService.newGroup and, on success, opens
 * GroupDetailActivity for the new id. Cancel returns to MainActivity with a "GROUPS" flag.
 */
package br.com.lorbelor;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import br.com.lorbelor.connectionFactory.LoggingInterceptor;
import br.com.lorbelor.connectionFactory.RetrofitInterface;
import br.com.lorbelor.groups.CardViewGroupsExistsAdapter;
import br.com.lorbelor.groups.GroupNewModel;
import br.com.lorbelor.groups.GroupsModel;
import br.com.lorbelor.groups.NewGroupParametersModel;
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

public class ExistGroupsPopUpActivity extends AppCompatActivity implements ActivityStartProperties, RetrofitInterface, Constants {

    private FastScrollRecyclerView recyclerView;
    private ProgressBar progress;
    private ArrayList<GroupNewModel.Datum> items;
    private GroupsModel.Datum cardViewListItem;

    private TextView txtCancel;
    private TextView txtCreate;

    private SessionManager session;

    /**
     * The pending group's fields from the "FORCE" extra; doRequest sends them as they stand, with
     * forceCreation already true.
     */
    private NewGroupParametersModel newgroupforce;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exist_groups_pop_up);
        setLayout();
        startProperties();
        defineListeners();
    }

    @Override
    public void setLayout() {
        recyclerView = (FastScrollRecyclerView) findViewById(R.id.recycler);
        progress = (ProgressBar) findViewById(R.id.progress);
        txtCancel = (TextView) findViewById(R.id.txt_cancel);
        txtCreate = (TextView) findViewById(R.id.txt_create);
    }

    @Override
    public void startProperties() {
        session = new SessionManager(getApplicationContext());

        items = new ArrayList<>();

        LinearLayoutManager llm = new LinearLayoutManager(getApplicationContext());
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(llm);

        // Both extras must be present: a missing "FORCE" fails on setForceCreation and a missing
        // "GROUPS" fails when its data is iterated.
        GroupNewModel groupNewModel = (GroupNewModel) getIntent().getSerializableExtra("GROUPS");
        newgroupforce = (NewGroupParametersModel) getIntent().getSerializableExtra("FORCE");
        // Creating from this screen means the user confirmed despite similar groups existing
        newgroupforce.setForceCreation(true);

        // Copies the reported groups into items, the list the adapter is built on.
        for (GroupNewModel.Datum data : groupNewModel.getData()) {
            items.add(data);
        }
        recyclerView.setAdapter(new CardViewGroupsExistsAdapter(items, ExistGroupsPopUpActivity.this));

        // The list comes from the intent with no network call, so the spinner is hidden as soon as
        // the adapter is set.
        progress.setVisibility(View.GONE);
    }

    @Override
    public void defineListeners() {

        txtCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ExistGroupsPopUpActivity.this, MainActivity.class);
                // The "GROUPS" extra tells MainActivity about the return from this screen;
                // CLEAR_TOP removes activities above an existing MainActivity in the task before
                // it is shown.
                intent.putExtra("GROUPS", true);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            }
        });

        txtCreate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a connection the tap does nothing; no request is sent.
                if (ConnectionChecker.checkConnection(ExistGroupsPopUpActivity.this))
                    doRequest();
            }
        });

    }

    @Override
    public void doRequest() {
        progress.setVisibility(View.VISIBLE);
        retrofit.client().interceptors().add(new LoggingInterceptor());
        // Arguments are positional and must follow apiService.newGroup's parameter order, starting
        // with the force flag and ending with the session token.
        Call<SimplePojoModel> call = apiService.newGroup(
                newgroupforce.isForceCreation(),
                newgroupforce.getName(),
                newgroupforce.getGroupPrivacy(),
                newgroupforce.getStreet(),
                newgroupforce.getNumber(),
                newgroupforce.getNeighbor(),
                newgroupforce.getCity(),
                newgroupforce.getState(),
                newgroupforce.getCountry(),
                newgroupforce.getCep(),
                newgroupforce.getLatitude(),
                newgroupforce.getLongitude(),
                newgroupforce.getPhoto(),
                newgroupforce.getDescription(),
                newgroupforce.getProviderEmailList(),
                session.getString("TOKEN")
        );
        call.enqueue(new Callback<SimplePojoModel>() {
            @Override
            public void onResponse(Response<SimplePojoModel> response, Retrofit retrofit) {
                try {
                    SimplePojoModel simplePojoModel;
                    if (response.isSuccess()) {
                        simplePojoModel = response.body();
                        // Logs the id of the created group before it is passed on.
                        Log.e("ID", simplePojoModel.getData().getId() + " <---");
                        Intent intent = new Intent(ExistGroupsPopUpActivity.this, GroupDetailActivity.class);
                        intent.putExtra("ID", simplePojoModel.getData().getId());

                        // NEW_TASK with CLEAR_TOP, then finish, keeps this popup from remaining on
                        // the back stack behind the group detail screen.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                        finish();
                    } else {
                        // 401 hands the error body to ExpiredConnection; any other code shows the
                        // message extracted from the body in a Snackbar.
                        switch (response.code()) {
                            case 401:
                                ExpiredConnection.expired(response.errorBody().string(), ExistGroupsPopUpActivity.this);
                                break;
                            default:
                                Snackbar.make(ExistGroupsPopUpActivity.this, RetrofitInterface.error.errorMessage(response.errorBody().string()));
                                break;
                        }
                    }
                } catch (Exception e) {
                    Log.e("ERROR", e.getMessage());
                    Snackbar.make(ExistGroupsPopUpActivity.this, getString(R.string.connection_fail));
                }
                // Hides the spinner on every response path, including success, where the activity
                // is already finishing.
                progress.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Throwable t) {
                progress.setVisibility(View.GONE);
                Snackbar.make(ExistGroupsPopUpActivity.this, getString(R.string.connection_fail));
            }
        });
    }

    @Override
    public void doRequest(String... params) {

    }

}
