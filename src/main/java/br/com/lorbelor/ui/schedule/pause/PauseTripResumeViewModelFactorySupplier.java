package br.com.lorbelor.ui.schedule.pause;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

/**
 * Uses the activity's default factory rather than this fragment's overridden one, matching the
 * activity-scoped store.
 */
public final class PauseTripResumeViewModelFactorySupplier extends kotlin.u.c.l_2<ViewModelProvider.Factory> implements kotlin.u.b.a<ViewModelProvider.Factory> {
    public PauseTripResumeViewModelFactorySupplier(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    final Fragment fragment;

    @Override
    public final ViewModelProvider.Factory b() {
        ComponentActivity requireActivity = this.fragment.requireActivity();
        kotlin.u.c.k_2.d(requireActivity, "requireActivity()");
        return requireActivity.getDefaultViewModelProviderFactory();
    }
}
