/*
 * Supplies the factory for TripTypeSelectionFragment's lazy view model by returning the host
 * activity's default factory. The view model is therefore built the same way as one the activity
 * requests itself. invoke calls requireActivity, so it throws IllegalStateException if evaluated
 * while the fragment is not attached.
 */
package br.com.lorbelor.ui.trip.register;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class TripTypeSelectionFactoryProducer extends Lambda<ViewModelProvider.Factory>
        implements Function0<ViewModelProvider.Factory> {
    final Fragment fragment;

    @Override
    public final ViewModelProvider.Factory invoke() {
        ComponentActivity activity = fragment.requireActivity();
        Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
        return activity.getDefaultViewModelProviderFactory();
    }

    public TripTypeSelectionFactoryProducer(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}
