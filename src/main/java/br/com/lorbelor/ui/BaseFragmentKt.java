package br.com.lorbelor.ui;

import androidx.databinding.ViewDataBinding;

import com.google.firebase.analytics.FirebaseAnalytics;

public final class BaseFragmentKt {
    /**
     * Writes the public analytics field of the given fragment directly.
     */
    public static final <T extends ViewDataBinding> void setAnalytics(BaseFragment<T> fragment, FirebaseAnalytics analytics) {
        fragment.analytics = analytics;
    }
}
