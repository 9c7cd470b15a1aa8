/*
 * Shows a help page in a WebView, loading a base URL with the logged-in user's token appended as a
 * query parameter. onActivityCreated runs setLayout (title and view lookups), then startProperties
 * (builds the URL and loads it only when a connection is available), then the empty
 * defineListeners. The progress bar is hidden once a page finishes loading.
 */
package br.com.lorbelor.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import br.com.lorbelor.R;
import br.com.lorbelor.authentication.AuthenticationModel;
import br.com.lorbelor.util.ActivityStartProperties;
import br.com.lorbelor.util.ConnectionChecker;
import br.com.lorbelor.util.Constants;
import br.com.lorbelor.util.SessionManager;

public class HelpFragment extends Fragment implements ActivityStartProperties, Constants {

    private View view;
    private WebView wb;
    private SessionManager session;

    private Menu menu;
    private ProgressBar progress;

    protected String url_final;
    /**
     * Base URL comes from the system property if set, else the default; it ends with "?", so
     * startProperties appends "token=..." directly as the first query parameter.
     */
    private String url = System.getProperty("lorbelor.help.url", "http://help.example:8180/app/help?");

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Kept in a field because setLayout looks up the child views from it later, in
        // onActivityCreated.
        view = inflater.inflate(R.layout.fragment_help, container, false);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        setHasOptionsMenu(true);

        // setLayout must run first: startProperties uses wb and progress, which are only assigned
        // there.
        setLayout();
        startProperties();
        defineListeners();
    }

    @Override
    public void setLayout() {
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("Ajuda");

        wb = (WebView) view.findViewById(R.id.webview);
        progress = (ProgressBar) view.findViewById(R.id.progress);
    }

    @Override
    public void defineListeners() {

    }

    @Override
    public void startProperties() {
        // When offline no URL is loaded and no WebViewClient is set, so this code never hides the
        // progress bar.
        if (ConnectionChecker.checkConnection(getActivity())) {
            session = new SessionManager(getActivity());
            AuthenticationModel authenticationModel = (AuthenticationModel) session.getObject("USER", AuthenticationModel.class);

            // The fragment instance is reused by MainActivity, so the token is added to a copy.
            String urlToken = url + "token=" + authenticationModel.getData().getPassport().getToken();

            // Any finished page load, not only the first, sets the progress bar to GONE.
            wb.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    progress.setVisibility(View.GONE);
                }
            });

            wb.loadUrl(urlToken);

            wb.getSettings().setJavaScriptEnabled(true);

        }
    }

}
