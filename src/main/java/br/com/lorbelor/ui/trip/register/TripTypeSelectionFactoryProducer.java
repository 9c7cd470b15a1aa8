package br.com.lorbelor.ui.trip.register;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

/**
 * Pairs the activity's default factory with the activity-scoped store. It only works while the
 * fragment is attached.
 */
public final class TripTypeSelectionFactoryProducer extends kotlin.u.c.l_2<ViewModelProvider.Factory>
        implements kotlin.u.b.a<ViewModelProvider.Factory> {
    final Fragment fragment;

    @Override
    public final ViewModelProvider.Factory b() {
        ComponentActivity activity = fragment.requireActivity();
        kotlin.u.c.k_2.d(activity, "requireActivity()");
        return activity.getDefaultViewModelProviderFactory();
    }

    public TripTypeSelectionFactoryProducer(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}
