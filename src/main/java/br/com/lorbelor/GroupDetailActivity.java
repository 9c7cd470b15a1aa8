/*
 * Shows one group's detail screen. It reads the group id from the launching intent, fetches the
 * group over Retrofit, fills the header and decides from the member list whether the signed-in
 * user belongs to the group. The join/leave button then branches on the group's privacy code into
 * a direct join, an e-mail or credentials dialog, a join request, or a confirmed leave, and each
 * successful join rebuilds the feed pager. State is shared through fields: groupDetailModel stays
 * null until the first fetch returns data, isMember drives the chat button and the button labels,
 * and emailValidate carries the dialog's e-mail into the join call. Every request hands a 401
 * reply to ExpiredConnection and shows other error bodies as a Snackbar.
 */
package br.com.lorbelor;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import br.com.lorbelor.authentication.AuthenticationModel;
import br.com.lorbelor.connectionFactory.LoggingInterceptor;
import br.com.lorbelor.connectionFactory.RetrofitInterface;
import br.com.lorbelor.groups.FeedGroupFragment;
import br.com.lorbelor.groups.GroupDetailModel;
import br.com.lorbelor.simplePojo.SimplePojoModel;
import br.com.lorbelor.util.ActivityStartProperties;
import br.com.lorbelor.util.CircleTransform;
import br.com.lorbelor.util.ConnectionChecker;
import br.com.lorbelor.util.Constants;
import br.com.lorbelor.util.EmailValidator;
import br.com.lorbelor.util.ExpiredConnection;
import br.com.lorbelor.util.Log;
import br.com.lorbelor.util.SessionManager;
import br.com.lorbelor.util.Snackbar;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import retrofit.Call;
import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

/**
 * Implements the setLayout, startProperties and defineListeners hooks that onCreate calls in
 * order; the request methods use the shared retrofit client, apiService and error helper through
 * the implemented interfaces.
 */
public class GroupDetailActivity extends AppCompatActivity implements ActivityStartProperties, RetrofitInterface, Constants {

