/*
 * Shows the terms-of-use page in a WebView under a toolbar, with a progress bar. The page loads
 * only when the connection check passes. Before loading, the host of the start address is stored
 * in url_final, and the inner client compares every clicked link against it: links on that host
 * stay in the WebView, and all others go to an external app through an ACTION_VIEW intent. The
 * client shows the progress bar when a page starts and hides it when the page finishes.
 */
package br.com.lorbelor;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import br.com.lorbelor.util.ActivityStartProperties;
import br.com.lorbelor.util.ConnectionChecker;
import br.com.lorbelor.util.Constants;

public class WebViewActivity extends AppCompatActivity implements ActivityStartProperties, Constants {

    private Toolbar toolbar;
    private View view;
    private WebView wb;
    private ProgressBar progress;
    /**
     * Read from the system property lorbelor.terms.url, falling back to the built-in address when
     * the property is absent.
     */
    private final String url = System.getProperty("lorbelor.terms.url", "http://app3.rideshare.example:8180/app/public/terms.html");
    protected String url_final;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);

        // The order matters: startProperties and defineListeners use the toolbar, WebView and
        // progress bar that setLayout looks up.
        setLayout();
        startProperties();
        defineListeners();
    }


    @Override
    public void setLayout() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        wb = (WebView) findViewById(R.id.webview);
        progress = (ProgressBar) findViewById(R.id.progress);
    }

    @Override
    public void startProperties() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Termos de uso");

        // When offline, no client is set and nothing is loaded, so the WebView stays blank.
        if(ConnectionChecker.checkConnection(this)){
            wb.getSettings().setJavaScriptEnabled(true);

            // The client is installed before loadUrl so that the first page's start and finish
            // callbacks already drive the progress bar.
            wb.setWebViewClient(new MyWebViewClient());

            // links on the terms' own host stay in this WebView
            url_final = Uri.parse(url).getHost();
            wb.loadUrl(url);
        }
    }

    @Override
    public void defineListeners() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // The toolbar's up arrow behaves exactly like the system back button.
               onBackPressed();
            }
        });
    }

    //controla a navegacao de links dentro do webview
    private class MyWebViewClient extends WebViewClient {
        //override uma url
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // getHost returns null for addresses without an authority, such as mailto links, so
            // those fail the check below and open externally.
            String host = Uri.parse(url).getHost();

            //se o host for o de url_final, carrega no proprio webview
            if (host != null && host.equals(url_final)) {
                // Returning false lets the WebView load the link itself.
                return false;
            }

            //abre a url em um aplicativo externo
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            startActivity(intent);

            // Returning true tells the WebView the link was handled, so it does not load it as
            // well.
            return true;
        }

        //terminou de carregar
        @Override
        public void onPageFinished(WebView view, String url) {
            progress.setVisibility(View.GONE);
            progress.setProgress(100);
            super.onPageFinished(view, url);
        }

        //comecou a carregar
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            progress.setVisibility(View.VISIBLE);
            progress.setProgress(0);
            super.onPageStarted(view, url, favicon);
        }



    }
}
