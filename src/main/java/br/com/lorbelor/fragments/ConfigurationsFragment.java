/*
 * Drives a settings screen that loads the user's account settings from the server, shows them in
 * switches and three boolean arrays, and sends each change back. onActivityCreated binds the
 * views, then startProperties sets up Facebook, Google sign-in and the session, and either fetches
 * the settings or, when offline, attaches the listeners at once. The control flag stops listeners
 * from sending requests until loading ends and while code resets a switch itself. Linking a Google
 * account runs switch → signIn → onActivityResult → doRequestToken → doRequestGoogle, while
 * Facebook goes through LoginManager's callback, fed by results that onActivityResult forwards to
 * callbackManager. The filters, pushs and actv arrays are both the dialogs' checked state and the
 * payloads of their update requests.
 */
package br.com.lorbelor.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ProgressBar;
import android.widget.Switch;
import android.widget.TextView;

import br.com.lorbelor.ChangePasswordActivity;
import br.com.lorbelor.DeleteAccountActivity;
import br.com.lorbelor.NotificationActivity;
import br.com.lorbelor.R;
import br.com.lorbelor.authentication.AccessTokenModel;
import br.com.lorbelor.authentication.AuthenticationModel;
import br.com.lorbelor.configurations.ConfigurationModel;
import br.com.lorbelor.connectionFactory.EndpointInterface;
import br.com.lorbelor.connectionFactory.LoggingInterceptor;
import br.com.lorbelor.connectionFactory.RetrofitInterface;
import br.com.lorbelor.simplePojo.SimplePojoModel;
import br.com.lorbelor.util.ActivityStartProperties;
import br.com.lorbelor.util.ConnectionChecker;
import br.com.lorbelor.util.Constants;
import br.com.lorbelor.util.ExpiredConnection;
import br.com.lorbelor.util.Log;
import br.com.lorbelor.util.MenuUtil;
import br.com.lorbelor.util.SessionManager;
import br.com.lorbelor.util.Snackbar;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.OptionalPendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.yarolegovich.lovelydialog.LovelyChoiceDialog;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import retrofit.Call;
import retrofit.Callback;
import retrofit.GsonConverterFactory;
import retrofit.Response;
import retrofit.Retrofit;

/**
 * Settings fragment that reaches the main API through retrofit, apiService, gson and error, which
 * come from the implemented interfaces and are not declared in this class.
 */
public class ConfigurationsFragment extends Fragment implements ActivityStartProperties, RetrofitInterface, GoogleApiClient.OnConnectionFailedListener, Constants {

    /**
     * Root view from onCreateView; setLayout looks up every widget inside it, so it must be set
     * before setLayout runs.
     */
    private View view;

    /**
     * Facebook and Google link or unlink social accounts; the driver, publish and notification
     * switches each map to one server setting sent by doRequest(Switch).
     */
    private Switch switchFacebook;
    private Switch switchGoogle;
    private Switch switchDriver;
    private Switch switchPublish;
    private Switch switchNotification;
    /**
     * Menu kept from onCreateOptionsMenu so onOptionsItemSelected can pass it to
     * MenuUtil.disableNotification.
     */
    private Menu menu;

    /**
     * Made visible by doRequest only when the loaded settings report at least one social account
     * as connected.
     */
    private TextView txtCounts;
    private ProgressBar progress;

    /**
     * Each social card is made visible by doRequest only when that account is connected.
     */
    private CardView cardGoogle;
    private CardView cardFacebook;
    /**
     * Clickable cards: three open multi-choice dialogs, and two start the password change and
     * account deletion activities.
     */
    private CardView btnRideFilters;
    private CardView btnPush;
    private CardView btnActivity;
    private CardView btnChange;
    private CardView btnDelete;

    private SessionManager session;

    /**
     * Checked by every switch listener. It stays false until the first settings load, or the
     * offline path, finishes, and is briefly set false around code-driven setChecked(false) calls
     * so that a reset switch sends no unlink request.
     */
    private boolean control = false;

    /**
     * Ride filter flags in the order friends, friends of friends, public rides, old rides; index i
     * must match item i of R.array.filters, because the dialog maps selected positions straight
     * onto this array.
     */
    boolean[] filters = new boolean[4];
    /**
     * Notification flags in the order push, chat, ride, friend, game, match, sent in that order by
     * doRequestPushs.
     */
    boolean[] pushs = new boolean[6];
    /**
     * Feed filter flags, ride feeds then other feeds, matched by index to
     * R.array.filters_activities.
     */
    boolean[] actv = new boolean[2];

