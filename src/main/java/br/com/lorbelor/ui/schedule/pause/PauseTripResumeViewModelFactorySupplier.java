/*
 * On each invoke, supplies the host activity's default ViewModelProvider.Factory.
 * PauseTripResumeFragment passes it to createViewModelLazy, so PauseViewModel is built by the
 * activity's factory.
 */
package br.com.lorbelor.ui.schedule.pause;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class PauseTripResumeViewModelFactorySupplier extends Lambda<ViewModelProvider.Factory> implements Function0<ViewModelProvider.Factory> {
    public PauseTripResumeViewModelFactorySupplier(Fragment fragment) {
        // Arity 0 matches Function0: invoke takes no arguments.
        super(0);
        this.fragment = fragment;
    }

    final Fragment fragment;

    @Override
    public final ViewModelProvider.Factory invoke() {
        // requireActivity throws when the fragment is detached, so this works only when the view
        // model is first read after attach.
        ComponentActivity requireActivity = this.fragment.requireActivity();
        Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
        return requireActivity.getDefaultViewModelProviderFactory();
    }
}
