package br.com.lorbelor.ui.login.reset;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.i0;

import kotlin.u.c.k_2;
import kotlin.u.c.l_2;

/**
 * Supplies the activity's default factory, not this fragment's own override. b() throws when the
 * fragment is not attached.
 */
public final class ActivityViewModelFactoryProvider extends l_2<i0.b> implements kotlin.u.b.a<i0.b> {
	final Fragment fragment;

	@Override
	public final i0.b b() {
		ComponentActivity activity = this.fragment.requireActivity();
		k_2.d(activity, "requireActivity()");
		return activity.getDefaultViewModelProviderFactory();
	}

	public ActivityViewModelFactoryProvider(Fragment fragment) {
		super(0);
		this.fragment = fragment;
	}
}
