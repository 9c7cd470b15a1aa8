/*
 * Supplies the ViewModelStore for TripSpecialDepartResumeFragment's lazy view model by returning
 * the host activity's store. The fragment therefore receives the activity-scoped
 * TripRegisterViewModel rather than a fragment-scoped copy. Evaluation calls requireActivity and
 * throws IllegalStateException if the fragment is not attached.
 */
package br.com.lorbelor.ui.trip.register;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelStore;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class ViewModelStoreProducer extends Lambda<ViewModelStore>
        implements Function0<ViewModelStore> {
    final Fragment fragment;

    @Override
    public final ViewModelStore invoke() {
        ComponentActivity activity = fragment.requireActivity();
        Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
        ViewModelStore viewModelStore = activity.getViewModelStore();
        Intrinsics.checkNotNullExpressionValue(viewModelStore, "requireActivity().viewModelStore");
        return viewModelStore;
    }

    public ViewModelStoreProducer(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}
