package br.com.lorbelor.ui.login;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelStore;

/**
 * Gives the host activity's ViewModelStore, so the view model outlives this fragment.
 * requireActivity throws if the fragment is detached.
 */
public final class ActivityViewModelStoreProvider extends kotlin.u.c.l_2<ViewModelStore> implements kotlin.u.b.a<ViewModelStore> {
   final Fragment fragment;

   @Override
   public final ViewModelStore b() {
      ComponentActivity activity = this.fragment.requireActivity();
      kotlin.u.c.k_2.d(activity, "requireActivity()");
      ViewModelStore viewModelStore = activity.getViewModelStore();
      kotlin.u.c.k_2.d(viewModelStore, "requireActivity().viewModelStore");
      return viewModelStore;
   }

   public ActivityViewModelStoreProvider(Fragment fragment) {
      super(0);
      this.fragment = fragment;
   }
}
