package br.com.lorbelor.ui.login.reset;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.k0;

import kotlin.u.c.k_2;
import kotlin.u.c.l_2;

/**
 * Supplies the host activity's view model store. b() throws through requireActivity when the
 * fragment is not attached.
 */
public final class ActivityViewModelStoreProvider extends l_2<k0> implements kotlin.u.b.a<k0> {
	final Fragment fragment;

	@Override
	public final k0 b() {
		ComponentActivity activity = this.fragment.requireActivity();
		k_2.d(activity, "requireActivity()");
		k0 viewModelStore = activity.getViewModelStore();
		k_2.d(viewModelStore, "requireActivity().viewModelStore");
		return viewModelStore;
	}

	public ActivityViewModelStoreProvider(Fragment fragment) {
		super(0);
		this.fragment = fragment;
	}
}
