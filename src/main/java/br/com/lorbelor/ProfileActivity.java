/*
 * Shows a user profile fetched from the server by the ID extra of the launching intent. onCreate
 * binds the views, then startProperties reads the ID and the stored session user and, when a
 * connection exists, calls doRequest. A successful response fills the header, builds four tabs
 * whose fragments receive the ID and name, and broadcasts the whole profile once the pager is laid
 * out. The fields name, photo, isFriend and menu are shared between the network callbacks and the
 * menu callbacks. Either side may run first, so each checks what the other has already set before
 * it updates the add/remove item.
 */
package br.com.lorbelor;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import br.com.lorbelor.authentication.AuthenticationModel;
import br.com.lorbelor.connectionFactory.LoggingInterceptor;
import br.com.lorbelor.connectionFactory.RetrofitInterface;
import br.com.lorbelor.profile.AboutFragment;
import br.com.lorbelor.profile.FriendsFragment;
import br.com.lorbelor.profile.ImpactFragment;
import br.com.lorbelor.profile.ProfileModel;
import br.com.lorbelor.rides.RidesFriendsAvailableFragment;
import br.com.lorbelor.simplePojo.SimplePojoModel;
import br.com.lorbelor.util.ActivityStartProperties;
import br.com.lorbelor.util.CircleTransform;
import br.com.lorbelor.util.ConnectionChecker;
import br.com.lorbelor.util.Constants;
import br.com.lorbelor.util.ExpiredConnection;
import br.com.lorbelor.util.Log;
import br.com.lorbelor.util.MenuUtil;
import br.com.lorbelor.util.SessionManager;
import br.com.lorbelor.util.Snackbar;

import com.squareup.picasso.Picasso;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import retrofit.Call;
import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

/**
 * The fields retrofit, apiService and error are not declared here, so they reach this class
 * through the implemented interfaces.
 */
public class ProfileActivity extends AppCompatActivity implements ActivityStartProperties, RetrofitInterface, Constants {

    private ViewPager viewPager;
    private Toolbar toolbar;
    private TabLayout tabLayout;

    private ProgressBar progress;
    private SessionManager session;
    private AuthenticationModel authenticationModel;
    /**
     * Holds the "ID" extra. It is 0 when the extra is absent, and the chat paths treat 0 as "no
     * profile".
     */
    private int friendID;
    private ImageView imgProfilePhoto;
    private TextView txtName;
    private TextView txtEval;
    private TextView txtDescription;
    private TextView txtNick;
    private ImageView imgProfileAvatar;

    /**
     * Starts empty, and is only filled from the profile response, so the chat intents carry an
     * empty photo until then.
     */
    private String photo = "";
    /**
     * Starts empty, so the photo-click guard in defineListeners blocks chat until doRequest has
     * stored the loaded name.
     */
    private String name = "";

