package br.com.lorbelor.ui.login;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

/**
 * Gives the activity's default factory to match the activity store, so the view model is created
 * as the activity would create it.
 */
public final class ActivityViewModelFactoryProvider extends kotlin.u.c.l_2<ViewModelProvider.Factory> implements kotlin.u.b.a<ViewModelProvider.Factory> {
   final Fragment fragment;

   @Override
   public final ViewModelProvider.Factory b() {
      ComponentActivity activity = this.fragment.requireActivity();
      kotlin.u.c.k_2.d(activity, "requireActivity()");
      return activity.getDefaultViewModelProviderFactory();
   }

   public ActivityViewModelFactoryProvider(Fragment fragment) {
      super(0);
      this.fragment = fragment;
   }
}
