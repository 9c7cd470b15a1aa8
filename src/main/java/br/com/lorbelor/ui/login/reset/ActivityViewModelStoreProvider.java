/*
 * A function that returns the host activity's ViewModelStore for a given fragment. View models
 * kept in that store are shared with the activity and live as long as it does, not just the
 * fragment.
 */
package br.com.lorbelor.ui.login.reset;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

/**
 * Supplies the host activity's view model store. invoke() throws through requireActivity when the
 * fragment is not attached.
 */
public final class ActivityViewModelStoreProvider extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {
	final Fragment fragment;

	@Override
	public final ViewModelStore invoke() {
		// Resolved on every invoke rather than at construction, because the fragment has no
		// activity until it is attached.
		ComponentActivity activity = this.fragment.requireActivity();
		Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
		ViewModelStore viewModelStore = activity.getViewModelStore();
		// Checks that the activity handed back a non-null store before returning it.
		Intrinsics.checkNotNullExpressionValue(viewModelStore, "requireActivity().viewModelStore");
		return viewModelStore;
	}

	public ActivityViewModelStoreProvider(Fragment fragment) {
		super(0);
		this.fragment = fragment;
	}
}
