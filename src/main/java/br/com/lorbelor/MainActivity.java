/*
 * Runs the app's main screen: a navigation drawer whose menu swaps one content fragment at a time
 * into the frame container, and a drawer header that shows the signed-in user's photo, name and
 * balance. onCreate binds the header, then startProperties fills it from the stored user, writes
 * chat login preferences, restarts the chat service, wires the logout controls, and may open an
 * active ride or a rating prompt. The launching intent's extras choose the first fragment. Each
 * onResume renews the session token and refreshes the balance through asynchronous Retrofit calls
 * that write their results back into the shared session.
 */
package br.com.lorbelor;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcel;
import android.preference.PreferenceManager;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.Toolbar;
import android.text.Layout;
import android.text.SpannableString;
import android.text.style.AlignmentSpan;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import br.com.lorbelor.authentication.AuthenticationModel;
import br.com.lorbelor.chat.service.SmackConnection;
import br.com.lorbelor.chat.service.SmackService;
import br.com.lorbelor.connectionFactory.LoggingInterceptor;
import br.com.lorbelor.connectionFactory.RetrofitInterface;
import br.com.lorbelor.fragments.ActivitiesFragment;
import br.com.lorbelor.fragments.ChangeZmoneyFragment;
import br.com.lorbelor.fragments.ChatMainFragment;
import br.com.lorbelor.fragments.ConfigurationsFragment;
import br.com.lorbelor.fragments.FeedbackFragment;
import br.com.lorbelor.fragments.GroupsFragment;
import br.com.lorbelor.fragments.HelpFragment;
import br.com.lorbelor.fragments.InviteFriendsFragment;
import br.com.lorbelor.fragments.ProfileFragment;
import br.com.lorbelor.fragments.RidesFragment;
import br.com.lorbelor.profile.RenewModel;
import br.com.lorbelor.profile.ZmoneyModel;
import br.com.lorbelor.simplePojo.SimplePojoModel;
import br.com.lorbelor.util.CircleTransform;
import br.com.lorbelor.util.Constants;
import br.com.lorbelor.util.SessionManager;

import com.androidsx.rateme.OnRatingListener;
import com.androidsx.rateme.RateMeDialog;
import com.androidsx.rateme.RateMeDialogTimer;
import com.squareup.picasso.Picasso;

import retrofit.Call;
import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

public class MainActivity extends AppCompatActivity implements RetrofitInterface, Constants {
    /**
     * Fragments are created lazily and cached in these fields, so choosing the same drawer entry
     * again reuses the same instance; profile is the one entry rebuilt on every selection.
     */
    private ActivitiesFragment activitiesFragment;
    private ChatMainFragment chatFragment;
    private ChangeZmoneyFragment changeZmoneyFragment;
    private GroupsFragment groupsFragment;
    private HelpFragment helpFragment;
    private InviteFriendsFragment inviteFriendsFragment;
    private ProfileFragment profileFragment;
    private RidesFragment ridesFragment;
    private FeedbackFragment feedbackFragment;
    private ConfigurationsFragment configurationsFragment;
    private ImageView avatar, imgOut;
    private TextView txtName;
    private TextView txtMoney;


    /**
     * Session store shared by startProperties and the request methods; each request method creates
     * it if it is still null.
     */
    private SessionManager session;



    private final String DOMAIN = "@xmpp.chat.example";
    /**
     * Stored under "xmpp_password" next to the account name; the same value is written for every
     * user.
     */
    private final String PASSWORD = "XMPP_PASSWORD_PLACEHOLDER";

    /**
     * Header card that is hidden on every drawer open and close; tapping it clears the session and
     * returns to the splash screen.
     */
    private CardView cardVisibility;

    private boolean mBounded;
    private View headerLayout;

