package br.com.lorbelor.ui.trip.register;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

/**
 * Supplies the activity's default factory to pair with the activity-scoped store. It requires the
 * fragment to be attached.
 */
public final class ViewModelFactoryProducer extends kotlin.u.c.l_2<ViewModelProvider.Factory>
        implements kotlin.u.b.a<ViewModelProvider.Factory> {
    final Fragment fragment;

    @Override
    public final ViewModelProvider.Factory b() {
        ComponentActivity activity = fragment.requireActivity();
        kotlin.u.c.k_2.d(activity, "requireActivity()");
        return activity.getDefaultViewModelProviderFactory();
    }

    public ViewModelFactoryProducer(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}
