package br.com.lorbelor.ui.schedule.pause;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelStore;

/**
 * Supplies the activity's ViewModelStore, so the view model outlives this fragment;
 * requireActivity throws when the fragment is not attached.
 */
public final class PauseTripResumeViewModelStoreSupplier extends kotlin.u.c.l_2<ViewModelStore> implements kotlin.u.b.a<ViewModelStore> {
    public PauseTripResumeViewModelStoreSupplier(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    final Fragment fragment;

    @Override
    public final ViewModelStore b() {
        ComponentActivity requireActivity = this.fragment.requireActivity();
        kotlin.u.c.k_2.d(requireActivity, "requireActivity()");
        ViewModelStore viewModelStore = requireActivity.getViewModelStore();
        kotlin.u.c.k_2.d(viewModelStore, "requireActivity().viewModelStore");
        return viewModelStore;

    }
}
