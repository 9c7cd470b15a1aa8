package br.com.lorbelor.ui.login;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelStore;

/**
 * Gives the host activity's ViewModelStore for the validation screen, which shares the view model
 * with the register screen. It throws when detached.
 */
public final class ValidateActivityViewModelStoreProvider extends kotlin.u.c.l_2<ViewModelStore> implements kotlin.u.b.a<ViewModelStore> {
   final Fragment fragment;

   @Override
   public final ViewModelStore b() {
      ComponentActivity activity = this.fragment.requireActivity();
      kotlin.u.c.k_2.d(activity, "requireActivity()");
      ViewModelStore viewModelStore = activity.getViewModelStore();
      kotlin.u.c.k_2.d(viewModelStore, "requireActivity().viewModelStore");
      return viewModelStore;
   }

   public ValidateActivityViewModelStoreProvider(Fragment fragment) {
      super(0);
      this.fragment = fragment;
   }
}
