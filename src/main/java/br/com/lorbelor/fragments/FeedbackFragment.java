/*
 * Sends a free-text suggestion to the server and shows a notification action in the toolbar.
 * onCreateView only inflates the layout. onActivityCreated then runs setLayout, startProperties
 * and defineListeners in that order, because the click listener uses the views and doRequest uses
 * the session they create. A click on send checks for non-empty text and a connection before
 * doRequest posts the text with the session TOKEN. The callback hides the progress bar, clears the
 * field on success, hands a 401 to ExpiredConnection and shows other errors in a Snackbar.
 */
package br.com.lorbelor.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;

import br.com.lorbelor.NotificationActivity;
import br.com.lorbelor.R;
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

import retrofit.Call;
import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

public class FeedbackFragment extends Fragment implements ActivityStartProperties, RetrofitInterface, Constants {

    private SessionManager session;

    private EditText editTestimony;

    private Button btnSend;

    private ProgressBar progress;

    private View view;

    private Menu menu;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The inflated view is kept so setLayout can look up its children later, in
        // onActivityCreated.
        this.view = inflater.inflate(R.layout.fragment_feedback, container, false);

        return view;
    }

    @Override public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Without this, onCreateOptionsMenu and onOptionsItemSelected below are not called for
        // this fragment.
        setHasOptionsMenu(true);

        setLayout();
        startProperties();
        defineListeners();
    }


    @Override
    public void doRequest() {

        // The progress bar is shown before the call is queued; both onResponse and onFailure hide
        // it again.
        progress.setVisibility(View.VISIBLE);

        retrofit.client().interceptors().add(new LoggingInterceptor());

        // The text is read at send time, not when it was typed, and the token comes from the
        // session created in startProperties.
        Call<SimplePojoModel> call = apiService.sendSuggestion(editTestimony.getText().toString(), session.getString("TOKEN"));
        call.enqueue(new Callback<SimplePojoModel>() {
            @Override
            public void onResponse(Response<SimplePojoModel> response, Retrofit retrofit) {
                try {
                    progress.setVisibility(View.GONE);

                    if (response.isSuccess()) {
                        // The field is cleared only on success, so after any error the text stays
                        // for another try.
                        editTestimony.setText("");
                        Snackbar.make(getActivity(), "Sugestão enviada com sucesso. Ficamos felizes por você entrar em contato!");
                    } else {
                        // On a 401, the error body and the activity go to
                        // ExpiredConnection.expired; any other code has its error body turned into
                        // a message by error.errorMessage.
                        switch (response.code()) {
                            case 401:
                                ExpiredConnection.expired(response.errorBody().string(), getActivity());
                                break;
                            default:
                                Snackbar.make(getActivity(), error.errorMessage(response.errorBody().string()));
                                break;
                        }
                    }

                } catch (Exception e) {
                    // Any exception in the handling above, such as an IOException from
                    // errorBody().string(), ends in the generic connection_fail message.
                    Log.e("ERROR", e.getMessage());
                    Snackbar.make(getActivity(), R.string.connection_fail);
                }
            }

            @Override
            public void onFailure(Throwable t) {
                // A network failure before any response only hides the progress bar and shows
                // connection_fail; the typed text is kept.
                progress.setVisibility(View.GONE);
                Snackbar.make(getActivity(), R.string.connection_fail);
            }
        });

    }

    @Override
    public void doRequest(String... params) {

    }

    @Override
    public void setLayout() {

        // INITIALIZE COMPONENTS
        editTestimony = (EditText) this.view.findViewById(R.id.edit_testimony);
        btnSend = (Button) this.view.findViewById(R.id.btn_send);
        progress = (ProgressBar) this.view.findViewById(R.id.progress);

    }

    @Override
    public void startProperties() {
        // INITIALIZE/OR GET SESSION MANAGER
        session = new SessionManager(getActivity());
    }

    @Override
    public void defineListeners() {

        btnSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a truly empty field is rejected: a single space is not empty, so " " is
                // sent to the server.
                if (!editTestimony.getText().toString().isEmpty()) {
                    // When checkConnection returns false, doRequest is not called and the field is
                    // left as it is.
                    if (ConnectionChecker.checkConnection(getActivity())) {
                        doRequest();
                    }
                } else {
                    Snackbar.make(getActivity(), "Por favor, digite uma sugestão para continuar.");
                }
            }
        });

    }


    @Override public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The menu is inflated before super, and the reference is kept so onOptionsItemSelected
        // can pass it to MenuUtil.disableNotification.
        inflater.inflate(R.menu.menu_main_all, menu);

        super.onCreateOptionsMenu(menu, inflater);

        this.menu = menu;
        MenuUtil.updateNotification(this.menu, getActivity(), 0);
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {

        // The notification item turns the notification off through MenuUtil, opens
        // NotificationActivity and returns true to consume the click; other items go to super.
        switch (item.getItemId()) {
            // ACTION NOTIFICATION
            case R.id.action_notification:
                MenuUtil.disableNotification(menu, getActivity(), 0);

                Intent activityNotification = new Intent(getActivity(), NotificationActivity.class);
                startActivity(activityNotification);

                return true;
        }

        return super.onOptionsItemSelected(item);
    }

}
