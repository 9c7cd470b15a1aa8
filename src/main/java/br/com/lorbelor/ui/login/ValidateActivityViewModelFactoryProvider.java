/*
 * Supplies, on invoke, the default ViewModel factory of the activity hosting the given fragment,
 * so PhoneValidateFragment obtains its LoginViewModel from the activity scope.
 */
package br.com.lorbelor.ui.login;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class ValidateActivityViewModelFactoryProvider extends Lambda<ViewModelProvider.Factory> implements Function0<ViewModelProvider.Factory> {
   final Fragment fragment;

   @Override
   public final ViewModelProvider.Factory invoke() {
      // requireActivity throws while the fragment is detached, so invoke must run only after the
      // fragment is attached.
      ComponentActivity activity = this.fragment.requireActivity();
      Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
      return activity.getDefaultViewModelProviderFactory();
   }

   public ValidateActivityViewModelFactoryProvider(Fragment fragment) {
      super(0);
      this.fragment = fragment;
   }
}