    /**
     * Push registration token read in startProperties, empty when none was stored; doRequestRenew
     * sends it.
     */
    private String deviceToken;
    final int launchTimes = 5;
    final int installDate = 1;
    /**
     * Sent as the device type with the renew and logout requests.
     */
    private final String deviceType = "Android";
    private DrawerLayout drawerLayout;
    public NavigationView navigationView;
    private Toolbar toolbar;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_old);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);




        // Must be found before setHeader and startProperties, which both work on this view's
        // header.
        navigationView = (NavigationView) findViewById(R.id.navigation_view);

        // setHeader binds the header views that startProperties then fills and attaches listeners
        // to, so this order is required; the imgOut listener would fail on a null view otherwise.
        setHeader();

        startProperties();

        navigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem menuItem) {
                // Flips the checked state, so selecting the already checked item unchecks it.
                if (menuItem.isChecked()) menuItem.setChecked(false);
                else menuItem.setChecked(true);
                drawerLayout.closeDrawers();
                // Each branch replaces whatever is in the frame with one fragment and commits at
                // once.
                FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                switch (menuItem.getItemId()) {
                    case R.id.start: {
                        if (ridesFragment == null) {
                            ridesFragment = new RidesFragment();
                        }
                        fragmentTransaction.replace(R.id.frame, ridesFragment);
                        fragmentTransaction.commit();
                        break;
                    }
                    case R.id.chat: {
                        if (chatFragment == null) {
                            chatFragment = new ChatMainFragment();
                        }
                        fragmentTransaction.replace(R.id.frame, chatFragment);
                        fragmentTransaction.commit();
                        break;
                    }
                    case R.id.profile: {
                        if (profileFragment == null) {
                            profileFragment = new ProfileFragment();
                        } else {
                            // Unlike the other entries, profile is not reused: a new instance
                            // replaces the cached one on every selection.
                            profileFragment = null;
                            profileFragment = new ProfileFragment();
                        }
                        fragmentTransaction.replace(R.id.frame, profileFragment);
                        fragmentTransaction.commit();
                        break;
                    }
                    case R.id.activities: {
                        if (activitiesFragment == null) {
                            activitiesFragment = new ActivitiesFragment();
                        }
                        fragmentTransaction.replace(R.id.frame, activitiesFragment);
                        fragmentTransaction.commit();
                        break;
                    }
                    case R.id.groups: {
                        if (groupsFragment == null) {
                            groupsFragment = new GroupsFragment();
                        }
                        fragmentTransaction.replace(R.id.frame, groupsFragment);
                        fragmentTransaction.commit();
                        break;
                    }
                    case R.id.shopping: {
                        if (changeZmoneyFragment == null) {
                            changeZmoneyFragment = new ChangeZmoneyFragment();
                        }
                        fragmentTransaction.replace(R.id.frame, changeZmoneyFragment);
                        fragmentTransaction.commit();
                        break;

                    }
                    case R.id.send: {
                        if (feedbackFragment == null) {
                            feedbackFragment = new FeedbackFragment();
                        }
                        fragmentTransaction.replace(R.id.frame, feedbackFragment);
                        fragmentTransaction.commit();
                        break;
                    }
                    case R.id.configurations: {
                        if (configurationsFragment == null) {
                            configurationsFragment = new ConfigurationsFragment();
                        }
                        fragmentTransaction.replace(R.id.frame, configurationsFragment);
                        fragmentTransaction.commit();
                        break;
                    }
                    case R.id.help: {
                        if (helpFragment == null) {
                            helpFragment = new HelpFragment();
                        }
                        fragmentTransaction.replace(R.id.frame, helpFragment);
                        fragmentTransaction.commit();
                        break;
                    }


                    // Any item id not listed above falls back to the rides fragment.
                    default: {
                        if (ridesFragment == null) {
                            ridesFragment = new RidesFragment();
                        }
                        fragmentTransaction.replace(R.id.frame, ridesFragment);
                        fragmentTransaction.commit();
                        break;
                    }
                }
                return true;
            }
        });
        // Extras pick the starting fragment; keys are checked in the order FEED, GROUPS, CHANGE,
        // PROFILE, HELP and the first one present wins. When extras exist but none of these keys
        // match, nothing is committed and the frame is left as it is.
        Intent intentR = this.getIntent();

        Bundle bundle = intentR.getExtras();
        if (bundle != null) {
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            if (bundle.containsKey("FEED")) {
                if (activitiesFragment == null) {
                    activitiesFragment = new ActivitiesFragment();
                }
                fragmentTransaction.replace(R.id.frame, activitiesFragment);
                fragmentTransaction.commit();
            } else if (bundle.containsKey("GROUPS")) {
                if (groupsFragment == null) {
                    groupsFragment = new GroupsFragment();
                }
                fragmentTransaction.replace(R.id.frame, groupsFragment);
                fragmentTransaction.commit();
            } else if (bundle.containsKey("CHANGE")) {
                if (changeZmoneyFragment == null) {
                    changeZmoneyFragment = new ChangeZmoneyFragment();
                }
                fragmentTransaction.replace(R.id.frame, changeZmoneyFragment);
                fragmentTransaction.commit();
            } else if (bundle.containsKey("PROFILE")) {
                if (profileFragment == null) {
                    profileFragment = new ProfileFragment();
                }
                fragmentTransaction.replace(R.id.frame, profileFragment);
                fragmentTransaction.commit();
            } else if (bundle.containsKey("HELP")) {
                if (helpFragment == null) {
                    helpFragment = new HelpFragment();
                }
                fragmentTransaction.replace(R.id.frame, helpFragment);
                fragmentTransaction.commit();
            }
        } else {
            // Without extras, for example on a normal launch, rides is shown first.
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            if (ridesFragment == null) {
                ridesFragment = new RidesFragment();
            }
            fragmentTransaction.replace(R.id.frame, ridesFragment);
            fragmentTransaction.commit();
        }
        // The drawer is looked up only here, after the item listener was set; that listener reads
        // it only when an item is selected, by which time it is assigned.
        this.drawerLayout = (DrawerLayout) findViewById(R.id.drawer);


        // The toggle ties the drawer to the toolbar's navigation icon; both callbacks hide the
        // header card before passing on to the default handling.
        ActionBarDrawerToggle actionBarDrawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.openDrawer, R.string.closeDrawer) {
            @Override
            public void onDrawerClosed(View drawerView) {
                cardVisibility.setVisibility(View.GONE);
                super.onDrawerClosed(drawerView);
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                cardVisibility.setVisibility(View.GONE);
                super.onDrawerOpened(drawerView);
            }
        };

        drawerLayout.setDrawerListener(actionBarDrawerToggle);
        // Aligns the toolbar icon with the drawer's current open or closed state.
        actionBarDrawerToggle.syncState();


    }

    /**
     * Binds the views of the navigation view's first header. The balance text starts invisible;
     * its text is filled later by startProperties and doRequest.
     */
    public void setHeader() {
        headerLayout = navigationView.getHeaderView(0);

        avatar = (ImageView) headerLayout.findViewById(R.id.avatar);
        imgOut = (ImageView) headerLayout.findViewById(R.id.img_out);
        txtMoney = (TextView) headerLayout.findViewById(R.id.txt_money);
        txtName = (TextView) headerLayout.findViewById(R.id.txt_name);
        cardVisibility = (CardView) headerLayout.findViewById(R.id.card_visibility);

        txtMoney.setVisibility(View.INVISIBLE);



    }

    /**
     * Loads the push token and the stored user, then wires the header's avatar, logout popup and
     * card. It finally checks for an active ride and for the rating prompt.
     */
    public void startProperties() {
        // Mode 0 is private mode; an empty string is used when no token was registered.
        SharedPreferences sharedPreferences = getSharedPreferences("registrationtoken", 0);
        deviceToken = sharedPreferences.getString("keytoken", "");

        session = new SessionManager(getApplicationContext());

        // One try covers all user-dependent steps: if the stored user or any nested value is
        // missing, the exception is swallowed and the rest of this block, including chat
        // preferences, service restart, name, balance and avatar click, is skipped.
        try {
            AuthenticationModel authenticationModel = (AuthenticationModel) session.getObject("USER", AuthenticationModel.class);
            // Picasso loads the photo asynchronously, crops it to a circle and falls back to the
            // default drawable on error.
            Picasso.with(getApplicationContext())
                    .load(authenticationModel.getData().getPhoto())
                    .error(R.drawable.ic_photo_standart)
                    .transform(new CircleTransform())
                    .into(avatar);


            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);

            // apply writes these preferences asynchronously; the chat service started below reads
            // the account name and password from these same default preferences.
            prefs.edit().putString("xmpp_jid", authenticationModel.getData().getId() + DOMAIN)
                    .putString("xmpp_password", PASSWORD)
                    .apply();

            // Restart the chat service unless it is already connected
            if (SmackService.getState() == null || SmackService.getState() != SmackConnection.ConnectionState.CONNECTED) {
                // The service is stopped now and started again 1000 ms later through a Handler on
                // this thread, so the new start is not issued right after the stop. A null state
                // also takes this path.
                stopService(new Intent(MainActivity.this, SmackService.class));
                new Handler().postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        Intent intent = new Intent(MainActivity.this, SmackService.class);
                        startService(intent);
                    }
                }, 1000);
            }




            // Shows the balance cached in the stored user; doRequest later overwrites it with the
            // server value.
            txtMoney.setText("Saldo: Z$ " + authenticationModel.getData().getInventory().getZmoney());
            txtName.setText(authenticationModel.getData().getName());
            avatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Relaunches this activity with the PROFILE extra and finishes the current
                    // one, so the new instance's onCreate opens the profile fragment.
                    Intent intent = new Intent(MainActivity.this,MainActivity.class);


                    intent.putExtra("PROFILE",true);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    MainActivity.this.startActivity(intent);
                    MainActivity.this.finish();

                }
            });

        } catch (Exception e) {
            e.getMessage();
        }
        imgOut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Popup anchored on the logout icon; its first item is retitled "Sair" with
                // centered alignment.
                PopupMenu popup = new PopupMenu(MainActivity.this, imgOut);
                //Inflating the Popup using xml file
                popup.getMenuInflater().inflate(R.menu.menu_out, popup.getMenu());

                MenuItem item = popup.getMenu().getItem(0);
                SpannableString s = new SpannableString("Sair");
                s.setSpan(new AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER), 0, s.length(), 0);
                item.setTitle(s);

                //registering popup with OnMenuItemClickListener
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    public boolean onMenuItemClick(MenuItem subItem) {
                        switch (subItem.getItemId()) {
                            case R.id.out: {
                                // The logout request reads the session token when the call is
                                // built, which happens before the session is cleared on the next
                                // lines.
                                doRequestLogout();
                                SessionManager session = new SessionManager(MainActivity.this);
                                session.clear();
                                Intent intentLogin = new Intent(MainActivity.this, SplashScreenActivity.class);
                                // CLEAR_TASK together with NEW_TASK removes this activity from the
                                // back stack, so pressing back cannot return here after logout.
                                intentLogin.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
                                        | Intent.FLAG_ACTIVITY_NEW_TASK
                                        | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(intentLogin);
                                overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);
                                break;
                            }

                        }
                        return true;
                    }
                });
                popup.show();//showing popup menu
            }
        });
        // Clears the session and opens the splash screen like the popup's logout, but sends no
        // logout request to the server.
        cardVisibility.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SessionManager session = new SessionManager(MainActivity.this);
                session.clear();
                Intent intentLogin = new Intent(MainActivity.this, SplashScreenActivity.class);
                intentLogin.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
                        | Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intentLogin);
                overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);
            }
        });



        try {
            SessionManager session = new SessionManager(getApplicationContext());

            // A non-empty "current_ride" value means a ride is in progress; its id is passed as
            // "ID" to the ride screen, which opens on top of this one.
            if (session.containKey("current_ride") && session.getString("current_ride") != null && !session.getString("current_ride").isEmpty()) {
                Intent intent = new Intent(this, RideModeActivity.class);
                intent.putExtra("ID", session.getString("current_ride"));
                this.startActivity(intent);
            }
        } catch (Exception e) {
            e.getMessage();
        }


        try {
            // onStart is called before shouldShowRateDialog, which decides from the launch data
            // kept by the library with the limits 1 and 5; any failure just skips the prompt.
            RateMeDialogTimer.onStart(this);
            if (RateMeDialogTimer.shouldShowRateDialog(this, 1, 5)) {
                showCustomRateMeDialog();
            }
        } catch (Exception e) {
            e.getMessage();
        }

    }

    /**
     * Builds the rating dialog with the app's colors, a feedback email address and a share button.
     * The rating listener takes no action; describeContents and writeToParcel are present because
     * the listener type is parcelable. The dialog uses the framework fragment manager, not the
     * support one.
     */
    private void showCustomRateMeDialog() {

        RateMeDialog rateMeDialog = new RateMeDialog.Builder(getPackageName(), getString(R.string.app_name))
                .setHeaderBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimary))
                .setBodyBackgroundColor(ContextCompat.getColor(this, R.color.white_background))
                .setBodyTextColor(ContextCompat.getColor(this, R.color.colorPrimaryDark))
                .enableFeedbackByEmail("feedback@mail.example")
                .setShowShareButton(true)
                .setRateButtonBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimary))
                .setRateButtonPressedBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimaryDark))
                .setOnRatingListener(new OnRatingListener() {

                    @Override
                    public void onRating(RatingAction action, float rating) {

                    }

                    @Override
                    public int describeContents() {
                        return 0;
                    }

                    @Override
                    public void writeToParcel(Parcel dest, int flags) {

                    }
                }).build();
        rateMeDialog.show(getFragmentManager(), "custom-dialog");
    }


    /**
     * Fetches the current balance with the stored token. When the body and its data are present,
     * it updates the header text and writes the new value into the stored user, so the next
     * startProperties shows it too; failures and empty bodies change nothing.
     */
    @Override
    public void doRequest() {
        retrofit.client().interceptors().add(new LoggingInterceptor());
        if (session == null) session = new SessionManager(getApplicationContext());
        // The token is read now, when the call is built, not when the response arrives.
        Call<ZmoneyModel> call = apiService.getZmoney(session.getString("TOKEN"));
        call.enqueue(new Callback<ZmoneyModel>() {
            @Override
            public void onResponse(final Response<ZmoneyModel> response, Retrofit retrofit) {
                try {
                    if (response.body() != null && response.body().getData() != null) {
                        txtMoney.setText("Saldo : z$ " + response.body().getData().getNewValue());
                        // Reads the stored user, changes only its balance and saves it back under
                        // the same key.
                        AuthenticationModel authenticationModel = (AuthenticationModel) session.getObject("USER", AuthenticationModel.class);
                        authenticationModel.getData().getInventory().setZmoney(response.body().getData().getNewValue());
                        session.putObject("USER", authenticationModel);

                    }
                } catch (Exception e) { e.getMessage(); }
            }

            @Override
            public void onFailure(Throwable t) {

            }


        });
    }

    /**
     * Asks the server for a new session token using the push token, the device type and the
     * current token. On success it stores the value with a "Bearer " prefix; for example, data
     * "abc" becomes "Bearer abc".
     */
    public void doRequestRenew() {
        retrofit.client().interceptors().add(new LoggingInterceptor());
        if (session == null) session = new SessionManager(getApplicationContext());
        Call<RenewModel> call = apiService.renew(deviceToken, deviceType, session.getString("TOKEN"));
        call.enqueue(new Callback<RenewModel>() {
            @Override
            public void onResponse(final Response<RenewModel> response, Retrofit retrofit) {
                try {
                    if (response.isSuccess()) {
                        // Later requests send this value as their token, so the prefix must be
                        // part of the stored string.
                        session.putString("TOKEN", "Bearer " + response.body().getData());
                    }
                } catch (Exception e) { e.getMessage(); }
            }

            @Override
            public void onFailure(Throwable t) {

            }


        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Both calls are asynchronous and doRequest reads the token as soon as it is called, so
        // the balance request goes out with the token from before this renewal.
        doRequestRenew();
        doRequest();
    }

    @Override
    public void onBackPressed() {
        // If the frame is empty or shows anything other than the cached rides instance, back
        // returns to rides; only when rides is already showing does the default back handling run.
        // Fragment equality here is by instance.
        FragmentManager fm = getSupportFragmentManager();
        Fragment fragment_byID = fm.findFragmentById(R.id.frame);
        if (fragment_byID == null || !fragment_byID.equals(ridesFragment)) {
            if (ridesFragment == null) {
                ridesFragment = new RidesFragment();
            }
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.replace(R.id.frame, ridesFragment);
            fragmentTransaction.commit();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * The varargs form of the interface request does nothing here.
     */
    @Override
    public void doRequest(String... args) {

    }

    /**
     * Sends the logout request with the push token read from preferences at call time, not the
     * field; the response and any failure are ignored.
     */
    public void doRequestLogout() {

        SharedPreferences sharedPreferences = getSharedPreferences("registrationtoken", 0);
        String deviceToken = sharedPreferences.getString("keytoken", "");

        retrofit.client().interceptors().add(new LoggingInterceptor());
        if (session == null) session = new SessionManager(getApplicationContext());
        // The argument order here is device type then token, the reverse of the renew call.
        Call<SimplePojoModel> call = apiService.logout(deviceType, deviceToken, session.getString("TOKEN"));
        call.enqueue(new Callback<SimplePojoModel>() {
            @Override
            public void onResponse(final Response<SimplePojoModel> response, Retrofit retrofit) {

            }

            @Override
            public void onFailure(Throwable t) {

            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Passes each result on to every fragment known to the support fragment manager; an exception
     * at any step ends the forwarding for the remaining fragments and is swallowed.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data){
        super.onActivityResult(requestCode, resultCode, data);
        try {
            List<Fragment> fragments = MainActivity.this.getSupportFragmentManager().getFragments();
            for (Fragment fragment : fragments){
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        } catch (Exception e){ e.getMessage();}
    }
}
