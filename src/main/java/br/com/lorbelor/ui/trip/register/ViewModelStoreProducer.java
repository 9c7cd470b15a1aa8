package br.com.lorbelor.ui.trip.register;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelStore;

/**
 * Supplies the host activity's ViewModelStore, so view models outlive this fragment and are shared
 * across fragments. It needs the fragment to be attached.
 */
public final class ViewModelStoreProducer extends kotlin.u.c.l_2<ViewModelStore>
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

    public ViewModelStoreProducer(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}