    //FACEBOOK LOGIN
    private CallbackManager callbackManager;
    /**
     * Read permissions requested from Facebook when the Facebook switch is turned on.
     */
    List<String> permissionNeeds = Arrays.asList("public_profile", "user_friends");

    //GOOGLE PLUS
    private GoogleApiClient mGoogleApiClient;
    /**
     * Request code passed to startActivityForResult in signIn; onActivityResult uses it to tell
     * the Google sign-in result apart from everything it forwards to Facebook.
     */
    private final int RC_SIGN_IN = 9001;
    /**
     * Email of the account returned by a successful Google sign-in, set in onActivityResult.
     */
    private String mAccountName;

    //GOOGLE OAUTH TOKEN
    public final String BASE_URL_TOKEN = System.getProperty("lorbelor.google.oauth.url", "https://www.googleapis.com/oauth2/v4/");
    /**
     * Second Retrofit client bound to BASE_URL_TOKEN, which is read from a system property and
     * falls back to Google's OAuth2 base; its service apiService2 is used only by doRequestToken
     * to trade the server auth code for an access token.
     */
    public Retrofit retrofit2;
    public EndpointInterface apiService2;

    /**
     * Builds the token client at construction, before any view or sign-in exists, using the gson
     * instance that comes through the interfaces.
     */
    public ConfigurationsFragment() {
        retrofit2 = new Retrofit.Builder()
                .baseUrl(BASE_URL_TOKEN)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();

        apiService2 = retrofit2.create(EndpointInterface.class);
    }

    /**
     * Only inflates the layout and keeps it in view; the widgets are looked up later in setLayout,
     * once the host activity exists.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_configurations, container, false);

        return view;
    }

    /**
     * The order matters: setLayout fills the widget fields that startProperties, and the doRequest
     * or defineListeners it triggers, dereference, so swapping the two calls would hit null
     * widgets.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Lets onCreateOptionsMenu and onOptionsItemSelected run for this fragment.
        setHasOptionsMenu(true);

        setLayout();
        startProperties();
    }

    /**
     * Sets the action bar title, which requires the host to be an AppCompatActivity with a support
     * action bar, then binds each widget field by its id in the inflated view.
     */
    @Override
    public void setLayout() {
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("Configuração");

        switchFacebook = (Switch) view.findViewById(R.id.switch_facebook);
        switchGoogle = (Switch) view.findViewById(R.id.switch_google);
        switchDriver = (Switch) view.findViewById(R.id.switch_driver);
        switchPublish = (Switch) view.findViewById(R.id.switch_publish);
        switchNotification = (Switch) view.findViewById(R.id.switch_notification);

        txtCounts = (TextView) view.findViewById(R.id.txt_counts);
        progress = (ProgressBar) view.findViewById(R.id.progress);

        cardGoogle = (CardView) view.findViewById(R.id.card_google);
        cardFacebook = (CardView) view.findViewById(R.id.card_facebook);
        btnRideFilters = (CardView) view.findViewById(R.id.btn_ride_filters);
        btnPush = (CardView) view.findViewById(R.id.btn_push);
        btnActivity = (CardView) view.findViewById(R.id.btn_activity);
        btnChange = (CardView) view.findViewById(R.id.btn_change);
        btnDelete = (CardView) view.findViewById(R.id.btn_delete);
    }

    /**
     * Sets up what later steps depend on: the Facebook callbackManager that onActivityResult
     * forwards to, the Google client that onStart connects, and the session whose "TOKEN" every
     * request sends.
     */
    @Override
    public void startProperties() {
        FacebookSdk.sdkInitialize(getActivity());
        callbackManager = CallbackManager.Factory.create();
        startGooglePlus();

        session = new SessionManager(getActivity());

        // Online, listeners are attached in doRequest's callback after the switches show the
        // server values. Offline, nothing is loaded: control opens at once, the switches keep the
        // layout's state and every flag array stays all false.
        if (ConnectionChecker.checkConnection(getActivity()))
            doRequest();
        else {
            control = true;
            defineListeners();
        }
    }

