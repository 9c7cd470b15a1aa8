/*
 * Login screen that signs a user in through Facebook, Google, or email and password, and also
 * offers password recovery, account creation and a terms page. onCreate calls setLayout,
 * startProperties and defineListeners in that order, and the click handlers they install start
 * each login path. Facebook results come back through onActivityResult to callbackManager, whose
 * callback then calls doRequest. Google results come back through onActivityResult as a server
 * auth code; doRequestToken trades it for an access token on a separate client, then calls
 * doRequestGoogle. The three backend login calls share one response routine that saves the session
 * and picks the next screen, and they all use the same progress bar, deviceType and deviceToken.
 */
package br.com.lorbelor;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import br.com.lorbelor.authentication.AccessTokenModel;
import br.com.lorbelor.authentication.AuthenticationModel;
import br.com.lorbelor.connectionFactory.EndpointInterface;
import br.com.lorbelor.connectionFactory.LoggingInterceptor;
import br.com.lorbelor.connectionFactory.RetrofitInterface;
import br.com.lorbelor.simplePojo.SimplePojoModel;
import br.com.lorbelor.util.ActivityStartProperties;
import br.com.lorbelor.util.ConnectionChecker;
import br.com.lorbelor.util.Constants;
import br.com.lorbelor.util.EmailValidator;
import br.com.lorbelor.util.Log;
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

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Pattern;

import retrofit.Call;
import retrofit.Callback;
import retrofit.GsonConverterFactory;
import retrofit.Response;
import retrofit.Retrofit;

/**
 * The implemented interfaces supply the lifecycle hooks called from onCreate, the two doRequest
 * signatures, and the connection-failure callback for GoogleApiClient; retrofit, apiService, gson
 * and error are also not declared here, so they come from these interfaces.
 */
