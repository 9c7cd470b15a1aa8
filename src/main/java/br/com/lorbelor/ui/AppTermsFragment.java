/*
 * Shows a fixed terms page in a WebView and keeps the WebView's own pause and resume in step with
 * the fragment's lifecycle. The view is inflated and the page starts loading in onCreateView, and
 * onPause and onResume then use the stored WebView.
 */
package br.com.lorbelor.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import br.com.lorbelor.R;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class AppTermsFragment extends Fragment {
    private WebView webView;
    private HashMap cachedViews;

    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Inflated with attachToParent false because the fragment manager adds the returned view
        // to the container itself.
        View view = inflater.inflate(R.layout.fragment_app_terms, container, false);
        View webViewById = view.findViewById(R.id.webview);
        Intrinsics.checkNotNullExpressionValue(webViewById, "view.findViewById(R.id.webview)");
        this.webView = (WebView) webViewById;
        WebView currentWebView = this.webView;
        if (currentWebView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("webView");
        }

        currentWebView.loadUrl("https://terms.example/app/terms.html");
        return view;
    }

    public void onPause() {
        super.onPause();
        WebView currentWebView = this.webView;
        // If onPause runs before onCreateView has stored the WebView, this throws instead of
        // dereferencing null.
        if (currentWebView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("webView");
        }

        // Pauses the WebView's extra processing while the fragment is not in the foreground, and
        // onResume undoes it.
        currentWebView.onPause();
    }

    public void onResume() {
        super.onResume();
        WebView currentWebView = this.webView;
        if (currentWebView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("webView");
        }

        currentWebView.onResume();
    }

    public void clearCachedViews() {
        HashMap views = this.cachedViews;
        if (views != null) {
            views.clear();
        }

    }

    public void onDestroyView() {
        super.onDestroyView();
        this.clearCachedViews();
    }
}
