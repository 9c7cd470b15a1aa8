/*
 * Supplies, on invoke, the default ViewModel factory of the activity hosting the given fragment,
 * so that view models built with it are scoped to that activity rather than to the fragment.
 */
package br.com.lorbelor.ui.login;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class ActivityViewModelFactoryProvider extends Lambda<ViewModelProvider.Factory> implements Function0<ViewModelProvider.Factory> {
   final Fragment fragment;

   @Override
   public final ViewModelProvider.Factory invoke() {
      // requireActivity throws while the fragment is detached, so invoke must run only after the
      // fragment is attached.
      ComponentActivity activity = this.fragment.requireActivity();
      Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
      return activity.getDefaultViewModelProviderFactory();
   }

   public ActivityViewModelFactoryProvider(Fragment fragment) {
      super(0);
      this.fragment = fragment;
   }
}
