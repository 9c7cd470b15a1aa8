/*
 * Supplies a ViewModelStore on each invoke by asking a wrapped producer for its owner and
 * returning that owner's store. The fragment passes in a FragmentProvider, so its view model lives
 * in the fragment's own store, not in the activity's.
 */
package br.com.lorbelor.ui.login.validation;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ViewModelStoreProvider extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {
   final Function0 ownerProducer;

   @Override
   public final ViewModelStore invoke() {
      ViewModelStoreOwner owner = (ViewModelStoreOwner)this.ownerProducer.invoke();
      ViewModelStore viewModelStore = owner.getViewModelStore();
      Intrinsics.checkNotNullExpressionValue(viewModelStore, "ownerProducer().viewModelStore");
      return viewModelStore;
   }

   public ViewModelStoreProvider(Function0 ownerProducer) {
      super(0);
      this.ownerProducer = ownerProducer;
   }
}
