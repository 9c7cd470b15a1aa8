package br.com.lorbelor.ui.login;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

/**
 * Gives the activity's default factory to pair with the activity store used by the validation
 * screen. requireActivity throws when detached.
 */
public final class ValidateActivityViewModelFactoryProvider extends kotlin.u.c.l_2<ViewModelProvider.Factory> implements kotlin.u.b.a<ViewModelProvider.Factory> {
   final Fragment fragment;

   @Override
   public final ViewModelProvider.Factory b() {
      ComponentActivity activity = this.fragment.requireActivity();
      kotlin.u.c.k_2.d(activity, "requireActivity()");
      return activity.getDefaultViewModelProviderFactory();
   }

   public ValidateActivityViewModelFactoryProvider(Fragment fragment) {
      super(0);
      this.fragment = fragment;
   }
}
