/*
 * Returns the host activity's ViewModelStore when invoked. The view model PauseTripResumeFragment
 * obtains through it lives as long as the activity, and every request for PauseViewModel from that
 * store gets the same instance.
 */
package br.com.lorbelor.ui.schedule.pause;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelStore;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class PauseTripResumeViewModelStoreSupplier extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {
    public PauseTripResumeViewModelStoreSupplier(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    final Fragment fragment;

    @Override
    public final ViewModelStore invoke() {
        // Resolved at call time rather than in the constructor, because the activity is reachable
        // only once the fragment is attached; a detached fragment makes requireActivity throw.
        ComponentActivity requireActivity = this.fragment.requireActivity();
        Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
        ViewModelStore viewModelStore = requireActivity.getViewModelStore();
        Intrinsics.checkNotNullExpressionValue(viewModelStore, "requireActivity().viewModelStore");
        return viewModelStore;

    }
}