public class LoginActivity extends AppCompatActivity implements ActivityStartProperties, RetrofitInterface,
        GoogleApiClient.OnConnectionFailedListener, Constants {
    /**
     * Receives every activity result whose request code is not RC_SIGN_IN, which is how the
     * Facebook callback registered in defineListeners gets invoked.
     */
    private CallbackManager callbackManager;
    private Button btnLoginFacebook, btnLoginEmail, btnCreateAccount, btnTerms, btnLoginGplus, btnForget;
    private RelativeLayout layoutEmail;
    private AutoCompleteTextView editTextUsername;
    private EditText editTextPassword;
    private ProgressBar progress;
    private ScrollView scrollview;
    /**
     * Read permissions requested on every Facebook login click.
     */
    List<String> permissionNeeds = Arrays.asList("public_profile", "user_friends");
    private GoogleApiClient mGoogleApiClient;
    /**
     * Request code attached to the Google sign-in intent; onActivityResult compares against it to
     * tell Google results from Facebook ones.
     */
    private final int RC_SIGN_IN = 9001;
    /**
     * Email of the account from the most recent successful Google sign-in.
     */
    private String mAccountName;
    /**
     * Loaded from shared preferences in startProperties and sent as the second argument of every
     * backend login call.
     */
    private String deviceToken;
    /**
     * Sent as the first argument of every backend login call.
     */
    private final String deviceType = "Android";
    /**
     * A JVM system property can override the token endpoint; otherwise the client below targets
     * Google's OAuth2 v4 base URL.
     */
    public final String BASE_URL_TOKEN = System.getProperty("lorbelor.google.oauth.url", "https://www.googleapis.com/oauth2/v4/");
    // separate client for exchanging the Google server auth code
    public Retrofit retrofit2 = new Retrofit.Builder().baseUrl(BASE_URL_TOKEN)
            .addConverterFactory(GsonConverterFactory.create(gson)).build();
    /**
     * Used only by doRequestToken, because the code exchange goes to a different host than the
     * shared apiService.
     */
    public EndpointInterface apiService2 = retrofit2.create(EndpointInterface.class);
    private static final Pattern EMAIL_PATTERN = Pattern.compile("^[A-Z0-9._%+-]+@[A-Z0-9.-]+\\.[A-Z]{2,4}$", Pattern.CASE_INSENSITIVE);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order below matters: setLayout binds the views and creates callbackManager, and both
        // later steps dereference those fields, so swapping them would fail with a
        // NullPointerException.
        super.onCreate(savedInstanceState);
        setLayout();
        startProperties();
        defineListeners();
    }

    @Override
    public void setLayout() {
        // The content view must be set before any findViewById call below, or every lookup returns
        // null.
        setContentView(R.layout.activity_login);
        // The Facebook SDK is initialized before the CallbackManager is created and before any
        // LoginManager use in the click handlers.
        FacebookSdk.sdkInitialize(this);
        callbackManager = CallbackManager.Factory.create();
        btnLoginFacebook = (Button) findViewById(R.id.btn_login_facebook);
        btnLoginGplus = (Button) findViewById(R.id.btn_login_gplus);
        btnLoginEmail = (Button) findViewById(R.id.btn_login_email);
        btnCreateAccount = (Button) findViewById(R.id.btn_create_account);
        btnTerms = (Button) findViewById(R.id.btn_terms);
        btnForget = (Button) findViewById(R.id.btn_forget_password);
        layoutEmail = (RelativeLayout) findViewById(R.id.layout_email);
        editTextUsername = (AutoCompleteTextView) findViewById(R.id.editText_username);
        editTextPassword = (EditText) findViewById(R.id.editText_password);
        progress = (ProgressBar) findViewById(R.id.progress);
        scrollview = (ScrollView) findViewById(R.id.scrollview);
    }

    @Override
    public void startProperties() {
        btnLoginFacebook.setText("ENTRAR COM O FACEBOOK"); // setando o texto do button de Login do Facebook in runtime...
        // Html.fromHtml turns the font markup from textHtmlButtonTerms into styled text for the
        // button label.
        btnTerms.setText(Html.fromHtml(textHtmlButtonTerms()));
        // Builds mGoogleApiClient during onCreate so it already exists when onStart connects it.
        startGooglePlus();
        setEmailAutoComplete();
        // If no token has been stored yet, the default given here is what gets sent with the login
        // requests.
        deviceToken = this.getSharedPreferences("registrationtoken", Context.MODE_PRIVATE).
                getString("keytoken", "");
    }

    /**
     * The same server client id is used for both the ID token and the server auth code; the auth
     * code is the value onActivityResult passes to doRequestToken.
     */
    private void startGooglePlus() {
        // Configure sign-in to request the user's ID, email address, and basic
        // profile. ID and basic profile are included in DEFAULT_SIGN_IN.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .requestIdToken(getString(R.string.server_client_id))
                .requestServerAuthCode(getString(R.string.server_client_id))
                .build();

        // Build a GoogleApiClient with access to the Google Sign-In API and the
        // options specified by gso. Connected in onStart and disconnected in onStop (enableAutoManage
        // takes only an AndroidX FragmentActivity).
        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .addOnConnectionFailedListener(this)
                .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
                .build();
    }

    /**
     * Every network-bound click goes ahead only when ConnectionChecker reports a connection and
     * shows the progress bar first; the create-account and terms buttons just open other screens.
     */
    @Override
    public void defineListeners() {
        /** LOGIN WITH FACEBOOK */
        btnLoginFacebook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ConnectionChecker.checkConnection(LoginActivity.this)) {
                    progress.setVisibility(View.VISIBLE);
                    // Starts the Facebook login UI; its outcome arrives later through
                    // onActivityResult and callbackManager, which then runs the callback
                    // registered next.
                    LoginManager.getInstance().logInWithReadPermissions(LoginActivity.this, permissionNeeds);
                    LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
                        @Override
                        public void onSuccess(LoginResult loginResults) {
                            // Reads the token from AccessToken.getCurrentAccessToken(), not from
                            // loginResults; the three values become type[0], type[1] and type[2]
                            // in doRequest.
                            doRequest(deviceType, deviceToken, AccessToken.getCurrentAccessToken().getToken());
                        }

                        @Override
                        public void onCancel() {
                            // Cancel and error end the flow without a backend call, so the spinner
                            // shown on click has to be hidden here.
                            progress.setVisibility(View.GONE);
                            br.com.lorbelor.util.Log.e("dd", "facebook login canceled");
                        }

                        @Override
                        public void onError(FacebookException e) {
                            progress.setVisibility(View.GONE);
                            br.com.lorbelor.util.Log.e("dd", "facebook login failed error");
                        }
                    });
                }
            }
        });
        /** LOGIN WITH GOOGLE+ */
        btnLoginGplus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ConnectionChecker.checkConnection(LoginActivity.this)) {
                    progress.setVisibility(View.VISIBLE);
                    // Launches the Google account picker; everything after this continues in
                    // onActivityResult.
                    signIn();
                }
            }
        });
        btnForget.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                forgetPassword();
            }
        });
        btnLoginEmail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ConnectionChecker.checkConnection(LoginActivity.this)) {
                    // The email button works in two stages: the first click reveals the email form
                    // and the forgot-password button and relabels itself, and later clicks
                    // validate and submit.
                    if (layoutEmail.getVisibility() != View.VISIBLE) {
                        layoutEmail.setVisibility(View.VISIBLE);
                        btnForget.setVisibility(View.VISIBLE);
                        btnLoginEmail.setText(R.string.enter);
                        // Posting defers the scroll until after the next layout pass, so
                        // fullScroll measures the form that was just made visible and brings it on
                        // screen.
                        scrollview.post(new Runnable() {
                            @Override
                            public void run() {
                                scrollview.fullScroll(ScrollView.FOCUS_DOWN);
                            }
                        });
                    } else {
                        // Checks run in order: empty email sets edit_field_empty on the email
                        // field, a badly formatted email sets email_format, an empty password sets
                        // edit_field_empty on the password field, and only when all pass is the
                        // request sent.
                        if (!editTextUsername.getText().toString().isEmpty()) {
                            if (EmailValidator.validate(editTextUsername.getText().toString())) {
                                // Focus moves to the password field as soon as the email is valid,
                                // so an empty-password error appears on the focused field.
                                editTextPassword.requestFocus();
                                if (!editTextPassword.getText().toString().isEmpty()) {
                                    if (ConnectionChecker.checkConnection(LoginActivity.this)) {
                                        progress.setVisibility(View.VISIBLE);
                                        // These four values become type[0] to type[3] in
                                        // doRequestLorbelor: device type, device token, email,
                                        // password.
                                        doRequestLorbelor(deviceType, deviceToken, editTextUsername.getText().toString(),
                                                editTextPassword.getText().toString());
                                    }
                                } else {
                                    editTextPassword.setError(getString(R.string.edit_field_empty));
                                }
                            } else
                                editTextUsername.setError(getString(R.string.email_format));
                        } else
                            editTextUsername.setError(getString(R.string.edit_field_empty));
                    }
                }
            }
        });
        btnCreateAccount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(LoginActivity.this, CreateAccountActivity.class));
            }
        });
        btnTerms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(LoginActivity.this, WebViewActivity.class));
            }
        });
    }

    /**
     * Device account names that match EMAIL_PATTERN are collected into a HashSet, so an address
     * registered under several account types is suggested once; suggestion order follows HashSet
     * iteration and is not sorted.
     */
    private void setEmailAutoComplete() {
        Account[] accounts = AccountManager.get(this).getAccounts();
        Set<String> emailSet = new HashSet<String>();
        for (Account account : accounts) {
            if (EMAIL_PATTERN.matcher(account.name).matches()) {
                emailSet.add(account.name);
            }
        }
        editTextUsername.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_dropdown_item_1line, new ArrayList<String>(emailSet)));
    }

    /**
     * method for requesting facebook authentication
     */
    @Override
    public void doRequest(String... type) {
        // Logging is added to the shared client's interceptor chain before the call is built.
        retrofit.client().interceptors().add(new LoggingInterceptor());

        // Expects at least three arguments (device type, device token, Facebook token); passing
        // fewer throws ArrayIndexOutOfBoundsException before any request is made.
        Call<AuthenticationModel> call = apiService.doLoginFacebook(type[0], type[1], type[2]);
        // The call runs asynchronously, and the callbacks touch views directly because Retrofit on
        // Android delivers them on the main thread.
        call.enqueue(new Callback<AuthenticationModel>() {
            @Override
            public void onResponse(Response<AuthenticationModel> response, Retrofit retrofit) {
                try {
                    progress.setVisibility(View.GONE);
                    // For non-2xx HTTP responses the body is null, so the else branch reads the
                    // error body instead.
                    AuthenticationModel authenticationModel = response.body();
                    if (authenticationModel != null) {
                        // Only an in-body code of 200 logs the user in; any other code leaves the
                        // screen as it is, with the spinner already hidden.
                        if (authenticationModel.getCode() == 200) {
                            SessionManager session = new SessionManager(getApplicationContext());
                            session.putObject("USER", authenticationModel);
                            session.putBoolean("LOGIN", true);
                            // The token is stored with the Bearer scheme prefix, so a passport
                            // token "abc" is saved as "Bearer abc".
                            session.putString("TOKEN", "Bearer " + authenticationModel.getData().getPassport().getToken());
                            // Routing: a new registration goes to ChooseStandartActivity;
                            // otherwise an old user who has not changed the old promotion goes to
                            // ChangeOldZmoneyActivity, an unconfirmed cellphone goes to
                            // ConfirmSMSOneActivity, and anyone else goes to MainActivity. For
                            // example, isNewRegister false, isOldUser true, changeOldPromotion
                            // true and cellphoneConfirmed false lead to ConfirmSMSOneActivity.
                            if (authenticationModel.getData().getIsNewRegister()) {
                                startActivity(new Intent(LoginActivity.this, ChooseStandartActivity.class));
                            } else {
                                if (authenticationModel.getData().getIsOldUser() && !authenticationModel.getData().getChangeOldPromotion()) {
                                    startActivity(new Intent(LoginActivity.this, ChangeOldZmoneyActivity.class));
                                    LoginActivity.this.finish();
                                } else
                                if (!authenticationModel.getData().getPromotion().getCellphoneConfirmed()) {
                                    startActivity(new Intent(LoginActivity.this, ConfirmSMSOneActivity.class));
                                    LoginActivity.this.finish();
                                } else {
                                    startActivity(new Intent(LoginActivity.this, MainActivity.class));
                                    LoginActivity.this.finish();
                                }
                            }
                            // Reached on every 200 route, so this screen always leaves the back
                            // stack after a login, including for new registrations.
                            LoginActivity.this.finish();
                        }
                    } else {
                        // The error body text is handed to the shared error helper, which produces
                        // the message shown.
                        Snackbar.make(LoginActivity.this, RetrofitInterface.error.errorMessage(response.errorBody().string()));
                    }
                } catch (Exception e) {
                    br.com.lorbelor.util.Log.e("TESTE", "ERROR" + e.getMessage());
                    Snackbar.make(LoginActivity.this, getString(R.string.connection_fail));
                }
            }

            @Override
            public void onFailure(Throwable t) {
                progress.setVisibility(View.GONE);
                br.com.lorbelor.util.Log.e("TESTE", "ERROR" + t.getMessage());
                Snackbar.make(LoginActivity.this, getString(R.string.connection_fail));
            }
        });

    }

    /**
     * Response handling matches doRequest, but the third value is the Google access token from
     * doRequestToken. The method shows the spinner itself because doRequestToken hides it before
     * calling here.
     */
    public void doRequestGoogle(String... tokenType) {
        progress.setVisibility(View.VISIBLE);
        retrofit.client().interceptors().add(new LoggingInterceptor());

        // tokenType[2] is the OAuth access token from the code exchange, not the raw server auth
        // code.
        Call<AuthenticationModel> call = apiService.doLoginGoogle(tokenType[0], tokenType[1], tokenType[2]);
        call.enqueue(new Callback<AuthenticationModel>() {
            @Override
            public void onResponse(Response<AuthenticationModel> response, Retrofit retrofit) {
                try {
                    progress.setVisibility(View.GONE);
                    AuthenticationModel authenticationModel = response.body();
                    if (authenticationModel != null) {
                        if (authenticationModel.getCode() == 200) {
                            SessionManager session = new SessionManager(getApplicationContext());
                            session.putObject("USER", authenticationModel);
                            session.putBoolean("LOGIN", true);
                            session.putString("TOKEN", "Bearer " + authenticationModel.getData().getPassport().getToken());
                            if (authenticationModel.getData().getIsNewRegister()) {
                                startActivity(new Intent(LoginActivity.this, ChooseStandartActivity.class));
                            } else {
                                if (authenticationModel.getData().getIsOldUser() && !authenticationModel.getData().getChangeOldPromotion()) {
                                    startActivity(new Intent(LoginActivity.this, ChangeOldZmoneyActivity.class));
                                    LoginActivity.this.finish();
                                } else
                                if (!authenticationModel.getData().getPromotion().getCellphoneConfirmed()) {
                                    startActivity(new Intent(LoginActivity.this, ConfirmSMSOneActivity.class));
                                    LoginActivity.this.finish();
                                } else {
                                    startActivity(new Intent(LoginActivity.this, MainActivity.class));
                                    LoginActivity.this.finish();
                                }
                            }
                            LoginActivity.this.finish();
                        }
                    } else {
                        Snackbar.make(LoginActivity.this, RetrofitInterface.error.errorMessage(response.errorBody().string()));
                    }
                } catch (Exception e) {
                    Snackbar.make(LoginActivity.this, getString(R.string.connection_fail));
                }
            }

            @Override
            public void onFailure(Throwable t) {
                progress.setVisibility(View.GONE);
                Snackbar.make(LoginActivity.this, getString(R.string.connection_fail));
            }
        });
    }

    /**
     * Email-and-password login; type[2] is the email and type[3] the password, and the response
     * handling matches the social logins.
     */
    public void doRequestLorbelor(String... type) {
        retrofit.client().interceptors().add(new LoggingInterceptor());

        Call<AuthenticationModel> call = apiService.doLoginLorbelor(type[0], type[1], type[2], type[3]);
        call.enqueue(new Callback<AuthenticationModel>() {
            @Override
            public void onResponse(Response<AuthenticationModel> response, Retrofit retrofit) {
                try {
                    progress.setVisibility(View.GONE);
                    AuthenticationModel authenticationModel = response.body();
                    if (authenticationModel != null) {
                        if (authenticationModel.getCode() == 200) {
                            SessionManager session = new SessionManager(getApplicationContext());
                            session.putObject("USER", authenticationModel);
                            session.putBoolean("LOGIN", true);
                            session.putString("TOKEN", "Bearer " + authenticationModel.getData().getPassport().getToken());
                            if (authenticationModel.getData().getIsNewRegister()) {
                                startActivity(new Intent(LoginActivity.this, ChooseStandartActivity.class));
                            } else {
                                if (authenticationModel.getData().getIsOldUser() && !authenticationModel.getData().getChangeOldPromotion()){
                                    startActivity(new Intent(LoginActivity.this, ChangeOldZmoneyActivity.class));
                                    LoginActivity.this.finish();
                                } else
                                if (!authenticationModel.getData().getPromotion().getCellphoneConfirmed()) {
                                    startActivity(new Intent(LoginActivity.this, ConfirmSMSOneActivity.class));
                                    LoginActivity.this.finish();
                                } else {
                                    startActivity(new Intent(LoginActivity.this, MainActivity.class));
                                    LoginActivity.this.finish();
                                }
                            }
                            LoginActivity.this.finish();
                        }
                    } else {
                        Snackbar.make(LoginActivity.this, RetrofitInterface.error.errorMessage(response.errorBody().string()));
                    }
                } catch (Exception e) {
                    Snackbar.make(LoginActivity.this, getString(R.string.connection_fail));
                }
            }

            @Override
            public void onFailure(Throwable t) {
                progress.setVisibility(View.GONE);
                Snackbar.make(LoginActivity.this, getString(R.string.connection_fail));
            }
        });
    }

    /**
     * The no-argument variant is required by the interface and does nothing.
     */
    @Override
    public void doRequest() {
    }

    /**
     * Builds the markup for the terms button label; startProperties renders it with Html.fromHtml,
     * and only the "Termos de uso." part gets the blue color.
     */
    private String textHtmlButtonTerms() {
        String textHtmlTerms = "<font size=\"12\">" + "2016 Lorbelor Copyrights." + "</font> <font color='#1976d2'>Termos de uso.</font>";
        return textHtmlTerms;
    }

    /**
     * The Google result is parsed for every request code, but it is only used when requestCode
     * equals RC_SIGN_IN; every other result is handed to the Facebook callbackManager.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
        if (requestCode == RC_SIGN_IN) {
            // A successful result yields a one-time server auth code, which is exchanged in
            // doRequestToken; a null or failed result logs the status, shows connection_fail and
            // hides the spinner started by the click.
            if (result != null && result.isSuccess()) {
                mAccountName = result.getSignInAccount().getEmail();
                GoogleSignInAccount acct = result.getSignInAccount();
                String acToken = acct.getServerAuthCode();
                doRequestToken(acToken);
            } else {
                br.com.lorbelor.util.Log.e("G+ERROR", "Got cached sign-in " + (result != null ? result.getStatus() : null));
                Snackbar.make(this, getString(R.string.connection_fail));
                progress.setVisibility(View.GONE);
            }
        } else
            callbackManager.onActivityResult(requestCode, resultCode, data);

    }

    /**
     * Performs an OAuth2 authorization_code exchange through retrofit2, sending the client id and
     * client secret from string resources along with the code. On success it chains into
     * doRequestGoogle.
     */
    public void doRequestToken(String codeToken) {
        progress.setVisibility(View.VISIBLE);
        retrofit2.client().interceptors().add(new LoggingInterceptor());

        Call<AccessTokenModel> call = apiService2.getAccessToken("authorization_code", getString(R.string.server_client_id),
                getString(R.string.secret_client_id), "", codeToken);

        call.enqueue(new Callback<AccessTokenModel>() {
            @Override
            public void onResponse(Response<AccessTokenModel> response, Retrofit retrofit) {
                try {
                    AccessTokenModel accessTokenModel = response.body();
                    progress.setVisibility(View.GONE);
                    // If the body is null, this dereference throws a NullPointerException, which
                    // the catch below turns into the connection_fail message.
                    if (accessTokenModel.getAccess_token() != null) {
                        // This chains the Google flow into the shared login routine.
                        doRequestGoogle(deviceType, deviceToken, accessTokenModel.getAccess_token());
                    } else {
                        Snackbar.make(LoginActivity.this, getString(R.string.connection_fail));
                    }
                } catch (Exception e) {
                    Snackbar.make(LoginActivity.this, getString(R.string.connection_fail));
                }
            }

            @Override
            public void onFailure(Throwable t) {
                progress.setVisibility(View.GONE);
                Snackbar.make(LoginActivity.this, getString(R.string.connection_fail));
            }
        });
    }

    /**
     * The RC_SIGN_IN request code is what lets onActivityResult route the returned intent to the
     * Google branch.
     */
    private void signIn() {
        Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(mGoogleApiClient);
        startActivityForResult(signInIntent, RC_SIGN_IN);
    }

    /**
     * Clears the cached Google sign-in through mGoogleApiClient and only logs the resulting status
     * message.
     */
    private void signOut() {
        Auth.GoogleSignInApi.signOut(mGoogleApiClient).setResultCallback(
                new ResultCallback<Status>() {
                    @Override
                    public void onResult(Status status) {
                        Log.d("G+", "Got cached sign-in " + status.getStatusMessage());
                    }
                });
    }

    /**
     * A connection failure is only logged; the user sees nothing until a later sign-in attempt
     * fails in onActivityResult.
     */
    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        Log.d("G+", "onConnectionFailed:" + connectionResult);
    }


    /**
     * The client is connected here and disconnected in onStop. The silent sign-in result is only
     * logged in both branches and never reaches the backend, so logging in still needs a button
     * press.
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
            // A cached result is read synchronously when available, but no login action is taken
            // with it.
            GoogleSignInResult result = opr.get();
        } else {
            // If the user has not previously signed in on this device or the sign-in has expired,
            // this asynchronous branch will attempt to sign in the user silently.  Cross-device
            // single sign-on will occur in this branch.
            opr.setResultCallback(new ResultCallback<GoogleSignInResult>() {
                @Override
                public void onResult(GoogleSignInResult googleSignInResult) {
                    if (googleSignInResult != null) {
                        if (googleSignInResult.getSignInAccount() != null)
                            br.com.lorbelor.util.Log.e("error", googleSignInResult.getSignInAccount().toString());
                    }
                }
            });
        }
    }

    @Override
    public void onStop() {
        // Disconnecting before super.onStop mirrors the connect call in onStart.
        mGoogleApiClient.disconnect();
        super.onStop();
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed finishes this activity. The splash intent then uses CLEAR_TASK
        // together with NEW_TASK, so SplashScreenActivity becomes the only activity in a fresh
        // task.
        super.onBackPressed();
        Intent intentLogin = new Intent(LoginActivity.this, SplashScreenActivity.class);
        intentLogin.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intentLogin);
    }

    /**
     * method for requesting password recovery
     */

    public void doRequestForget(String email) {
        // Any 2xx HTTP status shows the fixed confirmation message. Other statuses show the
        // message parsed from the error body, and exceptions show connection_fail.
        progress.setVisibility(View.VISIBLE);
        retrofit.client().interceptors().add(new LoggingInterceptor());

        Call<SimplePojoModel> call = apiService.forgetPassword(email);
        call.enqueue(new Callback<SimplePojoModel>() {
            @Override
            public void onResponse(Response<SimplePojoModel> response, Retrofit retrofit) {
                progress.setVisibility(View.GONE);
                try {
                    // This checks the HTTP status, unlike the login handlers, which check the code
                    // inside the response body.
                    if (response.isSuccess()) {
                        Snackbar.make(LoginActivity.this, "Os passos para configurar a nova senha foram enviados no seu email.");
                    } else {
                        Snackbar.make(LoginActivity.this, RetrofitInterface.error.errorMessage(response.errorBody().string()));
                    }
                } catch (Exception e) {
                    Snackbar.make(LoginActivity.this, getString(R.string.connection_fail));
                }
            }

            @Override
            public void onFailure(Throwable t) {
                progress.setVisibility(View.GONE);
                Snackbar.make(LoginActivity.this, getString(R.string.connection_fail));
            }
        });
    }

    /**
     * Reuses an existing dialog layout, hides its password field and relabels the title and hint
     * for recovery. The dialog cannot be dismissed by touching outside it or by pressing back, so
     * only Enviar or Cancelar close it.
     */
    private void forgetPassword() {
        View mView = LayoutInflater.from(this).inflate(R.layout.dialog_moderate_group_control, null);
        AlertDialog.Builder alertDialogBuilderUserInput = new AlertDialog.Builder(this);
        alertDialogBuilderUserInput.setView(mView);
        final EditText editLogin = (EditText) mView.findViewById(R.id.edit_login);
        final EditText editPass = (EditText) mView.findViewById(R.id.edit_password);
        TextView title = (TextView) mView.findViewById(R.id.dialogTitle);
        editLogin.setHint("Digite seu email");
        title.setText("Recuperar senha");
        editPass.setVisibility(View.GONE);
        alertDialogBuilderUserInput.setCancelable(false)
                .setPositiveButton("Enviar",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialogBox, int id) {
                                // Enviar checks, in order: connectivity, then an empty field
                                // (snackbar), then email format (email_format snackbar); only a
                                // valid email reaches doRequestForget. Because AlertDialog buttons
                                // close the dialog after onClick, a rejected entry means reopening
                                // it to try again.
                                if (ConnectionChecker.checkConnection(LoginActivity.this)) {
                                    if (!editLogin.getText().toString().isEmpty()) {
                                        if (EmailValidator.validate(editLogin.getText().toString())) {
                                            doRequestForget(editLogin.getText().toString());
                                        } else
                                            Snackbar.make(LoginActivity.this, getString(R.string.email_format));
                                    } else
                                        Snackbar.make(LoginActivity.this, "Por favor preencha com um email válido");

                                }
                            }
                        })
                .setNegativeButton("Cancelar",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialogBox, int id) {
                                dialogBox.cancel();
                            }
                        });
        AlertDialog alertDialogAndroid = alertDialogBuilderUserInput.create();
        alertDialogAndroid.show();
    }
}
