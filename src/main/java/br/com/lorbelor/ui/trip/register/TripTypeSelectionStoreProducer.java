/*
 * Supplies the ViewModelStore for TripTypeSelectionFragment's lazy view model by returning the
 * host activity's store. The TripRegisterViewModel is therefore kept by the activity and outlives
 * this fragment's view. Because it calls requireActivity when evaluated, it throws
 * IllegalStateException unless the fragment is attached.
 */
package br.com.lorbelor.ui.trip.register;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelStore;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class TripTypeSelectionStoreProducer extends Lambda<ViewModelStore>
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

    public TripTypeSelectionStoreProducer(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}