    private ViewPager viewPager;
    private Toolbar toolbar;
    private TabLayout tabLayout;
    private Button btnChat, btnMembers, btnImpact, btnInOut, btnInvite;
    /**
     * groupID is the decimal text of the intent's int ID extra and is reused by every request and
     * child screen; emailValidate holds the last text typed in the e-mail dialog and is sent by
     * doRequest() for privacy code 2.
     */
    private String groupID, emailValidate;
    private TextView txtName, txtAddress;
    private ProgressBar progress;
    private ImageView imgPhoto, imgInvite;
    /**
     * Becomes true once the fetched member list contains the signed-in user or a join succeeds;
     * nothing here sets it back to false, because a successful leave finishes the activity.
     */
    private boolean isMember = false;
    private SessionManager session;
    /**
     * Null until a group fetch succeeds with data; the chat, impact and join/leave listeners test
     * it before reading the group's name, id or privacy.
     */
    private GroupDetailModel groupDetailModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_detail);
        // Views must be bound first, because startProperties uses toolbar and viewPager and may
        // start a request whose callback writes to the header views and buttons.
        setLayout();
        startProperties();
        defineListeners();
    }

    @Override
    public void setLayout() {
        viewPager = (ViewPager) findViewById(R.id.viewpager_profile);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        tabLayout = (TabLayout) findViewById(R.id.tabs_profile);

        btnChat = (Button) findViewById(R.id.btn_chat);
        progress = (ProgressBar) findViewById(R.id.progress);

        btnMembers = (Button) findViewById(R.id.btn_members);
        btnImpact = (Button) findViewById(R.id.btn_impact);

        txtName = (TextView) findViewById(R.id.txt_name);
        txtAddress = (TextView) findViewById(R.id.txt_address);
        imgPhoto = (ImageView) findViewById(R.id.img_profile_photo);
        btnInOut = (Button) findViewById(R.id.btn_out);
        btnInvite = (Button) findViewById(R.id.btn_invite);
        imgInvite = (ImageView) findViewById(R.id.img_invite);
    }

    /**
     * Pager adapter backed by two parallel lists; addFragment appends to both, so a page and its
     * title always share one index and getPageTitle matches getItem.
     */
    class ViewPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        public void addFragment(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitleList.get(position);
        }


    }

    /**
     * Builds a fresh adapter on each call, so calling it again after a join replaces the pages
     * instead of adding to them; the feed fragment receives the group id as text under "ID".
     */
    private void setupViewPager(ViewPager viewPager) {
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        FeedGroupFragment feedGroupFragment = new FeedGroupFragment();

        Bundle bundle = new Bundle();
        bundle.putString("ID", groupID);
        feedGroupFragment.setArguments(bundle);

        // A single page with an empty title, so the tab strip linked below shows one blank tab.
        adapter.addFragment(feedGroupFragment, "");

        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public void startProperties() {
        // The toolbar becomes the action bar so the up arrow appears; its click is routed to
        // onBackPressed in defineListeners.
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle("Grupo");
        }
        // The session supplies the TOKEN sent with every request and the USER object whose id is
        // compared with the member list.
        session = new SessionManager(this);

        // A missing extra defaults to 0 and becomes "0", while an extra of 42 becomes "42";
        // String.valueOf never yields an empty string here, so the "0" test is what rejects a
        // missing id.
        groupID = String.valueOf(getIntent().getIntExtra("ID", 0));

        if (!groupID.isEmpty() && !groupID.equals("0")) {
            // Only a non-zero id builds the pager and, when a connection is available, fetches the
            // group; otherwise a failure message is shown and the buttons stay without group data.
            setupViewPager(viewPager);

            if (ConnectionChecker.checkConnection(this))
                doRequest(groupID);
        } else {
            br.com.lorbelor.util.Snackbar.make(this, "Houve uma falha, tente novamente.");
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

        btnChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Chat needs both loaded data and membership; the chat room receives the id as an
                // Integer because groupID is stored as text, and the group name for its title.
                if (groupDetailModel != null && groupDetailModel.getData() != null) {
                    if (isMember) {
                        Intent intent = new Intent(GroupDetailActivity.this, ChatRoomGroupActivity.class);
                        intent.putExtra("GROUP", Integer.valueOf(groupID));
                        intent.putExtra("NAME", groupDetailModel.getData().getName());
                        startActivity(intent);
                    } else
                        br.com.lorbelor.util.Snackbar.make(GroupDetailActivity.this, "É necessário fazer parte do grupo.");

                } else
                    br.com.lorbelor.util.Snackbar.make(GroupDetailActivity.this, "Aguarde, carregando...");
            }
        });

        btnMembers.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the member list without waiting for the fetch, since only groupID is
                // needed.
                Intent intent = new Intent(GroupDetailActivity.this, GroupMembersActivity.class);
                intent.putExtra("ID", groupID);
                startActivity(intent);
            }
        });

        btnImpact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Impact needs the loaded group name, so it shows the loading message until the
                // fetch has stored data.
                if (groupDetailModel == null || groupDetailModel.getData() == null) {
                    br.com.lorbelor.util.Snackbar.make(GroupDetailActivity.this, "Aguarde, carregando...");
                    return;
                }
                Intent intent = new Intent(GroupDetailActivity.this, ImpactActivity.class);
                intent.putExtra("ID", groupID);
                intent.putExtra("NAME", groupDetailModel.getData().getName());
                intent.putExtra("GROUP", true);
                startActivity(intent);
            }
        });

        btnInOut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Collapses the invite button on every tap, whichever branch follows.
                btnInvite.setVisibility(View.GONE);
                // Does nothing until a fetch has stored a model.
                if (groupDetailModel != null) {
                    if (isMember) {
                        if (ConnectionChecker.checkConnection(GroupDetailActivity.this)) {
                            if (findViewById(android.R.id.content) != null) {
                                // Leaving asks for confirmation through a long Snackbar; only its
                                // Sim action sends the leave request, with the group id taken from
                                // the loaded model and the user id from the session's USER object.
                                final android.support.design.widget.Snackbar snackbar = android.support.design.widget.Snackbar.make(view, "Tem certeza que deseja sair deste grupo?", android.support.design.widget.Snackbar.LENGTH_LONG).setAction("Sim", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        AuthenticationModel authenticationModel = (AuthenticationModel) session.getObject("USER", AuthenticationModel.class);
                                        doRequestOut(groupDetailModel.getData().getId(), authenticationModel.getData().getId());
                                    }
                                });
                                snackbar.show();
                            }
                        }

                    } else {
                        // A missing privacy code is written back into the model as 3, so both this
                        // branch and the later doRequest() treat it as code 3.
                        if (groupDetailModel.getData().getGroupPrivacy() == null)
                            groupDetailModel.getData().setGroupPrivacy(3);

                        // Routing by privacy code: 4 opens the login/password dialog, 2 the e-mail
                        // dialog, 0 only shows a refusal, and any other value (1, 3 or unknown)
                        // goes straight to doRequest(), which chooses join or join request by the
                        // same code.
                        if (groupDetailModel.getData().getGroupPrivacy() == 4) {
                            if (ConnectionChecker.checkConnection(GroupDetailActivity.this))
                                enterGroupCustom(false);

                        } else if (groupDetailModel.getData().getGroupPrivacy() == 2) {
                            if (ConnectionChecker.checkConnection(GroupDetailActivity.this))
                                enterGroupCustom(true);

                        } else if (groupDetailModel.getData().getGroupPrivacy() == 0) {
                            br.com.lorbelor.util.Snackbar.make(GroupDetailActivity.this, "Este grupo é privado, você só pode entrar se for convidado.");

                        } else {
                            if (ConnectionChecker.checkConnection(GroupDetailActivity.this))
                                doRequest();
                        }
                    }
                }
            }
        });

        imgInvite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the invite icon toggles the invite button between shown and hidden.
                if (btnInvite.getVisibility() == View.VISIBLE) {
                    btnInvite.setVisibility(View.GONE);
                } else {
                    btnInvite.setVisibility(View.VISIBLE);
                }
            }
        });

        btnInvite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(GroupDetailActivity.this, InviteFriendsForGroupActivity.class);
                intent.putExtra("ID", groupID);
                startActivity(intent);
            }
        });

    }

    @Override
    public void doRequest(String... params) {
        // The progress bar is hidden again at the end of both onResponse and onFailure.
        progress.setVisibility(View.VISIBLE);

        retrofit.client().interceptors().add(new LoggingInterceptor());

        // Reads the groupID field; the params array passed in is not used.
        Call<GroupDetailModel> call = apiService.getGroup(groupID, true, session.getString("TOKEN"));

        call.enqueue(new Callback<GroupDetailModel>() {
            @Override
            public void onResponse(Response<GroupDetailModel> response, Retrofit retrofit) {
                try {
                    if (response.isSuccess()) {
                        // A success without data leaves groupDetailModel null, so the listeners
                        // keep showing the loading message.
                        if (response.body().getData() != null) {
                            AuthenticationModel authenticationModel = (AuthenticationModel) session.getObject("USER", AuthenticationModel.class);

                            groupDetailModel = response.body();

                            txtName.setText(response.body().getData().getName());
                            // The address is shown only when the group has an address object.
                            if (response.body().getData().getAddress() != null)
                                txtAddress.setText(response.body().getData().getAddress().getAddress());

                            if (response.body().getData().getPhoto() != null)
                                Picasso.with(getApplicationContext()).load(response.body().getData().getPhoto()).error(R.drawable.icons_group).transform(new CircleTransform()).into(imgPhoto);
                            else
                                Picasso.with(getApplicationContext()).load(R.drawable.icons_group).transform(new CircleTransform()).into(imgPhoto);

                            // Any member whose personId equals the session user's id sets
                            // isMember; no match leaves the earlier value. For members with ids 5
                            // and 9 and a signed-in user 9, isMember becomes true.
                            if (response.body().getData().getMembers() != null)
                                for (GroupDetailModel.Member member : response.body().getData().getMembers())
                                    if (member.getPersonId().equals(authenticationModel.getData().getId()))
                                        isMember = true;

                            // The button label and the invite icon follow membership; INVISIBLE
                            // keeps the icon's space in the layout.
                            if (isMember) {
                                btnInOut.setText("Sair do Grupo");
                                imgInvite.setVisibility(View.VISIBLE);
                            } else {
                                btnInOut.setText("Entrar no Grupo");
                                imgInvite.setVisibility(View.INVISIBLE);
                            }

                            // The join/leave button is revealed only after a fetch that returned
                            // data.
                            btnInOut.setVisibility(View.VISIBLE);
                        }

                    } else {
                        // A 401 goes to ExpiredConnection with the raw error body; any other code
                        // shows the message that RetrofitInterface.error extracts from that body.
                        switch (response.code()) {
                            case 401:
                                ExpiredConnection.expired(response.errorBody().string(), GroupDetailActivity.this);
                                break;

                            default:
                                br.com.lorbelor.util.Snackbar.make(GroupDetailActivity.this, RetrofitInterface.error.errorMessage(response.errorBody().string()));
                                break;
                        }
                    }

                } catch (Exception e) {
                    // Exceptions from the body or the views are only logged, and the progress bar
                    // is still hidden below.
                    Log.e("ERROR", e.getMessage());
                }
                progress.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Throwable t) {
                progress.setVisibility(View.GONE);
                Log.e("ERROR", t.getMessage());
                // A transport failure hides the progress bar and shows the generic
                // connection-failure text.
                br.com.lorbelor.util.Snackbar.make(GroupDetailActivity.this, getString(R.string.connection_fail));
            }
        });
    }

    @Override
    public void doRequest() {
        // Join call for the current group; the endpoint depends on the stored privacy code, so
        // groupDetailModel must already be loaded.
        progress.setVisibility(View.VISIBLE);
        retrofit.client().interceptors().add(new LoggingInterceptor());

        Call<SimplePojoModel> call;
        switch (groupDetailModel.getData().getGroupPrivacy()) {
            case 3:
                call = apiService.groupEnter(groupID, null, session.getString("TOKEN"));
                break;
            case 2:
                call = apiService.groupEnter(groupID, emailValidate, session.getString("TOKEN"));
                break;
            case 1:
                call = apiService.groupRequest(groupID, session.getString("TOKEN"));
                break;
            default:
                call = apiService.groupEnter(groupID, null, session.getString("TOKEN"));
                break;
        }

        call.enqueue(new Callback<SimplePojoModel>() {
            @Override
            public void onResponse(Response<SimplePojoModel> response, Retrofit retrofit) {
                try {
                    if (response.isSuccess()) {
                        // On success codes 3 and 2 make the user a member at once and rebuild the
                        // feed pager; code 1 and any other value label the button as awaiting
                        // approval and disable it, so no second request is sent from it.
                        if (groupDetailModel.getData().getGroupPrivacy() != null)
                            switch (groupDetailModel.getData().getGroupPrivacy()) {
                                case 3:
                                case 2:
                                    isMember = true;

                                    setupViewPager(viewPager);

                                    btnInOut.setText("Sair do Grupo");
                                    imgInvite.setVisibility(View.VISIBLE);
                                    break;

                                case 1:
                                default:
                                    btnInOut.setText("Aguardando aprovação");
                                    btnInOut.setEnabled(false);
                                    break;
                            }


                    } else {
                        // Error handling matches the group fetch: 401 to ExpiredConnection, other
                        // codes as a Snackbar message.
                        switch (response.code()) {
                            case 401:
                                ExpiredConnection.expired(response.errorBody().string(), GroupDetailActivity.this);
                                break;

                            default:
                                br.com.lorbelor.util.Snackbar.make(GroupDetailActivity.this, RetrofitInterface.error.errorMessage(response.errorBody().string()));
                                break;
                        }
                    }

                } catch (Exception e) {
                    Log.e("ERROR", e.getMessage());
                }
                progress.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Throwable t) {
                progress.setVisibility(View.GONE);
                Log.e("ERROR", t.getMessage());
                br.com.lorbelor.util.Snackbar.make(GroupDetailActivity.this, getString(R.string.connection_fail));
            }
        });
    }

    /**
     * Leaves the group, then returns to MainActivity with GROUPS set and finishes this screen.
     * Unlike the other calls it shows no progress bar, and a transport failure is only logged.
     */
    public void doRequestOut(int groupID, int personID) {

        retrofit.client().interceptors().add(new LoggingInterceptor());

        // The int groupID parameter shadows the text field of the same name, so this call sends
        // the id read from the loaded model.
        Call<SimplePojoModel> call = apiService.outGroup(groupID, personID, session.getString("TOKEN"));

        call.enqueue(new Callback<SimplePojoModel>() {
            @Override
            public void onResponse(Response<SimplePojoModel> response, Retrofit retrofit) {
                try {
                    if (response.isSuccess()) {
                        Intent intent = new Intent(GroupDetailActivity.this, MainActivity.class);
                        intent.putExtra("GROUPS", true);
                        // CLEAR_TOP clears the activities above MainActivity and recreates it (it
                        // reads GROUPS only in onCreate), so no second copy is started.
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);

                        finish();
                    } else {
                        switch (response.code()) {
                            case 401:
                                ExpiredConnection.expired(response.errorBody().string(), GroupDetailActivity.this);
                                break;

                            default:
                                br.com.lorbelor.util.Snackbar.make(GroupDetailActivity.this, RetrofitInterface.error.errorMessage(response.errorBody().string()));
                                break;
                        }
                    }

                } catch (Exception e) {
                    Log.e("ERROR", e.getMessage());
                    // Here an exception also tells the user through the connection-failure text,
                    // not just the log.
                    br.com.lorbelor.util.Snackbar.make(GroupDetailActivity.this, getString(R.string.connection_fail));
                }
            }

            @Override
            public void onFailure(Throwable t) {
                Log.e("Erro", t.getMessage());
            }
        });
    }

    /**
     * Shows a non-cancelable join dialog: with isEmail it asks for one e-mail and hides the
     * password field, otherwise it shows both fields with hints taken from the group's userField
     * and passwordField.
     */
    private void enterGroupCustom(final boolean isEmail) {
        LayoutInflater layoutInflaterAndroid = LayoutInflater.from(GroupDetailActivity.this);
        View mView = layoutInflaterAndroid.inflate(R.layout.dialog_moderate_group_control, null);
        AlertDialog.Builder alertDialogBuilderUserInput = new AlertDialog.Builder(GroupDetailActivity.this);
        alertDialogBuilderUserInput.setView(mView);

        final EditText editLogin = (EditText) mView.findViewById(R.id.edit_login);
        final EditText editPass = (EditText) mView.findViewById(R.id.edit_password);

        if (isEmail) {
            editLogin.setHint("Entre com o seu Email");
            editPass.setVisibility(View.GONE);
        } else {
            if (groupDetailModel != null) {
                editLogin.setHint(groupDetailModel.getData().getUserField());
                editPass.setHint(groupDetailModel.getData().getPasswordField());
            }
        }

        alertDialogBuilderUserInput
                .setCancelable(false)
                .setPositiveButton("Entrar", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialogBox, int id) {
                        if (!isEmail) {
                            // Credentials mode needs both fields non-empty before
                            // doRequestModerate runs; with an empty field only a message is shown
                            // and the dialog closes.
                            if (!editLogin.getText().toString().isEmpty() && !editPass.getText().toString().isEmpty())
                                doRequestModerate(editLogin.getText().toString(), editPass.getText().toString());
                            else
                                br.com.lorbelor.util.Snackbar.make(GroupDetailActivity.this, "Digite o login e a senha");

                        } else {
                            // The typed text is stored before validation, but doRequest() runs
                            // only when verifyListEmails accepts every address in it; the returned
                            // domain list itself is not used here.
                            emailValidate = editLogin.getText().toString();
                            if (!editLogin.getText().toString().isEmpty() && verifyListEmails(editLogin.getText().toString()) != null)
                                doRequest();
                            else
                                br.com.lorbelor.util.Snackbar.make(GroupDetailActivity.this, "Digite um email válido");
                        }
                    }
                })

                .setNegativeButton("Cancelar",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialogBox, int id) {
                                // Cancel only closes the dialog; no request is sent and the
                                // membership state stays unchanged.
                                dialogBox.cancel();
                            }
                        });

        AlertDialog alertDialogAndroid = alertDialogBuilderUserInput.create();
        alertDialogAndroid.show();
    }

    /**
     * Joins with login and password for privacy-4 groups; a success has the same effect as an open
     * join: membership, a rebuilt pager and the leave label.
     */
    public void doRequestModerate(String user, String password) {
        progress.setVisibility(View.VISIBLE);
        retrofit.client().interceptors().add(new LoggingInterceptor());

        Call<SimplePojoModel> call = apiService.groupEnterCustom(groupID, user, password, session.getString("TOKEN"));

        call.enqueue(new Callback<SimplePojoModel>() {
            @Override
            public void onResponse(Response<SimplePojoModel> response, Retrofit retrofit) {
                try {
                    if (response.isSuccess()) {
                        isMember = true;

                        setupViewPager(viewPager);
                        btnInOut.setText("Sair do Grupo");
                        imgInvite.setVisibility(View.VISIBLE);
                    } else {
                        switch (response.code()) {
                            case 401:
                                ExpiredConnection.expired(response.errorBody().string(), GroupDetailActivity.this);
                                break;

                            default:
                                br.com.lorbelor.util.Snackbar.make(GroupDetailActivity.this, RetrofitInterface.error.errorMessage(response.errorBody().string()));
                                break;
                        }
                    }

                } catch (Exception e) {
                    Log.e("ERROR", e.getMessage());
                }
                progress.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Throwable t) {
                progress.setVisibility(View.GONE);
                Log.e("ERROR", t.getMessage());
                br.com.lorbelor.util.Snackbar.make(GroupDetailActivity.this, getString(R.string.connection_fail));

            }
        });
    }

    // Returns the domains of the given e-mails joined by ";", or null if any e-mail is invalid
    public String verifyListEmails(String email) {
        String emailList = "";
        String[] cloneEmail;
        if (!email.isEmpty()) {
            email = email.replace(" ", "").replace(",", ";");
            String[] arrayEmail = email.split(";");

            for (int i = 0; i < arrayEmail.length; i++) {
                // One invalid entry rejects the whole input at once, before any domain is
                // collected.
                if (!EmailValidator.validate(arrayEmail[i])) {
                    return null;
                }
                // Index 1 is the text after the first "@", up to any next "@".
                cloneEmail = arrayEmail[i].split("@");
                emailList = emailList + cloneEmail[1] + ";";
            }

            return emailList.isEmpty() ? null : removeLastChar(emailList);
        } else {
            return null;
        }
    }

    /**
     * Drops the final character, the ";" the loop appends; verifyListEmails calls it only on a
     * non-empty string, since an empty one would make substring throw.
     */
    private String removeLastChar(String str) {
        return str.substring(0, str.length() - 1);
    }

}