    /**
     * Written by the profile response. onCreateOptionsMenu reads it to pick the icon, and
     * action_add reads it to choose between sending an invite and confirming a removal.
     */
    private boolean isFriend = false;
    /**
     * Null until onCreateOptionsMenu runs. The response callback only touches the menu icons once
     * this is set.
     */
    private Menu menu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);

        setLayout();
        startProperties();
        defineListeners();
    }

    @Override
    public void setLayout() {
        viewPager = (ViewPager) findViewById(R.id.viewpager_profile);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        tabLayout = (TabLayout) findViewById(R.id.tabs_profile);
        progress = (ProgressBar) findViewById(R.id.progress);
        imgProfilePhoto = (ImageView) findViewById(R.id.img_profile_photo);
        txtName = (TextView) findViewById(R.id.txt_name);
        txtEval = (TextView) findViewById(R.id.txt_eval);
        txtDescription = (TextView) findViewById(R.id.txt_description);
        txtNick = (TextView) findViewById(R.id.txt_nick);
        imgProfileAvatar = (ImageView) findViewById(R.id.img_profile_avatar);
    }

    /**
     * Builds one bundle that three fragments share. It captures name at call time, so it must run
     * after the response has set name. The tabs sit at positions 0 to 3 in the order SOBRE,
     * CARONAS, IMPACTO, AMIGOS. AboutFragment gets no arguments and receives its data only through
     * the broadcast from updateMyActivity.
     */
    private void setupViewPager(ViewPager viewPager) {
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());

        Bundle bundle = new Bundle();
        bundle.putInt("ID", friendID);
        bundle.putString("NAME", name);

        RidesFriendsAvailableFragment ridesFriend = new RidesFriendsAvailableFragment();
        ridesFriend.setArguments(bundle);

        adapter.addFragment(new AboutFragment(), "SOBRE");
        adapter.addFragment(ridesFriend, "CARONAS");

        ImpactFragment impact = new ImpactFragment();
        impact.setArguments(bundle);
        adapter.addFragment(impact, "IMPACTO");

        FriendsFragment friends = new FriendsFragment();
        friends.setArguments(bundle);
        adapter.addFragment(friends, "AMIGOS");
        viewPager.setAdapter(adapter);
    }

    /**
     * Keeps two parallel lists, so the fragment and the title at the same index belong to one tab.
     * Every addFragment call happens before setAdapter, and getCount simply reports the list size.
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

    @Override
    public void startProperties() {
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle("");
        }

        // Falls back to 0 when the launching intent carries no "ID".
        friendID = getIntent().getIntExtra("ID", 0);

        session = new SessionManager(this);
        // The logged-in user's record. Every "is this my own profile" check compares its id with
        // friendID.
        authenticationModel = (AuthenticationModel) session.getObject("USER", AuthenticationModel.class);

        // Without a connection no request is made, so the header stays empty and the pager never
        // gets an adapter.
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

        imgProfilePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens chat only when the profile name has loaded, an ID was given and the
                // profile is not the user's own.
                if (name != null && !name.isEmpty() && friendID != 0 && authenticationModel.getData().getId() != friendID) {
                    Intent intent = new Intent(getApplicationContext(), ChatRoomActivity.class);
                    intent.putExtra("ID", friendID);
                    intent.putExtra("NAME", name);
                    intent.putExtra("PHOTO", photo);
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public void doRequest(String... param) {

    }

    @Override
    public void doRequest() {
        // The progress bar stays visible until onResponse or onFailure hides it.
        progress.setVisibility(View.VISIBLE);
        retrofit.client().interceptors().add(new LoggingInterceptor());
        // Sends the session "TOKEN" together with the profile ID.
        Call<ProfileModel> call = apiService.getUser(friendID, session.getString("TOKEN"));
        call.enqueue(new Callback<ProfileModel>() {
            @Override
            public void onResponse(Response<ProfileModel> response, Retrofit retrofit) {
                try {
                    progress.setVisibility(View.GONE);
                    if (response.isSuccess()) {
                        final ProfileModel profile = response.body();
                        // Must be assigned before setupViewPager, because the fragment bundle
                        // copies name.
                        name = profile.getData().getName();

                        // The tabs are created only after a successful response, so a failed load
                        // leaves the pager without an adapter.
                        setupViewPager(viewPager);
                        tabLayout.setupWithViewPager(viewPager);

                        // Broadcasts the loaded profile and id under the action "unique_name" for
                        // any registered receiver: once the pager has laid out its tabs, whose
                        // AboutFragment registers for it only when it resumes.
                        viewPager.getViewTreeObserver().addOnGlobalLayoutListener(new android.view.ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            public void onGlobalLayout() {
                                // Global layout fires on every layout pass. Removing the listener
                                // first makes the broadcast go out once per response.
                                viewPager.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                updateMyActivity(ProfileActivity.this, profile, friendID);
                            }
                        });
                        Picasso.with(ProfileActivity.this)
                                .load(profile.getData().getPhoto())
                                .error(R.drawable.ic_photo_standart)
                                .transform(new CircleTransform())
                                .into(imgProfilePhoto);
                        txtName.setText(profile.getData().getName());

                        // Kept for the chat intents sent from the photo click and the action_chat
                        // item.
                        photo = profile.getData().getPhoto();

                        txtNick.setText(response.body().getData().getInventory().getLevelClass().getName());
                        // For example, a city/state string "X" and a ride count of 12 produce "X |
                        // 12 caronas | ".
                        txtDescription.setText(
                                response.body().getData().getCityAndState() + " | "
                                        + response.body().getData().getRideCount() + " caronas | ");

                        // The pattern always prints two decimals: an average of 4.5 shows as
                        // "4.50" and 4.567 as "4.57". The separator follows the device's default
                        // locale.
                        DecimalFormat df = new DecimalFormat("0.00");
                        txtEval.setText(df.format(response.body().getData().getReviewResume().getAverage()));

                        Picasso.with(ProfileActivity.this)
                                .load(response.body().getData().getInventory().getLevelClass().getMap())
                                .error(R.drawable.ic_photo_standart)
                                .transform(new CircleTransform())
                                .into(imgProfileAvatar);

                        // For another user's profile, the icon of menu item 2 is set here only if
                        // the menu already exists. Otherwise onCreateOptionsMenu applies the
                        // stored isFriend when it runs.
                        if (authenticationModel.getData().getId() != friendID) {
                            if (profile.getData().isAreFriends()) {
                                Log.e("TESTE", "1");
                                isFriend = true;
                                if (menu != null) {
                                    menu.getItem(2).setIcon(getResources().getDrawable(R.drawable.ic_delete_person));
                                }
                            } else {
                                Log.e("TESTE", "2");
                                isFriend = false;
                                if (menu != null) {
                                    menu.getItem(2).setIcon(getResources().getDrawable(R.drawable.ic_add_person));
                                }
                            }
                        } else if (menu != null) {
                            menu.getItem(2).setVisible(false);
                        }
                    } else {
                        // A 401 hands the raw error body to ExpiredConnection. Any other code
                        // shows the message that error.errorMessage extracts from the body.
                        switch (response.code()) {
                            case 401:
                                ExpiredConnection.expired(response.errorBody().string(), ProfileActivity.this);
                                break;

                            default:
                                Snackbar.make(ProfileActivity.this, error.errorMessage(response.errorBody().string()));
                                break;
                        }
                    }
                } catch (Exception e) {
                    Log.e("TESTE", e.getMessage());
                    Log.e("ERROR", e.getMessage());
                }
            }

            @Override
            public void onFailure(Throwable t) {
                // Fired when the call cannot complete at all, as opposed to an error status. It
                // hides the progress bar and shows the generic connection failure.
                progress.setVisibility(View.GONE);
                Log.e("ERROR_2", t.getMessage());
                Snackbar.make(ProfileActivity.this, getString(R.string.connection_fail));
            }
        });
    }


    /**
     * Sends a friendship invite to friendID. Success only shows a message: isFriend and the menu
     * icon are left unchanged.
     */
    public void doRequestInvite() {
        progress.setVisibility(View.VISIBLE);
        retrofit.client().interceptors().add(new LoggingInterceptor());
        Call<SimplePojoModel> call = apiService.inviteFriendiship(friendID, session.getString("TOKEN"));
        call.enqueue(new Callback<SimplePojoModel>() {
            @Override
            public void onResponse(Response<SimplePojoModel> response, Retrofit retrofit) {
                try {
                    progress.setVisibility(View.GONE);
                    if (response.isSuccess()) {
                        Snackbar.make(ProfileActivity.this, "Convite de amizade enviado com sucesso!");
                    } else {
                        switch (response.code()) {
                            case 401:
                                ExpiredConnection.expired(response.errorBody().string(), ProfileActivity.this);
                                break;

                            default:
                                Snackbar.make(ProfileActivity.this, error.errorMessage(response.errorBody().string()));
                                break;
                        }
                    }
                } catch (Exception e) {
                    Log.e("ERROR", e.getMessage());
                }
            }

            @Override
            public void onFailure(Throwable t) {
                progress.setVisibility(View.GONE);
                Snackbar.make(ProfileActivity.this, getString(R.string.connection_fail));
            }
        });
    }

    /**
     * Sends a system-wide broadcast with action "unique_name", carrying the profile under "OBJECT"
     * and the ID under "ID". Because putExtra has no plain Object overload, ProfileModel must be
     * Serializable or Parcelable.
     */
    static void updateMyActivity(Context context, ProfileModel message, int id) {
        Intent intent = new Intent("unique_name");
        intent.putExtra("OBJECT", message);
        intent.putExtra("ID", id);
        context.sendBroadcast(intent);
    }

    /**
     * Stores the menu so the response callback can update it later. The badge value 3 matches the
     * one passed to disableNotification in onOptionsItemSelected.
     */
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        this.menu = menu;
        inflater.inflate(R.menu.menu_profile, menu);
        MenuUtil.updateNotification(menu, getApplicationContext(), 3);

        // Uses whatever isFriend holds now. Before the response arrives it is false, so the add
        // icon shows until doRequest corrects it.
        if (isFriend) {
            Log.e("TESTE_!", "1");
            menu.getItem(2).setIcon(getResources().getDrawable(R.drawable.ic_delete_person));
        } else {
            Log.e("TESTE_!", "2");
            menu.getItem(2).setIcon(getResources().getDrawable(R.drawable.ic_add_person));
        }

        // Hides item 2 for the user's own profile even before the profile has loaded, since
        // friendID comes from the intent.
        if (authenticationModel.getData().getId() == friendID) {
            menu.getItem(2).setVisible(false);
        }

        return true;
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        Intent intent;
        Intent intentS;

        switch (item.getItemId()) {
            case R.id.action_notification:

                MenuUtil.disableNotification(this.menu, getApplicationContext(), 3);
                startActivity(new Intent(this, NotificationActivity.class));
                return true;

            case R.id.action_search:

                intentS = new Intent(getApplicationContext(), PeopleSearchActivity.class);
                startActivity(intentS);
                return true;

            // For another user, chat needs a non-null name and a non-zero ID. For the user's own
            // profile, only a message is shown.
            case R.id.action_chat:
                if (authenticationModel.getData().getId() != friendID) {
                    if (name != null && friendID != 0) {
                        intent = new Intent(getApplicationContext(), ChatRoomActivity.class);
                        intent.putExtra("ID", friendID);
                        intent.putExtra("NAME", name);
                        intent.putExtra("PHOTO", photo);
                        startActivity(intent);
                    }
                } else {
                    Snackbar.make(this, "Esse perfil é seu :D");
                }
                return true;

            case R.id.action_add:

                // A non-friend is invited at once. A friend triggers a confirmation snackbar, and
                // only its "Sim" action calls doRequestDelete.
                if (!isFriend) {
                    doRequestInvite();
                } else {

                    // The confirmation appears only with a connection and a content view;
                    // otherwise tapping does nothing.
                    if (ConnectionChecker.checkConnection(this) && findViewById(android.R.id.content) != null) {

                        android.support.design.widget.Snackbar snackbar = android.support.design.widget.Snackbar
                                .make(findViewById(android.R.id.content), "Tem certeza que deseja remover esse usuário?", android.support.design.widget.Snackbar.LENGTH_LONG)
                                .setAction("Sim", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {

                                        doRequestDelete(friendID);
                                    }
                                });
                        snackbar.show();
                    }
                }

                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Uses its own SessionManager for the token and leaves the progress bar untouched.
     */
    public void doRequestDelete(int id) {
        SessionManager session = new SessionManager(this);
        retrofit.client().interceptors().add(new LoggingInterceptor());
        Call<SimplePojoModel> call = apiService.deleteFriend(id, session.getString("TOKEN"));
        call.enqueue(new Callback<SimplePojoModel>() {
            @Override
            public void onResponse(Response<SimplePojoModel> response, Retrofit retrofit) {
                try {
                    if (response.isSuccess()) {
                        Snackbar.make(ProfileActivity.this, "Usuário removido com sucesso!");

                        // Keeps the success message on screen, then closes the profile 3000 ms (3
                        // s) later.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                finish();
                            }
                        }, 3000);

                    } else {
                        switch (response.code()) {
                            case 401:
                                ExpiredConnection.expired(response.errorBody().string(), ProfileActivity.this);
                                break;

                            default:
                                Snackbar.make(ProfileActivity.this, error.errorMessage(response.errorBody().string()));
                                break;
                        }
                    }
                } catch (Exception e) {
                    Log.e("ERROR", e.getMessage());
                    Snackbar.make(ProfileActivity.this, getString(R.string.connection_fail));
                }
            }

            @Override
            public void onFailure(Throwable t) {
                Snackbar.make(ProfileActivity.this, getString(R.string.connection_fail));
            }
        });
    }



}
