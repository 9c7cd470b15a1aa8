package br.com.lorbelor.ui.trip.register;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelStore;

/**
 * Returns the activity's store, so this screen shares one TripRegisterViewModel with the later
 * registration steps. It requires attachment.
 */
public final class TripTypeSelectionStoreProducer extends kotlin.u.c.l_2<ViewModelStore>
        implements kotlin.u.b.a<ViewModelStore> {
    final Fragment fragment;

    @Override
    public final ViewModelStore b() {
        ComponentActivity activity = fragment.requireActivity();
        kotlin.u.c.k_2.d(activity, "requireActivity()");
        ViewModelStore viewModelStore = activity.getViewModelStore();
        kotlin.u.c.k_2.d(viewModelStore, "requireActivity().viewModelStore");
        return viewModelStore;
    }

    public TripTypeSelectionStoreProducer(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}