    /**
     * Wires every switch and card. It runs after each doRequest response, or at startup when
     * offline. Each switch listener checks connectivity and control at the moment of the change,
     * so a switch flipped while offline only changes the UI and sends nothing.
     */
    @Override
    public void defineListeners() {
        /**
         * SWITCHS SETTINGS
         * */

        switchFacebook.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, final boolean isChecked) {
                // Turning the switch on starts a Facebook login; the switch stays on while it
                // runs, and only a cancel turns it back off.
                if (isChecked) {
                    Log.e("AQUI", "1" + control);

                    if (ConnectionChecker.checkConnection(getActivity()) && control) {
                        // The progress bar hides again in each of the three callbacks below:
                        // success, cancel or error.
                        progress.setVisibility(View.VISIBLE);
                        // The login screen's result reaches callbackManager through the else
                        // branch of onActivityResult, which then calls the callback registered
                        // below.
                        LoginManager.getInstance().logInWithReadPermissions(getActivity(), permissionNeeds);

                        Log.e("AQUI", "2");

                        // Registering after the login call still works, because the result only
                        // arrives later through onActivityResult.
                        LoginManager.getInstance().registerCallback(callbackManager,
                                new FacebookCallback<LoginResult>() {
                                    @Override
                                    public void onSuccess(LoginResult loginResults) {
                                        Log.e("AQUI", "permit lorbelor");

                                        progress.setVisibility(View.GONE);

                                        // Sends the SDK's current access token rather than the one
                                        // in loginResults; isChecked is true on this path, so the
                                        // server is asked to link the account.
                                        doRequestFacebook(AccessToken.getCurrentAccessToken().getToken(), isChecked);
                                    }

                                    @Override
                                    public void onCancel() {
                                        progress.setVisibility(View.GONE);
                                        // control is lowered around setChecked(false) so that this
                                        // listener's unchecked branch does not send an unlink
                                        // request for an account that was never linked.
                                        control = false;
                                        switchFacebook.setChecked(false);
                                        control = true;

                                        Log.e("dd", "facebook login canceled");
                                    }

                                    @Override
                                    public void onError(FacebookException e) {
                                        // On error only the progress bar hides; the switch stays
                                        // on.
                                        progress.setVisibility(View.GONE);

                                        Log.e("dd", "facebook login failed error");
                                    }
                                });

                        Log.e("AQUI", "3");
                    }
                } else {
                    // Turning the switch off sends a null token with bind false, which asks the
                    // server to unlink.
                    if (ConnectionChecker.checkConnection(getActivity()) && control) {
                        Log.e("AQUI", "4");

                        doRequestFacebook(null, isChecked);
                    }
                }
            }
        });

        switchGoogle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    if (ConnectionChecker.checkConnection(getActivity()) && control) {
                        progress.setVisibility(View.VISIBLE);
                        // The sign-in result comes back through onActivityResult with RC_SIGN_IN.
                        // The progress bar stays visible until doRequestToken gets its response
                        // or the sign-in does not succeed.
                        signIn();
                    }
                } else {
                    // Unlinking Google needs no sign-in: a null token with bind false goes
                    // straight to the server.
                    if (ConnectionChecker.checkConnection(getActivity()) && control)
                        doRequestGoogle(null, isChecked);
                }

            }
        });

        // The driver, publish and notification listeners share doRequest(Switch), which reads the
        // switch's current checked state itself, so isChecked is not passed on.
        switchDriver.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (ConnectionChecker.checkConnection(getActivity()) && control) {
                    doRequest(switchDriver);
                }
            }
        });

        switchPublish.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (ConnectionChecker.checkConnection(getActivity()) && control) {
                    doRequest(switchPublish);
                }
            }
        });

        switchNotification.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (ConnectionChecker.checkConnection(getActivity()) && control) {
                    doRequest(switchNotification);
                }
            }
        });

        /**
         * BUTTONS SETTINGS
         * */

        btnRideFilters.setOnClickListener(new View.OnClickListener() {
            // Each dialog opens with its flag array as the checked state; confirming overwrites
            // that array and sends it.
            @Override
            public void onClick(View view) {
                showMultiChoiceDialog();
            }
        });

        btnPush.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showMultiChoiceDialogPush();
            }
        });

        btnActivity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showMultiChoiceDialogActv();
            }
        });

        btnChange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getActivity(), ChangePasswordActivity.class));
            }
        });

        btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getActivity(), DeleteAccountActivity.class));
            }
        });
    }

    /**
     * Loads all settings with the session token. On success with data, each connected account
     * shows its card and the counts text and turns its switch on. The three setting switches are
     * only turned on, never off, so a false value keeps the layout's state. The flag arrays are
     * filled from the same body. Every outcome ends with listeners attached and control set true.
     */
    @Override
    public void doRequest()
    {
        progress.setVisibility(View.VISIBLE);

        retrofit.client().interceptors().add(new LoggingInterceptor());

        Call<ConfigurationModel> call = apiService.getSettings(session.getString("TOKEN"));

        call.enqueue(new Callback<ConfigurationModel>() {
            @Override
            public void onResponse(Response<ConfigurationModel> response, Retrofit retrofit) {
                try{

                    progress.setVisibility(View.GONE);

                    if (response.isSuccess())
                    {
                        // A successful body with null data leaves the switches and arrays
                        // unchanged but still falls through to attaching listeners.
                        if (response.body().getData() != null)
                        {
                            //CONNECTED_ACCOUNTS
                            if (response.body().getData().getConnectedAccounts().getFacebook())
                            {
                                txtCounts.setVisibility(View.VISIBLE);
                                cardFacebook.setVisibility(View.VISIBLE);
                                switchFacebook.setChecked(true);
                            }

                            if (response.body().getData().getConnectedAccounts().getGoogle())
                            {
                                txtCounts.setVisibility(View.VISIBLE);
                                cardGoogle.setVisibility(View.VISIBLE);
                                switchGoogle.setChecked(true);
                            }

                            //SWITCHS
                            if (response.body().getData().getFeedPublish())
                                switchPublish.setChecked(true);

                            if (response.body().getData().getIsDriver())
                                switchDriver.setChecked(true);

                            if (response.body().getData().getNotificationSetting().getPushNotification())
                                switchNotification.setChecked(true);

                            //FILTERS
                            filters[0] = response.body().getData().getRideFilter().getFriends();
                            filters[1] = response.body().getData().getRideFilter().getFriendsOfFriends();
                            filters[2] = response.body().getData().getRideFilter().getPublicRide();
                            filters[3] = response.body().getData().getRideFilter().getOldRide();

                            // pushs[0] holds the same push flag that set switchNotification above.
                            pushs[0] = response.body().getData().getNotificationSetting().getPushNotification();
                            pushs[1] = response.body().getData().getNotificationSetting().getChatNotification();
                            pushs[2] = response.body().getData().getNotificationSetting().getRideNotification();
                            pushs[3] = response.body().getData().getNotificationSetting().getFriendNotification();
                            pushs[4] = response.body().getData().getNotificationSetting().getGameNotification();
                            pushs[5] = response.body().getData().getNotificationSetting().getMatchNotification();

                            actv[0] = response.body().getData().getFeedPageFilter().getRideFeeds();
                            actv[1] = response.body().getData().getFeedPageFilter().getOtherFeeds();
                        }
                    }
                    else
                    {
                        // A 401 hands the error body to ExpiredConnection.expired together with
                        // the activity; any other code shows the server message that
                        // error.errorMessage extracts.
                        switch (response.code())
                        {
                            case 401:

                                ExpiredConnection.expired(response.errorBody().string(), getActivity());

                                break;

                            default:

                                Snackbar.make(getActivity(), error.errorMessage(response.errorBody().string()));
                                break;
                        }
                    }

                    // Listeners are attached after the switches hold the server values, and
                    // control opens only after this, so the setChecked calls above send nothing on
                    // the first load.
                    defineListeners();
                }catch (Exception e){

                    // Any exception while reading the body, such as a null nested settings object,
                    // ends here: the connection-failure message shows and listeners are still
                    // attached so the screen stays usable.
                    Log.e("ERROR", e.getMessage());
                    Snackbar.make(getActivity(), getString(R.string.connection_fail));
                    control = true;
                    defineListeners();
                }

                // Runs after both the normal path and the exception path, so control is open after
                // any response; onFailure opens it separately.
                control = true;
            }

            @Override
            public void onFailure(Throwable t) {
                // On failure the switches keep the layout's state and the listeners are attached.
                progress.setVisibility(View.GONE);
                Snackbar.make(getActivity(), getString(R.string.connection_fail));
                // control opens even when loading failed, so switch changes made from then on are
                // sent to the server.
                control = true;
                defineListeners();
            }
        });
    }

    /**
     * Filtros
     * */
    public void doRequestFilters()
    {
        // Sends the four ride filter flags in array order with the session token, after the
        // filters dialog has rewritten the array. After a success or a server error it calls
        // enableSwitch; an exception or a transport failure only shows the connection-failure
        // message.
        progress.setVisibility(View.VISIBLE);

        retrofit.client().interceptors().add(new LoggingInterceptor());

        Call<SimplePojoModel> call = apiService.updateFilters(filters[0], filters[1], filters[2], filters[3], session.getString("TOKEN"));

        call.enqueue(new Callback<SimplePojoModel>() {
            @Override
            public void onResponse(Response<SimplePojoModel> response, Retrofit retrofit) {
                try{

                    progress.setVisibility(View.GONE);

                    if (response.isSuccess()) {
                        Snackbar.make(getActivity(), "Configuração atualizada com sucesso!");
                    }
                    else {
                        Snackbar.make(getActivity(), error.errorMessage(response.errorBody().string()));
                    }

                    enableSwitch();
                }catch (Exception e){
                    Snackbar.make(getActivity(), getString(R.string.connection_fail));
                }
            }

            @Override
            public void onFailure(Throwable t) {
                progress.setVisibility(View.GONE);
                Snackbar.make(getActivity(), getString(R.string.connection_fail));
            }
        });
    }

    /**
     * Push's notificações
     * */
    public void doRequestPushs()
    {
        // Follows the same pattern as doRequestFilters for the six notification flags, which are
        // sent in array order: push, chat, ride, friend, game, match.
        progress.setVisibility(View.VISIBLE);

        retrofit.client().interceptors().add(new LoggingInterceptor());

        Call<SimplePojoModel> call = apiService.updateNotification(pushs[0], pushs[1], pushs[2], pushs[3]
                , pushs[4], pushs[5], session.getString("TOKEN"));

        call.enqueue(new Callback<SimplePojoModel>() {
            @Override
            public void onResponse(Response<SimplePojoModel> response, Retrofit retrofit) {
                try{

                    progress.setVisibility(View.GONE);

                    if (response.isSuccess()) {
                        Snackbar.make(getActivity(), "Configuração atualizada com sucesso!");
                    }
                    else {
                        Snackbar.make(getActivity(), error.errorMessage(response.errorBody().string()));
                    }

                    enableSwitch();
                }catch (Exception e){
                    Snackbar.make(getActivity(), getString(R.string.connection_fail));
                }
            }

            @Override
            public void onFailure(Throwable t) {
                progress.setVisibility(View.GONE);
                Snackbar.make(getActivity(), getString(R.string.connection_fail));
            }
        });
    }

    /**
     * Sends one setting for the given switch and disables that switch until the call ends, so it
     * cannot be toggled again mid-request; enableSwitch re-enables all three on success, error,
     * exception and failure. Example: turning the driver switch on disables it, calls
     * isDriver(true, token), and on success also writes isDriver true into the cached "USER"
     * object.
     */
    public void doRequest(final Switch switchButton)
    {
        progress.setVisibility(View.VISIBLE);

        retrofit.client().interceptors().add(new LoggingInterceptor());

        Call<SimplePojoModel> call;

        // Switches are matched by identity. A switch that matches none of the three falls back to
        // the driver request without disabling anything.
        if (switchButton == switchDriver)
        {
            switchDriver.setEnabled(false);
            call = apiService.isDriver(switchDriver.isChecked(), session.getString("TOKEN"));
        }
        else if (switchButton == switchNotification)
        {
            switchNotification.setEnabled(false);
            call = apiService.settingsNotifications(switchNotification.isChecked(), session.getString("TOKEN"));
        }
        else if (switchButton == switchPublish)
        {
            switchPublish.setEnabled(false);
            call = apiService.settingsFeed(switchPublish.isChecked(), session.getString("TOKEN"));
        }
        else
            call = apiService.isDriver(switchDriver.isChecked(), session.getString("TOKEN"));

        call.enqueue(new Callback<SimplePojoModel>() {
            @Override
            public void onResponse(Response<SimplePojoModel> response, Retrofit retrofit) {
                try{

                    progress.setVisibility(View.GONE);

                    if (response.isSuccess()) {

                        if (switchButton == switchDriver)
                        {
                            // Only the driver flag is mirrored into the cached
                            // AuthenticationModel, which is read, changed and written back under
                            // the same "USER" key.
                            AuthenticationModel authenticationModel = (AuthenticationModel) session.getObject("USER", AuthenticationModel.class);

                            authenticationModel.getData().getSetting().setIsDriver(switchDriver.isChecked());

                            session.putObject("USER", authenticationModel);
                        }

                        Snackbar.make(getActivity(), "Configuração atualizada com sucesso!");
                    }
                    else {
                        Snackbar.make(getActivity(), error.errorMessage(response.errorBody().string()));
                    }

                    enableSwitch();
                }catch (Exception e){
                    // On an exception the switches are still re-enabled so they do not stay
                    // locked.
                    enableSwitch();
                    Snackbar.make(getActivity(), getString(R.string.connection_fail));
                }
            }

            @Override
            public void onFailure(Throwable t) {
                progress.setVisibility(View.GONE);
                enableSwitch();
                Snackbar.make(getActivity(), getString(R.string.connection_fail));
            }
        });
    }

    /**
     * Re-enables all three setting switches at once, whichever one doRequest(Switch) disabled.
     */
    public void enableSwitch(){
        switchPublish.setEnabled(true);
        switchDriver.setEnabled(true);
        switchNotification.setEnabled(true);
    }

    /**
     * MultChoiceDialog ACTV
     * */
    private void showMultiChoiceDialogActv()
    {
        // On confirm the actv array is cleared and the returned positions are set true, so
        // positions [1] give {false, true}; the whole array is then sent by doRequestFiltersActv.
        final String items[] = getResources().getStringArray(R.array.filters_activities);

        new LovelyChoiceDialog(getActivity(), R.style.CheckBoxTintTheme)
                .setTopColorRes(R.color.colorPrimary)
                .setTopTitle(R.string.drawer_activities)
                .setIcon(R.drawable.ic_filter)
                .setItemsMultiChoice(items, actv, new LovelyChoiceDialog.OnItemsSelectedListener<String>() {
                    @Override
                    public void onItemsSelected(List<Integer> position, List<String> selectedNames) {

                        for (int i = 0; i < actv.length; i++)
                            actv[i] = false;

                        for (Integer i : position)
                            actv[i] = true;

                        doRequestFiltersActv();
                    }
                })
                .setConfirmButtonText(R.string.confirm)
                .show();
    }

    /**
     * MultChoiceDialog filtros
     * */
    private void showMultiChoiceDialog()
    {
        // Same flow for ride filters: positions [0, 2] turn filters into {true, false, true,
        // false} before doRequestFilters sends them, and an empty selection clears every flag.
        final String items[] = getResources().getStringArray(R.array.filters);

        new LovelyChoiceDialog(getActivity(), R.style.CheckBoxTintTheme)
                .setTopColorRes(R.color.colorPrimary)
                .setTopTitle(R.string.filters)
                .setIcon(R.drawable.ic_filter)
                .setItemsMultiChoice(items, filters, new LovelyChoiceDialog.OnItemsSelectedListener<String>() {
                    @Override
                    public void onItemsSelected(List<Integer> position, List<String> selectedNames) {

                        for (int i = 0; i < filters.length; i++)
                            filters[i] = false;

                        for (Integer i : position)
                            filters[i] = true;

                        doRequestFilters();
                    }
                })
                .setConfirmButtonText(R.string.confirm)
                .show();
    }

    /**
     * MultChoiceDialog pushs
     * */
    private void showMultiChoiceDialogPush()
    {
        // Same flow for notifications: confirming with nothing selected sets all six flags to
        // false and sends them.
        final String items[] = getResources().getStringArray(R.array.pushs);

        new LovelyChoiceDialog(getActivity(), R.style.CheckBoxTintTheme)
                .setTopColorRes(R.color.colorPrimary)
                .setTopTitle("Notificações")
                .setIcon(R.drawable.ic_chat_bubble_white_24dp)
                .setItemsMultiChoice(items, pushs, new LovelyChoiceDialog.OnItemsSelectedListener<String>() {
                    @Override
                    public void onItemsSelected(List<Integer> position, List<String> selectedNames) {
                        for (int i = 0; i < pushs.length; i++)
                            pushs[i] = false;

                        for (Integer i : position)
                            pushs[i] = true;

                        doRequestPushs();
                    }
                })
                .setConfirmButtonText(R.string.confirm)
                .show();
    }

    /**
     * GOOGLE+
     * **/

    private void startGooglePlus()
    {
        // Asks Google for the email, an ID token and a server auth code, both tied to the server
        // client id; the auth code is the value doRequestToken later exchanges.
        try {
            GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                    .requestEmail()
                    .requestIdToken(getString(R.string.server_client_id))
                    .requestServerAuthCode(getString(R.string.server_client_id))
                    .build();

            // onStart and onStop tie the client's connect and disconnect to this fragment's
            // lifecycle. Unresolved connection errors go to onConnectionFailed on this fragment.
            mGoogleApiClient = new GoogleApiClient.Builder(getActivity())
                    .addOnConnectionFailedListener(this /* OnConnectionFailedListener */)
                    .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
                    .build();

        }catch (Exception e){
            e.getMessage();
        }
    }

    /**
     * Handles every activity result for this fragment. Results with RC_SIGN_IN are the Google
     * sign-in, and all others go to Facebook's callbackManager, which is how the Facebook login
     * callback receives its result. The sign-in result is parsed from the intent before the
     * request code is checked.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result returned from launching the Intent from GoogleSignInApi.getSignInIntent(...);
        GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);

        if (requestCode == RC_SIGN_IN) {
            // A null or failed result hides the progress bar and resets the Google switch to off
            // with control lowered, so the reset sends no unlink request.
            if (result != null && result.isSuccess()) {
                mAccountName = result.getSignInAccount().getEmail();

                final GoogleSignInAccount acct = result.getSignInAccount();

                // Get ID token
                String idToken = acct.getIdToken();

                // The server auth code, not the ID token, is what gets exchanged; the log lines
                // record only whether each value arrived, not the values themselves.
                final String acToken = acct.getServerAuthCode();

                Log.d("TOKEN", "idToken received:" + (idToken != null));
                Log.d("TOKEN", "serverAuthCode received:" + (acToken != null));

                doRequestToken(acToken);
            } else {
                progress.setVisibility(View.GONE);
                control = false;
                switchGoogle.setChecked(false);
                control = true;
            }
        }
        else {
            callbackManager.onActivityResult(requestCode, resultCode, data);
            Log.e("Aqui", "lalalalalal");
        }
    }

    /**
     * Trades a Google server auth code for an access token: it sends grant type
     * authorization_code, the server client id and secret, an empty string and the code. A token
     * found in the body goes to doRequestGoogle with bind true; a missing token or any exception
     * shows the connection-failure message.
     */
    public void doRequestToken(String serverCode)
    {
        progress.setVisibility(View.VISIBLE);

        retrofit2.client().interceptors().add(new LoggingInterceptor());

        Call<AccessTokenModel> call = apiService2.getAccessToken("authorization_code"
                , getString(R.string.server_client_id)
                , getString(R.string.secret_client_id)
                , ""
                , serverCode);

        call.enqueue(new Callback<AccessTokenModel>() {
            @Override
            public void onResponse(Response<AccessTokenModel> response, Retrofit retrofit) {
                try{
                    AccessTokenModel accessTokenModel = response.body();

                    progress.setVisibility(View.GONE);

                    if (accessTokenModel.getAccess_token() != null){
                        doRequestGoogle(accessTokenModel.getAccess_token(), true);
                    }else{
                        Snackbar.make(getActivity(), getString(R.string.connection_fail));
                    }
                }catch (Exception e){
                    Snackbar.make(getActivity(), getString(R.string.connection_fail));
                }

            }

            @Override
            public void onFailure(Throwable t) {
                Snackbar.make(getActivity(), getString(R.string.connection_fail));
            }
        });
    }

    /**
     * Opens Google's sign-in screen; its answer comes back to onActivityResult with RC_SIGN_IN.
     */
    private void signIn() {
        Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(mGoogleApiClient);
        startActivityForResult(signInIntent, RC_SIGN_IN);
    }

    /**
     * Signs the account out of the Google client; the result callback does nothing with the
     * returned status.
     */
    private void signOut() {
        Auth.GoogleSignInApi.signOut(mGoogleApiClient).setResultCallback(
                new ResultCallback<Status>() {
                    @Override
                    public void onResult(Status status) {

                    }
                });
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        // An unresolvable error has occurred and Google APIs (including Sign-In) will not
        // be available.
        Log.d("G+", "onConnectionFailed:" + connectionResult);
    }

    /**
     * Connects the Google client while the fragment is started and asks for a silent sign-in: a
     * cached sign-in completes at once, otherwise the callback receives the result later. Neither
     * branch changes the switches.
     */
    @Override
    public void onStart() {
        super.onStart();
        mGoogleApiClient.connect();
        OptionalPendingResult<GoogleSignInResult> opr = Auth.GoogleSignInApi.silentSignIn(mGoogleApiClient);
        if (opr.isDone()) {
            // If the user's cached credentials are valid, the OptionalPendingResult will be "done"
            // and the GoogleSignInResult will be available instantly.
            Log.d("G+", "Got cached sign-in");
            GoogleSignInResult result = opr.get();
        } else {
            // If the user has not previously signed in on this device or the sign-in has expired,
            // this asynchronous branch will attempt to sign in the user silently.  Cross-device
            // single sign-on will occur in this branch.
            opr.setResultCallback(new ResultCallback<GoogleSignInResult>() {
                @Override
                public void onResult(GoogleSignInResult googleSignInResult) {
                }
            });
        }
    }

    /**
     * Disconnects before super.onStop, matching the connect in onStart.
     */
    @Override
    public void onStop() {
        mGoogleApiClient.disconnect();
        super.onStop();
    }

    /**
     * Varargs variant required by the implemented interface; it does nothing here.
     */
    @Override
    public void doRequest(String... props) {}

    /**
     * ADIÇÃO DE REDES SOCIAIS
     * */
    public void doRequestFacebook(String oauth, boolean bind)
    {
        // Links the Facebook account on the server (bind true, with the Facebook token) or unlinks
        // it (bind false, null token). Success shows a confirmation, a 401 goes to
        // ExpiredConnection, and other codes show the server message. Only the IOException that
        // reading the error body can throw is caught here.
        retrofit.client().interceptors().add(new LoggingInterceptor());

        Call<SimplePojoModel> call = apiService.settingFacebook(bind, oauth, session.getString("TOKEN"));

        call.enqueue(new Callback<SimplePojoModel>() {
            @Override
            public void onResponse(Response<SimplePojoModel> response, Retrofit retrofit) {
                try {

                    if (response.isSuccess())
                    {
                        try{
                            Snackbar.make(getActivity(), "Configuração atualizada com sucesso!");
                        }catch (Exception e){
                            Log.e("TESTE", "ERROR" + e.getMessage());
                            Snackbar.make(getActivity(), getString(R.string.connection_fail));
                        }
                    }
                    else
                    {
                        switch (response.code())
                        {
                            case 401:

                                ExpiredConnection.expired(response.errorBody().string(), getActivity());

                                break;

                            default:

                                Snackbar.make(getActivity(), error.errorMessage(response.errorBody().string()));
                                break;
                        }
                    }

                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }

            @Override
            public void onFailure(Throwable t) {
                Log.e("TESTE", "ERROR" + t.getMessage());
                Snackbar.make(getActivity(), getString(R.string.connection_fail));
            }
        });
    }

    /**
     * Google counterpart of doRequestFacebook, with the same bind and token rules, but any
     * exception is caught and shows the connection-failure message.
     */
    public void doRequestGoogle(String oauth, boolean bind)
    {
        retrofit.client().interceptors().add(new LoggingInterceptor());

        Call<SimplePojoModel> call = apiService.settingGoogle(bind, oauth, session.getString("TOKEN"));

        call.enqueue(new Callback<SimplePojoModel>() {
            @Override
            public void onResponse(Response<SimplePojoModel> response, Retrofit retrofit) {
                try{
                    if (response.isSuccess())
                        Snackbar.make(getActivity(), "Configuração atualizada com sucesso!");
                    else
                    {
                        switch (response.code())
                        {
                            case 401:

                                ExpiredConnection.expired(response.errorBody().string(), getActivity());

                                break;

                            default:

                                Snackbar.make(getActivity(), error.errorMessage(response.errorBody().string()));
                                break;
                        }
                    }

                }catch (Exception e){
                    Log.e("TESTE", "ERROR" + e.getMessage());
                    Snackbar.make(getActivity(), getString(R.string.connection_fail));
                }
            }

            @Override
            public void onFailure(Throwable t) {
                Log.e("TESTE", "ERROR" + t.getMessage());
                Snackbar.make(getActivity(), getString(R.string.connection_fail));
            }
        });
    }

    /**
     * Actionbar
     * */

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Keeps the menu so onOptionsItemSelected can pass it to MenuUtil, and has MenuUtil update
        // the notification item right after inflating.
        inflater.inflate(R.menu.menu_main_all, menu);
        super.onCreateOptionsMenu(menu, inflater);

        this.menu = menu;

        MenuUtil.updateNotification(menu, getActivity(), 0);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled;

        switch (item.getItemId()) {

            // Opening notifications first calls MenuUtil.disableNotification on the stored menu,
            // then starts NotificationActivity.
            case R.id.action_notification:

                MenuUtil.disableNotification(menu, getActivity(), 0);
                startActivity(new Intent(getActivity(), NotificationActivity.class));

                handled = true;
                break;

            default:
                // Any other item falls to the default handling, and its result is returned.
                handled = super.onOptionsItemSelected(item);
                break;
        }

        return handled;
    }

    /**
     * Requisição de filtros de atividades
     * */
    public  void doRequestFiltersActv()
    {
        // Sends the two feed filter flags. Unlike the other update calls it shows no confirmation
        // and no progress while sending. On success it reloads every setting through doRequest,
        // which refills all three arrays and attaches the listeners again.
        retrofit.client().interceptors().add(new LoggingInterceptor());

        Call<SimplePojoModel> call = apiService.updateFiltersAct(actv[0], actv[1], session.getString("TOKEN"));

        call.enqueue(new Callback<SimplePojoModel>() {
            @Override
            public void onResponse(Response<SimplePojoModel> response, Retrofit retrofit) {
                try{

                    if (response.isSuccess()) {
                        progress.setVisibility(View.VISIBLE);

                        doRequest();
                    }
                    else {
                        Snackbar.make(getActivity(), error.errorMessage(response.errorBody().string()));
                    }
                }catch (Exception e){
                    Snackbar.make(getActivity(), getString(R.string.connection_fail));
                }
            }

            @Override
            public void onFailure(Throwable t) {
                Snackbar.make(getActivity(), getString(R.string.connection_fail));
            }
        });
    }
}
