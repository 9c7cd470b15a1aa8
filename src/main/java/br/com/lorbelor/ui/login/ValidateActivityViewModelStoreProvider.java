/*
 * Supplies, on invoke, the ViewModelStore of the activity hosting the given fragment. View models
 * requested through it are kept per activity and shared with other fragments that use that store.
 */
package br.com.lorbelor.ui.login;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelStore;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class ValidateActivityViewModelStoreProvider extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {
   final Fragment fragment;

   @Override
   public final ViewModelStore invoke() {
      // The activity is looked up on each call, because the provider is created in a field
      // initializer before the fragment has an activity.
      ComponentActivity activity = this.fragment.requireActivity();
      Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
      ViewModelStore viewModelStore = activity.getViewModelStore();
      Intrinsics.checkNotNullExpressionValue(viewModelStore, "requireActivity().viewModelStore");
      return viewModelStore;
   }

   public ValidateActivityViewModelStoreProvider(Fragment fragment) {
      super(0);
      this.fragment = fragment;
   }
}
