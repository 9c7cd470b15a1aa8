/*
 * Shows how much a person has contributed, fetched from the server for the ID argument, next to a
 * second total from the same response. The user can share both as text or go back to the main
 * screen. onCreateView only inflates the layout, and setLayout, startProperties and
 * defineListeners run later from onActivityCreated in that order. startProperties sets the title
 * from the NAME argument, or from the session when ID is the signed-in user's own. It then calls
 * doRequest, whose response fills the texts and stores impactModel for the share tap.
 */
package br.com.lorbelor.profile;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import br.com.lorbelor.MainActivity;
import br.com.lorbelor.R;
import br.com.lorbelor.authentication.AuthenticationModel;
import br.com.lorbelor.connectionFactory.LoggingInterceptor;
import br.com.lorbelor.connectionFactory.RetrofitInterface;
import br.com.lorbelor.tracker.ImpactModel;
import br.com.lorbelor.util.ActivityStartProperties;
import br.com.lorbelor.util.ConnectionChecker;
import br.com.lorbelor.util.Constants;
import br.com.lorbelor.util.ExpiredConnection;
import br.com.lorbelor.util.Log;
import br.com.lorbelor.util.SessionManager;
import br.com.lorbelor.util.Snackbar;

import retrofit.Call;
import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

public class ImpactFragment extends Fragment implements Constants, ActivityStartProperties, RetrofitInterface {

    private View view;
    private ProgressBar progress;
    private Button btnOk;
    private TextView txtMsg, impactTitle, txtTotal, txtTitle;
    private Button btnImpact;
    private SessionManager session;
    /**
     * Null until a successful response, so the share tap does nothing before then.
     */
    private ImpactModel impactModel;
    /**
     * Title text ending in " contribuiu com", reused as the first line of the shared text; it
     * stays null when neither title case applies.
     */
    private String name;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // A view kept from an earlier creation is detached from its old parent before a new one is
        // inflated.
        if (view != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null)
                parent.removeView(view);
        }

        try {
            view = inflater.inflate(R.layout.fragment_impact, container, false);

        } catch (InflateException e) {
            e.getMessage();
        }


        return view;
    }

    /**
     * Views are looked up here, once the host activity exists, because startProperties calls
     * getActivity.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        setLayout();
        startProperties();
        defineListeners();

    }

    @Override
    public void setLayout() {
        progress = (ProgressBar) view.findViewById(R.id.progress);
        txtMsg = (TextView) view.findViewById(R.id.txt_msg);
        impactTitle = (TextView) view.findViewById(R.id.impact_txt);
        txtTotal = (TextView) view.findViewById(R.id.txt_total);
        btnOk = (Button) view.findViewById(R.id.btn_ok);
        btnImpact = (Button) view.findViewById(R.id.btn_impact);
        txtTitle = (TextView) view.findViewById(R.id.txt_title);
    }

    @Override
    public void startProperties() {
        // The OK button is hidden, and no listener is set for it here.
        btnOk.setVisibility(View.INVISIBLE);
        session = new SessionManager(getActivity());
        try {

            AuthenticationModel authenticationModel = (AuthenticationModel) session.getObject("USER", AuthenticationModel.class);

            // With no arguments, getArguments returns null and this throws. The catch below
            // swallows it, so no request is made.
            if (getArguments().containsKey("NAME")) {

                name = getArguments().getString("NAME") + " contribuiu com";
                txtTitle.setText(name);

            } else {

                // For another user's ID without NAME, the title keeps its layout text, and a
                // missing ID reads as 0.
                if (getArguments().getInt("ID") == authenticationModel.getData().getId()) {

                    name = authenticationModel.getData().getName() + " contribuiu com";

                    txtTitle.setText(name);

                }

            }

            // The request is made only inside this try, so any failure above skips it.
            if (ConnectionChecker.checkConnection(getActivity())) {
                doRequest();
            }


        } catch (Exception e) {
            e.getMessage();
        }

    }

    @Override
    public void defineListeners() {

        // Clears activities above MainActivity, passes CHANGE=true and finishes this host.
        btnImpact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(getActivity(), MainActivity.class);
                intent.putExtra("CHANGE", true);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                getActivity().finish();

            }
        });

        // Tapping the total shares a plain-text summary through the system chooser. Spaces in both
        // figures become %20 in the query string, so "1 200 kg" becomes "1%20200%20kg". No other
        // characters are encoded.
        txtTotal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (impactModel != null) {

                    Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
                    sharingIntent.setType("text/plain");
                    sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, name + "\n" + impactModel.getData().getImpact() + "\npoluentes a menos (estimativa)\n" + "Impacto do Lorbelor:\n" + impactModel.getData().getLorbelorImpact() + " poluentes a menos (estimativa)\n#Lorbelor - http://share.example:8180/app/api/v3/people/share/impact?personImpact=" + impactModel.getData().getImpact().replace(" ", "%20") + "&totalImpact=" + impactModel.getData().getLorbelorImpact().replace(" ", "%20"));
                    startActivity(Intent.createChooser(sharingIntent, "Compartilhar"));

                }

            }
        });

    }

    @Override
    public void doRequest() {

        progress.setVisibility(View.VISIBLE);

        retrofit.client().interceptors().add(new LoggingInterceptor());


        // A missing ID argument reads as 0.
        Call<ImpactModel> call = apiService.getUserImpact(getArguments().getInt("ID"), session.getString("TOKEN"));

        call.enqueue(new Callback<ImpactModel>() {
            @Override
            public void onResponse(Response<ImpactModel> response, Retrofit retrofit) {

                try {
                    if (response.isSuccess()) {

                        // Kept for the share tap, which needs both figures.
                        impactModel = response.body();
                        // The person's figure goes to txtMsg, and the second total with a fixed
                        // caption goes to impactTitle.
                        txtMsg.setText(String.valueOf(response.body().getData().getImpact()));
                        impactTitle.setText(response.body().getData().getLorbelorImpact() + "\n" + "poluentes a menos (estimativa)");


                    } else {

                        // 401 goes to the expired-session handler with the error body; any other
                        // code shows the server message parsed by error.errorMessage.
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
                    // Exceptions while handling the response are only logged; no message is shown
                    // to the user.
                    Log.e("ERROR", e.getMessage());

                }

                // Runs after success, after handled error codes and after caught exceptions alike.
                progress.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Throwable t) {
                // Network failure hides the progress bar and shows the generic connection message.
                Log.e("ERROR", t.getMessage());
                progress.setVisibility(View.GONE);
                Snackbar.make(getActivity(), R.string.connection_fail);
            }
        });

    }

    @Override
    public void doRequest(String... params) {

    }


}
